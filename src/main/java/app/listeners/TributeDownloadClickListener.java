/*
 * Handles the download button of TributeDesignActivity. Below API 29 without
 * WRITE_EXTERNAL_STORAGE, it records action "download" and requests the permission with request
 * code 101. Otherwise it saves the image when filePath is still null, and shows an
 * already-downloaded toast when a path exists.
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
import com.obrizo.card.maker.activity.TributeDesignActivity;

/** OnClickListener for TributeDesignActivity. */
public class TributeDownloadClickListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    public TributeDownloadClickListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // From API 29 on, the write-permission check is skipped and the flow goes straight to the
        // filePath test.
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.action = "download";
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        } else if (activity.filePath == null) {
            activity.action = "download";
            // action is set to "download" before saveImage runs, matching the value stored on the
            // permission branch.
            activity.saveImage();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.already_download), Toast.LENGTH_SHORT).show();
        }
    }
}
