/*
 * Shares the saved card image, first throttling repeated taps and, before Android 10, making sure
 * storage write permission is held.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.card.maker.storage.CardUtils;
import com.obrizo.card.maker.activity.SquatDesignActivity;

import java.io.File;

public class SquatShareListener implements View.OnClickListener {
    public final SquatDesignActivity activity;

    public SquatShareListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps within one second of the last accepted tap are ignored without updating the
        // timestamp: of taps at 5000 ms and 5600 ms only the first counts, and one at 6100 ms is
        // accepted.
        if (SystemClock.elapsedRealtime() - activity.lastTapTime < 1000) {
            return;
        }
        activity.lastTapTime = SystemClock.elapsedRealtime();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            // Records that sharing was requested before asking for permission under request code
            // 101.
            activity.pendingAction = "share";

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
        } else {
            if (activity.savedPath != null) {
                CardUtils.shareFile(activity, new File(activity.savedPath));
            }else{
                // With no saved file yet, the card is saved first and the share stays pending in
                // the same flag.
                activity.pendingAction = "share";
                activity.saveCardImage();
            }

        }
    }
}
