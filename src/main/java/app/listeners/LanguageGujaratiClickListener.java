/*
 * Handles a tap on the Gujarati option of LanguageActivity. It records "gu" as the chosen language
 * and stores it in the activity's shared preferences together with an int flag. It then passes the
 * code to CardUtils.setLocale, relaunches MainActivity and closes the language screen. The
 * preference writes and the locale call come first, so MainActivity starts after they are made.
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

/** OnClickListener for LanguageActivity. */
public class LanguageGujaratiClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public LanguageGujaratiClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedLanguage = "gu";
        TextHelper.putString(activity.prefs.preferences, "CLanguage", activity.selectedLanguage);
        SharedPreferences.Editor editor = activity.prefs.preferences.edit();
        editor.putInt("abc", 1);
        editor.apply();
        CardUtils.setLocale(activity, activity.selectedLanguage);
        // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes the activities
        // above it rather than stacking another copy on top.
        Intent intent = new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivitySafely(activity, intent);
        activity.finish();
    }

    /** Logs the call through SafeDK, then starts the activity unless the intent is null. */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
