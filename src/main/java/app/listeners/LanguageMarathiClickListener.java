/*
 * Runs the Marathi choice of the language screen. "mr" is kept in the activity and stored under
 * CLanguage, abc is set to 1 and the locale is applied. The main screen then opens through
 * startActivitySafely, and this screen finishes. The steps match the English button except for the
 * code and the start helper.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.card.maker.storage.CardUtils;
import app.util.TextHelper;
import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.activity.LanguageActivity;
import com.obrizo.card.maker.activity.MainActivity;

/**
 * Marathi language button: saves the choice, applies the locale and opens the main screen.
 */
public class LanguageMarathiClickListener implements View.OnClickListener {
    /**
     * Language screen whose fields and preferences this tap changes.
     */
    public final LanguageActivity activity;

    public LanguageMarathiClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same value feeds the stored preference and the locale call below.
        activity.selectedLanguage = "mr";

        TextHelper.putString(activity.prefs.preferences, "CLanguage", activity.selectedLanguage);

        // Update preferences
        SharedPreferences.Editor editor = activity.prefs.preferences.edit();
        // Written in the same preferences as "CLanguage"; apply() saves in the background.
        editor.putInt("abc", 1);
        editor.apply();

        // Set the locale
        CardUtils.setLocale(activity, activity.selectedLanguage);

        // Navigate to MainActivity
        startActivitySafely(activity, new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // CLEAR_TOP removes activities above an existing main screen; finishing this one keeps it
        // off the back stack.
        activity.finish();
    }

    /**
     * Static and taking any Activity, so it does not depend on the listener's own field.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        // Logs the call, then starts the activity; a null intent is logged but not started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
