/*
 * Robolectric tests that drive PanidholActivity the way a user would and then check the views, the
 * "ShradhanjliApp" preferences, the savepanidhol table and the activities it starts. openForm
 * builds the activity, either empty or from an edit intent made by PanidholListTest. It then waits
 * until the template download's loading dialog is gone. fill, pickPhoto and the TestSupport
 * pickers enter data in the order a user does. Assertions follow once settle has run the main
 * looper's pending work. Every test first starts the test server and selects English; some tests
 * then switch to Gujarati, go offline or replace the downloaded document.
 */
package com.obrizo.card.maker;

import static com.obrizo.card.maker.TestSupport.pickAndCrop;
import static com.obrizo.card.maker.TestSupport.pickDate;
import static com.obrizo.card.maker.TestSupport.pickTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.card.maker.activity.PanidholActivity;
import com.obrizo.card.maker.activity.PanidholDesingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

import app.card.maker.storage.CardDatabase;

/** The Panidhol form: templates, photo, relatives, dates and times, template text, Clear, Save and the unlock box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanidholFormTest {
    /**
     * The last of the four English templates the server sends. It ends up at index 5, after the
     * two built-in ones, and filled() turns it into the text the form should show.
     */
    static final String EN_SERVER_LAST = "The panidhol ceremony of the late %N% will be held at %V% on %SD% from %TS% to %TE%.";

    /**
     * Both fields are built when each test instance is made, so every test reads the same
     * preferences file the activity uses for CLanguage, DETAIL_STORE_DATE and all panidhol_* keys.
     */
    private final Context context = MyApp.getInstance();
    private final SharedPreferences prefs = context.getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        // Runs before every test so the form's template download gets a reply. commit() writes
        // synchronously, so the language is stored before the activity reads it.
        TestSupport.startServer();
        prefs.edit().putString("CLanguage", "en").commit();
    }

    /**
     * setup() runs the create, start and resume steps, and visible() lays the views out so clicks
     * and RecyclerView holders work. A null intent opens an empty form.
     */
    static PanidholActivity openForm(Intent intent) {
        ActivityController<PanidholActivity> controller = Robolectric.buildActivity(PanidholActivity.class, intent).setup().visible();
        PanidholActivity form = controller.get();
        // Waits until the loading dialog was never created or has closed, so descriptions is
        // complete before any test reads it.
        TestSupport.idleUntil(() -> form.loadingDialog == null || !form.loadingDialog.isShowing());
        return form;
    }

    static void settle() {
        // Advances the main looper by 300 ms of virtual time, which is long enough for posted work
        // such as RecyclerView layout after a scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static String shown(TextView view) {
        return view.getText().toString();
    }

    static String text(View parent, int id) {
        return shown(parent.findViewById(id));
    }



    /** Taps the photo, answers the pick with a picture file, and crops it as the app asks. Returns the crop's Uri. */
    static Uri pickPhoto(PanidholActivity form, int color) throws IOException {
        // The picked file is a 40x50 picture in the given colour. The returned Uri is whatever the
        // form stored after the crop, not the picked file.
        pickAndCrop(form, form.photoView, Uri.fromFile(TestSupport.writePicture("picked.png", 40, 50, color)));
        return Uri.parse(form.photoUri);
    }

    /** Fills every field the way a user does and adds one relative. */
    static void fill(PanidholActivity form) throws IOException {
        // Every value here has a matching replacement in filled(), so tests can predict the
        // template text exactly.
        form.fromNameInput.setText("Family");
        pickPhoto(form, Color.RED);
        form.villageEdit.setText("Rajkot");
        form.nameEdit.setText("Ramesh");
        form.relationInput.setText("Father");
        form.ageEdit.setText("70");
        form.addressEdit.setText("Town hall");
        // Months are zero-based as in Calendar, so month 1 shows as "02". The panidhol date nine
        // days later passes the rule that it may not come before the death date.
        pickDate(form.deathDateView, 2024, 1, 1);
        pickDate(form.panidholDateView, 2024, 1, 10);
        // The end time 12:15 is after the start time 10:00, so both times are accepted.
        pickTime(form.startTimeView, 10, 0);
        pickTime(form.endTimeView, 12, 15);
        // Adds one relative row. The new row is child 0 because the list was empty.
        form.addNameButton.performClick();
        View row = form.addNameLayout.getChildAt(0);
        ((TextView) row.findViewById(R.id.edt_li_name)).setText("Ravi");
        ((TextView) row.findViewById(R.id.edt_li_mobile)).setText("98765");
    }

    /**
     * Builds the text the form should show for a template. Dates appear as dd-MM-yyyy followed by
     * the weekday, and times in 12-hour form with AM or PM. %SD% contains no "%D%", so the order
     * of the replace calls does not matter.
     */
    private String filled(String template) {
        return template.replace("%R%", "Father").replace("%N%", "Ramesh").replace("%V%", "Rajkot")
                .replace("%D%", "01-02-2024, Thursday").replace("%SD%", "10-02-2024, Saturday")
                .replace("%TS%", "10:00 AM").replace("%TE%", "12:15 PM");
    }

    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void templatesComeFromTheServerOrTheCacheAfterTheTwoBuiltInOnes() {
        // The first start is online, so the template list is the two built-in strings plus the
        // server's four, six in all.
        PanidholActivity form = openForm(null);
        assertEquals(6, form.descriptions.size());
        assertEquals(context.getString(R.string.panidholname111), form.descriptions.get(0));
        assertEquals(context.getString(R.string.panidholname222), form.descriptions.get(1));
        assertEquals(EN_SERVER_LAST, form.descriptions.get(5));
        // The downloaded document is kept under DETAIL_STORE_DATE, which is what the offline start
        // below reads.
        assertTrue(prefs.getString("DETAIL_STORE_DATE", "").contains("%V%"));

        // offline on a later start, the stored document serves, in the chosen language
        MyApp.getInstance().outputPath = "";
        offline();
        prefs.edit().putString("CLanguage", "gu").commit();
        PanidholActivity cached = openForm(null);
        assertEquals(6, cached.descriptions.size());
        // Index 2 is the first server template. Finding %N% there and no English text anywhere
        // shows the Gujarati part of the stored document was used.
        assertTrue(cached.descriptions.get(2).contains("%N%"));
        assertFalse(cached.descriptions.contains(EN_SERVER_LAST));

        // offline with nothing stored: only the two built-in templates
        prefs.edit().remove("DETAIL_STORE_DATE").commit();
        // With no network and nothing stored, only the two built-in templates remain.
        assertEquals(2, openForm(null).descriptions.size());
    }

    @Test
    public void photoIsPickedAndCroppedIntoTheForm() throws IOException {
        PanidholActivity form = openForm(null);

        Uri cropped = pickPhoto(form, Color.RED);

        // The crop result has been loaded into the photo view.
        assertNotNull(form.photoView.getDrawable());
        Bitmap saved = BitmapFactory.decodeFile(cropped.getPath());
        // The crop keeps the 40-pixel width of the picked picture. The red channel is compared
        // with a tolerance of 3 to allow for re-encoding.
        assertEquals(40, saved.getWidth());
        assertEquals(255, Color.red(saved.getPixel(20, 25)), 3);

        // a cancelled crop keeps the photo
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.photoView.performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The pick is answered with the earlier crop's Uri, which makes the form start a new crop;
        // that crop is then cancelled.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(cropped));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // A cancelled crop leaves photoUri as it was.
        assertEquals(cropped.toString(), form.photoUri);
    }

    @Test
    public void relativesRowsAddUpToSevenAndEachDeleteRemovesItsRow() {
        PanidholActivity form = openForm(null);
        // Eight taps give only seven rows, so the eighth tap is ignored.
        for (int i = 0; i < 8; i++) form.addNameButton.performClick();
        assertEquals(7, form.addNameLayout.getChildCount());
        // The relatives heading is visible whenever at least one row exists.
        assertEquals(View.VISIBLE, form.textNameLayout.getVisibility());
        View second = form.addNameLayout.getChildAt(1);
        second.findViewById(R.id.btn_delete).performClick();
        assertEquals(6, form.addNameLayout.getChildCount());
        // The deleted row was the second one, not the last, so each delete button removes its own
        // row.
        assertEquals(-1, form.addNameLayout.indexOfChild(second));

        // rows of an edited entry: empty names are skipped, and their delete buttons work the same
        PanidholListTest.insertEntries(1);
        Intent edit = PanidholListTest.tapFirstRow();
        // Replaces the lists with comma-joined strings that start with an empty entry. The empty
        // name is skipped, leaving two rows.
        edit.putExtra("panidhol_add_li_list", ",Ravi,Mehul").putExtra("panidhol_add_li_list_mobile", ",1,2");
        PanidholActivity edited = openForm(edit);
        assertEquals(2, edited.addNameLayout.getChildCount());
        edited.addNameLayout.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        assertEquals(1, edited.addNameLayout.getChildCount());
        // After the first row is deleted, "Mehul" still has mobile "2", so names and mobiles stay
        // paired by position.
        assertEquals("Mehul", text(edited.addNameLayout.getChildAt(0), R.id.edt_li_name));
        assertEquals("2", text(edited.addNameLayout.getChildAt(0), R.id.edt_li_mobile));
    }

    @Test
    public void panidholDateFollowsTheDeathDateAndTheStartTimeComesBeforeTheEnd() {
        PanidholActivity form = openForm(null);

        // the death date picker opens on yesterday
        form.deathDateView.performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Only the day of month is compared with yesterday's.
        assertEquals(yesterday.get(Calendar.DAY_OF_MONTH), ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getDayOfMonth());
        // The dialog is dismissed so that pickDate opens a fresh one.
        ShadowDialog.getLatestDialog().dismiss();
        pickDate(form.deathDateView, 2024, 1, 1);
        assertEquals("01-02-2024", shown(form.deathDateView));

        // Month index 0 falls before the death date, so the view stays empty and the datenotvalid
        // toast appears.
        pickDate(form.panidholDateView, 2024, 0, 20);
        assertEquals("", shown(form.panidholDateView));
        assertEquals(context.getString(R.string.datenotvalid), ShadowToast.getTextOfLatestToast());
        pickDate(form.panidholDateView, 2024, 1, 10);
        assertEquals("10-02-2024", shown(form.panidholDateView));

        // a death date after the panidhol date is refused
        ShadowToast.reset();
        // A death date later than the panidhol date is refused in the same way, and the earlier
        // value stays.
        pickDate(form.deathDateView, 2024, 1, 11);
        assertEquals("01-02-2024", shown(form.deathDateView));
        assertEquals(context.getString(R.string.datenotvalid), ShadowToast.getTextOfLatestToast());

        pickTime(form.startTimeView, 10, 0);
        assertEquals("10:00 AM", shown(form.startTimeView));
        // 9:30 is before the 10:00 start, so the end stays empty and timenotvalid is shown.
        pickTime(form.endTimeView, 9, 30);
        assertEquals("", shown(form.endTimeView));
        assertEquals(context.getString(R.string.timenotvalid), ShadowToast.getTextOfLatestToast());
        pickTime(form.endTimeView, 12, 15);
        assertEquals("12:15 PM", shown(form.endTimeView)); // noon is PM
        // 13:00 is after the 12:15 end, so the start is cleared. Hour 0 then shows as 12:05 AM.
        pickTime(form.startTimeView, 13, 0);
        assertEquals("", shown(form.startTimeView));
        pickTime(form.startTimeView, 0, 5);
        assertEquals("12:05 AM", shown(form.startTimeView));
    }

    @Test
    public void templateTextFillsEveryTokenIncludingTheVillage() throws IOException {
        PanidholActivity form = openForm(null);
        fill(form);
        // Before any choice is made, the description uses the first built-in template.
        assertEquals(filled(context.getString(R.string.panidholname111)), shown(form.descriptionView));

        // another template from the list
        form.changeDetailsButton.performClick();
        settle();
        RecyclerView list = form.detailsRecycler;
        // Scrolling and settling bind row 5 so that its view holder can be found.
        list.scrollToPosition(5);
        settle();
        // Each list row shows " - " followed by the template with the current form values filled
        // in.
        assertEquals(" - " + filled(EN_SERVER_LAST), text(list.findViewHolderForAdapterPosition(5).itemView, R.id.edt_detail));
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.btn_select).performClick();
        assertEquals(5, form.selectedIndex);
        // Choosing a row hides the template list and applies the choice to the description.
        assertEquals(View.GONE, form.detailsLayout.getVisibility());
        assertEquals(filled(EN_SERVER_LAST), shown(form.descriptionView));

        // a "$" in the name is copied as typed, in the description and in the list
        form.nameEdit.setText("Ramesh $1");
        assertEquals(filled(EN_SERVER_LAST).replace("Ramesh", "Ramesh $1"), shown(form.descriptionView));
        // Opening the list again binds every row with the "$" name. The test fails only if that
        // throws.
        form.changeDetailsButton.performClick();
        settle();
    }

    @Test
    public void onlyTemplateRowsAfterTwentyTakeTheKeptAtSuffixWhenThereIsAnAddress() {
        // Builds a document with 21 English rows of "Row %N%", which is read through outputPath on
        // start.
        StringBuilder json = new StringBuilder("{\"details\":{\"en\":[");
        for (int i = 0; i < 21; i++) json.append(i == 0 ? "" : ",").append("\"Row %N%\"");
        MyApp.getInstance().outputPath = json.append("]}}").toString();
        PanidholActivity form = openForm(null);
        // Two built-in templates plus 21 rows gives 23.
        assertEquals(23, form.descriptions.size());
        form.addressEdit.setText("Town hall");

        form.changeDetailsButton.performClick();
        RecyclerView list = form.detailsRecycler;
        list.scrollToPosition(22);
        settle();
        String kept = context.getString(R.string.panidhol_kept);
        // With no name, "Row %N%" becomes "Row ". Position 21 adds a space and the kept text,
        // while position 20 gets nothing, so only positions above 20 take the suffix when an
        // address is set.
        assertEquals(" - Row  " + kept, text(list.findViewHolderForAdapterPosition(21).itemView, R.id.edt_detail));
        assertEquals(" - Row ", text(list.findViewHolderForAdapterPosition(20).itemView, R.id.edt_detail));
    }

    @Test
    public void clearEmptiesTheFieldsTheRelativesAndThePhoto() throws IOException {
        PanidholActivity form = openForm(null);
        fill(form);

        // nextButton works as Clear here.
        form.nextButton.performClick();

        assertNull(form.photoView.getDrawable());

        assertEquals("", shown(form.nameEdit));
        assertEquals("", shown(form.relationInput));
        assertEquals("", shown(form.villageEdit));
        assertEquals("", shown(form.startTimeView));
        // The date views go back to their labels instead of becoming empty.
        assertEquals(context.getString(R.string.death_date), shown(form.deathDateView));
        assertEquals(context.getString(R.string.panidhol_date), shown(form.panidholDateView));
        // Every relative row is removed and the heading is hidden.
        assertEquals(0, form.addNameLayout.getChildCount());
        assertEquals(View.GONE, form.textNameLayout.getVisibility());
    }

    @Test
    public void saveStopsAtTheFirstMissingOrWrongField() throws IOException {
        PanidholActivity form = openForm(null);
        // Each tap stops at the first problem in this order: from name, photo, relation, name,
        // death date, age. The name and age problems appear as field errors, the others as toasts.
        form.saveButton.performClick();
        assertEquals(context.getString(R.string.please_from_name), ShadowToast.getTextOfLatestToast());
        form.fromNameInput.setText("Family");
        form.saveButton.performClick();
        assertEquals(context.getString(R.string.please_upload_image), ShadowToast.getTextOfLatestToast());
        pickPhoto(form, Color.BLUE);
        form.saveButton.performClick();
        assertEquals(context.getString(R.string.please_enter_relation), ShadowToast.getTextOfLatestToast());
        form.relationInput.setText("Mother");
        form.saveButton.performClick();
        assertEquals(context.getString(R.string.error_required), form.nameEdit.getError().toString());
        form.nameEdit.setText("Sita");
        // The death date view still shows its label, which counts as no date.
        form.saveButton.performClick(); // the death date view still shows its label
        assertEquals(context.getString(R.string.please_date_death), ShadowToast.getTextOfLatestToast());
        pickDate(form.deathDateView, 2024, 1, 1);
        form.ageEdit.setText("150");
        form.saveButton.performClick();
        assertEquals(context.getString(R.string.error_age), form.ageEdit.getError().toString());
        // A rejected age leaves the unlock box hidden and inserts no row.
        assertEquals(View.GONE, form.showDialogLayout.getVisibility());
        assertEquals(0L, DatabaseUtils.queryNumEntries(new CardDatabase(context).getReadableDatabase(), "savepanidhol"));

        // the panidhol date, times, age and village may stay empty
        form.ageEdit.setText("");
        // With the age empty, Save succeeds and shows the box. The missing start time is stored as
        // an empty string, not null.
        form.saveButton.performClick();
        assertEquals(View.VISIBLE, form.showDialogLayout.getVisibility());
        assertEquals("01-02-2024", prefs.getString("panidhol_death_date", null));
        assertEquals("", prefs.getString("panidhol_start_time", null));
    }

    @Test
    public void saveWritesThePreferencesInsertsTheEntryAndCancelHidesTheUnlockBox() throws IOException {
        PanidholActivity form = openForm(null);
        fill(form);

        form.saveButton.performClick();

        assertEquals("Ramesh", prefs.getString("panidhol_name", null));
        assertEquals("01-02-2024", prefs.getString("panidhol_death_date", null));
        assertEquals("10-02-2024", prefs.getString("panidhol_date", null));
        assertEquals("10:00 AM", prefs.getString("panidhol_start_time", null));
        // The description is stored as the template with its tokens, not as the filled text.
        assertEquals(context.getString(R.string.panidholname111), prefs.getString("panidhol_description", null));
        // The relative lists are stored comma-joined, with the added relative at the end.
        assertTrue(prefs.getString("panidhol_add_li_list", "").endsWith("Ravi"));
        assertTrue(prefs.getString("panidhol_add_li_list_mobile", "").endsWith("98765"));
        assertEquals(form.photoUri, prefs.getString("p_photouri", null));
        assertEquals("pclick", prefs.getString("pclick", null));
        // Save also inserts exactly one row whose columns match the form, including the photo Uri.
        try (Cursor row = new CardDatabase(context).getReadableDatabase().rawQuery("SELECT * FROM savepanidhol", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("Ramesh", row.getString(row.getColumnIndexOrThrow("panidhol_name")));
            assertEquals("12:15 PM", row.getString(row.getColumnIndexOrThrow("panidhol_end_time")));
            assertEquals(form.photoUri, row.getString(row.getColumnIndexOrThrow("p_photouri")));
        }
        // RESULT_OK is what makes the list reload when it gets the result.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(View.VISIBLE, form.showDialogLayout.getVisibility());

        // Cancel hides the box and starts nothing.
        form.cancelLayout.performClick();
        assertEquals(View.GONE, form.showDialogLayout.getVisibility());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void savingAnEditedEntryUpdatesItsRowAndKeepsItsTimes() {
        // Two entries are inserted, so the first list row is the newer one, "Name 2".
        PanidholListTest.insertEntries(2);
        Intent edit = PanidholListTest.tapFirstRow();
        PanidholActivity form = openForm(edit);
        assertEquals("Name 2", shown(form.nameEdit));
        assertEquals("12:15 PM", shown(form.endTimeView));
        // The saved "12:15 PM" text is read back into endCalendar as hour 12.
        assertEquals(12, form.endCalendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(1, form.addNameLayout.getChildCount());

        form.nameEdit.setText("Renamed");
        form.relationInput.setText("Uncle");
        form.saveButton.performClick();

        try (Cursor rows = new CardDatabase(context).getReadableDatabase().rawQuery("SELECT id, panidhol_name, panidhol_end_time FROM savepanidhol ORDER BY id", null)) {
            // There are still two rows, and only the edited one (the higher id) changed, so Save
            // updated the row instead of inserting a new one.
            assertEquals(2, rows.getCount());
            rows.moveToLast();
            assertEquals("Renamed", rows.getString(1));
            assertEquals("12:15 PM", rows.getString(2));
            rows.moveToFirst();
            assertEquals("Name 1", rows.getString(1));
        }
    }

    @Test
    public void openGoesThroughTheAdStandInToTheCard() throws IOException {
        PanidholActivity form = openForm(null);
        fill(form);
        form.saveButton.performClick();

        // without a network the box stays and says so
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline check.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        offline();
        form.openLayout.performClick();
        assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, form.showDialogLayout.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        form.openLayout.performClick();
        // Once online, Open hides the box and shows a progress dialog.
        assertEquals(View.GONE, form.showDialogLayout.getVisibility());
        assertTrue(form.dialog.isShowing());

        // the stand-in never loads an ad; the listener then opens the card
        settle();
        assertFalse(form.dialog.isShowing());
        assertNull(form.rewardedAd);
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(PanidholDesingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The card is built from the started intent and reads the saved form.
        PanidholDesingActivity card = Robolectric.buildActivity(PanidholDesingActivity.class, intent).setup().visible().get();
        settle();
        assertEquals("Family", shown(card.titleText));
        assertNotNull(card.photoView.getDrawable());
        assertEquals("Late Ramesh", shown(card.nameText));
        // The date line joins the death date with its weekday, the age and the village.
        assertEquals("Passed away on 01-02-2024, Thursday at the age of 70, Rajkot", shown(card.dateText));
        assertEquals(filled(context.getString(R.string.panidholname111)), shown(card.detailText));
        assertEquals("Address: Town hall", shown(card.placeNameText));
        // The card's relatives list holds the one relative added in fill.
        assertEquals(1, card.leeList.getAdapter().getItemCount());
        View relative = card.leeList.getChildAt(0);
        assertEquals("Ravi", text(relative, R.id.tv_leelist));
        assertEquals("98765", text(relative, R.id.tv_leelist1));
    }

    @Test
    public void inGujaratiTheCardKeepsThePeriodWordOfTheTimes() throws IOException {
        prefs.edit().putString("CLanguage", "gu").commit();
        PanidholActivity form = openForm(null);
        fill(form);
        // 17:30 shows as 05:30 together with a period word instead of AM or PM.
        pickTime(form.endTimeView, 17, 30);
        form.saveButton.performClick();
        assertEquals("05:30 સાંજે", prefs.getString("panidhol_end_time", null));

        // Built without an intent, the card reads what Save stored.
        PanidholDesingActivity card = Robolectric.buildActivity(PanidholDesingActivity.class).setup().get();

        // In the filled text the period word comes before the time, and the card shows the same as
        // the form.
        assertTrue(shown(form.descriptionView).contains("from સવારે 10:00 to સાંજે 05:30."));
        assertTrue(shown(card.detailText).contains("from સવારે 10:00 to સાંજે 05:30."));
    }
}
