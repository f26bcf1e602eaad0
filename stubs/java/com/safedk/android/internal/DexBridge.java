// Stand-in for SafeDK's com.safedk.android.internal.DexBridge: appClassOnCreateBefore(app) is SafeDK's hook at the
// start of Application.onCreate; without SafeDK there is nothing to do.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context application) {
    }
}
