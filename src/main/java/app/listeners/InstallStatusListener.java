/*
 * Receives Play Core install state changes and, once an update has downloaded, asks the main
 * activity to show its update snackbar.
 */
package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.obrizo.card.maker.activity.MainActivity;

public class InstallStatusListener implements InstallStateUpdatedListener {

    /**
     * Activity whose showUpdateSnackbar is called, held for the listener's lifetime.
     */
    public final MainActivity activity;

    public InstallStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Only a downloaded update brings up the update snackbar; every other state is ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
