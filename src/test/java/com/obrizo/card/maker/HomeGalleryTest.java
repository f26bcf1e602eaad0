/*
 * Robolectric tests that drive the saved-cards gallery through real touches and clicks, with
 * native graphics so the JPEG files decode. Each test saves JPEGs into the photo directory with
 * their rows in CardDatabase, opens the gallery from MainActivity's Templates button, and checks
 * the gallery's items, its adapter and its views. The helpers share the main looper clock: settle
 * moves it past the delayed load, and longPress holds it past the long-press timeout. The tests
 * cover paging with skipped missing files, the viewer intent, selection with share and delete, and
 * the empty state.
 */
package com.obrizo.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.obrizo.card.maker.activity.MainActivity;
import com.obrizo.card.maker.activity.TemplateActivity;

import app.card.maker.common.model.SavedImage;
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.CardUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The saved-cards gallery (TemplateActivity), opened from the main menu's Templates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGalleryTest {
    /**
     * Opened on the same application context as the gallery, so rows written here are the rows the
     * gallery reads.
     */
    private CardDatabase db;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.useSharedStorage();
        // Clears the factory's static instance so no update manager carries over from an earlier
        // test into the MainActivity built below.
        AppUpdateManagerFactory.instance = null;
        db = new CardDatabase(RuntimeEnvironment.getApplication());
        // Fully set up so that openGallery can click its Templates layout.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void closeDatabase() {
        // Closed after each test so the helper does not stay open across tests.
        db.close();
    }

    /** Writes a real JPEG into the DCIM folder and saves its row, as the design screens do. */
    private String saveCard(String name, int color) throws IOException {
        // Creates the photo directory if needed, because FileOutputStream fails when the parent is
        // missing.
        File dir = new File(CardUtils.photoDirectory);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the solid colour, and the decoded image gives the first thumbnail
            // a drawable to show.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The absolute path is stored, and it is also returned so tests can compare it with item
        // paths.
        db.saveImage(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    private TemplateActivity openGallery() {
        // Robolectric records the started intent instead of launching it, so the gallery is built
        // by hand from that same intent.
        main.templateLayout.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        TemplateActivity gallery = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
        settle();
        return gallery;
    }

    /** Runs the 500 ms delayed load and the layout passes after it. */
    private static void settle() {
        // 600 ms covers the 500 ms delay with 100 ms spare for the layout passes that follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static List<String> paths(TemplateActivity gallery) {
        List<String> paths = new ArrayList<>();
        for (SavedImage item : gallery.items) paths.add(item.path);
        return paths;
    }

    private static void touch(RecyclerView rv, View child, int action, long downTime) {
        // Coordinates are the child's centre in the RecyclerView's frame, and the DOWN and UP
        // events share downTime so they form one gesture.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                child.getX() + child.getWidth() / 2f, child.getY() + child.getHeight() / 2f, 0);
        rv.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(RecyclerView rv, View child) {
        long down = SystemClock.uptimeMillis();
        touch(rv, child, MotionEvent.ACTION_DOWN, down);
        touch(rv, child, MotionEvent.ACTION_UP, down);
        settle();
    }

    private static void longPress(RecyclerView rv, View child) {
        long down = SystemClock.uptimeMillis();
        touch(rv, child, MotionEvent.ACTION_DOWN, down);
        // Holding the clock 100 ms past the long-press timeout lets the long press fire before the
        // UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(rv, child, MotionEvent.ACTION_UP, down);
        settle();
    }

    private static int rowCount(CardDatabase db) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT count(*) FROM Saveimage", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void savedCardsShowNewestFirstInPagesSkippingMissingFiles() throws IOException {
        List<String> saved = new ArrayList<>();
        // Eleven cards; the red component 20*i peaks at 220 for i = 11, so it stays within 0 to
        // 255.
        for (int i = 1; i <= 11; i++) saved.add(saveCard("card_" + i, Color.rgb(20 * i, 40, 90)));
        // A row whose file was never written, which the gallery must skip.
        db.saveImage(new File(CardUtils.photoDirectory, "gone.jpg").getAbsolutePath());
        // The newest, saved the way the design screens save a card
        Bitmap card = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.RED);
        // The thirteenth row and the newest, saved through CardUtils, so saved ends with twelve
        // paths at indexes 0 to 11.
        saved.add(CardUtils.saveBitmap(card, RuntimeEnvironment.getApplication()).getAbsolutePath());

        TemplateActivity gallery = openGallery();
        // First page: ten rows read, the one without a file skipped; a loading row follows
        assertEquals(9, gallery.items.size());
        assertEquals(saved.get(11), gallery.items.get(0).path);
        assertEquals(saved.get(10), gallery.items.get(1).path);
        assertEquals(10, gallery.adapter.getItemCount());
        // The adapter holds the 9 items plus a loading row with a null path, for a count of 10.
        assertNull("loading row", gallery.adapter.itemList.get(9).path);
        assertEquals(View.VISIBLE, gallery.recyclerView.getVisibility());
        ImageView first = gallery.recyclerView.getChildAt(0).findViewById(R.id.template_image);
        assertNotNull("the JPEG is shown", first.getDrawable());

        // Scrolling to the end reads the next page, after the rows already read (S29)
        gallery.recyclerView.smoothScrollToPosition(gallery.adapter.getItemCount() - 1);
        settle();
        // Two settles: one finishes the scroll and starts the load, and the second runs the
        // delayed load and its relayout.
        settle();
        // The second page adds card_3, card_2 and card_1 to the 9 items, giving 12; the set size
        // proves no duplicates.
        assertEquals(12, gallery.items.size());
        assertEquals(12, new HashSet<>(paths(gallery)).size());
        assertEquals(saved.get(0), gallery.items.get(11).path);
        assertTrue(gallery.reachedEnd);
        // Once reachedEnd is set, the loading row is dropped, so the adapter count equals the item
        // count.
        assertEquals("no loading row at the end", 12, gallery.adapter.getItemCount());
    }

    @Test
    public void tappingACardOpensItInAViewer() throws IOException {
        saveCard("one", Color.BLUE);
        TemplateActivity gallery = openGallery();

        gallery.recyclerView.getChildAt(0).performClick();
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("content", view.getData().getScheme());
        // The viewer gets a FileProvider content URI rather than a file path, so the read grant
        // flag is needed.
        assertEquals("com.obrizo.card.maker.fileprovider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void longPressSelectsThenShareSendsAndDeleteRemovesTheCards() throws IOException {
        saveCard("a", Color.BLUE);
        saveCard("b", Color.GREEN);
        saveCard("c", Color.YELLOW);
        TemplateActivity gallery = openGallery();
        RecyclerView rv = gallery.recyclerView;

        // A long press starts the action mode and selects the pressed card instead of opening it.
        longPress(rv, rv.getChildAt(0));
        assertNotNull(gallery.actionMode);
        assertTrue(gallery.items.get(0).isSelected);
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.checkImage).getVisibility());
        assertNull("selecting does not open the viewer", shadowOf(gallery).getNextStartedActivity());
        // While selecting, a tap toggles the card's selection rather than starting the viewer.
        tap(rv, rv.getChildAt(1));
        assertEquals(2, gallery.selectedItems.size());
        assertEquals(View.GONE, gallery.listLayout.getVisibility());

        // Looked up from the decor view, because the action mode's buttons are not under the
        // activity's content view.
        gallery.getWindow().getDecorView().findViewById(R.id.action_share).performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // One stream per selected card, each a FileProvider URI.
        assertEquals(2, streams.size());
        assertEquals("com.obrizo.card.maker.fileprovider", streams.get(0).getAuthority());
        settle();
        assertNull("sharing ends selection", gallery.actionMode);
        assertFalse(gallery.items.get(0).isSelected);

        // Selects one card, so a delete leaves 3 − 1 = 2 rows in the table and 2 items in the
        // list.
        longPress(rv, rv.getChildAt(2));
        gallery.getWindow().getDecorView().findViewById(R.id.action_delete).performClick();
        settle();
        assertEquals(2, rowCount(db));
        assertEquals(2, gallery.items.size());
    }

    @Test
    public void emptyGalleryShowsTheNoCardsImageAndBackReturnsToTheMenu() {
        TemplateActivity gallery = openGallery();
        // With no saved rows, only the empty image is shown.
        assertEquals(View.VISIBLE, gallery.emptyImage.getVisibility());
        assertEquals(View.GONE, gallery.recyclerView.getVisibility());

        gallery.backButton.performClick();
        // Back finishes the gallery alone, and the menu below it stays open.
        assertTrue(gallery.isFinishing());
        assertFalse(main.isFinishing());
    }
}
