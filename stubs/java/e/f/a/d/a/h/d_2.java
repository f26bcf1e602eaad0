// Stand-in for Play Core's TaskExecutors (e.f.a.d.a.h.d_2): a = MAIN_THREAD, an Executor that posts to the main Looper.
package e.f.a.d.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
}
