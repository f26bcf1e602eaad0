// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManagerFactory: create(context) gives the
// one AppUpdateManager, built on the first call. Tests may set instance to null to start afresh.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager instance;

    public static synchronized AppUpdateManager create(Context context) {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }
}
