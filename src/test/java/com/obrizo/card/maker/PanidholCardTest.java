/*
 * Robolectric tests of the Panidhol card screen, built from form values that setUp writes into the
 * ShradhanjliApp preferences. openCard makes the activity visible and idles the looper one second,
 * so the layout has a size and the share throttle has passed. The tests check the filled-in text,
 * the saved JPEG in DCIM with its single Saveimage row, the FileProvider intents for share and
 * view, a picked image result, and Back to the list. Native graphics mode is needed for the bitmap
 * capture and the JPEG decode.
 */
package com.obrizo.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.obrizo.card.maker.activity.PanidholDesingActivity;
import com.obrizo.card.maker.activity.PanidholListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;

import app.card.maker.storage.CardDatabase;

/** The Panidhol card: download to DCIM and Saveimage, share, view, and Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanidholCardTest {
    /**
     * The application instance, the same context whose preferences the card reads.
     */
    private final Context context = MyApp.getInstance();

    @Before
    public void setUp() {
        TestSupport.useSharedStorage();
        // what the form's Save leaves in the preferences (PanidholFormTest covers the way there)
        context.getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE).edit()
                .putString("CLanguage", "en")
                .putString("panidhol_from_name", "Family")
                .putString("panidhol_name", "Ramesh $1")
                .putString("panidhol_death_date", "01-02-2024")
                .putString("panidhol_date", "10-02-2024")
                .putString("panidhol_start_time", "10:00 AM")
                .putString("panidhol_description", "Panidhol of %N% on %SD% from %TS%.")
                .putString("panidhol_add_li_list", "")
                .commit();
    }

    private static PanidholDesingActivity openCard() {
        // visible() attaches the window so views are measured, and the captured layout gets a real
        // width.
        PanidholDesingActivity card = Robolectric.buildActivity(PanidholDesingActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // laid out, and past the share throttle
        return card;
    }

    private static Cursor savedImages(Context context) {
        // Reads the image column of every Saveimage row, so a count above 1 would show a duplicate
        // save.
        return new CardDatabase(context).getReadableDatabase().rawQuery("SELECT image FROM Saveimage", null);
    }

    @Test
    public void downloadSavesTheCardAsJpegInDcimAndInSaveimage() throws IOException {
        PanidholDesingActivity card = openCard();
        // %N% becomes the name as written, %SD% the panidhol date followed by its weekday, and
        // %TS% the start time.
        assertEquals("Panidhol of Ramesh $1 on 10-02-2024, Saturday from 10:00 AM.", card.detailText.getText().toString());
        assertEquals(View.GONE, card.placeLayout.getVisibility());
        // No address and an empty add_li_list are stored, and both sections are expected to be
        // hidden.
        assertEquals(View.GONE, card.leeLayout.getVisibility());

        card.downloadText.performClick();

        File file = new File(card.imagePath);
        // The file is placed under DCIM/SharadhanjaliCardMaker on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/SharadhanjaliCardMaker"), file.getParentFile());
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(0xFF, in.read());
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the file is a real JPEG and not just
            // named .jpg.
            assertEquals(0xD8, in.read());
        }
        // The image is as wide as saveImageLayout, so the capture is not scaled.
        assertEquals(card.saveImageLayout.getWidth(), BitmapFactory.decodeFile(card.imagePath).getWidth());
        try (Cursor rows = savedImages(card)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            // The table row holds the same absolute path that imagePath points to.
            assertEquals(file.getAbsolutePath(), rows.getString(0));
        }
        assertEquals(context.getString(R.string.successfully), ShadowToast.getTextOfLatestToast());

        // A second download finds the card already saved, reports already_download, and adds no
        // row.
        card.downloadText.performClick();
        assertEquals(context.getString(R.string.already_download), ShadowToast.getTextOfLatestToast());
        try (Cursor rows = savedImages(card)) {
            assertEquals(1, rows.getCount());
        }
    }

    @Test
    public void shareSendsTheSavedFileAndViewOpensIt() {
        PanidholDesingActivity card = openCard();

        card.shareText.performClick();

        Intent share = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(context.getString(R.string.card_text), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obrizo.card.maker.fileprovider", stream.getAuthority());
        // The shared URI ends with the saved file's name, so sharing wrote the card first.
        assertTrue(stream.getPath().endsWith(new File(card.imagePath).getName()));

        card.viewButton.performClick();

        Intent view = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // View reuses the shared URI and adds a read grant for the viewer.
        assertEquals(stream, view.getData());
        assertEquals("image/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor rows = savedImages(card)) {
            // Share and view together leave a single row, so the second action did not save again.
            assertEquals(1, rows.getCount());
        }
    }

    @Test
    public void aPickedImageComesBackAsABitmap() throws IOException {
        PanidholDesingActivity card = openCard();
        Uri picture = Uri.fromFile(TestSupport.writePicture("picked.png", 40, 50, 0xFF0000FF));
        // 123 is the image-pick request code; an OK result with a file URI is decoded into
        // selectedBitmap.
        card.onActivityResult(123, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        assertNotNull(card.selectedBitmap);
    }

    @Test
    public void backReturnsToTheList() {
        PanidholDesingActivity card = openCard();

        card.backButton.performClick();

        assertTrue(card.isFinishing());
        // Back both finishes the card and starts the Panidhol list.
        Intent intent = shadowOf(card).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(PanidholListActivity.class.getName(), intent.getComponent().getClassName());
    }
}
