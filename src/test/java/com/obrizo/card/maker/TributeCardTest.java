/*
 * End-to-end test of the tribute card screen. openCard seeds the saved form in preferences with a
 * blue cropped picture, opens the design list (which downloads every asset from the template
 * server) and taps design 0. The single test checks the composed card, changes decorations through
 * pick, then downloads, shares and views it. Pictures are decoded by the DecodingMediaStore
 * shadow, so pixel checks see real colours.
 */
package com.obrizo.card.maker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.obrizo.card.maker.activity.TributeDesignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import app.card.maker.storage.CardDatabase;

/** The tribute card: composed from the downloaded design and the saved form, decorated and exported. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestSupport.DecodingMediaStore.class)
public class TributeCardTest {


    /** Saves the form's values as SaveTributeClickListener leaves them, then opens design 0 from the list. */
    static TributeDesignActivity openCard() throws IOException {
        // Must run before the list opens, so the download lands under this test's DCIM folder and
        // the FileProvider can serve it.
        TestSupport.useSharedStorage();
        // A 60 by 80 picture in solid blue, so the masked photo's centre pixel can be compared
        // exactly.
        String photo = Uri.fromFile(TestSupport.writePicture("cropped.png", 60, 80, Color.BLUE)).toString();
        // The values follow the form's formats. Dates are day-month-year, and the extra names and
        // mobiles are comma lists with an empty first item. The description's %R%, %N% and %D% are
        // filled with relation, name and death date, and the $1 in relation checks that it is
        // inserted literally.
        new app.card.maker.storage.AppPreferences(MyApp.getInstance()).preferences.edit()
                .putString("CLanguage", "en").putString("from_name", "Shradhanjali").putString("name", "Ramesh Patel")
                .putString("relation", "Father $1").putString("death_date", "01-02-2024").putString("age", "80")
                .putString("village", "Anand").putString("funeral_date", "03-02-2024").putString("funeral_time", "10:30 AM")
                .putString("address", "Main road").putString("add_li_list", ",Suresh,Mira")
                .putString("add_li_list_mobile", ",98765,").putString("s_photouri", photo)
                .putString("description", "Our %R% %N% left us on %D%.").apply();
        TDesignList_Activity list = TributeDesignListTest.openDesignList();
        TributeDesignListTest.cell(list, 0).performClick();
        // The design list's intent for design 0 builds the card activity, and the 100 ms lets its
        // posted composition finish.
        Intent open = shadowOf(list).getNextStartedActivity();
        TributeDesignActivity card = Robolectric.buildActivity(TributeDesignActivity.class, open).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return card;
    }

    static Bitmap bitmapOf(ImageView view) {
        // Fails when the view has no picture; the cast assumes a BitmapDrawable.
        assertNotNull(view.getDrawable());
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Opens the edit panel's tab and taps the list's row at position. */
    static void pick(TributeDesignActivity card, View tab, RecyclerView list, int position) {
        // editText opens the edit panel, and then the tab shows its list, which must be visible
        // before a row can be tapped. Each step idles so posted view changes apply.
        card.editText.performClick();
        tab.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, list.getVisibility());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theCardIsComposedDecoratedDownloadedSharedAndViewed() throws IOException {
        TributeDesignActivity card = openCard();
        // The design's images, from cache/0.
        for (ImageView v : new ImageView[]{card.detailImage, card.bgFrameImage, card.frameView, card.shape1Image,
                card.shape2Image, card.flowerImage, card.t1Image, card.ldot1Image, card.pdot1Image, card.lineImage}) {
            assertNotNull(v.getDrawable());
        }
        // The photo is masked by the design's photo frame: transparent corner, photo in the middle.
        Bitmap photo = bitmapOf(card.captureImage);
        // A corner alpha of 0 shows that the frame mask cut the picture, while the middle keeps
        // the exact blue written by writePicture.
        assertEquals(0, Color.alpha(photo.getPixel(0, 0)));
        assertEquals(Color.BLUE, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        // Texts from the saved form, colours from the design.
        assertEquals("Shradhanjali", card.titleText.getText().toString());
        assertEquals(0xFF8B0000, card.titleText.getCurrentTextColor());
        assertEquals(0xFF800000, card.snameText.getCurrentTextColor());
        assertEquals(0xFFFFF3E0, card.nameDateCard.getCardBackgroundColor().getDefaultColor());
        assertTrue(card.snameText.getText().toString().contains("Ramesh Patel"));
        // The placeholders are replaced, and the weekday of 01-02-2024, read day first, Thursday,
        // is appended after the date; the $1 stays as written.
        assertEquals("Our Father $1 Ramesh Patel left us on 01-02-2024, Thursday.", card.detailText.getText().toString());
        assertEquals(View.VISIBLE, TributeDesignActivity.funeralDetailText.getVisibility());
        assertTrue(card.placeNameText.getText().toString().contains("Main road"));
        // Two names from ",Suresh,Mira": the empty leading item is not shown.
        assertEquals(2, card.leeListView.getAdapter().getItemCount());

        // Border: row 0 hides the border, another row shows that file.
        pick(card, card.photoLayout, card.imgList, 0);
        assertEquals(View.INVISIBLE, card.bgFrameImage.getVisibility());
        pick(card, card.photoLayout, card.imgList, 1);
        assertEquals(View.VISIBLE, card.bgFrameImage.getVisibility());
        // Compares the shown border's corner pixel with the decoded borderFiles entry for row 1,
        // which proves the right file was loaded.
        assertEquals(BitmapFactory.decodeFile(card.borderFiles.get(1).getPath()).getPixel(0, 0), bitmapOf(card.bgFrameImage).getPixel(0, 0));
        // Frame: row 2 is frame/1, whose mask is a full rectangle, so the photo's corner shows.
        pick(card, card.frameLayout, card.frameList, 2);
        assertEquals(Color.BLUE, bitmapOf(card.captureImage).getPixel(0, 0));
        assertEquals(View.VISIBLE, card.frameView.getVisibility());
        // Row 0 in the frame list removes the frame overlay, as row 0 does in the other lists.
        pick(card, card.frameLayout, card.frameList, 0);
        assertEquals(View.INVISIBLE, card.frameView.getVisibility());
        // Flower and diya: row 0 hides, another row shows.
        pick(card, card.flowerLayout, card.flowerList, 0);
        assertEquals(View.INVISIBLE, card.flowerImage.getVisibility());
        pick(card, card.diyaLayout, card.divaList, 0);
        assertEquals(View.INVISIBLE, card.shape1Image.getVisibility());
        // Mala: the garland is cut to the photo's shape.
        pick(card, card.malaLayout, card.malaList, 1);
        // selectedIndex records the mala row chosen.
        assertEquals(1, card.selectedIndex);
        assertEquals(View.VISIBLE, card.malaImage.getVisibility());
        assertNotNull(card.malaImage.getDrawable());

        // Download: a JPEG under DCIM/SharadhanjaliCardMaker, listed in Saveimage.
        card.downloadText.performClick();
        assertEquals(card.getString(R.string.successfully), ShadowToast.getTextOfLatestToast());
        File saved = new File(card.filePath);
        assertEquals("SharadhanjaliCardMaker", saved.getParentFile().getName());
        assertEquals("DCIM", saved.getParentFile().getParentFile().getName());
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        // Decoding with Options fills outMimeType from the file's contents, so this shows the
        // saved file really is a JPEG.
        BitmapFactory.decodeFile(saved.getPath(), jpeg);
        assertEquals("image/jpeg", jpeg.outMimeType);
        // Exactly one row, and its image column equals the saved absolute path.
        try (Cursor c = new CardDatabase(card).getReadableDatabase().rawQuery("SELECT image FROM Saveimage", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(saved.getAbsolutePath(), c.getString(0));
        }
        card.downloadText.performClick();
        assertEquals(card.getString(R.string.already_download), ShadowToast.getTextOfLatestToast());

        // Share and view send the saved card through the FileProvider.
        card.shareText.performClick();
        // Share sends ACTION_SEND with the card text and a content uri under the FileProvider
        // authority, not a file path; the uri's path ends with the saved file's name.
        Intent share = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(card.getString(R.string.card_text), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obrizo.card.maker.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(new File(card.filePath).getName()));

        card.viewText.performClick();
        // View reuses the same uri and must grant read permission, so the viewing app can open it.
        Intent view = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(stream, view.getData());
        assertEquals("image/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
