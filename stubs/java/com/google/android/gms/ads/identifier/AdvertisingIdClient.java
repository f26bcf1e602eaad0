// Stand-in for Play services' com.google.android.gms.ads.identifier.AdvertisingIdClient: there are no Play services,
// so getAdvertisingIdInfo always throws GooglePlayServicesNotAvailableException (code 1 = service missing).
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException {
        throw new GooglePlayServicesNotAvailableException(1);
    }

    /**
     * No isLimitAdTrackingEnabled here, unlike the library's Info.
     */
    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
