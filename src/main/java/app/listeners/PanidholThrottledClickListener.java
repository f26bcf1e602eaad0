/*
 * Debounces the image picker with a timestamp stored on the activity, so the picker starts at most
 * once per second.
 */
package app.listeners;

import android.os.SystemClock;
import android.view.View;

import com.obrizo.card.maker.activity.PanidholActivity;

// Throttled image-picker click — ignores clicks within 1s of the previous one.
public class PanidholThrottledClickListener implements View.OnClickListener {

    public final PanidholActivity activity;

    public PanidholThrottledClickListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // elapsedRealtime ignores wall-clock changes; e.g. last=5000 and now=5600 gives 600 <
            // 1000, so the click is dropped.
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                return;
            }
            activity.lastClickTime = SystemClock.elapsedRealtime();
            activity.imagePicker.startPickImageActivity(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
