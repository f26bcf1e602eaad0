// Stand-in for Play services' com.google.android.gms.common.GooglePlayServicesNotAvailableException, which the
// stand-in AdvertisingIdClient throws: there are no Play services here.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available (code " + errorCode + ")");
        this.errorCode = errorCode;
    }
}
