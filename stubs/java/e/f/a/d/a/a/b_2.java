// Stand-in for Play Core's AppUpdateManager (e.f.a.d.a.a.b_2). There is no app store here: no update is available,
// getAppUpdateInfo (b()) says so, and startUpdateFlowForResult starts nothing and returns false. Only a test's own
// call of simulateDownloaded() makes an update downloaded: the registered install listeners then get status 11, and
// later infos report it. a() = completeUpdate (counted in completeUpdateRequests; nothing restarts),
// e(listener) = unregisterListener.
package e.f.a.d.a.a;

import com.google.android.play.core.install.InstallState;

import e.f.a.d.a.h.o;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public static final int INSTALL_STATUS_UNKNOWN = 0;
    public static final int INSTALL_STATUS_DOWNLOADED = 11;

    private final List<e.f.a.d.a.d.b_2> listeners = new ArrayList<>();
    private boolean downloaded;
    /** How often completeUpdate (a()) was asked for. */
    public int completeUpdateRequests;

    public o<Void> a() {
        completeUpdateRequests++;
        return new o<>(null);
    }

    public o<AppUpdateInfo> b() {
        return new o<>(downloaded
                ? new AppUpdateInfo(AppUpdateInfo.UPDATE_AVAILABLE, INSTALL_STATUS_DOWNLOADED)
                : new AppUpdateInfo(AppUpdateInfo.UPDATE_NOT_AVAILABLE, INSTALL_STATUS_UNKNOWN));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, android.app.Activity activity,
                                            int requestCode) {
        return false;
    }

    public synchronized void registerListener(e.f.a.d.a.d.b_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void e(e.f.a.d.a.d.b_2 listener) {
        listeners.remove(listener);
    }

    /** Test hook: an update is now downloaded; tells the registered listeners (on the caller's thread). */
    public void simulateDownloaded() {
        List<e.f.a.d.a.d.b_2> current;
        synchronized (this) {
            downloaded = true;
            current = new ArrayList<>(listeners);
        }
        for (e.f.a.d.a.d.b_2 listener : current) {
            listener.a(new InstallState(INSTALL_STATUS_DOWNLOADED));
        }
    }
}
