/*
 * Opens the Squat screen's image picker, dropping clicks that come within one second of the last
 * accepted one.
 */
package app.listeners;

import android.os.SystemClock;
import android.view.View;

import com.obrizo.card.maker.activity.SquatActivity;

public class SquatClickThrottleListener implements View.OnClickListener {
    private final SquatActivity activity;

    public SquatClickThrottleListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The timestamp lives on the activity. For example, a last click at 800 ms and a new one
        // at 1500 ms gives 700 ms, so the new click is dropped.
        if (elapsedRealtime - activity.lastClickTime < 1000L) {
            return;
        }
        activity.lastClickTime = SystemClock.elapsedRealtime();
        activity.imagePicker.startPickImageActivity(activity);
    }
}
