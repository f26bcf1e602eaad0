/*
 * Opens one private preferences file for every caller.
 */
package app.card.maker.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, "ShradhanjliApp".
 */
public class AppPreferences {
    /**
     * Public, so callers may read or edit the file directly as well.
     */
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        preferences = context.getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);
    }

    /**
     * Returns def when the key is absent.
     */
    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }
}
