/*
 * On Android 10 and later, or once write permission is held, a null savedPath runs saveCardImage
 * and a non-null one opens the existing file through viewSavedImage.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrizo.card.maker.activity.SquatDesignActivity;

// Saves the card, or shows it if already saved; below Android 10 storage permission is requested first.
public class SquatDesignSaveClickListener implements View.OnClickListener {

    public final SquatDesignActivity activity;

    public SquatDesignSaveClickListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (activity.savedPath == null) {
                // pendingAction is recorded before saving, so the activity can tell what to do
                // with the image once it is written.
                activity.pendingAction = "view";
                activity.saveCardImage();
            } else {
                activity.viewSavedImage();
            }
        } else {
            activity.pendingAction = "view";
            // The request is asynchronous and nothing is saved here; resuming depends on the
            // activity's result handling for request code 101.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }
}
