/*
 * Runs the English choice of the language screen in one tap: the code "en" goes into the activity
 * and its preferences, abc is set, the locale is applied, and MainActivity starts while this
 * screen finishes. The locale call comes before startActivity, so it runs before the new screen is
 * started.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obrizo.card.maker.activity.LanguageActivity;
import com.obrizo.card.maker.activity.MainActivity;
import app.card.maker.storage.CardUtils;

import app.util.TextHelper;

// English language button — stores the choice in the preferences, applies the locale
// and launches MainActivity.
public class LanguageEnglishClickListener implements View.OnClickListener {

    /**
     * The language screen: its selectedLanguage and prefs are written, and it starts the next
     * screen and then finishes.
     */
    public final LanguageActivity activity;

    public LanguageEnglishClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedLanguage = "en";
        // The code "en" is stored under CLanguage before the locale is applied.
        TextHelper.putString(activity.prefs.preferences, "CLanguage", activity.selectedLanguage);
        SharedPreferences.Editor editor = activity.prefs.preferences.edit();
        // abc is set to 1 in the same preferences, and apply() writes it asynchronously.
        editor.putInt("abc", 1);
        editor.apply();

        CardUtils.setLocale(activity, activity.selectedLanguage);

        // CLEAR_TOP together with finish() keeps this screen off the back stack once MainActivity
        // opens.
        Intent intent = new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
