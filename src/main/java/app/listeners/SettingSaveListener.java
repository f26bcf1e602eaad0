/*
 * Saves the chosen language, applies it as the app locale, and returns to MainActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.card.maker.storage.CardUtils;
import app.util.TextHelper;
import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.activity.MainActivity;
import com.obrizo.card.maker.activity.SettingActivity;

public class SettingSaveListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingSaveListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored under the key "CLanguage" in the activity's preferences.
        TextHelper.putString(activity.prefs.preferences, "CLanguage", activity.language);

        // Set locale and navigate to MainActivity
        CardUtils.setLocale(activity, activity.language);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task;
        // finishing this activity afterwards keeps the settings screen off the back stack.
        startActivitySafely(activity, new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    /**
     * Same pattern as the result variant: logs a debug line, ignores a null intent, otherwise
     * calls startActivity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
