// Stand-in for Firebase's FirebaseApp (e.f.c.c_2), as SplashActivity reaches Crashlytics through it: b() =
// getInstance (the app of the running Application; real Firebase sets it up from a content provider), a() =
// checkNotDeleted (never deleted here), d = the application context, g = its component runtime.
package e.f.c;

import android.app.ActivityThread;
import android.content.Context;

public class c_2 {
    private static c_2 instance;

    public final Context d;
    public final ComponentRuntime g;

    private c_2(Context context) {
        this.d = context;
        this.g = new ComponentRuntime(this);
    }

    public static synchronized c_2 b() {
        Context context = ActivityThread.currentApplication();
        if (instance == null || instance.d != context) {
            instance = new c_2(context);
        }
        return instance;
    }

    public void a() {
    }
}
