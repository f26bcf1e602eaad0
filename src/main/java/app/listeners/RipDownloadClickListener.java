/*
 * Handles the download button on the rip design screen. When storage access is available, a card
 * with no savedPath is saved with shareAction set to download. If savedPath is already set, an
 * already-downloaded toast appears instead. Without access the download action is recorded and
 * write permission is requested with code 101.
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
import com.obrizo.card.maker.activity.RipDesignActivity;

public class RipDownloadClickListener implements View.OnClickListener {
    public final RipDesignActivity activity;

    public RipDownloadClickListener(RipDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The write permission is checked only below API 29.
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (activity.savedPath == null) {
                activity.shareAction = "download";
                activity.saveCard();
            } else Toast.makeText(activity, activity.getResources().getString(R.string.already_download), Toast.LENGTH_SHORT).show();
        } else {
            activity.shareAction = "download";
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }
}
