/*
 * Reacts to a successful update info lookup by checking one install status and, if it matches,
 * calling MainActivity.showUpdateSnackbar.
 */
package app.card.maker.core.listeners;

import com.obrizo.card.maker.activity.MainActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Gets the update info asked for in MainActivity.onResume: an update downloaded while the app was
 * away (install status DOWNLOADED) brings up the restart snackbar.
 */
public class UpdateResumeListener implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Only used to reach showUpdateSnackbar.
     */
    public final MainActivity activity;

    public UpdateResumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo result) {
        // Every other status does nothing, so an update still downloading or not yet started
        // leaves the screen unchanged.
        if (result.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
