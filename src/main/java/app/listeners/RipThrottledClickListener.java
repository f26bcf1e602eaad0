/*
 * Opens the image picker from RipActivity, ignoring clicks that arrive within one second of the
 * last accepted one.
 */
package app.listeners;

import android.os.SystemClock;
import android.view.View;

import com.obrizo.card.maker.activity.RipActivity;

public class RipThrottledClickListener implements View.OnClickListener {
    public final RipActivity activity;

    public RipThrottledClickListener(RipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - activity.timestamp < 1000) return;
        // Stamped only when accepted, so taps 400 and 900 ms after an accepted tap are both
        // dropped.
        activity.timestamp = SystemClock.elapsedRealtime();
        activity.imagePicker.startPickImageActivity(activity);
    }
}
