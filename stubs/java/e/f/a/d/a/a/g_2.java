// Stand-in for Play Core's app-update module (e.f.a.d.a.a.g_2), built from a Context: a() gives its one
// AppUpdateManager (e.f.a.d.a.a.b_2).
package e.f.a.d.a.a;

import android.content.Context;

public class g_2 {
    private b_2 manager;

    public g_2(Context context) {
    }

    public synchronized b_2 a() {
        if (manager == null) {
            manager = new b_2();
        }
        return manager;
    }
}
