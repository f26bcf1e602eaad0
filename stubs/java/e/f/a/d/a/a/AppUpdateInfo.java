// Stand-in for Play Core's AppUpdateInfo, the result of getAppUpdateInfo (e.f.a.d.a.a.b_2.b()):
// updateAvailability() (1 = no update, 2 = an update), installStatus() (0 = unknown, 11 = downloaded) and
// isUpdateTypeAllowed(type).
package e.f.a.d.a.a;

public class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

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
        return updateAvailability == UPDATE_AVAILABLE;
    }
}
