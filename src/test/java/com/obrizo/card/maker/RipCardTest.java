/*
 * Robolectric tests for RipDesignActivity, the screen that composes a tribute card from a
 * downloaded design and the RIP form stored in preferences. openCard does the whole setup in
 * order: it opens the design list online, copies three mala pictures into the cache, writes the
 * rip_* preferences, taps the first design and waits until the masked photo's frame has loaded.
 * The tests then check the composed texts, colours and images, the border, frame, flower, diya and
 * mala pickers, and how Download saves a JPEG to DCIM and the Saveimage table. They also check the
 * intents that Share and View hand to other apps.
 */
package com.obrizo.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.card.maker.activity.RDesignList_Activity;
import com.obrizo.card.maker.activity.RipDesignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import app.card.maker.storage.CardDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestSupport.DecodingMediaStore.class)
public class RipCardTest {


    /**
     * Downloads the catalogue through the RIP design list, keeps the form in the preferences as its Save writes it,
     * and opens the first (free) design. The mala folder is filled as the tribute and besnu lists fill it.
     */
    static RipDesignActivity openCard() throws IOException {
        RDesignList_Activity list = RipDesignListTest.openOnline();
        for (int k = 0; k < 3; k++) {
            // The files are named listmala_0 to listmala_2 and copied from mala1 to mala3, which
            // is why the source name uses k + 1.
            File mala = RipDesignListTest.cache("mala/listmala_" + k + ".png");
            mala.getParentFile().mkdirs();
            Files.copy(new File("stubs/server/data/mala/mala" + (k + 1) + ".png").toPath(), mala.toPath());
        }
        // The preferences must be in place before the design is tapped, since the card reads them
        // when it is created.
        RipFormTest.prefs().edit().putString("rip_from_name", "Shraddhanjali").putString("rip_name", "Ram")
                .putString("rip_death_date", "05-03-2021").putString("rip_age", "70").putString("rip_village", "Rajkot")
                .putString("rip_relation", "Father").putString("rip_description", "Our %R% %N% left us on %D%.")
                .putString("rip_photouri", RipFormTest.photo().toString()).apply();
        RipDesignListTest.cell(list, 0).performClick();
        RipDesignActivity card = Robolectric.buildActivity(RipDesignActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Glide loads the design's mask off the main thread; the photo frame is shown once the masked photo is in
        TestSupport.idleUntil(() -> card.frameImage.getDrawable() != null);
        return card;
    }

    static Bitmap bitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Returns null when the view holds no drawable or one that is not a BitmapDrawable.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    static int width(ImageView view) {
        return view.getDrawable().getIntrinsicWidth();
    }

    static void tap(RecyclerView list, int position) {
        // Idles first so that pending layout has bound the holder at that position.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int savedCards() {
        // Counts the cards recorded in Saveimage, which shows whether another save took place.
        try (Cursor c = new CardDatabase(MyApp.getInstance()).getReadableDatabase().rawQuery("SELECT image FROM Saveimage", null)) {
            return c.getCount();
        }
    }

    @Test
    public void cardIsComposedFromTheDesignAndTheSavedForm() throws IOException {
        RipDesignActivity card = openCard();
        assertEquals("Shraddhanjali", card.titleText.getText().toString());
        assertEquals(Color.parseColor("#8B0000"), card.titleText.getCurrentTextColor());
        assertEquals("Late Ram", card.nameText.getText().toString());
        assertEquals(Color.parseColor("#800000"), card.nameText.getCurrentTextColor());
        String date = card.dateText.getText().toString();
        // The weekday and the join are checked only as prefix and suffix, so the exact weekday
        // spelling in between is not fixed.
        assertTrue(date, date.startsWith("Passed away on 05-03-2021, Fri") && date.endsWith(" at the age of 70, Rajkot"));
        // The template's %R%, %N% and %D% become the relation, the name and the date with its
        // weekday.
        assertTrue(card.detailText.getText().toString().startsWith("Our Father Ram left us on 05-03-2021, Fri"));
        assertEquals(Color.parseColor("#FFF3E0"), card.nameDateCard.getCardBackgroundColor().getDefaultColor());
        // the design's images from the cache: bg, bgFrame, viewLine, diya (both sides), flower, title icon
        assertEquals(150, width(card.detailImage));
        assertEquals(150, width(card.bgFrameImage));
        assertEquals(160, width(card.lineImage));
        assertEquals(64, width(card.shape1));
        assertEquals(64, width(card.shape2));
        assertEquals(64, width(card.flowerImage));
        assertEquals(48, width(card.titleIcon1));

        // the 60x80 photo, masked by the design's mask (loaded through Glide), takes the mask's 86:100 shape:
        // red inside, transparent in the mask's clear corners; the photo frame lies over it
        Bitmap photo = bitmap(card.imageView);
        assertEquals(60, photo.getWidth());
        // The height follows the mask's 86:100 shape at a width of 60: 60 × 100 / 86 ≈ 69.8, which
        // comes out as 69.
        assertEquals(69, photo.getHeight());
        assertEquals(Color.RED, photo.getPixel(30, 35));
        // The centre pixel keeps the photo's red, while the corner at (0,0) is clear where the
        // mask is clear.
        assertEquals(Color.TRANSPARENT, photo.getPixel(0, 0));
        assertEquals(86, width(card.frameImage));

        // A "$" in the name is copied as typed, and a missing asset folder leaves its picker with the "none" entry.
        RipFormTest.prefs().edit().putString("rip_name", "Ram $1").apply();
        File flowers = RipDesignListTest.cache("flower");
        for (File f : flowers.listFiles()) assertTrue(f.delete());
        assertTrue(flowers.delete());
        // The card is rebuilt with the same intent so that it reads the new name and the emptied
        // flower folder.
        card = Robolectric.buildActivity(RipDesignActivity.class, card.getIntent()).setup().get();
        assertTrue(card.detailText.getText().toString().startsWith("Our Father Ram $1 left us on"));
        // With the folder gone, the flower list holds only the "none" entry.
        assertEquals(1, card.flowerFiles.size());
    }

    @Test
    public void pickersChangeTheCard() throws IOException {
        RipDesignActivity card = openCard();
        // Edit mode hides the action buttons and shows the pickers.
        card.editButton.performClick();
        assertEquals(View.GONE, card.actionLayout.getVisibility());
        assertEquals(4, card.borderList.getAdapter().getItemCount()); // "none" and three borders

        Drawable border = card.bgFrameImage.getDrawable();
        tap(card.borderList, 1);
        assertTrue(border != card.bgFrameImage.getDrawable());
        // Position 0 is "none" in every picker. It makes the image INVISIBLE instead of GONE.
        tap(card.borderList, 0);
        assertEquals(View.INVISIBLE, card.bgFrameImage.getVisibility());

        card.frameTab.performClick();
        assertEquals(View.GONE, card.borderList.getVisibility());
        Bitmap photo = bitmap(card.imageView);
        // Choosing a frame masks the photo again, so the image view gets a new bitmap.
        tap(card.frameList, 2);
        assertEquals(View.VISIBLE, card.frameImage.getVisibility());
        assertTrue(photo != bitmap(card.imageView));
        tap(card.frameList, 0);
        assertEquals(View.INVISIBLE, card.frameImage.getVisibility());

        card.flowerTab.performClick();
        tap(card.flowerList, 0);
        assertEquals(View.INVISIBLE, card.flowerImage.getVisibility());
        tap(card.flowerList, 3);
        assertEquals(View.VISIBLE, card.flowerImage.getVisibility());

        card.diyaTab.performClick();
        tap(card.divaList, 0);
        assertEquals(View.INVISIBLE, card.shape1.getVisibility());
        // "none" hides the diya on both sides.
        assertEquals(View.INVISIBLE, card.shape2.getVisibility());
        tap(card.divaList, 1);
        assertEquals(View.VISIBLE, card.shape2.getVisibility());

        card.malaTab.performClick();
        assertEquals(View.VISIBLE, card.malaList.getVisibility());
        assertEquals(View.GONE, card.divaList.getVisibility());
        // The label colours mark the selected tab: white for mala and black for diya.
        assertEquals(Color.WHITE, card.malaLabel.getCurrentTextColor());
        assertEquals(Color.BLACK, card.divaLabel.getCurrentTextColor());
        tap(card.malaList, 2);
        assertEquals(View.VISIBLE, card.malaImage.getVisibility());
        assertNotNull(bitmap(card.malaImage));
        tap(card.malaList, 0);
        assertEquals(View.INVISIBLE, card.malaImage.getVisibility());

        card.doneButton.performClick();
        // Done leaves edit mode and brings back the action buttons.
        assertEquals(View.GONE, card.editLayout.getVisibility());
        assertEquals(View.VISIBLE, card.actionLayout.getVisibility());
        card.backButton.performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void downloadSavesTheCardAsJpegInDcimAndTheGallery() throws IOException {
        TestSupport.useSharedStorage();
        RipDesignActivity card = openCard();
        card.downloadButton.performClick();
        // No storage permission is requested before saving.
        assertNull(shadowOf(card).getLastRequestedPermission());
        assertEquals("Card saved to the gallery.", ShadowToast.getTextOfLatestToast());
        File saved = new File(card.savedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/SharadhanjaliCardMaker"), saved.getParentFile());
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        // Decoding with Options fills outMimeType, outWidth and outHeight, which show the file is
        // a JPEG the size of saveLayout.
        BitmapFactory.decodeFile(card.savedPath, jpeg);
        assertEquals("image/jpeg", jpeg.outMimeType);
        assertEquals(card.saveLayout.getWidth(), jpeg.outWidth);
        assertEquals(card.saveLayout.getHeight(), jpeg.outHeight);
        try (Cursor c = new CardDatabase(card).getReadableDatabase().rawQuery("SELECT image FROM Saveimage", null)) {
            c.moveToFirst();
            // The saved path is recorded in Saveimage.
            assertEquals(card.savedPath, c.getString(0));
        }

        card.downloadButton.performClick();
        // A second Download of the same card is refused with a message and adds no row.
        assertEquals("This card is already saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedCards());
    }

    @Test
    public void shareAndViewHandTheSavedCardToOtherApps() throws IOException {
        TestSupport.useSharedStorage();
        RipDesignActivity card = openCard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the one-second tap throttle
        card.shareButton.performClick();
        Intent share = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri comes from the app's FileProvider and points to the card file in DCIM,
        // which Share saved first.
        assertEquals("com.obrizo.card.maker.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/DCIM/SharadhanjaliCardMaker/" + new File(card.savedPath).getName()));
        assertEquals(card.getString(R.string.card_text), share.getStringExtra(Intent.EXTRA_TEXT));

        card.viewButton.performClick();
        Intent view = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // View uses the same Uri with a read grant. Share followed by View still leaves one saved
        // card.
        assertEquals(stream, view.getData());
        assertEquals("image/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(1, savedCards());
    }
}
