// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManager. There is no app store here: no
// update is available, getAppUpdateInfo says so, and startUpdateFlowForResult starts nothing and returns false. Only
// a test's own call of simulateDownloaded() makes an update downloaded: the registered install listeners then get
// status DOWNLOADED, and later infos report it. completeUpdate is counted in completeUpdateRequests; nothing
// restarts.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private boolean downloaded;
    /** How often completeUpdate was asked for. */
    public int completeUpdateRequests;

    public Task<Void> completeUpdate() {
        completeUpdateRequests++;
        return new Task<>(null);
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(downloaded
                ? new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.DOWNLOADED)
                : new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN));
    }

    /**
     * All four arguments are ignored; nothing is launched, so no result ever comes back for
     * requestCode.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, android.app.Activity activity,
                                            int requestCode) {
        return false;
    }

    public synchronized void registerListener(InstallStateUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** Test hook: an update is now downloaded; tells the registered listeners (on the caller's thread). */
    public void simulateDownloaded() {
        List<InstallStateUpdatedListener> current;
        synchronized (this) {
            downloaded = true;
            current = new ArrayList<>(listeners);
        }
        for (InstallStateUpdatedListener listener : current) {
            listener.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
        }
    }
}
