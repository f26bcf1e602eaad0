// Stand-in for Play services' GooglePlayServicesNotAvailableException (e.f.a.b.c.h_2), which the stand-in
// AdvertisingIdClient throws: there are no Play services here.
package e.f.a.b.c;

public class h_2 extends Exception {
    public final int errorCode;

    public h_2(int errorCode) {
        super("Google Play services not available (code " + errorCode + ")");
        this.errorCode = errorCode;
    }
}
