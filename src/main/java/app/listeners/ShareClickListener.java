/*
 * Handles the share button on the tribute design screen and drops taps within one second of the
 * last accepted one. Below API 29 without write permission, it records the share action and
 * requests the permission with code 101. Otherwise it saves the image first when filePath is null,
 * or shares the saved file.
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
import com.obrizo.card.maker.activity.TributeDesignActivity;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    public ShareClickListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // startTime only advances on accepted taps, so a quick run of taps is measured from the
        // first accepted one.
        if (now - activity.startTime < 1000) {
            return; // Ignore this click
        }
        activity.startTime = SystemClock.elapsedRealtime();

        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.action = "share";
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        } else {
            if (activity.filePath == null) {
                activity.action = "share";
                activity.saveImage();
            } else {
                CardUtils.shareFile(activity, new File(activity.filePath));
            }
        }
    }
}
