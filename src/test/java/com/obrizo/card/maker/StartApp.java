/*
 * Drives a whole first-run launch under Robolectric and saves a picture of the result. It starts
 * the shared template server and checks that the manifest's launcher is SplashActivity. It then
 * advances the main looper past the splash delay, follows each started intent into the next
 * activity, taps English, and renders the main menu's decor view to a PNG. Each screen is built
 * from the intent its predecessor started, so the steps only work in this order.
 */
package com.obrizo.card.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obrizo.card.maker.activity.LanguageActivity;
import com.obrizo.card.maker.activity.MainActivity;
import com.obrizo.card.maker.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app under Robolectric: the template server stand-in, then the manifest's launcher
 * activity (first run), the language choice (English) and the main menu, whose screen it writes to
 * target/screen-main.png. Run by: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * (its name keeps it out of the plain mvn test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        TestSupport.startServer();
        // The launch intent comes from the package manager, so the test follows the manifest
        // instead of naming the first screen itself.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        // First run: after its delay the splash opens the language choice
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class,
                started(splash, LanguageActivity.class)).setup().get();

        // Tapping English makes the language screen start MainActivity, and the next activity is
        // built from that started intent.
        language.TextView_English.performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                started(language, MainActivity.class)).setup().get();
        // Runs the work the main menu posted during setup, so the drawing shows its settled state.
        shadowOf(Looper.getMainLooper()).idle();

        File png = new File("target/screen-main.png");
        write(main.getWindow().getDecorView(), png);
        System.out.println("Main menu screen written to " + png.getAbsolutePath());
    }

    /** The activity of the given type that the screen started (others, e.g. permission requests, skipped). */
    private static Intent started(Activity from, Class<?> type) {
        // Consumes started intents one by one, dropping each one that is not aimed at the type; an
        // intent with a null component is skipped too. Dropped intents are gone from the queue, so
        // a later call cannot find them.
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null;
             intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " did not start " + type.getSimpleName());
    }

    private static void write(View view, File png) throws IOException {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        // NATIVE graphics mode makes draw put real pixels in the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/ when it is absent. The quality of 100 has no effect, because PNG is
        // lossless.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
