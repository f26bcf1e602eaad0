/*
 * Covers the design list screen: fetching the catalogue from the test server, caching it in
 * preferences and in MyApp, downloading its assets, gating premium designs behind an unlock
 * dialog, and falling back to a kept or stored catalogue when offline. cell idles the main looper
 * so the recycler lays out before a holder is read. openedDesign checks the intent every opened
 * design must carry.
 */
package com.obrizo.card.maker;

import static com.obrizo.card.maker.SquatFixtures.idleFor;
import static com.obrizo.card.maker.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;

import com.obrizo.card.maker.activity.SDesignList_Activity;
import com.obrizo.card.maker.activity.SquatDesignActivity;
import com.obrizo.card.maker.activity.SquatListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.card.maker.core.model.DesignInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquatDesignListTest {

    private static View cell(SDesignList_Activity list, int position) {
        idleFor(0);
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent openedDesign(SDesignList_Activity list, int position) {
        Intent design = started(list, SquatDesignActivity.class);
        // The design screen is started with FLAG_ACTIVITY_CLEAR_TOP and the clicked position. The
        // default of -1 tells a missing extra apart from position 0.
        assertTrue((design.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(position, design.getIntExtra("position", -1));
        return design;
    }

    @Test
    public void fetchesAndCachesTheCatalogueDownloadsItsAssetsAndOpensAFreeDesign() {
        SDesignList_Activity list = SquatFixtures.openDesignList();
        // The raw catalogue JSON is kept under CARD_STORE_DATE and as MyApp.dataPath, and the two
        // must match.
        String stored = SquatFixtures.prefs().getString("CARD_STORE_DATE", "");
        assertTrue(stored.contains("designs/2/bg.png"));
        assertEquals(stored, MyApp.getInstance().dataPath);
        // Three designs: cell 0 carries the free badge and cell 1 the pro badge.
        assertEquals(3, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, cell(list, 0).findViewById(R.id.tv_free).getVisibility());
        assertEquals(View.GONE, cell(list, 0).findViewById(R.id.tv_pro).getVisibility());
        assertEquals(View.VISIBLE, cell(list, 1).findViewById(R.id.tv_pro).getVisibility());

        // A free design opens straight away and passes the whole DesignInfo as "sinfoData"; the
        // first design's bg is designs/1/bg.png.
        cell(list, 0).performClick();
        assertEquals(View.GONE, list.dialogLayout.getVisibility());
        Intent design = openedDesign(list, 0);
        assertEquals("designs/1/bg.png", ((DesignInfo) design.getSerializableExtra("sinfoData")).getBg());
    }

    @Test
    public void premiumDesignOpensThroughTheUnlockDialogOnceTheAdFailsToLoad() {
        SDesignList_Activity list = SquatFixtures.openDesignList();
        // A premium cell opens the unlock dialog and starts nothing. Cancel and close both dismiss
        // it.
        cell(list, 1).performClick();
        assertEquals(View.VISIBLE, list.dialogLayout.getVisibility());
        assertNull(shadowOf(list).getNextStartedActivity());
        list.cancelLayout.performClick();
        assertEquals(View.GONE, list.dialogLayout.getVisibility());
        cell(list, 1).performClick();
        list.closeButton.performClick();
        assertEquals(View.GONE, list.dialogLayout.getVisibility());

        // While offline, open keeps the dialog up and toasts no_internet. The previous network is
        // kept so it can be restored below.
        NetworkInfo network = SquatFixtures.offline();
        cell(list, 1).performClick();
        list.openLayout.performClick();
        assertEquals(list.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.dialogLayout.getVisibility());

        SquatFixtures.setNetwork(network);
        // Back online, open hides the dialog layout and shows a progress dialog until the ad
        // request ends. When no ad arrives, rewardedAd stays null and the design opens anyway.
        list.openLayout.performClick();
        assertEquals(View.GONE, list.dialogLayout.getVisibility());
        assertTrue(list.dialog.isShowing()); // while the ad loads
        idleFor(0); // the ad stand-in never loads one
        assertFalse(list.dialog.isShowing());
        assertNull(list.rewardedAd);
        openedDesign(list, 1);
    }

    @Test
    public void aFreshCatalogueOverwritesTheAssetsWhileAKeptOneReusesThem() throws IOException {
        File frame = new File(RuntimeEnvironment.getApplication().getCacheDir(), "0/frame.png");
        // stale writes 5 bytes, so a length of 5 later shows the file was left alone.
        stale(frame);
        SquatFixtures.openDesignList(); // fresh from the server
        assertTrue(SquatFixtures.inCache("0/frame.png", "designs/1/frame.png"));

        stale(frame);
        // With MyApp.dataPath still set from the open above, the list reuses that catalogue and
        // does not download the frame again.
        SDesignList_Activity kept = Robolectric.buildActivity(SDesignList_Activity.class).setup().get(); // MyApp.dataPath
        idleFor(0);
        assertEquals(3, kept.adapter.getItemCount());
        assertEquals(5, frame.length());

        // Offline and with dataPath cleared, the copy under CARD_STORE_DATE still fills three
        // designs. Back then returns to SquatListActivity.
        SquatFixtures.offline();
        MyApp.getInstance().dataPath = "";
        SDesignList_Activity stored = Robolectric.buildActivity(SDesignList_Activity.class).setup().get(); // CARD_STORE_DATE
        assertEquals(3, stored.adapter.getItemCount());
        stored.onBackPressed();
        started(stored, SquatListActivity.class);

        // With no stored copy either, the list toasts no_internet and goes back to
        // SquatListActivity.
        SquatFixtures.prefs().edit().remove("CARD_STORE_DATE").commit();
        SDesignList_Activity none = Robolectric.buildActivity(SDesignList_Activity.class).setup().get();
        assertEquals(none.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        started(none, SquatListActivity.class);
    }

    @Test
    public void aFailedDownloadIsRequestedAgainOnTheNextOpen() {
        SquatFixtures.openDesignList();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // Passes one per-design asset and one picker asset, both at the cache paths
        // catalogueDownloaded checks.
        TestSupport.downloadFailsThenRetries(SDesignList_Activity.class, new File(cache, "0/frame.png"), new File(cache, "diva/listdiya_0.png"));
    }

    /**
     * Overwrites the file with the 5 bytes of "stale", creating parent folders first if needed.
     */
    private static void stale(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("stale".getBytes());
        }
    }
}
