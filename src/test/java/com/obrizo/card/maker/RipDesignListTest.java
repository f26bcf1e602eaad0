/*
 * Checks that the design list fetches its catalogue from a local test server, stores the JSON in
 * shared preferences and on the app object, and downloads every image it names into the app's
 * cache directory. The helpers all work on that shared cache. openOnline starts the server, builds
 * the activity and idles until the adapter exists and no cached file is still zero bytes, so each
 * test begins after the downloads have finished. cell idles again before it asks the RecyclerView
 * for a holder, because layout runs on the main looper. The tests then drive the free and pro
 * cells, the unlock panel, and the offline paths with and without a stored catalogue.
 */
package com.obrizo.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obrizo.card.maker.activity.RDesignList_Activity;
import com.obrizo.card.maker.activity.RipDesignActivity;
import com.obrizo.card.maker.activity.RipListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.card.maker.core.model.DesignInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RipDesignListTest {
    static File cache(String path) {
        return new File(MyApp.getInstance().getCacheDir(), path);
    }

    /** True once no file under dir is empty (the list creates each file empty, then downloads into it). */
    static boolean downloaded(File dir) {
        // A directory counts as downloaded only when every file below it is non-empty, and an
        // empty directory counts as done. A single zero-length file anywhere in the cache keeps
        // this false.
        for (File file : dir.listFiles()) {
            if (file.isDirectory() ? !downloaded(file) : file.length() == 0) return false;
        }
        return true;
    }

    /** Opens the design list online and waits until the catalogue and its images are in. */
    static RDesignList_Activity openOnline() {
        TestSupport.startServer();
        RDesignList_Activity activity = Robolectric.buildActivity(RDesignList_Activity.class).setup().get();
        // Both conditions are needed: the adapter appears once the catalogue has been parsed, but
        // the image files can still be empty at that point.
        TestSupport.idleUntil(() -> activity.adapter != null && downloaded(cache("")));
        return activity;
    }

    static View cell(RDesignList_Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out
        // yet, so the pending layout must run first or the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void catalogueIsFetchedCachedAndAFreshOneReplacesTheOldDownloads() throws IOException {
        // Seeds a non-empty thumbnail that the served catalogue does not list, so the test can
        // show that a fresh catalogue removes old downloads.
        cache("diva").mkdirs();
        Files.write(cache("diva/listdiya_7.png").toPath(), new byte[]{1});
        cache("0").mkdirs();
        cache("0/frame.png").createNewFile(); // an empty leftover would block the download

        RDesignList_Activity activity = openOnline();
        // refreshRequired is true after an online fetch and false when a stored catalogue is used
        // offline.
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(activity.refreshRequired);
        assertEquals(3, activity.cards.size());
        String server = activity.getString(R.string.base_url);
        assertEquals(server, activity.baseUrl);
        // The catalogue JSON is kept under this key and also held in dataPath for the current run,
        // and both must hold the same text.
        String json = RipFormTest.prefs().getString("CARD_STORE_DATE", "");
        assertTrue(json.contains("\"baseUrl\":\"" + server + "\""));
        assertEquals(json, MyApp.getInstance().dataPath);
        // Covers each kind of download: list thumbnails, the frame image pairs, and the per-design
        // folders 0, 1 and 2.
        for (String path : new String[]{"diva/listdiya_2.png", "flower/listflower_2.png", "bgBoder/listbgBoder_2.png",
                "frame/2/pf.PNG", "frame/2/pfb.PNG", "0/bg.png", "0/ticon.png", "1/pFrame.png", "2/photoFrame.png"}) {
            assertTrue(path, cache(path).length() > 0);
        }
        // None of these paths is named by the fresh catalogue, so the seeded thumbnail must be
        // gone and the others must never have been created.
        assertFalse(cache("diva/listdiya_7.png").exists());
        assertFalse(cache("2/diya.png").exists());
        assertFalse(cache("mala").exists());
        // Cache folder 0 holds the server's designs/1 files: the empty leftover ends up exactly
        // the size of that server frame.
        assertEquals(Files.size(new File("stubs/server/data/designs/1/frame.png").toPath()), cache("0/frame.png").length());
    }

    @Test
    public void aFailedDownloadIsRequestedAgainOnTheNextOpen() {
        openOnline();
        // Passes one cached file of each kind: a design-folder image, a frame image and a list
        // thumbnail.
        TestSupport.downloadFailsThenRetries(RDesignList_Activity.class, cache("0/frame.png"), cache("frame/0/pf.PNG"), cache("diva/listdiya_0.png"));
    }

    @Test
    public void gridMarksFreeAndProAndAFreeDesignOpensTheCard() {
        RDesignList_Activity activity = openOnline();
        assertEquals(View.GONE, activity.noDataText.getVisibility());
        assertEquals(3, activity.adapter.getItemCount());
        // In the served catalogue, position 0 is a free design and position 1 is a pro design.
        View free = cell(activity, 0), pro = cell(activity, 1);
        assertEquals(View.VISIBLE, free.findViewById(R.id.tv_free).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.tv_pro).getVisibility());
        assertEquals(View.GONE, pro.findViewById(R.id.tv_free).getVisibility());
        assertEquals(View.VISIBLE, pro.findViewById(R.id.tv_pro).getVisibility());
        assertNotNull(((android.widget.ImageView) free.findViewById(R.id.img_p)).getDrawable());

        free.performClick();
        Intent card = TestSupport.started(activity, RipDesignActivity.class);
        // The default of -1 tells a missing extra apart from the real position 0.
        assertEquals(0, card.getIntExtra("position", -1));
        // For position 0 the DesignInfo points at the server's designs/1 folder, which matches the
        // cache mapping checked in the first test.
        assertEquals("designs/1/bg.png", ((DesignInfo) card.getSerializableExtra("infoData")).getBg());
        assertEquals(View.GONE, activity.showDialog.getVisibility());
    }

    @Test
    public void premiumDesignAsksToUnlockAndOpensWhenTheAdFailsToLoad() {
        RDesignList_Activity activity = openOnline();
        cell(activity, 1).performClick();
        // A pro cell shows the unlock panel inside the layout and does not start the design
        // screen.
        assertEquals(View.VISIBLE, activity.showDialog.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.cancelLayout.performClick();
        assertEquals(View.GONE, activity.showDialog.getVisibility());

        cell(activity, 1).performClick();
        // Choosing to unlock hides the panel and shows a separate loading dialog while the ad is
        // requested.
        activity.openLayout.performClick();
        assertEquals(View.GONE, activity.showDialog.getVisibility());
        assertTrue(activity.dialog.isShowing());
        assertEquals(activity.dialog, ShadowDialog.getLatestDialog());
        // the ad stand-in never loads: the code closes the loading dialog and opens the design anyway
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.dialog.isShowing());
        // No rewarded ad is ever set, yet the design still opens at its position, with pro status
        // 1.
        assertNull(activity.rewardedAd);
        Intent card = TestSupport.started(activity, RipDesignActivity.class);
        assertEquals(1, card.getIntExtra("position", -1));
        assertEquals(1, ((DesignInfo) card.getSerializableExtra("infoData")).getStatus());

        // without a network the unlock only tells so
        RipFormTest.offline();
        cell(activity, 1).performClick();
        activity.openLayout.performClick();
        // When offline, the unlock stops at the toast: the panel stays open and no screen is
        // started.
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.showDialog.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineTheCachedCatalogueIsUsedAndWithoutOneTheRipListOpens() throws IOException {
        RipFormTest.offline();
        // With no network and no stored catalogue, the list cannot show anything, so it shows the
        // toast and starts the RIP list instead.
        RDesignList_Activity none = Robolectric.buildActivity(RDesignList_Activity.class).setup().get();
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        TestSupport.started(none, RipListActivity.class);

        // Stores the server's catalogue file directly under the preferences key, as if an earlier
        // online open had saved it.
        String json = new String(Files.readAllBytes(new File("stubs/server/data/cards.json").toPath()), "UTF-8");
        RipFormTest.prefs().edit().putString("CARD_STORE_DATE", json).apply();
        cache("diva").mkdirs();
        Files.write(cache("diva/listdiya_7.png").toPath(), new byte[]{1});
        RDesignList_Activity cached = Robolectric.buildActivity(RDesignList_Activity.class).setup().get();
        // No progress dialog is created at all when the stored catalogue is used, and the seeded
        // thumbnail is kept because no fresh catalogue replaces the downloads.
        assertNull(cached.progressDialog);
        assertFalse(cached.refreshRequired);
        assertEquals(3, cached.adapter.getItemCount());
        assertTrue(cache("diva/listdiya_7.png").exists());

        // Back finishes the list and returns to the RIP list.
        cached.backButton.performClick();
        assertTrue(cached.isFinishing());
        TestSupport.started(cached, RipListActivity.class);
    }
}
