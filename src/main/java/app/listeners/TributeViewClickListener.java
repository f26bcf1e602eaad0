/*
 * Handles the view button of TributeDesignActivity. Below API 29 without write permission, it
 * records action "view" and requests the permission with code 101. Otherwise a null filePath leads
 * to saveImage with action "view", and an existing path opens the image through viewImage.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrizo.card.maker.activity.TributeDesignActivity;

/** OnClickListener for TributeDesignActivity. */
public class TributeViewClickListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    public TributeViewClickListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.action = "view";
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        } else if (activity.filePath == null) {
            activity.action = "view";
            activity.saveImage();
        } else {
            activity.viewImage();
        }
    }
}
