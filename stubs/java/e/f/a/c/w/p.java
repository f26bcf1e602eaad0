// Stand-in for Material Components' obfuscated SnackbarManager (e.f.a.c.w.p), with the members MainActivity uses when
// it shows a snackbar: b() (the one manager), b (the lock), c (the Handler of the time-outs), d (the record shown),
// e (the record waiting), c(..)/d(..) (is this callback's record the shown/waiting one), g(..) (schedule the
// time-out), a(..) (dismiss a record), h() (show the waiting record). onShown/onDismissed/dismiss are what the
// stand-in Snackbar reports to it. One snackbar shows at a time; a newer one dismisses the shown one first.
package e.f.a.c.w;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class p {
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static final int MSG_TIMEOUT = 0;
    /** Dismiss event of a time-out. */
    private static final int DISMISS_EVENT_TIMEOUT = 2;

    private static p instance;

    public final Object b = new Object();
    public final Handler c = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MSG_TIMEOUT) {
                handleTimeout((c_2) message.obj);
                return true;
            }
            return false;
        }
    });
    public c_2 d;
    public c_2 e;

    /** What a snackbar does for the manager. */
    public interface b_2 {
        void show();

        void dismiss(int event);
    }

    /** One snackbar in the manager: its duration (b) and its callback. */
    public static class c_2 {
        final b_2 callback;
        public int b;

        public c_2(int duration, b_2 callback) {
            this.b = duration;
            this.callback = callback;
        }

        boolean isSnackbar(b_2 other) {
            return other != null && callback == other;
        }
    }

    public static synchronized p b() {
        if (instance == null) {
            instance = new p();
        }
        return instance;
    }

    public boolean c(b_2 callback) {
        return d != null && d.isSnackbar(callback);
    }

    public boolean d(b_2 callback) {
        return e != null && e.isSnackbar(callback);
    }

    public void g(c_2 record) {
        // An indefinite snackbar (-2) stays until it is dismissed.
        if (record.b == -2) {
            return;
        }
        int durationMs = record.b > 0 ? record.b : record.b == -1 ? SHORT_DURATION_MS : LONG_DURATION_MS;
        c.removeCallbacksAndMessages(record);
        c.sendMessageDelayed(Message.obtain(c, MSG_TIMEOUT, record), durationMs);
    }

    public boolean a(c_2 record, int event) {
        b_2 callback = record.callback;
        if (callback != null) {
            c.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            return true;
        }
        return false;
    }

    public void h() {
        if (e != null) {
            d = e;
            e = null;
            b_2 callback = d.callback;
            if (callback != null) {
                callback.show();
            } else {
                d = null;
            }
        }
    }

    public void dismiss(b_2 callback, int event) {
        synchronized (b) {
            if (c(callback)) {
                a(d, event);
            } else if (d(callback)) {
                a(e, event);
            }
        }
    }

    public void onShown(b_2 callback) {
        synchronized (b) {
            if (c(callback)) {
                g(d);
            }
        }
    }

    public void onDismissed(b_2 callback) {
        synchronized (b) {
            if (c(callback)) {
                d = null;
                if (e != null) {
                    h();
                }
            }
        }
    }

    private void handleTimeout(c_2 record) {
        synchronized (b) {
            if (d == record || e == record) {
                a(record, DISMISS_EVENT_TIMEOUT);
            }
        }
    }
}
