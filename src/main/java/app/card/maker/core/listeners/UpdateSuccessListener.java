/*
 * Reacts to a successful update info lookup in two steps: it registers MainActivity's install
 * listener with its appUpdateManager, then may start the update flow. Both the manager and the
 * listener are read from the activity's public fields, so they must be set before this callback
 * runs.
 */
package app.card.maker.core.listeners;

import com.obrizo.card.maker.activity.MainActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Gets the update info asked for in MainActivity.onCreate: registers the install listener and, when
 * a flexible update is available, starts its flow for request 530.
 */
public class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Matches the value the update library uses for the flexible update type.
     */
    public static final int FLEXIBLE = 0;
    public final MainActivity activity;

    public UpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Registered first, so a download that ends later reaches InstallStatusListener.
        activity.appUpdateManager.registerListener(activity.installListener);
        // Both checks must pass. Otherwise nothing happens beyond the listener registration, for
        // example when no update exists or only an immediate update is allowed.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(FLEXIBLE)) {
            // The result comes back to MainActivity.onActivityResult as request 530.
            activity.appUpdateManager.startUpdateFlowForResult(info, FLEXIBLE, activity, 530);
        }
    }
}
