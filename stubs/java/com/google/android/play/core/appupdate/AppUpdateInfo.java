// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateInfo, the result of getAppUpdateInfo:
// updateAvailability(), installStatus() and isUpdateTypeAllowed(type).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    public AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** No update type can be started while no update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // appUpdateType is ignored here; the library answers per type.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
