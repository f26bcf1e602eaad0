package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrizo.card.maker.activity.RipDesignActivity;

public class RipDesignViewClickListener implements View.OnClickListener {
    public final RipDesignActivity activity;

    public RipDesignViewClickListener(RipDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // From API 29, or with write permission below it, an already saved file is shown directly.
        // Otherwise the card is saved first with the action set to "view".
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (activity.savedPath == null) {
                activity.shareAction = "view";
                activity.saveCard();
            } else {
                activity.viewSavedImage();
            }
        } else {
            // shareAction is set before asking, so it already holds "view" when the result for
            // request code 101 arrives.
            RipDesignActivity rdActivity = activity;
            rdActivity.shareAction = "view";
            ActivityCompat.requestPermissions(rdActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }
}
