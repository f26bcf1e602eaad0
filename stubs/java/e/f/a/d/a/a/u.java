// Stand-in for Play Core's app-update component (e.f.a.d.a.a.u), built from the module g_2: f.a() gives the
// AppUpdateManager.
package e.f.a.d.a.a;

public class u {
    public final g_2 f;

    public u(g_2 module) {
        this.f = module;
    }
}
