// Stand-in for Firebase Crashlytics' DataCollectionArbiter (e.f.c.l.e.k.m0), with the fields SplashActivity sets
// and reads: a = the Crashlytics SharedPreferences, b = the app, c = the task lock, d = the "collection enabled" task,
// e_3 = is d resolved, f = set in the manifest, g = the collection flag (null: not set); a(Context) = the manifest's
// flag, b() = is data collection enabled.
package e.f.c.l.e.k;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import e.f.a.b.k.j;
import e.f.c.c_2;

public class m0 {
    private static final String PREFS_NAME = "com.google.firebase.crashlytics";
    private static final String COLLECTION_ENABLED_KEY = "firebase_crashlytics_collection_enabled";

    public final SharedPreferences a;
    public final c_2 b;
    public final Object c = new Object();
    public j<Void> d = new j<>();
    public boolean e_3;
    public boolean f;
    public Boolean g;

    public m0(c_2 app) {
        this.b = app;
        this.a = app.d.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (a.contains(COLLECTION_ENABLED_KEY)) {
            g = a.getBoolean(COLLECTION_ENABLED_KEY, true);
        } else {
            g = a(app.d);
            f = g != null;
        }
    }

    public Boolean a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(COLLECTION_ENABLED_KEY)) {
                return info.metaData.getBoolean(COLLECTION_ENABLED_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no manifest flag
        }
        return null;
    }

    public boolean b() {
        // Unset means Firebase's default: enabled.
        return g == null || g;
    }
}
