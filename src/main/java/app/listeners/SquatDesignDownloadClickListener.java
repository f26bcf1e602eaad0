/*
 * Handles the download button on the Squat design screen. Below Android 10 without write
 * permission, it asks for WRITE_EXTERNAL_STORAGE with request code 101. Otherwise it saves the
 * card image the first time, and on later taps it only shows a message saying the card is already
 * downloaded.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatDesignActivity;

public class SquatDesignDownloadClickListener implements View.OnClickListener {
    private final SquatDesignActivity activity;

    public SquatDesignDownloadClickListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.pendingAction = "download";
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        } else {
            // While savedPath is null, the image is saved with pendingAction set to download; once
            // savedPath holds a value, repeat taps only show the toast.
            if (activity.savedPath == null) {
                activity.pendingAction = "download";
                activity.saveCardImage();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.already_download), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
