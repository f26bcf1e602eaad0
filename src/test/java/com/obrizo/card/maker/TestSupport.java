/*
 * Static helpers the tests share, each driving the app under Robolectric the way a device or user
 * would. startServer runs the template server once per JVM and must come before any screen that
 * fetches the catalogue. idleUntil alternates main-looper runs with real sleeps so background
 * downloads can finish, and downloadFailsThenRetries builds on both. useSharedStorage,
 * writePicture and the DecodingMediaStore shadow prepare pictures that pickAndCrop feeds through
 * the gallery and cropper results. pickDate and pickTime answer the picker dialogs that a tap
 * opens.
 */
package com.obrizo.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.card.maker.storage.CardUtils;

import com.canhub.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the template server, waiting for posted work, shared storage, decoded MediaStore pictures,
 * and driving the forms' photo, date and time pickers as a user does.
 */
public final class TestSupport {
    /**
     * Holds the started server, or the BindException when the port was already taken. It is
     * non-null either way, so later calls return at once.
     */
    private static Object server;

    private TestSupport() {
    }

    /** Starts the template server stand-in once, on the port of R.string.base_url. */
    public static synchronized void startServer() {
        if (server != null) return;
        // The port comes from the base URL resource, so the app's requests reach this server.
        // Files are served from stubs/server/data, relative to the working directory.
        try {
            templateserver.TemplateServer s = new templateserver.TemplateServer(
                    Uri.parse(MyApp.getInstance().getString(R.string.base_url)).getPort(), new File("stubs/server/data"));
            s.start();
            server = s;
        } catch (java.net.BindException e) {
            // Another test JVM on this machine already serves the same data on that port.
            server = e;
        } catch (IOException e) {
            // Any other I/O failure stops the test with an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (background threads do the I/O meanwhile). */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not looper time, because the downloads run on real
        // threads. After ten seconds the wait fails.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before each check delivers callbacks that worker threads have already posted.
            // The 20 ms sleep then gives those threads time without busy spinning.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * With a design list's catalogue in memory: deletes the files, opens the list on the catalogue moved to a folder
     * the server lacks (each download answered 404), waits until no failed file is left behind, then opens the list
     * on the real catalogue and waits until the files are in again.
     */
    public static void downloadFailsThenRetries(Class<? extends Activity> list, File... files) {
        // dataPath holds the catalogue JSON in memory. Inserting missing/ after every base URL
        // inside it points each asset path at a folder the server lacks.
        String catalogue = MyApp.getInstance().dataPath;
        // The files must already exist, as they do after openDesignList, or assertTrue fails.
        for (File file : files) assertTrue(file.delete());
        String base = MyApp.getInstance().getString(R.string.base_url);
        MyApp.getInstance().dataPath = catalogue.replace(base, base + "missing/");
        Robolectric.buildActivity(list).setup();
        // Waits until the failed downloads leave no file behind, not even an empty one, so the
        // next open sees them as missing.
        idleUntil(() -> Arrays.stream(files).noneMatch(File::exists));
        // Restoring the catalogue before the second open makes that list fetch the real paths. A
        // length above zero then shows each file was written again.
        MyApp.getInstance().dataPath = catalogue;
        Robolectric.buildActivity(list).setup();
        idleUntil(() -> Arrays.stream(files).allMatch(file -> file.length() > 0));
    }

    /**
     * Each test gets new storage folders, while the app's statics keep the first test's; and
     * Robolectric's public DCIM folder lies outside its external storage root. Puts the DCIM folder
     * under this test's root, as on a device, and drops the FileProvider's cached roots.
     */
    public static void useSharedStorage() {
        // Points the app's photo folder under the DCIM directory of this test's external storage,
        // where TributeCardTest expects the download.
        CardUtils.photoDirectory = Environment.getExternalStorageDirectory() + "/DCIM/SharadhanjaliCardMaker/";
        try {
            // sCache is a private static field of FileProvider, reached by reflection. Clearing it
            // makes the next lookup read the roots again for the new folders. A missing field ends
            // the test with an IllegalStateException.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric's MediaStore hands back a blank bitmap; this one decodes the picture, as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMediaStore {
        /**
         * Replaces the static getBitmap for every test class that lists this shadow in its Config.
         * Data that cannot be decoded yields a null bitmap from decodeStream.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The screen the activity started last, checked to be of that class. */
    public static Intent started(Activity activity, Class<?> screen) {
        // Consumes the intent, so calling again does not return it. A screen that started nothing
        // gives null and a NullPointerException instead of an assertion message.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A solid-colour PNG in the app's files, as a gallery would hand a picture over. */
    public static File writePicture(String name, int width, int height, int color) throws IOException {
        // A single colour in ARGB_8888 saved as lossless PNG, so a decoded pixel equals color
        // exactly. TributeCardTest relies on this when it compares the photo's middle with blue.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written to the app's files directory, replacing any earlier file of the same name.
        File file = new File(MyApp.getInstance().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps the form's photo view, answers the gallery pick (request 200) with the picture, and crops it on the
     * cropper's screen (request 203), handing the crop's result back to the form as the app asks.
     */
    public static void pickAndCrop(Activity form, View photoView, Uri picture) {
        // The photo views drop taps less than a second apart (the clock starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The form must answer the tap with a GET_CONTENT pick for any image, request 200. The
        // test plays the gallery by returning the picture's uri as the result data.
        photoView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

        // Receiving the pick makes the form start the cropper with request 203. The real cropper
        // activity is built from that intent, its crop button finishes it with a result, and that
        // code and intent go back to the form unchanged.
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.crop_image_button).performClick();
        shadowOf(form).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Clears whatever else the form started, so later started() checks see only new intents.
        shadowOf(form).clearNextStartedActivities();
    }

    /** Taps a date field and sets the date on the picker it opens (month from 0). */
    public static void pickDate(View field, int year, int month, int day) {
        // Assumes the tap leaves a DatePickerDialog as the latest dialog; any other dialog type
        // fails the cast.
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate only moves the picker. The positive button delivers the date to the form's
        // listener, and idle runs whatever that listener posts.
        dialog.updateDate(year, month, day);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a time field and sets the time on the picker it opens. */
    public static void pickTime(View field, int hour, int minute) {
        // As with dates, the value reaches the form only through the positive button. hour is on
        // the 0 to 23 scale that updateTime takes.
        field.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
