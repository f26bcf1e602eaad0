/*
 * Robolectric tests of app start-up: SplashActivity started from the manifest's launcher intent,
 * and the language picker shown on first run. Routing depends on the first_run flag in
 * MyPrefsFile: when it is unset, the splash waits, asks for storage and opens LanguageActivity;
 * when it is false, it opens MainActivity at once. The language code is stored as CLanguage in
 * ShradhanjliApp and applied to the resource configuration. Each test checks intents, flags,
 * finishing state and preferences after driving the main looper.
 */
package com.obrizo.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;



import com.obrizo.card.maker.activity.LanguageActivity;
import com.obrizo.card.maker.activity.MainActivity;
import com.obrizo.card.maker.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Launch and route (SplashActivity) and the first-run language choice (LanguageActivity). */
@RunWith(RobolectricTestRunner.class)
public class HomeLaunchTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        // The preferences file that holds the chosen language code under CLanguage.
        return app.getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);
    }

    /** The manifest's launcher activity, started from the launcher's intent. */
    private SplashActivity launch() {
        // The launcher intent comes from the package manager, so the test also proves
        // SplashActivity is the manifest's launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunOpensLanguageChoiceAfterItsDelayAndAsksForStorage() {
        SplashActivity splash = launch();
        // Nothing has started yet, because the route is posted with a delay.
        assertNull("nothing opens before the delay", shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // API 35: only the read permission is asked for (write only below API 29), after the next screen starts
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is recorded as a started activity with this action, so it must be
        // consumed before the next screen's intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // Compared with equality, so CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(splash.isFinishing());
        // The first run clears first_run, which sends later launches straight to the menu.
        assertFalse(app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("first_run", true));
    }

    @Test
    public void laterRunsOpenTheMainMenuAtOnceInTheSavedLanguage() {
        // commit writes synchronously, so the splash reads these values when it is created.
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putBoolean("first_run", false).commit();
        prefs().edit().putString("CLanguage", "gu").commit();

        SplashActivity splash = launch();

        // No looper idling is needed here, because a later run routes without the delay.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("gu", splash.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void eachLanguageIsSavedAppliedAndOpensTheMainMenu() {
        // Codes are in the same order as the choices array below, so index i pairs a view with its
        // code.
        String[] codes = {"en", "gu", "hi", "mr"};
        for (int i = 0; i < codes.length; i++) {
            // A fresh activity for each language, because a click finishes the one that handled
            // it.
            LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
            TextView[] choices = {activity.TextView_English, activity.TextView_Gujarati,
                    activity.TextView_Hindi, activity.TextView_Marathi};

            choices[i].performClick();

            assertEquals(codes[i], prefs().getString("CLanguage", ""));
            // The picker also stores 1 under abc.
            assertEquals(1, prefs().getInt("abc", 0));
            assertEquals(codes[i], activity.getResources().getConfiguration().locale.getLanguage());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
            assertTrue(activity.isFinishing());
        }
    }
}
