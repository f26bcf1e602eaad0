package app.card.maker.core.listeners;

import com.obrizo.card.maker.activity.MainActivity;

import e.f.a.d.a.a.AppUpdateInfo;
import e.f.a.d.a.h.b_2;

/**
 * Gets the update info asked for in MainActivity.onResume: an update downloaded while the app was
 * away (install status 11) brings up the restart snackbar.
 */
public class UpdateResumeListener implements b_2 {
    public final MainActivity activity;

    public UpdateResumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        if (((AppUpdateInfo) result).installStatus() == 11) {
            activity.showUpdateSnackbar();
        }
    }
}
