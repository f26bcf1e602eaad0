/*
 * Exercises the besnu form screen: filling and saving it, the ordering rules of the date and time
 * pickers, editing a saved row, where description templates come from, clearing, and the order of
 * the checks made on save. Each test starts with English chosen and builds the form through open,
 * which idles past the photo's click throttle. Pickers and photo cropping are driven through
 * TestSupport. Saving writes the preferences the card reads and a savebesnu row, then starts the
 * design list; rows reads that table back for the checks.
 */
package com.obrizo.card.maker;

import static com.obrizo.card.maker.TestSupport.pickAndCrop;
import static com.obrizo.card.maker.TestSupport.pickDate;
import static com.obrizo.card.maker.TestSupport.pickTime;
import static com.obrizo.card.maker.SquatFixtures.idleFor;
import static com.obrizo.card.maker.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import com.obrizo.card.maker.activity.SDesignList_Activity;
import com.obrizo.card.maker.activity.SquatActivity;
import com.obrizo.card.maker.activity.SquatListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.card.maker.storage.CardDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquatFormTest {

    @Before
    public void englishChosen() {
        // English selects the "en" templates and the expected texts below.
        SquatFixtures.prefs().edit().putString("CLanguage", "en").commit();
    }

    private static SquatActivity open(Intent intent) {
        // A null intent opens a blank form; an intent started from the list opens that row for
        // editing.
        SquatActivity form = Robolectric.buildActivity(SquatActivity.class,
                intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), SquatActivity.class)).setup().get();
        idleFor(1000); // the photo's click throttle counts from boot
        return form;
    }




    private static void chooseTemplate(SquatActivity form, int position) {
        // Opens the templates panel and idles so its rows are laid out before the holder is read.
        // Each row's btn_select applies that template.
        form.edt_change_details.performClick();
        idleFor(0);
        form.rv_details.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_select).performClick();
    }

    private static Cursor rows(Activity activity) {
        // moveToFirst's result is not checked, so on an empty table the cursor sits before the
        // first row and only getCount is usable. The caller must close the cursor.
        Cursor c = new CardDatabase(activity).getReadableDatabase().rawQuery("SELECT * FROM savebesnu", null);
        c.moveToFirst();
        return c;
    }

    @Test
    public void filledFormWithServerTemplateAndCroppedPhotoIsSavedAndOpensTheDesignList() {
        TestSupport.startServer();
        SquatActivity form = open(null);
        TestSupport.idleUntil(() -> form.details.size() == 5); // the built-in one and the server's
        // The crop result replaces photoUri with a file: URI.
        pickAndCrop(form, form.mImgPhoto, SquatFixtures.picture());
        assertTrue(form.photoUri.startsWith("file:"));
        form.spinner_fromName.setText("Shradhanjali");
        form.edt_name.setText("Ramesh Patel");
        form.autoCompleteTextView1.setText("Father");
        // Months are zero-based: (2024, 1, 1) is 1 February 2024, shown as 01-02-2024.
        pickDate(form.txt_death_date, 2024, 1, 1);
        pickDate(form.txt_besnu_date, 2024, 1, 5);
        pickTime(form.startTimeView, 10, 0);
        pickTime(form.endTimeView, 12, 30);
        form.txt_add_li.performClick();
        ((EditText) form.nameFormContainer.getChildAt(0).findViewById(R.id.edt_li_name)).setText("Suresh");
        // The personal radio button sets the flag "t" and shows the address field.
        form.rb_personal.performClick();
        form.edt_address.setText("Community hall");
        // Template 3 is filled in at once with the name, the besnu date and its weekday, and both
        // times, and the panel closes.
        chooseTemplate(form, 3);
        assertEquals(View.GONE, form.ly_details.getVisibility());
        assertEquals("The prayer meeting (besnu) for the late Ramesh Patel will be held on 05-02-2024, Monday"
                + " from 10:00 AM to 12:30 PM.", form.edt_description.getText().toString());

        form.txt_save.performClick();
        SharedPreferences prefs = SquatFixtures.prefs();
        assertEquals("01-02-2024", prefs.getString("besnu_death_date", null));
        assertEquals("12:30 PM", prefs.getString("besnu_end_time", null));
        assertEquals("t", prefs.getString("besnu_rb_telephone", null));
        // The added name is stored as "Suresh", without the leading comma the fixtures use.
        assertEquals("Suresh", prefs.getString("besnu_add_li_list", null));
        // What gets saved is the raw template, not the filled text shown in the description field.
        assertEquals(form.details.get(3), prefs.getString("besnu_description", null));
        assertEquals(form.photoUri, prefs.getString("b_photouri", null));
        try (Cursor c = rows(form)) {
            assertEquals(1, c.getCount());
            assertEquals("Community hall", c.getString(c.getColumnIndexOrThrow("besnu_address")));
        }
        // Save also starts the design list and sets RESULT_OK.
        started(form, SDesignList_Activity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void pickersKeepDeathBeforeBesnuAndStartBeforeEnd() {
        SquatFixtures.offline();
        SquatActivity form = open(null);
        // A besnu on 31 January, before the 1 February death, is refused with datenotvalid, and
        // the field keeps its hint text.
        pickDate(form.txt_death_date, 2024, 1, 1);
        pickDate(form.txt_besnu_date, 2024, 0, 31);
        assertEquals(form.getString(R.string.datenotvalid), ShadowToast.getTextOfLatestToast());
        assertEquals(form.getString(R.string.besnu_date), form.txt_besnu_date.getText().toString());
        pickDate(form.txt_besnu_date, 2024, 1, 1); // the same day will do
        // Moving the death to 2 February, after the besnu, is refused in turn, so both fields stay
        // at 01-02-2024.
        pickDate(form.txt_death_date, 2024, 1, 2);
        assertEquals("01-02-2024", form.txt_death_date.getText().toString());
        assertEquals("01-02-2024", form.txt_besnu_date.getText().toString());
        pickDate(form.txt_besnu_date, 2024, 1, 5);
        pickDate(form.txt_death_date, 2024, 1, 10); // refused, and not kept for the next check
        pickDate(form.txt_besnu_date, 2024, 1, 3);
        assertEquals("03-02-2024", form.txt_besnu_date.getText().toString());

        // Hour 0 shows as 12 AM in the 12-hour format.
        pickTime(form.startTimeView, 0, 15);
        assertEquals("12:15 AM", form.startTimeView.getText().toString());
        // Reset so the check below sees only this pick's toast.
        ShadowToast.reset();
        // An end of 0:10, before the 0:15 start, is refused and the end stays empty.
        pickTime(form.endTimeView, 0, 10);
        assertEquals(form.getString(R.string.timenotvalid), ShadowToast.getTextOfLatestToast());
        assertEquals("", form.endTimeView.getText().toString());
        pickTime(form.endTimeView, 12, 0);
        assertEquals("12:00 PM", form.endTimeView.getText().toString());
        // A start equal to the 12:00 end is refused too. Times must be strictly ordered, while
        // dates may fall on the same day.
        pickTime(form.startTimeView, 12, 0);
        assertEquals("12:15 AM", form.startTimeView.getText().toString());
    }

    @Test
    public void editingReadsBackTheSavedEntryWithItsRadioChoiceAndUpdatesItsRow() {
        SquatFixtures.offline();
        // The inserted row has the flag "t", so the edit form opens with personal checked and its
        // address shown.
        SquatFixtures.insertRows(1, SquatFixtures.picture());
        SquatListActivity list = Robolectric.buildActivity(SquatListActivity.class).setup().get();
        // Gives the list time to load its rows before the first holder is read.
        idleFor(500);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        SquatActivity form = open(started(list, SquatActivity.class));
        assertTrue(form.rb_personal.isChecked());
        assertEquals(View.VISIBLE, form.edt_address.getVisibility());
        assertEquals("Hall 1", form.edt_address.getText().toString());
        assertEquals("01-02-2024", form.txt_death_date.getText().toString());
        assertEquals("12:30 PM", form.endTimeView.getText().toString());
        // The stored value ",98765" yields one entry row with its mobile filled.
        assertEquals("98765", ((EditText) form.nameFormContainer.getChildAt(0).findViewById(R.id.edt_li_mobile)).getText().toString());
        // Deleting that entry removes its view from the container.
        form.nameFormContainer.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        assertEquals(0, form.nameFormContainer.getChildCount());

        form.rb_telephone.performClick();
        assertEquals(View.GONE, form.edt_address.getVisibility());
        form.edt_name.setText("Name one");
        // Saving an opened row updates it in place: there is still one row, now with the new name
        // and the telephone flag "f".
        form.txt_save.performClick();
        try (Cursor c = rows(form)) {
            assertEquals(1, c.getCount());
            assertEquals("Name one", c.getString(c.getColumnIndexOrThrow("besnu_name")));
            assertEquals("f", c.getString(c.getColumnIndexOrThrow("besnu_rb_telephone")));
        }
    }

    @Test
    public void templatesComeFromMemoryOrTheStoredCopyAndBackClosesTheirPanelFirst() {
        SquatFixtures.offline();
        // Template JSON held in MyApp.outputPath is used without the network and copied under
        // DETAIL_STORE_DATE.
        MyApp.getInstance().outputPath = "{\"details\":{\"en\":[\"Kept %N%\"]}}";
        open(null);
        assertEquals(MyApp.getInstance().outputPath, SquatFixtures.prefs().getString("DETAIL_STORE_DATE", null));
        MyApp.getInstance().outputPath = "";
        SquatActivity form = open(null); // offline: the stored copy
        // Position 1 is the single kept template; the "$1" must pass through literally when %N% is
        // filled.
        form.edt_name.setText("Asha $1");
        chooseTemplate(form, 1);
        assertEquals("Kept Asha $1", form.edt_description.getText().toString());

        // The back arrow and the first system back both close the panel. Only a back with the
        // panel already closed leaves for SquatListActivity.
        form.edt_change_details.performClick();
        form.mImgBackDetail.performClick();
        assertEquals(View.GONE, form.ly_details.getVisibility());
        form.edt_change_details.performClick();
        form.onBackPressed();
        assertEquals(View.GONE, form.ly_details.getVisibility());
        assertNull(shadowOf(form).getNextStartedActivity());
        form.onBackPressed();
        started(form, SquatListActivity.class);
    }

    @Test
    public void clearEmptiesTheForm() {
        SquatFixtures.offline();
        SquatActivity form = open(null);
        pickAndCrop(form, form.mImgPhoto, SquatFixtures.picture());
        form.edt_name.setText("Asha");
        pickDate(form.txt_death_date, 2024, 1, 1);
        pickTime(form.startTimeView, 9, 0);
        form.txt_add_li.performClick();
        form.rb_personal.performClick();
        // mImgRight clears every field: the photo, the texts, the dates back to their hints, the
        // added names, and the radio choice back to telephone with flag "f".
        form.mImgRight.performClick();
        assertNull(form.mImgPhoto.getDrawable());
        assertEquals("", form.edt_name.getText().toString());
        assertEquals("", form.startTimeView.getText().toString());
        assertEquals(form.getString(R.string.death_date), form.txt_death_date.getText().toString());
        assertEquals(0, form.nameFormContainer.getChildCount());
        assertTrue(form.rb_telephone.isChecked());
        assertEquals("f", form.besnuRbTelephoneFlag);
        assertEquals(View.GONE, form.edt_address.getVisibility());
    }

    @Test
    public void saveStopsAtTheFirstMissingOrWrongField() {
        SquatFixtures.offline();
        SquatActivity form = open(null);
        // Each save stops at the first failing check, in this order: from name, photo, name,
        // relation, then age. Name and age report the error on their fields; the others report it
        // by toast.
        form.txt_save.performClick();
        assertEquals(form.getString(R.string.please_from_name), ShadowToast.getTextOfLatestToast());
        form.spinner_fromName.setText("Shradhanjali");
        form.txt_save.performClick();
        assertEquals(form.getString(R.string.please_upload_image), ShadowToast.getTextOfLatestToast());
        pickAndCrop(form, form.mImgPhoto, SquatFixtures.picture());
        form.txt_save.performClick();
        assertEquals(form.getString(R.string.error_required), form.edt_name.getError());
        form.edt_name.setText("Asha");
        form.txt_save.performClick();
        assertEquals(form.getString(R.string.please_enter_relation), ShadowToast.getTextOfLatestToast());
        form.autoCompleteTextView1.setText("Mother");
        form.ageInput.setText("150");
        form.txt_save.performClick();
        // Age 150 is rejected. Nothing is started and no row is written until every check passes.
        assertEquals(form.getString(R.string.error_age), form.ageInput.getError());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(0, new CardDatabase(form).getBesnuList(0).size());

        // An empty age is accepted.
        form.ageInput.setText("");
        form.txt_save.performClick(); // no death date picked: saved without one
        // The death date field still shows its hint, yet the stored value is empty.
        assertEquals("", SquatFixtures.prefs().getString("besnu_death_date", null));
        started(form, SDesignList_Activity.class);
    }
}
