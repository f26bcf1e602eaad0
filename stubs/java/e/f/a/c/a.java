// Stand-in for the holder of Play Core's app-update component (e.f.a.c.a): a_4 = the shared component (MainActivity
// builds it once), C(value, class) = the "must be set" check of its builder. Tests may set a_4 to null to start afresh.
package e.f.a.c;

import e.f.a.d.a.a.u;

public class a {
    public static u a_4;

    public static <T> void C(T value, Class<T> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
