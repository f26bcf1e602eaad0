// Stand-in for Play services' com.google.android.gms.ads.identifier.AdvertisingIdClient: there are no Play services,
// so getAdvertisingIdInfo always throws the not-available exception (e.f.a.b.c.h_2, code 1 = service missing).
package com.google.android.gms.ads.identifier;

import android.content.Context;

import e.f.a.b.c.g_2;
import e.f.a.b.c.h_2;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException, h_2, g_2 {
        throw new h_2(1);
    }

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
