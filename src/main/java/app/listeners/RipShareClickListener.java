/*
 * Handles the share button on the rip design screen and ignores taps less than one second after
 * the last accepted one. With storage access it saves the card first with shareAction set to
 * share, or shares the already saved file through CardUtils.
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
import com.obrizo.card.maker.activity.RipDesignActivity;

import java.io.File;

public class RipShareClickListener implements View.OnClickListener {
    public final RipDesignActivity activity;

    public RipShareClickListener(RipDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // lastTick is shared activity state that only advances on accepted taps. For example, a
        // tap at 5400 ms after one accepted at 4800 ms gives 600 < 1000 and returns with lastTick
        // unchanged.
        if (now - activity.lastTick < 1000) {
            return;
        }
        activity.lastTick = SystemClock.elapsedRealtime();

        // The permission is checked only below API 29. When it is missing, "share" is recorded and
        // code 101 is requested.
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (activity.savedPath == null) {
                activity.shareAction = "share";
                activity.saveCard();
            } else {
                CardUtils.shareFile(activity, new File(activity.savedPath));
            }
        } else {
            activity.shareAction = "share";
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }
}
