// Stand-in for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics: getInstance() gives the one of the
// running Application, and setCrashlyticsCollectionEnabled keeps the flag in the Crashlytics preferences. Nothing is
// reported anywhere.
package com.google.firebase.crashlytics;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Only the collection flag exists here; recordException, log and setCustomKey are absent.
 */
public class FirebaseCrashlytics {
    private static final String PREFS_NAME = "com.google.firebase.crashlytics";
    private static final String COLLECTION_ENABLED_KEY = "firebase_crashlytics_collection_enabled";

    private static FirebaseCrashlytics instance;

    private final Context context;

    private FirebaseCrashlytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        Context context = ActivityThread.currentApplication();
        if (instance == null || instance.context != context) {
            instance = new FirebaseCrashlytics(context);
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(COLLECTION_ENABLED_KEY, enabled).commit();
    }
}
