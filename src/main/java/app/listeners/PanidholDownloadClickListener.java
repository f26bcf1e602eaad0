/*
 * Starts saving the designed card when the download button is clicked, asking for storage write
 * permission first on older Android versions.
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
import com.obrizo.card.maker.activity.PanidholDesingActivity;

public class PanidholDownloadClickListener implements View.OnClickListener {
    public final PanidholDesingActivity activity;

    public PanidholDownloadClickListener(PanidholDesingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before Android 10 (Q) writing to shared storage needs WRITE_EXTERNAL_STORAGE; on Q and
        // later the permission check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The pending action is recorded before the request; the result reaches the activity's
            // permission callback with request code 101.
            activity.saveAction = "download";
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        } else {
            // A null imagePath means nothing has been saved yet; otherwise the already_download
            // message is shown and no second save runs.
            if (activity.imagePath == null) {
                activity.saveAction = "download";
                activity.saveImage();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.already_download), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
