/*
 * Drives the memorial card screen end to end. openCard saves the form preferences, opens the
 * design list against the test server, clicks the first design and builds the card activity from
 * the intent that click started. The tests then read rendered pixels through pixel, pick assets
 * through choose, and rebuild the card from the shared design intent after changing preferences.
 * Native graphics mode is what makes bitmap pixels hold real colours, so the colour checks depend
 * on it.
 */
package com.obrizo.card.maker;

import static com.obrizo.card.maker.SquatFixtures.idleFor;
import static com.obrizo.card.maker.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.card.maker.activity.SDesignList_Activity;
import com.obrizo.card.maker.activity.SquatDesignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.card.maker.storage.CardDatabase;

import java.io.File;

/**
 * Every test here runs under native graphics with TestSupport's DecodingMediaStore shadow
 * registered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestSupport.DecodingMediaStore.class)
public class SquatCardTest {


    /** The card of the first (free) design, opened from the design list after the form was saved. */
    private static SquatDesignActivity openCard() {
        // The "f" flag selects the telephone besnu line, which the first test checks before
        // switching to "t".
        SquatFixtures.saveForm("f");
        SDesignList_Activity list = SquatFixtures.openDesignList();
        idleFor(0);
        // Position 0 is the free design, so the click starts the card directly rather than showing
        // the unlock dialog. The idleFor(0) above lets the list lay out, so this holder is not
        // null.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started intent is kept in the static field so that later rebuilds in the same test
        // open the same design. It is reassigned on every openCard call.
        design = started(list, SquatDesignActivity.class);
        SquatDesignActivity card = Robolectric.buildActivity(SquatDesignActivity.class, design).setup().get();
        idleFor(1000); // the share click's throttle counts from boot
        return card;
    }

    /**
     * Set only by openCard. Rebuilding the card with it before openCard has run in the current
     * test would pass an earlier test's intent, or null.
     */
    private static Intent design;

    /**
     * Reads one pixel of the view's bitmap at a fraction of its size: fx 0.5 on a 120-wide bitmap
     * reads column 60. The drawable must be a BitmapDrawable, and fractions must stay below 1,
     * since 1 lands one past the last column and getPixel throws.
     */
    private static int pixel(ImageView view, float fx, float fy) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel((int) (bitmap.getWidth() * fx), (int) (bitmap.getHeight() * fy));
    }

    @Test
    public void composesTheCardFromTheDesignAssetsAndTheSavedFormWithTheTelephoneOrPlaceLine() {
        SquatDesignActivity card = openCard();
        assertEquals(Color.rgb(250, 235, 215), pixel(card.detailImage, 0.5f, 0.5f)); // bg
        assertEquals(Color.rgb(150, 30, 30), pixel(card.bgFrameImage, 0, 0)); // bgFrame
        // The remaining design layers are only checked for having a drawable, not for their
        // content.
        for (ImageView view : new ImageView[]{card.lineImage, card.shapeImage1, card.shapeImage2, card.flowerImage,
                card.titleIcon1, card.leftDot1, card.placeDot1, card.frameOverlay}) {
            assertNotNull(view.getDrawable());
        }
        // The photo is cut to the design's pFrame: blue inside, transparent in the corners.
        assertEquals(Color.BLUE, pixel(card.photoImage, 0.5f, 0.5f));
        assertEquals(Color.TRANSPARENT, pixel(card.photoImage, 0, 0));

        // The from name keeps its text and takes the design's text colour. The name line adds
        // "Late " in front of the saved name.
        assertEquals("Shradhanjali", card.fromNameView.getText().toString());
        assertEquals(Color.parseColor("#8B0000"), card.fromNameView.getCurrentTextColor());
        assertEquals("Late Ramesh Patel", card.snameView.getText().toString());
        // Built from the death date, its weekday, the age and the village. 01-02-2024 is 1
        // February 2024, a Thursday.
        assertEquals("Passed away on 01-02-2024, Thursday at the age of 72, Rajkot", card.sdateView.getText().toString());
        // The saved template "Our %R% %N% (%D%). Besnu %SD% %TS%-%TE%." is filled as follows: %R%
        // becomes the relation, %N% the bare name, %D% and %SD% the dates plus weekdays, and %TS%
        // and %TE% the two times.
        assertEquals("Our Father Ramesh Patel (01-02-2024, Thursday). Besnu 05-02-2024, Monday 10:00 AM-12:30 PM.",
                card.detailView.getText().toString());
        // With the flag "f" the telephone line shows and the place line is hidden.
        assertEquals(View.VISIBLE, card.teleLayout.getVisibility());
        assertEquals("Telephonic besnu on 05-02-2024, Monday from 10:00 AM to 12:30 PM", card.teleDetailView.getText().toString());
        assertEquals(View.GONE, card.placeLayout.getVisibility());
        // The list value ",Suresh" gives one row, so the empty piece before the leading comma is
        // not shown.
        assertEquals(1, card.leeRecycler.getAdapter().getItemCount());

        SquatFixtures.prefs().edit().putString("besnu_rb_telephone", "t").commit(); // a personal besnu
        // Rebuilt from the same design intent so that the new activity's setup reads the changed
        // preference.
        card = Robolectric.buildActivity(SquatDesignActivity.class, design).setup().get();
        assertEquals(View.GONE, card.teleLayout.getVisibility());
        assertEquals("Besnu at: Community hall", card.placeNameView.getText().toString());

        // A "$1" in the name must come through literally when %N% is filled, not be taken as a
        // replacement-group reference.
        SquatFixtures.prefs().edit().putString("besnu_name", "Ramesh $1").commit();
        card = Robolectric.buildActivity(SquatDesignActivity.class, design).setup().get();
        assertTrue(card.detailView.getText().toString().startsWith("Our Father Ramesh $1 ("));
    }

    @Test
    public void borderFrameFlowerDiyaAndMalaPickersChangeTheCard() {
        SquatDesignActivity card = openCard();
        // Downloaded picker assets live under the cache dir, and the adapters' file lists hold
        // those same File paths, so indexOf finds a picker position by file.
        File cache = card.getCacheDir();
        // The edit label is clicked first because it shows editLayout, which holds the tabs used
        // below.
        card.editLabel.performClick();
        assertEquals(View.VISIBLE, card.editLayout.getVisibility());

        card.photoTab.performClick();
        // Position 0 of each picker removes the layer, so the first downloaded border is found by
        // its file rather than assumed.
        choose(card.borderRecycler, card.borderFiles.indexOf(new File(cache, "bgBoder/listbgBoder_0.png")));
        assertEquals(Color.rgb(139, 69, 19), pixel(card.bgFrameImage, 0, 0));
        // Choosing position 0 hides the frame image rather than leaving the old border drawn.
        choose(card.borderRecycler, 0);
        assertEquals(View.INVISIBLE, card.bgFrameImage.getVisibility());

        card.frameTab.performClick();
        Drawable overlay = card.frameOverlay.getDrawable();
        // A new photo frame replaces the overlay drawable and cuts the photo again; its centre
        // stays blue.
        choose(card.frameRecycler, 1);
        assertNotSame(overlay, card.frameOverlay.getDrawable());
        assertEquals(Color.BLUE, pixel(card.photoImage, 0.5f, 0.5f));
        choose(card.frameRecycler, 0);
        assertEquals(View.INVISIBLE, card.frameOverlay.getVisibility());

        card.flowerTab.performClick();
        Drawable flower = card.flowerImage.getDrawable();
        choose(card.flowerRecycler, 1);
        assertNotSame(flower, card.flowerImage.getDrawable());
        choose(card.flowerRecycler, 0);
        assertEquals(View.INVISIBLE, card.flowerImage.getVisibility());

        card.diyaTab.performClick();
        // The diya is looked up by file like the border. Its colour is read from shapeImage2,
        // while position 0 hides shapeImage1.
        choose(card.divaRecycler, card.divaFiles.indexOf(new File(cache, "diva/listdiya_0.png")));
        assertEquals(Color.rgb(255, 140, 0), pixel(card.shapeImage2, 0.5f, 0.5f));
        choose(card.divaRecycler, 0);
        assertEquals(View.INVISIBLE, card.shapeImage1.getVisibility());

        card.malaTab.performClick();
        // Picking a mala shows malaImage; position 0 hides it but leaves the photo visible.
        choose(card.malaRecycler, 1);
        assertEquals(View.VISIBLE, card.malaImage.getVisibility());
        assertNotNull(card.malaImage.getDrawable());
        choose(card.malaRecycler, 0);
        assertEquals(View.INVISIBLE, card.malaImage.getVisibility());
        assertEquals(View.VISIBLE, card.photoImage.getVisibility());

        // Done closes the edit panel and the open picker, and brings the tab layout back.
        card.doneButton.performClick();
        assertEquals(View.GONE, card.editLayout.getVisibility());
        assertEquals(View.GONE, card.malaRecycler.getVisibility());
        assertEquals(View.VISIBLE, card.tabLayout.getVisibility());
    }

    @Test
    public void downloadSavesTheCardAsJpegAndShareAndViewHandItOn() {
        // Set up before the card is opened; the saved path is then checked to lie under DCIM.
        TestSupport.useSharedStorage();
        SquatDesignActivity card = openCard();
        card.downloadLabel.performClick();
        assertEquals(card.getString(R.string.successfully), ShadowToast.getTextOfLatestToast());
        File saved = new File(card.savedPath);
        assertTrue(saved.getPath().contains("DCIM/SharadhanjaliCardMaker/card_"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decoding bounds only fills outMimeType, outWidth and outHeight without allocating
        // pixels. The file must be a JPEG the exact size of saveFrame.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), size);
        assertEquals("image/jpeg", size.outMimeType);
        assertEquals(card.saveFrame.getWidth(), size.outWidth);
        assertEquals(card.saveFrame.getHeight(), size.outHeight);
        // The download also records the file's absolute path as the first row of Saveimage.
        try (Cursor c = new CardDatabase(card).getReadableDatabase().rawQuery("SELECT image FROM Saveimage", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(saved.getAbsolutePath(), c.getString(0));
        }
        // A second click on the same card answers with already_download.
        card.downloadLabel.performClick();
        assertEquals(card.getString(R.string.already_download), ShadowToast.getTextOfLatestToast());

        // Share hands the saved file on as a content URI from the app's FileProvider authority,
        // with the card text as EXTRA_TEXT.
        card.shareLabel.performClick();
        Intent share = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(card.getString(R.string.card_text), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obrizo.card.maker.fileprovider", stream.getAuthority());

        // View opens the same URI as the share stream, so both point at the one saved file.
        card.viewLabel.performClick();
        Intent view = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(stream, view.getData());
        assertEquals("image/*", view.getType());
    }

    /**
     * Clicks a picker row. The recycler must be visible, meaning its tab was chosen. The position
     * is scrolled into view because findViewHolderForAdapterPosition returns null for rows that
     * are not laid out, and each idleFor(0) runs the pending layout and click work.
     */
    private static void choose(RecyclerView recycler, int position) {
        assertEquals(View.VISIBLE, recycler.getVisibility());
        recycler.scrollToPosition(position);
        idleFor(0);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(0);
    }
}
