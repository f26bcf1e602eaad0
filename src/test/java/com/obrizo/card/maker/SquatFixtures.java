/*
 * Builds the shared state the Squat tests start from and the checks they wait on. prefs is the one
 * preferences file the screens read, and saveForm and insertRows fill it and the savebesnu table
 * in the shapes the card and list expect. setNetwork swaps the active network through the
 * Robolectric connectivity shadow. openDesignList starts the test server, builds the list and
 * idles until catalogueDownloaded, which compares every cached asset byte for byte with the server
 * copy under SERVER_DATA.
 */
package com.obrizo.card.maker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.obrizo.card.maker.activity.SDesignList_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.card.maker.core.model.CardData;
import app.card.maker.core.model.DesignInfo;
import app.card.maker.storage.CardDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** What the Squat tests share: saved rows and form, a picture, the catalogue, looper and network. */
final class SquatFixtures {
    /**
     * Relative, so it resolves against the test's working directory.
     */
    static final File SERVER_DATA = new File("stubs/server/data");

    private SquatFixtures() {
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ShradhanjliApp", 0);
    }

    static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs whatever falls due; 0 runs only
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Takes the network away and returns it, for setNetwork to give it back. */
    static NetworkInfo offline() {
        return setNetwork(null);
    }

    /**
     * Null makes getActiveNetworkInfo return null, which the screens treat as offline. The
     * previous value is returned so a test can restore it.
     */
    static NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }


    /** Inserts savebesnu rows named "Name 1" … "Name n" (row i has id i). */
    static void insertRows(int n, Uri photo) {
        SQLiteDatabase db = new CardDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int i = 1; i <= n; i++) {
            ContentValues v = new ContentValues();
            // Flat key/value pairs, each key stored with a "besnu_" prefix: for i = 2, besnu_name
            // is "Name 2" and besnu_address is "Hall 2". The rb_telephone value "t" makes every
            // row a personal besnu, and the leading commas give one list entry each.
            String[] row = {"from_name", "From " + i, "name", "Name " + i, "death_date", "01-02-2024", "age", "70",
                    "village", "Village", "relation", "Father", "start_time", "10:00 AM", "end_time", "12:30 PM",
                    "besnu_date", "05-02-2024", "rb_telephone", "t", "address", "Hall " + i, "description", "",
                    "add_li_list", ",Son", "add_li_list_mobile", ",98765"};
            for (int k = 0; k < row.length; k += 2) {
                v.put("besnu_" + row[k], row[k + 1]);
            }
            v.put("b_photouri", photo.toString());
            db.insert("savebesnu", null, v);
        }
        db.close();
    }

    /** The preferences a saved form leaves for the card, as SquatSaveClickListener writes them. */
    static void saveForm(String telephoneFlag) {
        // The description is stored as the raw template; placeholders such as %N% are filled by
        // the card, not here.
        SharedPreferences.Editor editor = prefs().edit().putString("CLanguage", "en")
                .putString("besnu_rb_telephone", telephoneFlag).putString("b_photouri", picture().toString())
                .putString("besnu_description", "Our %R% %N% (%D%). Besnu %SD% %TS%-%TE%.");
        String[] form = {"from_name", "Shradhanjali", "name", "Ramesh Patel", "death_date", "01-02-2024", "age", "72",
                "village", "Rajkot", "relation", "Father", "start_time", "10:00 AM", "end_time", "12:30 PM",
                "besnu_date", "05-02-2024", "address", "Community hall", "add_li_list", ",Suresh",
                "add_li_list_mobile", ",98765"};
        for (int k = 0; k < form.length; k += 2) {
            editor.putString("besnu_" + form[k], form[k + 1]);
        }
        editor.commit();
    }

    /** A blue 120×160 PNG in the app's files dir. */
    static Uri picture() {
        try {
            return Uri.fromFile(TestSupport.writePicture("photo.png", 120, 160, Color.BLUE));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The design list, opened on a fresh catalogue from the server, once all its files are in. */
    static SDesignList_Activity openDesignList() {
        TestSupport.startServer();
        SDesignList_Activity list = Robolectric.buildActivity(SDesignList_Activity.class).setup().get();
        // Waits for both conditions, since an adapter alone does not mean the asset downloads have
        // finished.
        TestSupport.idleUntil(() -> list.adapter != null && catalogueDownloaded());
        return list;
    }

    /** True when every file of the server's catalogue is in the cache, where the lists keep it, with its content. */
    static boolean catalogueDownloaded() {
        CardData data;
        try {
            // Reads the server's cards.json fresh on each call and parses it into the app's
            // CardData model.
            data = new Gson().fromJson(new String(Files.readAllBytes(new File(SERVER_DATA, "cards.json").toPath())), CardData.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Picker assets sit at prefix plus index plus extension, so the first diya is at
        // diva/listdiya_0.png.
        boolean all = inCache("diva/listdiya_", data.getDiyaList()) && inCache("flower/listflower_", data.getFlowerList())
                && inCache("mala/listmala_", data.getMalaList()) && inCache("bgBoder/listbgBoder_", data.getBorderList());
        for (int i = 0; i < data.getPhotoFrameList().size(); i++) {
            // &= keeps checking later entries after a miss, so the result is false if any one file
            // is missing or differs.
            all &= inCache("frame/" + i + "/pf.PNG", data.getPhotoFrameList().get(i).getPf())
                    && inCache("frame/" + i + "/pfb.PNG", data.getPhotoFrameList().get(i).getPfb());
        }
        for (int i = 0; i < data.getDesignList().size(); i++) {
            DesignInfo d = data.getDesignList().get(i);
            // Design i's assets go under folder i, named after the field: design 0's frame,
            // designs/1/frame.png, lands at 0/frame.png. Empty paths mean the design has no such
            // layer and are skipped.
            String[] parts = {"frame", d.getFrame(), "bg", d.getBg(), "bgFrame", d.getBgFrame(), "diya", d.getDiya(),
                    "flower", d.getFlower(), "photoFrame", d.getPhotoFrame(), "pFrame", d.getPFrame(), "viewLine",
                    d.getViewLine(), "ticon", d.getTicon(), "licon", d.getLicon(), "picon", d.getPicon()};
            for (int k = 0; k < parts.length; k += 2) {
                all &= parts[k + 1].isEmpty() || inCache(i + "/" + parts[k] + ext(parts[k + 1]), parts[k + 1]);
            }
        }
        return all;
    }

    /**
     * Applies the same rule to a whole list; an empty list counts as downloaded.
     */
    private static boolean inCache(String prefix, List<String> paths) {
        boolean all = true;
        for (int i = 0; i < paths.size(); i++) {
            all &= inCache(prefix + i + ext(paths.get(i)), paths.get(i));
        }
        return all;
    }

    /**
     * Keeps the dot, so "designs/1/bg.png" gives ".png". For a path without a dot, lastIndexOf
     * returns -1 and substring throws.
     */
    private static String ext(String path) {
        return path.substring(path.lastIndexOf('.'));
    }

    /**
     * A missing cache file returns false before any read. A missing server file throws, wrapped as
     * IllegalStateException.
     */
    static boolean inCache(String cachePath, String serverPath) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), cachePath);
        try {
            return file.exists() && Arrays.equals(Files.readAllBytes(file.toPath()),
                    Files.readAllBytes(new File(SERVER_DATA, serverPath).toPath()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
