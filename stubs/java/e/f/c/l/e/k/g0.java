// Stand-in for Firebase Crashlytics' CrashlyticsCore (e.f.c.l.e.k.g0): c = its data-collection arbiter.
package e.f.c.l.e.k;

import e.f.c.c_2;

public class g0 {
    public final m0 c;

    public g0(c_2 app) {
        this.c = new m0(app);
    }
}
