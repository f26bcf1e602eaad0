/*
 * Shares the designed card, saving it first when no saved file exists; clicks are debounced and
 * storage permission is requested on older Android versions.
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
import com.obrizo.card.maker.activity.PanidholDesingActivity;

import java.io.File;

public class PanidholShareClickListener implements View.OnClickListener {
    public final PanidholDesingActivity activity;

    public PanidholShareClickListener(PanidholDesingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) return;
        // Updated only for accepted clicks: after a click taken at 5000 ms, one at 5600 ms is
        // dropped and one at 6100 ms is taken.
        activity.lastClickTime = SystemClock.elapsedRealtime();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Same request code 101 as the download button; here saveAction holds "share" instead
            // of "download".
            activity.saveAction = "share";
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        } else {
            // With no saved file, saveImage runs with saveAction "share"; an existing file at
            // imagePath is shared directly without saving again.
            if (activity.imagePath == null) {
                activity.saveAction = "share";
                activity.saveImage();
            } else {
                CardUtils.shareFile(activity, new File(activity.imagePath));
            }
        }
    }
}
