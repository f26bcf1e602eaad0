// Stand-in for Play services' GooglePlayServicesRepairableException (e.f.a.b.c.g_2): only declared (SplashActivity
// catches it); the stand-ins never throw it.
package e.f.a.b.c;

public class g_2 extends Exception {
    public g_2(String message) {
        super(message);
    }
}
