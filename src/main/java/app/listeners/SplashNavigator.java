package app.listeners;

import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.obrizo.card.maker.activity.LanguageActivity;
import com.obrizo.card.maker.activity.SplashActivity;

/**
 * Delegate target for delayed navigation.
 */
public final class SplashNavigator implements Runnable {
    private final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The next screen starts before the permission
        // requests, and finish() below closes the splash.
        activity.startActivity(new Intent(activity, LanguageActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        
        // Handle permissions
        int sdk = android.os.Build.VERSION.SDK_INT;

        // Request READ_EXTERNAL_STORAGE on Android 6.0 and above
        if (sdk >= android.os.Build.VERSION_CODES.M && activity.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // Both requests use request code 1 and ask for one permission each.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // Request WRITE_EXTERNAL_STORAGE only for Android < 10 (API 29)
        if (sdk >= android.os.Build.VERSION_CODES.M && sdk < android.os.Build.VERSION_CODES.Q) {
            if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        activity.finish();
    }
}
