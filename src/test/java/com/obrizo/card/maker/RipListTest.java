/*
 * Tests the RIP list, which loads saverip rows newest first in pages of twelve with a trailing
 * loading row, opens a row in the form for editing, and deletes rows selected by long press
 * through the action mode menu. saveRows inserts rows straight through CardDatabase, and open
 * idles for 600 ms so that the list's delayed load has run before any assertion. The add button
 * starts the form for a result, and a RESULT_OK reply makes the list load again. Back finishes the
 * list and opens the card-type screen.
 */
package com.obrizo.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obrizo.card.maker.activity.CreateActivity;
import com.obrizo.card.maker.activity.RipActivity;
import com.obrizo.card.maker.activity.RipListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.card.maker.storage.CardDatabase;

@RunWith(RobolectricTestRunner.class)
public class RipListTest {

    /** Saves n rows into saverip as the RIP form does; row i is named "Name i". */
    static void saveRows(int n) {
        // Only the heading, name, date, description and photo columns are set. Because ids follow
        // insert order, "Name n" is the newest row.
        CardDatabase db = new CardDatabase(MyApp.getInstance());
        for (int i = 1; i <= n; i++) {
            ContentValues v = new ContentValues();
            v.put(db.Rip_FROM_NAME, "From " + i);
            v.put(db.RIP_NAME, "Name " + i);
            v.put(db.Rip_DEATH_DATE, "05-03-2021");
            v.put(db.Rip_DESCRIPTION, "Text " + i);
            v.put(db.PHOTOURI_Rip, "file:///nowhere/" + i + ".jpg");
            db.getWritableDatabase().insert("saverip", null, v);
        }
        db.close();
    }

    private static RipListActivity open() {
        RipListActivity activity = Robolectric.buildActivity(RipListActivity.class).setup().get();
        // Advances the looper clock by 600 ms so that work the list posts with a delay runs before
        // the caller checks the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    private static String name(RipListActivity activity, int position) {
        // The loading row is an item whose name is null.
        return activity.adapter.items.get(position).name;
    }

    private static void longPress(RipListActivity activity, int position) {
        View row = activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // Aims at the row's centre in RecyclerView coordinates, because the touch events go to the
        // RecyclerView and not to the row.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for 800 ms passes the platform's long-press timeout. ACTION_CANCEL
        // then ends the gesture without a tap, so the row is not also opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsComeInPagesOfTwelveAndTapOpensTheEntryForEditing() {
        saveRows(13);
        RipListActivity activity = open();
        // newest first, 12 rows and the loading row
        assertEquals(13, activity.adapter.getItemCount());
        assertEquals("Name 13", name(activity, 0));
        assertNull(name(activity, 12));

        // Scrolling onto the loading row asks for the next page. That page holds only row 1, and
        // getting fewer than twelve rows sets noMoreData.
        activity.recyclerView.smoothScrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(13, activity.items.size());
        assertEquals("Name 1", name(activity, 12));
        assertTrue(activity.noMoreData);

        activity.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = TestSupport.started(activity, RipActivity.class);
        // The row id is passed as a string, along with each stored column the form needs to refill
        // its fields.
        assertEquals("13", edit.getStringExtra("rid"));
        assertEquals("Name 13", edit.getStringExtra("rip_name"));
        assertEquals("From 13", edit.getStringExtra("rip_from_name"));
        assertEquals("05-03-2021", edit.getStringExtra("rip_death_date"));
        assertEquals("Text 13", edit.getStringExtra("rip_description"));
        assertEquals("file:///nowhere/13.jpg", edit.getStringExtra("rip_photouri"));
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheSelectedRows() {
        saveRows(3);
        RipListActivity activity = open();
        longPress(activity, 0);
        assertTrue(activity.selectionMode);
        assertTrue(activity.items.get(0).selected);
        assertEquals(View.VISIBLE, ((View) activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkImage)).getVisibility());
        longPress(activity, 2);
        // Rows 0 and 2 are now selected, so deleting them leaves only "Name 2".
        assertEquals(2, activity.selectedItems.size());

        activity.actionMode.getMenu().performIdentifierAction(R.id.act_delete, 0);
        // After the delete, the rows are removed from the table and from the list, and selection
        // mode ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        try (Cursor c = RipFormTest.ripRows()) {
            assertEquals(1, c.getCount());
        }
        assertEquals(1, activity.items.size());
        assertEquals("Name 2", name(activity, 0));
        assertFalse(activity.selectionMode);
    }

    @Test
    public void plusOpensAnEmptyFormForResultAndASavedFormReloadsTheList() {
        RipListActivity activity = open();
        // An empty table shows neither rows nor a loading row.
        assertEquals(0, activity.adapter.getItemCount());
        activity.addButton.performClick();
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RipActivity.class.getName(), form.intent.getComponent().getClassName());
        // The form is started with request code 4 and no extras, which is how the form tells a new
        // entry from an edit.
        assertEquals(4, form.requestCode);
        assertNull(form.intent.getExtras());

        saveRows(1);
        // The RESULT_OK reply makes the list load again, and the row inserted meanwhile appears
        // after the delayed load.
        shadowOf(activity).receiveResult(form.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Name 1", name(activity, 0));
    }

    @Test
    public void backGoesToTheCardTypes() {
        RipListActivity activity = Robolectric.buildActivity(RipListActivity.class).setup().get();
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        TestSupport.started(activity, CreateActivity.class);
    }
}
