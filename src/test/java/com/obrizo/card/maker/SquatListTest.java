/*
 * Robolectric tests for the saved-entries list screen. Each test seeds rows through SquatFixtures,
 * opens the list with open(), and then reads views back through row() and name() or drives touches
 * with press(). Entries show newest first and load twelve at a time behind a loading row. A long
 * press starts a selection action mode whose delete reaches the database, and the add and back
 * buttons start other screens. Every helper expects the requested position to be laid out in the
 * recycler.
 */
package com.obrizo.card.maker;

import static com.obrizo.card.maker.SquatFixtures.idleFor;
import static com.obrizo.card.maker.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obrizo.card.maker.activity.CreateActivity;
import com.obrizo.card.maker.activity.SquatActivity;
import com.obrizo.card.maker.activity.SquatListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.card.maker.storage.CardDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquatListTest {

    /**
     * Builds the activity through its whole lifecycle, then calls idleFor(500) so the loading it
     * posts can finish and bind rows before the caller asserts.
     */
    private static SquatListActivity open() {
        SquatListActivity list = Robolectric.buildActivity(SquatListActivity.class).setup().get();
        idleFor(500);
        return list;
    }

    /**
     * Works only for positions that are currently bound: findViewHolderForAdapterPosition gives
     * null for a row off screen, and the NullPointerException follows. That is why the first test
     * scrolls back to 0 before clicking.
     */
    private static View row(SquatListActivity list, int position) {
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(SquatListActivity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.save_namelist)).getText().toString();
    }

    @Test
    public void showsSavedEntriesTwelveAtATimeAndTapOpensOneForEditing() {
        // Thirteen rows make one full page of twelve plus one row left for a second page, so at
        // first the adapter counts the twelve items plus the loading row.
        SquatFixtures.insertRows(13, SquatFixtures.picture());
        SquatListActivity list = open();
        assertEquals(12, list.items.size());
        assertEquals(13, list.adapter.getItemCount()); // with the loading row
        assertEquals("Name 13", name(list, 0));

        // Scrolling to the loading row and then flinging down triggers the next page. The
        // idleFor(0) in between runs the posted layout first, so the fling starts from the bottom.
        list.recyclerView.scrollToPosition(12);
        idleFor(0);
        list.recyclerView.fling(0, 8000);
        idleFor(500);
        // The second page holds only the thirteenth row, fewer than twelve, so the list marks its
        // end.
        assertEquals(13, list.items.size());
        assertTrue(list.endReached);

        list.recyclerView.scrollToPosition(0);
        idleFor(0);
        row(list, 0).performClick();
        Intent edit = started(list, SquatActivity.class);
        // The edit intent carries the tapped entry's id and fields as string extras. For these
        // inserted rows the id matches the number in the name.
        assertEquals("13", edit.getStringExtra("bid"));
        assertEquals("Name 13", edit.getStringExtra("besnu_name"));
        assertEquals("t", edit.getStringExtra("besnu_rb_telephone"));
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheSelectedEntries() {
        SquatFixtures.insertRows(3, SquatFixtures.picture());
        SquatListActivity list = open();
        press(list, 1, 800); // a long press starts the selection with "Name 2"
        assertEquals("1 item selected", list.actionMode.getTitle());
        // While selecting, listLayout is hidden and each selected row shows its check mark.
        assertEquals(View.GONE, list.listLayout.getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.checkImage).getVisibility());
        press(list, 0, 50); // then a tap adds "Name 3"
        assertEquals("2 item selected", list.actionMode.getTitle());

        // Running the menu item directly deletes the two selected entries. After the wait the
        // action mode is gone, the layout is back, and only Name 1 remains, both on screen and in
        // the database.
        list.actionMode.getMenu().performIdentifierAction(R.id.act_delete, 0);
        idleFor(500);
        assertNull(list.actionMode);
        assertEquals(View.VISIBLE, list.listLayout.getVisibility());
        assertEquals("Name 1", name(list, 0));
        // The reused row at position 0 must not keep a check mark left over from the selection.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.checkImage).getVisibility());
        assertEquals(1, new CardDatabase(list).getBesnuList(0).size());
    }

    @Test
    public void plusOpensAnEmptyFormForResultAndBackGoesToCreate() {
        SquatListActivity list = open();
        assertEquals(0, list.items.size());
        list.addButton.performClick();
        // The add button opens the form for a result with request code 5 and no extras, so the
        // form starts blank, unlike the edit tap in the first test.
        ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(SquatActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(5, form.requestCode);
        assertNull(form.intent.getExtras());

        SquatFixtures.insertRows(1, SquatFixtures.picture()); // the form saved one: the list reloads
        // Delivering RESULT_OK for that request makes the list reload from the database, which now
        // holds the row inserted just before.
        shadowOf(list).receiveResult(form.intent, Activity.RESULT_OK, null);
        idleFor(500);
        assertEquals(1, list.items.size());

        // Back finishes this screen and also starts CreateActivity.
        list.backButton.performClick();
        assertTrue(list.isFinishing());
        started(list, CreateActivity.class);
    }

    /** Touches a row for millis: past the long-press timeout it is a long press. */
    private static void press(SquatListActivity list, int position, long millis) {
        // The centre comes from getX/getY, which are relative to the recycler, the view that
        // receives the events. Both events share the down time, so they form one gesture. The
        // idleFor between them lets the long-press timeout fire when millis exceeds it, as with
        // 800 but not 50.
        View row = row(list, position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(millis);
        list.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idleFor(0);
    }
}
