/*
 * Tests the RIP form, which builds a tribute description from a chosen template by filling the
 * %R%, %N% and %D% placeholders with the relation, name and date inputs. Templates come from the
 * server, from the document stored in shared preferences, or from outputPath on the app object,
 * always after the built-in template at index 0. The form also takes a photo through pick and
 * crop, saves its fields to preferences and to the saverip table, and then opens the design list.
 * The static helpers (prefs, offline, photo, filledForm, ripRows) are shared with the other test
 * classes. Most tests go offline first so that only stored or in-memory templates are used.
 */
package com.obrizo.card.maker;

import static com.obrizo.card.maker.TestSupport.pickAndCrop;
import static com.obrizo.card.maker.TestSupport.pickDate;
import static com.obrizo.card.maker.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.obrizo.card.maker.activity.RDesignList_Activity;
import com.obrizo.card.maker.activity.RipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.card.maker.storage.CardDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RipFormTest {
    /**
     * The built-in template, which is always first in detailTemplates. Save stores this raw
     * template text, not the filled-in description.
     */
    static final String BUILT_IN = "With deep sorrow we remember our beloved %R% %N%, who left us on %D%. May the soul rest in eternal peace.";

    static SharedPreferences prefs() {
        // The preferences file where the form keeps its template document, language choice and
        // last saved fields.
        return MyApp.getInstance().getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);
    }

    static void offline() {
        // With no active network info the app sees no connection, so it skips the server and uses
        // cached data or shows its no-internet toast.
        shadowOf((ConnectivityManager) MyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static RipActivity openOffline() {
        offline();
        return Robolectric.buildActivity(RipActivity.class).setup().get();
    }

    /** A 60x80 red PNG in the app's files, as the gallery would hand it over. */
    static Uri photo() throws IOException {
        return Uri.fromFile(TestSupport.writePicture("photo.png", 60, 80, Color.RED));
    }



    /** Fills every field of a new form the way a user does, photo included. */
    static RipActivity filledForm() throws IOException {
        // Opened offline, so only the built-in and stored templates exist and filling the form
        // makes no network request.
        RipActivity activity = openOffline();
        activity.fromNameInput.setText("Shraddhanjali");
        activity.nameInput.setText("Ram");
        activity.relationInput.setText("Father");
        activity.ageInput.setText("70");
        activity.villageInput.setText("Rajkot");
        // The month is passed zero-based, so 2 appears as 03 in the date text.
        pickDate(activity.deathDateView, 2021, 2, 5);
        pickAndCrop(activity, activity.uploadPreview, photo());
        return activity;
    }

    static Cursor ripRows() {
        // Ordering by id puts the earliest inserted row first, which the update test relies on to
        // find row 1.
        return new CardDatabase(MyApp.getInstance()).getReadableDatabase().rawQuery("SELECT * FROM saverip ORDER BY id", null);
    }


    @Test
    public void templatesComeFromTheServerAndTheChosenOneIsFilledIn() {
        TestSupport.startServer();
        RipActivity activity = Robolectric.buildActivity(RipActivity.class).setup().get();
        // The progress dialog exists only on the online path, and it is closed once the templates
        // arrive.
        assertNotNull(activity.progressDialog);
        // Waits for more than the built-in template, meaning the server document has been parsed.
        TestSupport.idleUntil(() -> activity.detailTemplates.size() > 1);
        assertFalse(activity.progressDialog.isShowing());
        // the built-in template, then the server's four English ones
        assertEquals(5, activity.detailTemplates.size());
        assertTrue(prefs().getString("DETAIL_STORE_DATE", "").contains("Om Shanti"));
        // The fetched document is both stored in preferences and kept in outputPath for the rest
        // of the run.
        assertEquals(prefs().getString("DETAIL_STORE_DATE", ""), MyApp.getInstance().outputPath);

        // The name contains $1, and it must be copied into the text literally, so the substitution
        // must not treat its replacement text as a regex group reference. No date is picked, so
        // %D% becomes empty and leaves "on ." in the result.
        activity.nameInput.setText("Ram $1");
        activity.relationInput.setText("Father");
        assertEquals("With deep sorrow we remember our beloved Father Ram $1, who left us on . May the soul rest in eternal peace.",
                activity.descriptionView.getText().toString());

        activity.changeDetailsView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.detailsLayout.getVisibility());
        // Position 2 is the second server template, because index 0 is the built-in one. Choosing
        // it closes the template panel and refills the description, again with an empty date.
        activity.detailsList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_select).performClick();
        assertEquals(View.GONE, activity.detailsLayout.getVisibility());
        assertEquals("Heartfelt tribute to the late Ram $1 (passed away on ). Om Shanti.", activity.descriptionView.getText().toString());
    }

    @Test
    public void templatesComeFromTheCacheOrMemoryWithoutTheServer() {
        // With the language set to gu, only the gu list from the stored document is used: the
        // built-in template plus one gives a size of 2.
        prefs().edit().putString("CLanguage", "gu")
                .putString("DETAIL_STORE_DATE", "{\"details\":{\"gu\":[\"gu %N%\"],\"hi\":[],\"mr\":[],\"en\":[\"en %N%\"]}}").apply();
        RipActivity activity = openOffline();
        assertNull(activity.progressDialog);
        assertEquals(2, activity.detailTemplates.size());
        assertEquals("gu %N%", activity.detailTemplates.get(1));

        // a document already fetched in this run is stored and used
        MyApp.getInstance().outputPath = "{\"details\":{\"gu\":[\"gu one\",\"gu two\"],\"hi\":[],\"mr\":[],\"en\":[]}}";
        // Two gu templates in outputPath give 3 entries, and the activity writes that document
        // back to preferences in place of the older one.
        assertEquals(3, Robolectric.buildActivity(RipActivity.class).setup().get().detailTemplates.size());
        assertEquals(MyApp.getInstance().outputPath, prefs().getString("DETAIL_STORE_DATE", ""));
    }

    @Test
    public void photoIsPickedAndCroppedIntoTheForm() throws IOException {
        RipActivity activity = openOffline();
        assertNull(activity.uploadPreview.getDrawable());
        pickAndCrop(activity, activity.uploadPreview, photo());
        // The crop result is a file URI inside the cache directory, not the original photo file.
        assertTrue(activity.photoUri, activity.photoUri.startsWith("file://" + MyApp.getInstance().getCacheDir()));
        assertEquals(60, activity.uploadPreview.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void deathDatePickerWritesTheDateIntoTheText() {
        RipActivity activity = openOffline();
        activity.nameInput.setText("Ram");
        pickDate(activity.deathDateView, 2021, 2, 5);
        assertEquals("05-03-2021", activity.deathDateView.getText().toString());
        // the weekday comes from the JVM's locale data
        assertTrue(activity.descriptionView.getText().toString()
                .startsWith("With deep sorrow we remember our beloved  Ram, who left us on 05-03-2021, Fri"));
    }

    @Test
    public void clearEmptiesTheFieldsAndThePhoto() throws IOException {
        RipActivity activity = filledForm();
        // Clearing empties every text field, restores the date label and removes the photo
        // preview.
        activity.rightButton.performClick();
        assertEquals("", activity.nameInput.getText().toString() + activity.ageInput.getText()
                + activity.villageInput.getText() + activity.relationInput.getText());
        assertEquals("Date of death", activity.deathDateView.getText().toString());
        assertNull(activity.uploadPreview.getDrawable());
    }

    @Test
    public void saveWritesThePreferencesInsertsTheRowAndOpensTheDesigns() throws IOException {
        RipActivity activity = filledForm();
        activity.saveButton.performClick();

        started(activity, RDesignList_Activity.class);
        // Save both starts the design list and sets RESULT_OK, which the RIP list uses to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SharedPreferences p = prefs();
        assertEquals("Shraddhanjali|Ram|05-03-2021|70|Rajkot|Father", p.getString("rip_from_name", null) + "|" + p.getString("rip_name", null)
                + "|" + p.getString("rip_death_date", null) + "|" + p.getString("rip_age", null)
                + "|" + p.getString("rip_village", null) + "|" + p.getString("rip_relation", null));
        assertEquals(BUILT_IN, p.getString("rip_description", null));
        assertEquals(activity.photoUri, p.getString("rip_photouri", null));
        try (Cursor c = ripRows()) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Ram", c.getString(c.getColumnIndexOrThrow("rip_name")));
            assertEquals(activity.photoUri, c.getString(c.getColumnIndexOrThrow("p_photouri")));
        }
    }

    @Test
    public void saveOfAnEditedEntryUpdatesItsRow() throws IOException {
        // Inserts rows with ids 1 and 2. The intent below edits row 1 by passing its id as the
        // string "1".
        RipListTest.saveRows(2);
        // The stored description "two %N%" is one of these en templates, and the form shows it
        // filled with the intent's name.
        prefs().edit().putString("DETAIL_STORE_DATE", "{\"details\":{\"gu\":[],\"hi\":[],\"mr\":[],\"en\":[\"one %N%\",\"two %N%\"]}}").apply();
        Intent edit = new Intent(MyApp.getInstance(), RipActivity.class).putExtra("rid", "1")
                .putExtra("rip_from_name", "From 1").putExtra("rip_name", "Name 1").putExtra("rip_relation", "Father")
                .putExtra("rip_death_date", "05-03-2021").putExtra("rip_age", "70").putExtra("rip_village", "Village")
                .putExtra("rip_description", "two %N%").putExtra("rip_photouri", photo().toString());
        // Goes offline after the preferences are written and before the activity is built, so it
        // reads only the stored templates.
        offline();
        RipActivity activity = Robolectric.buildActivity(RipActivity.class, edit).setup().get();
        assertEquals("Name 1", activity.nameInput.getText().toString());
        assertEquals("05-03-2021", activity.deathDateView.getText().toString());
        assertEquals("two Name 1", activity.descriptionView.getText().toString());
        assertNotNull(activity.uploadPreview.getDrawable());
        activity.nameInput.setText("Renamed");
        activity.saveButton.performClick();

        try (Cursor c = ripRows()) {
            // The row count stays at 2, which shows the save updated row 1 instead of inserting a
            // new one. The description column keeps the raw template.
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("Renamed", c.getString(c.getColumnIndexOrThrow("rip_name")));
            assertEquals("two %N%", c.getString(c.getColumnIndexOrThrow("rip_description")));
            c.moveToNext();
            assertEquals("Name 2", c.getString(c.getColumnIndexOrThrow("rip_name")));
        }
    }

    @Test
    public void saveStopsAtTheFirstMissingOrWrongField() throws IOException {
        RipActivity activity = openOffline();
        activity.saveButton.performClick();
        assertEquals("Please enter the card heading.", ShadowToast.getTextOfLatestToast());
        activity.fromNameInput.setText("Shraddhanjali");
        activity.saveButton.performClick();
        assertEquals("Please choose a photo.", ShadowToast.getTextOfLatestToast());
        pickAndCrop(activity, activity.uploadPreview, photo());
        activity.saveButton.performClick();
        assertEquals("Required", activity.nameInput.getError().toString());
        activity.nameInput.setText("Ram");
        activity.saveButton.performClick();
        assertEquals("Please enter the relation.", ShadowToast.getTextOfLatestToast());
        activity.relationInput.setText("Father");
        activity.saveButton.performClick(); // the date view still shows its label
        assertEquals(activity.getString(R.string.please_date_death), ShadowToast.getTextOfLatestToast());
        pickDate(activity.deathDateView, 2021, 2, 5);
        // An age of 150 is rejected, but an empty age is accepted, as the last save shows.
        activity.ageInput.setText("150");
        activity.saveButton.performClick();
        assertEquals("Please enter a valid age.", activity.ageInput.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No row is written while any check fails.
        try (Cursor c = ripRows()) {
            assertEquals(0, c.getCount());
        }

        activity.ageInput.setText("");
        activity.saveButton.performClick();
        assertEquals("05-03-2021", prefs().getString("rip_death_date", null));
        started(activity, RDesignList_Activity.class);
    }
}
