package app.card.maker.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, "ShradhanjliApp". The three fields are the same
 * SharedPreferences under the names the screens and listeners use.
 */
public class AppPreferences {
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences sharedPrefs;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);
        sharedPreferences = preferences;
        sharedPrefs = preferences;
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }
}
