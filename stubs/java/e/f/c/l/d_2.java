// Stand-in for Firebase's FirebaseCrashlytics (e.f.c.l.d_2): a = its core. Nothing is reported anywhere.
package e.f.c.l;

import e.f.c.c_2;
import e.f.c.l.e.k.g0;

public class d_2 {
    public final g0 a;

    public d_2(c_2 app) {
        this.a = new g0(app);
    }
}
