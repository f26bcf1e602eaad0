/*
 * Drives TributeActivity under Robolectric with native graphics, so the photo bitmaps really
 * decode and crop. Each test opens the form through openForm, fills fields directly or through
 * TestSupport's picker and crop helpers, and presses Change details, Clear (nextButton) or Save.
 * It then checks the views, the form's SharedPreferences, the Savedetail table and the activity
 * started next. Within one test, what an earlier form leaves behind is read by a later one: the
 * editing test opens a first form only so the second finds the templates cached.
 */
package com.obrizo.card.maker;

import static com.obrizo.card.maker.TestSupport.pickAndCrop;
import static com.obrizo.card.maker.TestSupport.pickDate;
import static com.obrizo.card.maker.TestSupport.pickTime;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.obrizo.card.maker.activity.TributeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import app.card.maker.storage.CardDatabase;

/** The tribute form: templates, photo, relatives, dates, Clear and Save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TributeFormTest {





    /**
     * Starts TestSupport's server before the activity exists, so the fetch made during setup has
     * something to answer it. It writes CLanguage as "en" first, which gives the English templates
     * the first test counts. It then waits until detailLines holds more than the one built-in
     * line, so every caller sees the fetch finished.
     */
    static TributeActivity openForm(Intent intent) {
        TestSupport.startServer();
        new app.card.maker.storage.AppPreferences(MyApp.getInstance()).preferences.edit().putString("CLanguage", "en").apply();
        TributeActivity form = Robolectric.buildActivity(TributeActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> form.detailLines.size() > 1);
        return form;
    }

    /**
     * Counts every row of Savedetail through a fresh CardDatabase on the application context, and
     * the try-with-resources closes the cursor. A count of 0 proves a refused save wrote nothing,
     * and a count of 1 after an edit proves the row was updated, not added.
     */
    static int savedRows() {
        try (Cursor c = new CardDatabase(MyApp.getInstance()).getReadableDatabase().rawQuery("SELECT id FROM Savedetail", null)) {
            return c.getCount();
        }
    }

    @Test
    public void formFetchesTemplatesTakesACroppedPhotoAndSaves() throws IOException {
        TributeActivity form = openForm(new Intent());
        // The built-in line, then the server's four English templates; the fetched JSON is cached.
        assertEquals(5, form.detailLines.size());
        // A first open has a loading dialog (compare the editing test, where it is null), and it
        // must be closed once the templates arrive.
        assertFalse(form.loadingDialog.isShowing());
        SharedPreferences prefs = form.prefs.preferences;
        // The fetched JSON is cached under DETAIL_STORE_DATE and also held in MyApp's outputPath,
        // and the two copies must match.
        assertTrue(prefs.getString("DETAIL_STORE_DATE", "").contains("Heartfelt tribute"));
        assertEquals(prefs.getString("DETAIL_STORE_DATE", ""), MyApp.getInstance().outputPath);

        // Runs the pick-then-crop flow for uploadImage on a 60×80 blue picture. The crop result
        // must end up as a file: Uri in photoUri and as the view's drawable.
        pickAndCrop(form, form.uploadImage, Uri.fromFile(TestSupport.writePicture("picked.png", 60, 80, Color.BLUE)));
        assertTrue(form.photoUri.startsWith("file:"));
        assertNotNull(form.uploadImage.getDrawable());

        form.fromNameInput.setText("Shradhanjali");
        form.nameEdit.setText("Ramesh Patel");
        form.relationInput.setText("Father");
        // pickDate takes the month zero-based, as Calendar does: (2024, 1, 1) sets "01-02-2024",
        // the dd-MM-yyyy text that reappears in the description below.
        pickDate(form.deathDateText, 2024, 1, 1);
        pickDate(form.funeralDateText, 2024, 1, 3);
        // The time shows in 12-hour form, and hour 12 is noon, so (12, 30) reads "12:30 PM".
        pickTime(form.funeralTimeText, 12, 30);
        assertEquals("12:30 PM", form.funeralTimeText.getText().toString());
        // Adds one relatives row; filling its name and mobile fields gives Save exactly one
        // relative to store.
        form.addNameText.performClick();
        View row = form.addNameLayout.getChildAt(0);
        ((EditText) row.findViewById(R.id.edt_li_name)).setText("Suresh");
        ((EditText) row.findViewById(R.id.edt_li_mobile)).setText("98765");

        // "Change details" lists the templates filled with name, relation and date; one is chosen.
        form.changeDetailsText.performClick();
        // 100 ms of main-looper time lets the template recycler lay out its rows; without it
        // findViewHolderForAdapterPosition can return null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Position 0 is the built-in line, so position 2 is the second server template.
        RecyclerView.ViewHolder second = form.detailsRecycler.findViewHolderForAdapterPosition(2);
        second.itemView.findViewById(R.id.btn_select).performClick();
        // Choosing a template hides the list.
        assertEquals(View.GONE, form.detailsLayout.getVisibility());
        // The template's name placeholder becomes the typed name, and its date placeholder becomes
        // the death date plus its weekday: 01-02-2024 was a Thursday.
        assertEquals("Heartfelt tribute to the late Ramesh Patel (passed away on 01-02-2024, Thursday). Om Shanti.",
                form.descriptionText.getText().toString());

        // Save writes the fields to the preferences, inserts one Savedetail row, opens
        // TDesignList_Activity and sets RESULT_OK.
        form.saveText.performClick();
        assertEquals("Ramesh Patel", prefs.getString("name", ""));
        // The stored description is the raw template at the chosen position, placeholders and all,
        // not the filled text shown.
        assertEquals(form.detailLines.get(2), prefs.getString("description", ""));
        assertEquals("Suresh", prefs.getString("add_li_list", ""));
        assertEquals("98765", prefs.getString("add_li_list_mobile", ""));
        assertEquals(form.photoUri, prefs.getString("s_photouri", ""));
        try (Cursor c = new CardDatabase(form).getReadableDatabase().rawQuery("SELECT name, funeral_date, s_photouri FROM Savedetail", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Ramesh Patel", c.getString(0));
            // The funeral date picked as (2024, 1, 3) is stored as "03-02-2024".
            assertEquals("03-02-2024", c.getString(1));
            assertEquals(form.photoUri, c.getString(2));
        }
        assertEquals(TDesignList_Activity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void saveStopsAtTheFirstMissingFieldAndSavesNothing() {
        // Each Save press reports only the first failing check. The order is: from-name toast,
        // image toast, an error on the name field, relation toast, death-date toast, then an error
        // on the age field.
        TributeActivity form = openForm(new Intent());
        form.saveText.performClick();
        assertEquals(form.getString(R.string.please_from_name), ShadowToast.getTextOfLatestToast());
        form.fromNameInput.setText("Shradhanjali");
        form.saveText.performClick();
        assertEquals(form.getString(R.string.please_upload_image), ShadowToast.getTextOfLatestToast());
        // Any drawable on uploadImage passes the image check; photoUri stays unset here.
        form.uploadImage.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        form.saveText.performClick();
        assertEquals(form.getString(R.string.error_required), form.nameEdit.getError().toString());
        form.nameEdit.setText("Ramesh");
        form.saveText.performClick();
        assertEquals(form.getString(R.string.please_enter_relation), ShadowToast.getTextOfLatestToast());
        form.relationInput.setText("Father");
        form.saveText.performClick();
        assertEquals(form.getString(R.string.please_date_death), ShadowToast.getTextOfLatestToast());
        // Setting the text directly passes the death-date check without the picker.
        form.deathDateText.setText("01-02-2024");
        // An age of 150 is refused by the age check, the last one hit here.
        form.ageEdit.setText("150");
        form.saveText.performClick();
        assertEquals(form.getString(R.string.error_age), form.ageEdit.getError().toString());

        // No refused press may write a row or open the next screen.
        assertEquals(0, savedRows());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void datesAreCheckedAgainstEachOtherAndTimesReadAsTheClockDoes() {
        // Death 10 Feb and funeral 12 Feb are accepted. Each later pick is compared with the date
        // the other field currently holds.
        TributeActivity form = openForm(new Intent());
        pickDate(form.deathDateText, 2024, 1, 10);
        pickDate(form.funeralDateText, 2024, 1, 12);
        // A death after the funeral, or a funeral before the death, is refused and the text kept.
        pickDate(form.deathDateText, 2024, 1, 13);
        assertEquals(form.getString(R.string.datenotvalid), ShadowToast.getTextOfLatestToast());
        assertEquals("10-02-2024", form.deathDateText.getText().toString());
        // Clears the last toast so the next assertion can only pass on a new one.
        ShadowToast.reset();
        // A funeral on 9 Feb comes before the 10 Feb death, so it is refused and the text stays
        // 12-02-2024.
        pickDate(form.funeralDateText, 2024, 1, 9);
        assertEquals(form.getString(R.string.datenotvalid), ShadowToast.getTextOfLatestToast());
        assertEquals("12-02-2024", form.funeralDateText.getText().toString());
        // Refused dates are not kept for the next check.
        pickDate(form.funeralDateText, 2024, 1, 11);
        assertEquals("11-02-2024", form.funeralDateText.getText().toString());
        // The 9 Feb funeral is refused again, so the date last accepted, 11 Feb, stays. The death
        // on 11 Feb then passes, which shows that equal dates are allowed and that the refused 9
        // Feb was not kept; had it been kept, 11 Feb would come after it and be refused.
        pickDate(form.funeralDateText, 2024, 1, 9);
        pickDate(form.deathDateText, 2024, 1, 11);
        assertEquals("11-02-2024", form.deathDateText.getText().toString());

        // Hour 0 is shown as 12 with AM, so 00:05 reads "12:05 AM".
        pickTime(form.funeralTimeText, 0, 5);
        assertEquals("12:05 AM", form.funeralTimeText.getText().toString());
        // Setting language directly takes effect at the next pick: the AM/PM suffix is replaced by
        // the Gujarati word the form uses for that time.
        form.language = "gu";
        pickTime(form.funeralTimeText, 12, 15);
        assertEquals("12:15 બપોરે", form.funeralTimeText.getText().toString());
    }

    @Test
    public void relativesRowsStopAtSevenAndClearEmptiesTheFormWithItsPhoto() throws IOException {
        TributeActivity form = openForm(new Intent());
        // Eight presses give seven rows: presses past seven add nothing.
        for (int i = 0; i < 8; i++) form.addNameText.performClick();
        assertEquals(7, form.addNameLayout.getChildCount());
        View third = form.addNameLayout.getChildAt(2);
        // The delete button removes its own row, which the indexOfChild check of -1 confirms,
        // rather than the last one.
        third.findViewById(R.id.btn_delete).performClick();
        assertEquals(6, form.addNameLayout.getChildCount());
        assertEquals(-1, form.addNameLayout.indexOfChild(third));

        pickAndCrop(form, form.uploadImage, Uri.fromFile(TestSupport.writePicture("picked.png", 60, 80, Color.RED)));
        form.nameEdit.setText("Ramesh");
        pickDate(form.deathDateText, 2024, 1, 1);
        // nextButton clears the form: the name field empties, the death date shows its label
        // string again, every relatives row goes and the photo is dropped.
        form.nextButton.performClick();
        assertEquals("", form.nameEdit.getText().toString());
        assertEquals(form.getString(R.string.death_date), form.deathDateText.getText().toString());
        assertEquals(0, form.addNameLayout.getChildCount());
        assertNull(form.uploadImage.getDrawable());
    }

    @Test
    public void editingFillsTheFormFromTheRowAndUpdatesThatRow() throws IOException {
        // Opening and finishing one form runs the template fetch, so the editing form below reads
        // the cache instead.
        openForm(new Intent()).finish();
        // On the empty table the seeded row gets id 1, the row that sid "1" edits.
        TributeListTest.seed(1);
        String photo = Uri.fromFile(TestSupport.writePicture("saved.png", 60, 80, Color.GREEN)).toString();
        // The empty first entry in ",Ravi,Mira" yields no row, so two relatives rows appear. The
        // description equals the template at position 2, so that position is selected.
        Intent edit = new Intent().putExtra("sid", "1").putExtra("from_name", "From").putExtra("name", "Kanta")
                .putExtra("relation", "Mother").putExtra("death_date", "01-02-2024").putExtra("age", "")
                .putExtra("village", "").putExtra("funeral_date", "").putExtra("funeral_time", "12:30 PM")
                .putExtra("add_li_list", ",Ravi,Mira").putExtra("add_li_list_mobile", ",111").putExtra("address", "")
                .putExtra("description", "Heartfelt tribute to the late %N% (passed away on %D%). Om Shanti.")
                .putExtra("s_photouri", photo);
        // The templates fetched before come from the cache: no second fetch, no dialog.
        TributeActivity form = Robolectric.buildActivity(TributeActivity.class, edit).setup().get();
        assertNull(form.loadingDialog);
        assertEquals(2, form.selectedPosition);
        assertEquals("Heartfelt tribute to the late Kanta (passed away on 01-02-2024, Thursday). Om Shanti.",
                form.descriptionText.getText().toString());
        // "12:30 PM" is read back into funeralTimeCalendar as HOUR_OF_DAY 12, noon, not 0.
        assertEquals(12, form.funeralTimeCalendar.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals("12:30 PM", form.funeralTimeText.getText().toString());
        assertEquals(2, form.addNameLayout.getChildCount());
        // Deleting the second row drops Mira, which the saved add_li_list later confirms.
        form.addNameLayout.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        assertEquals(1, form.addNameLayout.getChildCount());

        // The description follows the name as it is typed. A name holding "$1" must appear
        // literally, so the name must not be read as a regex replacement, where "$1" would mean a
        // group.
        form.nameEdit.setText("Kanta $1");
        assertEquals("Heartfelt tribute to the late Kanta $1 (passed away on 01-02-2024, Thursday). Om Shanti.",
                form.descriptionText.getText().toString());
        form.changeDetailsText.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Back is pressed with the template list open; the save below still goes through.
        form.onBackPressed();
        form.nameEdit.setText("Kantaben");
        form.saveText.performClick();
        // Still one row: with a sid present, Save updates that row instead of inserting.
        assertEquals(1, savedRows());
        try (Cursor c = new CardDatabase(form).getReadableDatabase().rawQuery(
                "SELECT name, add_li_list FROM Savedetail WHERE id = ?", new String[]{"1"})) {
            c.moveToFirst();
            assertEquals("Kantaben", c.getString(0));
            assertTrue(c.getString(1).contains("Ravi"));
            assertFalse(c.getString(1).contains("Mira"));
        }

        // A saved description that none of the templates matches stays the chosen one.
        edit.putExtra("description", "Ever remembered, %N%.");
        // The same intent is reused, so sid is still "1"; only the description changed.
        form = Robolectric.buildActivity(TributeActivity.class, edit).setup().get();
        assertEquals("Ever remembered, Kanta.", form.descriptionText.getText().toString());
        form.saveText.performClick();
        // The unmatched text is saved raw, with its placeholder, as the description.
        assertEquals("Ever remembered, %N%.", form.prefs.preferences.getString("description", ""));
    }
}
