/*
 * Tests TributeListActivity over rows written straight into Savedetail by seed. The list loads
 * twelve rows a page plus a trailing loading item, and a tap opens TributeActivity with the row's
 * fields. A long press starts an action mode whose delete removes the selected rows, and the add
 * and back buttons are also covered. The helpers give the main looper time to finish loading, find
 * rows that are laid out, and send real touch events, since a long press needs a held touch.
 * TributeFormTest reuses seed to make the row it edits.
 */
package com.obrizo.card.maker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.card.maker.activity.CreateActivity;
import com.obrizo.card.maker.activity.TributeActivity;
import com.obrizo.card.maker.activity.TributeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.card.maker.storage.CardDatabase;

/** Saved tribute entries: the list screen over the Savedetail table. */
@RunWith(RobolectricTestRunner.class)
public class TributeListTest {

    /** Inserts rows named "Name 1" … "Name n" (newest last, so the list shows "Name n" first). */
    static void seed(int n) {
        CardDatabase db = new CardDatabase(MyApp.getInstance());
        SQLiteDatabase w = db.getWritableDatabase();
        // columns and values pair by index; name is the only column set per row.
        String[] columns = {"from_name", "relation", "death_date", "age", "village", "funeral_date", "funeral_time",
                "address", "description", "add_li_list", "add_li_list_mobile", "s_photouri"};
        String[] values = {"From", "Father", "01-02-2024", "80", "Anand", "03-02-2024", "10:30 AM", "Main road",
                "Tribute to %N%", "Ravi,Mira", "111,222", ""};
        for (int i = 1; i <= n; i++) {
            ContentValues v = new ContentValues();
            for (int c = 0; c < columns.length; c++) v.put(columns[c], values[c]);
            v.put("name", "Name " + i);
            // On an empty table the ids run 1 to n in insertion order, which the sid "13" check
            // relies on.
            w.insert("Savedetail", null, v);
        }
        w.close();
    }

    static TributeListActivity open() {
        TributeListActivity activity = Robolectric.buildActivity(TributeListActivity.class).setup().get();
        // 600 ms of main-looper time lets the first page load and the adapter fill before a test
        // reads it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    static View row(TributeListActivity activity, int position) {
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
        // Only laid-out positions have a holder, so an off-screen row fails here with its position
        // named.
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    /** Presses a row the way a finger does: down, held past the long-press timeout, up. */
    static void longPress(TributeListActivity activity, int position) {
        View row = row(activity, position);
        // getX and getY are relative to the recycler, so this is the row's centre in the
        // coordinates dispatchTouchEvent expects.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waiting 100 ms past the long-press timeout lets the pending long-press callback run
        // before the finger lifts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        // The up event keeps the down event's downTime, so the view treats both as one gesture.
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void savedEntriesArePagedEditedSelectedAndDeleted() {
        // 13 rows make one full page of 12 plus one row left for the second page.
        seed(13);
        TributeListActivity activity = open();

        // First page: the 12 newest rows, then a loading row (null name) because the page was full.
        assertEquals(13, activity.adapter.getItemCount());
        assertEquals("Name 13", activity.adapter.items.get(0).name);
        assertNull(activity.adapter.items.get(12).name);
        // Scrolling to the end loads the 13th row and ends paging.
        activity.recyclerView.smoothScrollToPosition(12);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The loading item has been replaced by Name 1. The second page held fewer than twelve
        // rows, so paging stops.
        assertEquals(13, activity.items.size());
        assertEquals("Name 1", activity.adapter.items.get(12).name);
        assertTrue(activity.reachedEnd);
        // Scrolls back so that position 0 is laid out for row().
        activity.recyclerView.scrollToPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        // A tap opens the form with the row's fields.
        row(activity, 0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(TributeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Name 13", edit.getStringExtra("name"));
        // sid is the row's id as text: Name 13 was the 13th insert.
        assertEquals("13", edit.getStringExtra("sid"));
        assertEquals("Ravi,Mira", edit.getStringExtra("add_li_list"));

        // Long-press starts selection; a tap adds a second row; delete removes both.
        longPress(activity, 0);
        assertNotNull(activity.actionMode);
        assertTrue(activity.items.get(0).selected);
        View firstCheck = row(activity, 0).findViewById(R.id.checkImage);
        assertEquals(View.VISIBLE, firstCheck.getVisibility());
        // The screen's layout view is hidden while the action mode is active.
        assertEquals(View.GONE, activity.layout.getVisibility());
        // Selects position 1 directly; the title then counts both selected rows.
        activity.toggleSelection(1);
        assertEquals("2 item selected", activity.actionMode.getTitle().toString());
        activity.actionMode.getMenu().performIdentifierAction(R.id.act_delete, 0);
        // 600 ms lets the deletion and the reload finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));

        assertNull(activity.actionMode);
        assertEquals(View.VISIBLE, activity.layout.getVisibility());
        // 13 - 2 = 11 rows remain; Name 13 and Name 12 are gone, so Name 11 is first and no row is
        // still marked.
        assertEquals(11, activity.items.size());
        assertEquals("Name 11", activity.items.get(0).name);
        assertFalse(activity.items.get(0).selected);
    }

    @Test
    public void plusOpensAnEmptyFormForResultAndBackReturnsToCreate() {
        TributeListActivity activity = open();
        // With nothing seeded the list is empty.
        assertEquals(0, activity.items.size());

        activity.addButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The form is started for a result with request code 4.
        assertEquals(4, started.requestCode);
        assertEquals(TributeActivity.class.getName(), started.intent.getComponent().getClassName());
        // The intent carries no sid or fields, so the form opens empty and not in editing mode.
        TributeActivity form = Robolectric.buildActivity(TributeActivity.class, started.intent).setup().get();
        assertFalse(form.editing);
        assertEquals("", form.nameEdit.getText().toString());

        // Back finishes the list and starts CreateActivity.
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(CreateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
