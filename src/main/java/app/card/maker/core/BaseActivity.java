/*
 * Gives every screen a locale taken from the device default.
 */
package app.card.maker.core;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Common parent of the app's screens. The date and time pickers format their text with
 * {@link #locale}.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Read once when the activity object is made; a later device language change reaches only new
     * instances.
     */
    public Locale locale = Locale.getDefault();
}
