package app.card.maker.core.listeners;

import com.obrizo.card.maker.activity.MainActivity;

import e.f.a.d.a.a.AppUpdateInfo;
import e.f.a.d.a.h.b_2;

/**
 * Gets the update info asked for in MainActivity.onCreate: registers the install listener and, when
 * a flexible update is available, starts its flow for request 530.
 */
public class UpdateSuccessListener implements b_2 {
    public static final int FLEXIBLE = 0;
    public final MainActivity activity;

    public UpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        // Registered first, so a download that ends later reaches InstallStatusListener.
        activity.appUpdateManager.registerListener(activity.installListener);
        if (info.updateAvailability() == AppUpdateInfo.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(FLEXIBLE)) {
            // The result comes back to MainActivity.onActivityResult as request 530.
            activity.appUpdateManager.startUpdateFlowForResult(info, FLEXIBLE, activity, 530);
        }
    }
}
