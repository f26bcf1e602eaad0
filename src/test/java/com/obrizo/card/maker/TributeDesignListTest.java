/*
 * Tests the tribute design list against the template server's catalogue in
 * stubs/server/data/cards.json. expectedDownloads reads the same JSON to work out every cache file
 * the list should write and the server file it must match. openDesignList waits until all of them
 * match in length; TributeCardTest reuses it and cell. The tests cover the catalogue kept in
 * preferences and memory, the free and pro badges, the unlock dialog around a rewarded ad, retried
 * downloads and the offline fallbacks.
 */
package com.obrizo.card.maker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.obrizo.card.maker.activity.TributeDesignActivity;
import com.obrizo.card.maker.activity.TributeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.card.maker.core.model.CardData;
import app.card.maker.core.model.DesignInfo;

/** The tribute design list: catalogue, downloads, grid and the premium gate. */
@RunWith(RobolectricTestRunner.class)
public class TributeDesignListTest {

    /** Every cache file the list should download, with the server file it should hold. */
    static Map<File, File> expectedDownloads() throws IOException {
        CardData data;
        try (Reader in = new FileReader("stubs/server/data/cards.json")) {
            data = new Gson().fromJson(in, CardData.class);
        }
        Map<String, String> files = new LinkedHashMap<>();
        // Each list type has its cache folder and name prefix. Item k is stored as prefix plus k
        // plus the server file's extension, so a first diya item ending .png goes to
        // diva/listdiya_0.png.
        String[] folders = {"diva/listdiya_", "flower/listflower_", "mala/listmala_", "bgBoder/listbgBoder_"};
        List<List<String>> lists = Arrays.asList(data.getDiyaList(), data.getFlowerList(), data.getMalaList(), data.getBorderList());
        for (int l = 0; l < folders.length; l++) {
            for (int k = 0; k < lists.get(l).size(); k++) files.put(folders[l] + k + ext(lists.get(l).get(k)), lists.get(l).get(k));
        }
        // Each photo frame gives two files under frame/k, always named with .PNG whatever the
        // server file's extension.
        for (int k = 0; k < data.getPhotoFrameList().size(); k++) {
            files.put("frame/" + k + "/pf.PNG", data.getPhotoFrameList().get(k).getPf());
            files.put("frame/" + k + "/pfb.PNG", data.getPhotoFrameList().get(k).getPfb());
        }
        // names pairs index by index with rels below. An empty field in a design is skipped, so no
        // file is expected for it.
        String[] names = {"frame", "bg", "bgFrame", "diya", "flower", "photoFrame", "pFrame", "viewLine", "ticon", "licon", "picon"};
        for (int i = 0; i < data.getDesignList().size(); i++) {
            DesignInfo d = data.getDesignList().get(i);
            String[] rels = {d.getFrame(), d.getBg(), d.getBgFrame(), d.getDiya(), d.getFlower(), d.getPhotoFrame(), d.getPFrame(),
                    d.getViewLine(), d.getTicon(), d.getLicon(), d.getPicon()};
            // Design i's files go under folder i, named by field with the source's extension, for
            // example 0/frame.png.
            for (int n = 0; n < names.length; n++) if (!rels[n].isEmpty()) files.put(i + "/" + names[n] + ext(rels[n]), rels[n]);
        }
        Map<File, File> result = new LinkedHashMap<>();
        // Keys resolve under the app's cache folder and values under the server's data folder, so
        // each entry pairs the local copy with its source.
        files.forEach((cached, rel) -> result.put(new File(MyApp.getInstance().getCacheFile(), cached), new File("stubs/server/data", rel)));
        return result;
    }

    static String ext(String path) {
        // Takes the extension with its dot. A path without a dot throws, since lastIndexOf gives
        // -1 and substring(-1) fails.
        return path.substring(path.lastIndexOf('.'));
    }

    static boolean downloaded(Map<File, File> files) {
        for (Map.Entry<File, File> e : files.entrySet()) {
            // Equal length stands for a complete copy: a missing file has length 0, which differs
            // from any non-empty source.
            if (e.getKey().length() != e.getValue().length()) return false;
        }
        return true;
    }

    /** Opens the design list from the saved form's intent and waits until every asset is on disk. */
    static TDesignList_Activity openDesignList() throws IOException {
        // The server must be up before the activity's setup fetches the catalogue. The 200 ms
        // afterwards runs the screen updates posted after the last file arrives.
        TestSupport.startServer();
        TDesignList_Activity list = Robolectric.buildActivity(TDesignList_Activity.class).setup().get();
        Map<File, File> files = expectedDownloads();
        TestSupport.idleUntil(() -> downloaded(files));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return list;
    }

