// Stand-in for SafeDK's com.safedk.android.utils.Logger: d(message) logs to android.util.Log (tag "SafeDK").
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
