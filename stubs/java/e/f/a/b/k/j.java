// Stand-in for Play services' TaskCompletionSource (e.f.a.b.k.j): b(result) = trySetResult, true the first time.
package e.f.a.b.k;

public class j<T> {
    private boolean complete;
    private T result;

    public synchronized boolean b(T result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }
}