    static View cell(TDesignList_Activity list, int position) {
        RecyclerView.ViewHolder holder = list.recyclerView.findViewHolderForAdapterPosition(position);
        // Fails with an assertion instead of a NullPointerException when the cell is not laid out.
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    public void catalogueIsFetchedCachedDownloadedAndAFreeDesignOpens() throws IOException {
        TDesignList_Activity list = openDesignList();
        // CARD_STORE_DATE holds the fetched catalogue JSON, whose baseUrl is the server's, and the
        // same text is kept in MyApp.dataPath for later opens.
        String json = list.prefs.preferences.getString("CARD_STORE_DATE", "");
        assertTrue(json.contains("\"baseUrl\":\"" + list.getString(R.string.base_url) + "\""));
        assertEquals(json, MyApp.getInstance().dataPath);
        assertFalse(list.progressDialog.isShowing());

        // Three designs. Cell 0 shows the free badge and cell 1 the pro badge, and cell 2 opens
        // without the unlock box.
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        assertNotNull(((android.widget.ImageView) cell(list, 0).findViewById(R.id.img_p)).getDrawable());
        assertEquals(View.GONE, cell(list, 0).findViewById(R.id.simpleProgressBar).getVisibility());
        assertEquals(View.VISIBLE, cell(list, 0).findViewById(R.id.tv_free).getVisibility());
        assertEquals(View.GONE, cell(list, 0).findViewById(R.id.tv_pro).getVisibility());
        assertEquals(View.VISIBLE, cell(list, 1).findViewById(R.id.tv_pro).getVisibility());
        assertEquals(View.GONE, cell(list, 1).findViewById(R.id.tv_free).getVisibility());

        cell(list, 2).performClick();
        assertEquals(View.GONE, list.showDialog.getVisibility());
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TributeDesignActivity.class.getName(), open.getComponent().getClassName());
        // The intent carries the position and the whole DesignInfo. Design 2's frame comes from
        // designs/3 on the server, so server paths do not follow list positions.
        assertEquals(2, open.getIntExtra("position", -1));
        assertEquals("designs/3/frame.png", ((DesignInfo) open.getSerializableExtra("infoData")).getFrame());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aFailedDownloadIsRequestedAgainOnTheNextOpen() throws IOException {
        // The first open fills the cache. downloadFailsThenRetries then deletes three kinds of
        // file: a design image, a photo frame mask and a diya list item.
        openDesignList();
        File cache = MyApp.getInstance().getCacheFile();
        TestSupport.downloadFailsThenRetries(TDesignList_Activity.class, new File(cache, "0/frame.png"), new File(cache, "frame/0/pf.PNG"), new File(cache, "diva/listdiya_0.png"));
    }

    @Test
    public void aPremiumDesignAsksToUnlockAndOpensWhenTheAdFailsToLoad() throws IOException {
        TDesignList_Activity list = openDesignList();
        // Tapping a premium cell shows the unlock box and starts nothing; cancel and the close
        // icon both hide it again.
        cell(list, 1).performClick();
        assertEquals(View.VISIBLE, list.showDialog.getVisibility());
        assertNull(shadowOf(list).getNextStartedActivity());
        list.llCancel.performClick();
        assertEquals(View.GONE, list.showDialog.getVisibility());
        cell(list, 1).performClick();
        list.iv_close.performClick();
        assertEquals(View.GONE, list.showDialog.getVisibility());

        // Offline, Open only says so and the unlock box stays.
        ConnectivityManager cm = list.getSystemService(ConnectivityManager.class);
        // Keeps the real network info, so it can be restored after the offline check.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        cell(list, 1).performClick();
        list.llOpen.performClick();
        assertEquals(list.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.showDialog.getVisibility());
        assertNull(list.rewardedAd);

        // Online, Open loads a rewarded ad behind a loading dialog; the stand-in never fills it,
        // and the code then opens the design anyway.
        shadowOf(cm).setActiveNetworkInfo(network);
        // Back online, Open hides the box, shows the loading dialog and holds a rewarded ad
        // request. Idling lets the load end unfilled, which clears the ad, dismisses the dialog
        // and still opens design 1.
        list.llOpen.performClick();
        assertEquals(View.GONE, list.showDialog.getVisibility());
        Dialog loading = list.dialog;
        assertTrue(loading.isShowing());
        assertNotNull(list.rewardedAd);
        shadowOf(getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertNull(list.rewardedAd);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TributeDesignActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));
        // The opened design is the gated one, the design with status 1.
        assertEquals(1, ((DesignInfo) open.getSerializableExtra("infoData")).getStatus());
    }

    @Test
    public void theCatalogueComesFromMemoryOrTheCacheAndOfflineWithoutOneGoesBack() throws IOException {
        openDesignList();
        // Fetched once: the next list uses the copy in memory and asks the server nothing.
        TDesignList_Activity again = Robolectric.buildActivity(TDesignList_Activity.class).setup().get();
        assertNull(again.progressDialog);
        assertEquals(3, again.designs.size());

        // Offline after a restart (nothing in memory): the stored copy is used.
        MyApp.getInstance().dataPath = "";
        ConnectivityManager cm = again.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        TDesignList_Activity offline = Robolectric.buildActivity(TDesignList_Activity.class).setup().get();
        assertEquals(3, offline.designs.size());
        assertEquals(View.GONE, offline.txtNoData.getVisibility());

        // Offline with nothing stored: a toast, and the tribute list opens.
        offline.prefs.preferences.edit().remove("CARD_STORE_DATE").apply();
        TDesignList_Activity empty = Robolectric.buildActivity(TDesignList_Activity.class).setup().get();
        assertEquals(empty.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(TributeListActivity.class.getName(),
                shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        // Back also finishes the screen and starts TributeListActivity.
        empty.btnBack.performClick();
        assertTrue(empty.isFinishing());
        assertEquals(TributeListActivity.class.getName(),
                shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
    }
}
