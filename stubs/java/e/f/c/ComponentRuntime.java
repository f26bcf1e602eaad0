// Stand-in for Firebase's ComponentRuntime (FirebaseApp's field g): a(type) gives the app's component of that type;
// the only one here is Crashlytics (e.f.c.l.d_2). Any other type gives null.
package e.f.c;

import e.f.c.l.d_2;

public class ComponentRuntime {
    private final c_2 app;
    private d_2 crashlytics;

    ComponentRuntime(c_2 app) {
        this.app = app;
    }

    public synchronized <T> T a(Class<T> type) {
        if (type == d_2.class) {
            if (crashlytics == null) {
                crashlytics = new d_2(app);
            }
            return type.cast(crashlytics);
        }
        return null;
    }
}
