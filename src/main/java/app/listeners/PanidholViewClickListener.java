/*
 * Chooses one of three outcomes on each tap: a permission request, a direct viewImage call when
 * imagePath is set, or saveImage with saveAction "view". From Android Q on, the permission check
 * is skipped, because the first condition fails there.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrizo.card.maker.activity.PanidholDesingActivity;

/**
 * Shows the saved image, saving it first if none exists. Below Android Q it asks for write-storage
 * permission first.
 */
public class PanidholViewClickListener implements View.OnClickListener {
    public final PanidholDesingActivity activity;

    public PanidholViewClickListener(PanidholDesingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Both conditions must hold; a granted permission or a newer device goes straight to
        // viewing or saving.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

            // Only the permission is requested, with code 101. Nothing is viewed or saved on this
            // tap.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);

        } else {
            // A non-null imagePath is taken to mean the image was already saved.
            if (activity.imagePath != null) {
                activity.viewImage();
            } else {
                // "view" is recorded as the action before the image is saved.
                activity.saveAction = "view";
                activity.saveImage();
            }
        }
    }
}
