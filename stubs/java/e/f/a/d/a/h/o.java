// Stand-in for Play Core's Task (e.f.a.d.a.h.o), always already complete with its result:
// b(executor, listener) = addOnSuccessListener, which runs the listener with the result on the executor.
package e.f.a.d.a.h;

import java.util.concurrent.Executor;

public class o<T> {
    private final T result;

    public o(T result) {
        this.result = result;
    }

    public o<T> b(Executor executor, final b_2 listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(result);
            }
        });
        return this;
    }
}
