/*
 * Robolectric tests for PanidholListActivity, which reads the savepanidhol table in pages of
 * twelve, newest first, 500 ms after it starts. The tests check that a tap opens the form with the
 * entry's extras, that long press starts a selection whose delete removes rows from the table,
 * that "+" opens an empty form for a result, and that Back goes to CreateActivity. insertEntries
 * and tapFirstRow are also used by PanidholFormTest to make edit intents, so their values match
 * what that test's fill and filled expect.
 */
package com.obrizo.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obrizo.card.maker.activity.CreateActivity;
import com.obrizo.card.maker.activity.PanidholActivity;
import com.obrizo.card.maker.activity.PanidholListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.card.maker.storage.CardDatabase;

/** The saved Panidhol entries: pages of 12, tap to edit, long-press to select and delete, "+" and Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanidholListTest {

    /** Saves entries as the form does, each with a photo file; the last one is the newest. */
    static void insertEntries(int count) {
        // All entries share one 8x8 PNG in the cache so that their p_photouri points to a file
        // that decodes. A write failure fails the test.
        File photo = new File(MyApp.getInstance().getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        CardDatabase db = new CardDatabase(MyApp.getInstance());
        for (int i = 1; i <= count; i++) {
            ContentValues values = new ContentValues();
            values.put("panidhol_from_name", "Family");
            values.put("panidhol_name", "Name " + i);
            values.put("panidhol_death_date", "01-02-2024");
            values.put("panidhol_date", "10-02-2024");
            values.put("panidhol_start_time", "10:00 AM");
            values.put("panidhol_end_time", "12:15 PM");
            // The lists start with a comma, as Save stores them. The form skips the empty first
            // name, which leaves one relative.
            values.put("panidhol_add_li_list", ",Ravi");
            values.put("panidhol_add_li_list_mobile", ",98765");
            values.put("p_photouri", Uri.fromFile(photo).toString());
            // Ids grow with i, so the last row inserted has the highest id and is the newest.
            db.getWritableDatabase().insert("savepanidhol", null, values);
        }
        db.close();
    }

    /** Opens the list and taps its first row; returns the intent that opens the form. */
    static Intent tapFirstRow() {
        PanidholListActivity list = openList();
        // Position 0 is the newest entry.
        row(list, 0).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private static PanidholListActivity openList() {
        PanidholListActivity list = Robolectric.buildActivity(PanidholListActivity.class).setup().visible().get();
        settle(600); // the page is read 500 ms after the start
        return list;
    }

    private static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View row(PanidholListActivity list, int position) {
        // Returns a holder only for a bound row, so the position must already be laid out.
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger on the row for holdMillis, then lifted. */
    private static void press(PanidholListActivity list, int position, long holdMillis) {
        View child = row(list, position);
        // Both events share one down time, and the looper idles for holdMillis after each. A hold
        // of 1000 ms is long enough for a long press, while 0 gives a plain tap.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The touch lands 20 pixels inside the row, in the RecyclerView's coordinates.
            list.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, child.getX() + 20, child.getY() + 20, 0));
            settle(holdMillis);
        }
    }

    @Test
    public void rowsLoadFromSavepanidholInPagesOfTwelve() {
        insertEntries(13);
        PanidholListActivity list = openList();

        // 12 rows, newest first, then the loading footer (an item without a name)
        assertEquals(13, list.adapter.getItemCount());
        assertEquals("Name 13", list.adapter.items.get(0).name);
        assertNull(list.adapter.items.get(12).name);
        assertEquals("Name 13", ((TextView) row(list, 0).findViewById(R.id.save_namelist)).getText().toString());

        // scrolling to the footer loads the next page, which is short: no footer any more
        list.recyclerView.smoothScrollToPosition(12);
        // The first idle lets the smooth scroll reach the footer. The second covers the 500 ms
        // delay before the next page is read.
        settle(3000);
        settle(600);
        assertEquals(13, list.adapter.getItemCount());
        // The next page holds only "Name 1", which replaces the footer, so the count stays 13. A
        // page shorter than twelve sets endReached.
        assertEquals("Name 1", list.adapter.items.get(12).name);
        assertTrue(list.endReached);
    }

    @Test
    public void tappingARowOpensTheFormWithThatEntry() {
        insertEntries(2);
        PanidholListActivity list = openList();

        // Row 1 is the older entry, whose id is 1.
        row(list, 1).performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PanidholActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("pid"));
        assertEquals("Name 1", intent.getStringExtra("panidhol_name"));
        assertEquals("10-02-2024", intent.getStringExtra("panidhol_date"));
        assertEquals(",Ravi", intent.getStringExtra("panidhol_add_li_list"));
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheSelectedRows() {
        insertEntries(3);
        PanidholListActivity list = openList();

        // The long press on row 0 turns selection mode on, and the following plain tap on row 2
        // adds that row.
        press(list, 0, 1000); // long press
        press(list, 2, 0);
        assertTrue(list.selectionMode);
        assertEquals(2, list.selectedItems.size());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.checkImage).getVisibility());
        // The unselected middle row keeps its check hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.checkImage).getVisibility());

        list.actionMode.getMenu().performIdentifierAction(R.id.act_delete, 0);
        // Idles past the delayed reload that follows the delete.
        settle(600);

        assertEquals(list.getString(R.string.delete), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Name 2", list.adapter.items.get(0).name);
        // Only the unselected "Name 2" remains, both in the list and in the table, and the action
        // mode has ended.
        assertEquals(1L, DatabaseUtils.queryNumEntries(new CardDatabase(list).getReadableDatabase(), "savepanidhol"));
        assertNull(list.actionMode);
    }

    @Test
    public void plusOpensAnEmptyFormForResultAndASavedFormReloadsTheList() {
        PanidholListActivity list = openList();
        assertEquals(0, list.adapter.getItemCount());

        list.rightButton.performClick();

        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(PanidholActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 6 with no extras opens an empty form.
        assertEquals(6, started.requestCode);
        assertNull(started.intent.getExtras());

        // The entry is inserted before the result arrives, so the reload after RESULT_OK finds it.
        insertEntries(1);
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        settle(600);
        assertEquals("Name 1", list.adapter.items.get(0).name);
    }

    @Test
    public void backReturnsToCreate() {
        PanidholListActivity list = openList();

        list.backButton.performClick();

        // Back finishes the list as well as starting CreateActivity.
        assertTrue(list.isFinishing());
        assertEquals(CreateActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
