/*
 * Lists card designs in a two-column grid and pulls every asset those designs use into the app
 * cache. onCreate picks a data source: the JSON already held by MyApp, a network fetch handed to
 * TDesignFetchCallback, or the copy stored under CARD_STORE_DATE. loadDesigns parses that JSON
 * into CardData, starts one download per asset and then attaches DesignAdapter. The download
 * methods write to fixed cache paths that the adapter reads back, and downloadFrame rebinds a grid
 * cell once its file arrives. selectedInfo and selectedPosition hold the shared selection that
 * openDesign turns into a launch of TributeDesignActivity, and onRestart clears them.
 */
package com.obrizo.card.maker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.google.gson.Gson;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.card.maker.storage.ApiClient;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardUtils;
import app.listeners.DivaPauseHandler;
import app.listeners.DivaStartHandler;
import app.listeners.TDesignFlowerDownloadCallback;
import app.listeners.TDesignFlowerProgressCallback;
import app.listeners.TDesignFlowerPauseCallback;
import app.listeners.TDesignFlowerStartCallback;
import app.listeners.TDesignMalaDownloadCallback;
import app.listeners.TDesignMalaProgressCallback;
import app.listeners.TDesignMalaPauseCallback;
import app.listeners.TDesignMalaStartCallback;
import app.listeners.TDesignBorderDownloadCallback;
import app.listeners.TDesignBorderProgressCallback;
import app.listeners.TDesignBorderPauseCallback;
import app.listeners.TDesignBorderStartCallback;
import app.listeners.TDesignBackListener;
import app.listeners.TDesignFetchCallback;
import app.listeners.DivaDownloadHandler;
import app.listeners.RewardAdClickListener;
import app.listeners.DivaProgressHandler;
import app.card.maker.core.model.CardData;
import app.card.maker.core.model.DesignInfo;
import app.card.maker.model.FrameItem;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TDesignList_Activity extends BaseActivity {

    public AppPreferences prefs;

    public ImageView btnBack,iv_close;
    public ImageView btnRight;
    public TextView txtTitle;
    public RecyclerView recyclerView;
    public LinearLayout showDialog;
    public LinearLayout llCancel;
    public LinearLayout llOpen;
    public TextView txtNoData;
    /**
     * Released and nulled in onDestroy; no other method in this class assigns it.
     */
    public MaxRewardedInterstitialAd rewardedAd;

    /**
     * Replaced wholesale by loadDesigns with the list from CardData, so the adapter and
     * clearDownloads see whatever the last parse produced.
     */
    public List<DesignInfo> designs = new ArrayList<>();
    public List<FrameItem> frameItems = new ArrayList<>();
    // Relative paths; the full URL is baseUrl + relative path
    public List<String> diyaFiles = new ArrayList<>();
    public List<String> flowerFiles = new ArrayList<>();
    public List<String> malaFiles = new ArrayList<>();
    public List<String> bgBorderFiles = new ArrayList<>();

    /**
     * Index into designs that goes with selectedInfo; it is reset to 0 in onRestart and passed as
     * the "position" extra by openDesign.
     */
    public int selectedPosition = 0;

    public Dialog dialog;

    public ProgressDialog progressDialog;
    /**
     * When true, loadDesigns wipes the cached asset folders before downloading. Both paths in
     * onCreate that call loadDesigns set it to false.
     */
    public boolean _clearCacheIfOldResponse = false;
    /**
     * Prefix joined to every relative asset path from CardData. It is empty until loadDesigns
     * runs.
     */
    public String baseUrl = "";

    /**
     * Null means nothing is selected, and openDesign then does nothing.
     */
    public DesignInfo selectedInfo = null;;

    public DesignAdapter adapter;

    /**
     * Overwritten on every downloadFrame call, so after loadDesigns they refer to the last asset
     * requested.
     */
    public File itemDir;
    public File itemFile;

    /**
     * Static and fed an activity instance so callers holding only a reference can open the design
     * screen. Without a selection it returns silently.
     */
    public static void openDesign(TDesignList_Activity activity) {
        if (activity.selectedInfo != null) {
            // CLEAR_TOP reuses an existing TributeDesignActivity in the task rather than stacking
            // a second one; the infoData extra carries the DesignInfo object itself.
            Intent intent = new Intent(activity, TributeDesignActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("position", activity.selectedPosition);
            intent.putExtra("infoData", activity.selectedInfo);
            activity.startActivity(intent);
        }
    }

    /**
     * Fetches one diya image into cache/diva. Start, pause, progress and completion events go to
     * the Diva handler classes, and the completion handler receives the target file.
     */
    public void downloadDiva(String _rpath, String _fName) {
        File itemDir = new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/diva");
        if (!itemDir.exists()) {
            itemDir.mkdir();
        }
        // The saved name is _fName plus everything after the last dot of the URL, so "listdiya_2"
        // with ".../a/b.png" becomes "listdiya_2.png". The URL must end in an extension for this
        // to give a sane name.
        StringBuilder append = new StringBuilder().append(_fName).append(_rpath.substring(_rpath.lastIndexOf(".")));
        File newFile = new File(itemDir, append.toString());
        // The empty file made by createNewFile marks the asset as claimed, so a later call with
        // the same name skips the download even before it has finished.
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
                DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(_rpath, itemDir.getPath(), newFile.getName());
                DownloadRequest taskStart = downloadRequest.build();
                // Listener setters must run before start, because start receives only the
                // completion listener.
                taskStart.setOnStartOrResumeListener(new DivaStartHandler(this));
                taskStart.setOnPauseListener(new DivaPauseHandler(this));
                taskStart.setOnProgressListener(new DivaProgressHandler(this));
                taskStart.start(new DivaDownloadHandler(this, newFile));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as downloadDiva, with cache/flower as the folder and the TDesignFlower callbacks
     * as receivers.
     */
    public void downloadFlower(String _rpath, String _fName) {
        File itemDir = new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/flower");
        if (!itemDir.exists()) {
            itemDir.mkdir();
        }
        StringBuilder append = new StringBuilder().append(_fName).append(_rpath.substring(_rpath.lastIndexOf(".")));
        File newFile = new File(itemDir, append.toString());
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
                DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(_rpath, itemDir.getPath(), newFile.getName());

                DownloadRequest taskStart = downloadRequest.build();

                taskStart.setOnStartOrResumeListener(new TDesignFlowerStartCallback(this));
                taskStart.setOnPauseListener(new TDesignFlowerPauseCallback(this));
                taskStart.setOnProgressListener(new TDesignFlowerProgressCallback(this));
                taskStart.start(new TDesignFlowerDownloadCallback(this, newFile));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as downloadDiva, with cache/mala as the folder and the TDesignMala callbacks as
     * receivers.
     */
    public void downloadMala(String _rpath, String _fName) {
        File itemDir = new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/mala");
        if (!itemDir.exists()) {
            itemDir.mkdir();
        }
        StringBuilder append = new StringBuilder().append(_fName).append(_rpath.substring(_rpath.lastIndexOf(".")));
        File newFile = new File(itemDir, append.toString());
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
                DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(_rpath, itemDir.getPath(), newFile.getName());
                DownloadRequest taskStart = downloadRequest.build();
                taskStart.setOnStartOrResumeListener(new TDesignMalaStartCallback(this));
                taskStart.setOnPauseListener(new TDesignMalaPauseCallback(this));
                taskStart.setOnProgressListener(new TDesignMalaProgressCallback(this));
                taskStart.start(new TDesignMalaDownloadCallback(this, newFile));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

        /**
         * Same flow as downloadDiva for border images in cache/bgBoder. clearDownloads deletes
         * that same folder name, so both spellings must change together.
         */
        public void downloadBg(String _rpath, String _fName) {
        File itemDir = new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/bgBoder");
        if (!itemDir.exists()) {
            itemDir.mkdir();
        }
        StringBuilder append = new StringBuilder().append(_fName).append(_rpath.substring(_rpath.lastIndexOf(".")));
        File newFile = new File(itemDir, append.toString());
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
                DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(_rpath, itemDir.getPath(), newFile.getName());
                DownloadRequest taskStart = downloadRequest.build();
                taskStart.setOnStartOrResumeListener(new TDesignBorderStartCallback(this));
                taskStart.setOnPauseListener(new TDesignBorderPauseCallback(this));
                taskStart.setOnProgressListener(new TDesignBorderProgressCallback(this));
                taskStart.start(new TDesignBorderDownloadCallback(this, newFile));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the five shared asset folders and the per-design folders cache/0 up to
     * cache/(designs.size()-1). Because loadDesigns calls this after reassigning designs, numbered
     * folders beyond the new list length are left in place. Any exception is swallowed, so a
     * partial wipe goes unreported.
     */
    public void clearDownloads() {
        try {
            deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/diva"));
            deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/flower"));
            deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/mala"));
            deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/bgBoder"));
            deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/frame"));
            // Indices here match the _position folders that downloadFrame creates, one per design.
            for (int i = 0; i < designs.size(); i++) {
                deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/" + i));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Depth-first delete that returns true only if the file or the whole tree was removed. It
     * stops at the first child that fails, leaving that folder and its remaining entries on disk.
     */
    public boolean deleteRecursive(File file) {
        if (file.isDirectory()) {
            String[] strArr = file.list();
            // Children have to be removed first because File.delete does not remove a non-empty
            // directory.
            for (int i = 0; i < strArr.length; i++) {
                if (!deleteRecursive(new File(file, strArr[i]))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file.isFile()) {
            return file.delete();
        } else {
            // A path that does not exist yields false, which clearDownloads ignores.
            return false;
        }
    }

    /**
     * Saves a photo-frame image as cache/frame/<position>/<_fName>.PNG. The suffix is always
     * ".PNG", whatever extension the URL has. Only the failure event is acted on.
     */
    public void downloadPf(String _rpath, String _fName, int _position) {


        File itemDir = new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/frame/" + _position);
        if (!itemDir.exists()) {
            itemDir.mkdirs();
        }
        // For position 4 and "pfb" this gives cache/frame/4/pfb.PNG; both pf and pfb of one frame
        // item share that folder.
        String append2 = _fName + ".PNG";
        File newFile = new File(itemDir, append2);

        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
                DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(_rpath, itemDir.getPath(), newFile.getName());
                DownloadRequest taskStart = downloadRequest.build();
                taskStart.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                });
                taskStart.setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                });
                taskStart.setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress result) {

                    }
                });
                taskStart.start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                    }

                    @Override
                    public void onError(Error error) {
                        // Deleting the placeholder lets the next loadDesigns fetch this image
                        // again, because the exists check would otherwise skip it.
                        newFile.delete();
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves one asset of design _position as cache/<_position>/<_fName><url extension>. The frame
     * asset written here is the file DesignAdapter displays for that cell.
     */
    public void downloadFrame(String _rpath, String _fName, final int _position) {

        // mkdirs rather than mkdir, since cache/<n> is a new level under the cache root.
        itemDir = new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/" + _position);
        if (!itemDir.exists()) {
            itemDir.mkdirs();
        }
        StringBuilder append2 = new StringBuilder().append(_fName).append(_rpath.substring(_rpath.lastIndexOf(".")));
        itemFile = new File(itemDir, append2.toString());

        // A file that already exists is never downloaded again. Only clearDownloads, or a failed
        // download, removes files so they are fetched anew.
        if (!itemFile.exists()) {
            try {
                itemFile.createNewFile();
                // itemFile is a field that the next call replaces, so the failure callback keeps
                // its own reference.
                final File target = itemFile;
                DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(_rpath, itemDir.getPath(), itemFile.getName());
                DownloadRequest taskStart = downloadRequest.build();
                taskStart.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                });
                taskStart.setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                });
                taskStart.setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress result) {

                    }
                });
                taskStart.start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Rebinds only this design's cell so it can load the newly written file.
                        // It runs after loadDesigns has assigned adapter, which happens right
                        // after the downloads are queued. Every asset of a design triggers a
                        // rebind, not just the frame.
                        adapter.notifyItemChanged(_position);
                    }

                    @Override
                    public void onError(Error error) {
                        // A failed download leaves no empty file behind, so the next load
                        // requests the image again.
                        target.delete();
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run after prefs and all views have been set in onCreate, because it reads prefs and
     * configures recyclerView and txtNoData. An empty stored string aborts with a toast and leaves
     * the grid unset.
     */
    public final void loadDesigns() {
        if (prefs.preferences.getString("CARD_STORE_DATE", "").length() == 0) {
            CardUtils.showToast(this, "Please Try Again!!");
            return;
        }

                // Parse to CardData POJO directly from shared prefs
                CardData cardData = new Gson().fromJson(prefs.preferences.getString("CARD_STORE_DATE", ""), CardData.class);

                // Each list is taken from the parsed data as a whole, so no stale entries from a
                // previous load remain in these fields.
                baseUrl = cardData.getBaseUrl();
                designs = cardData.getDesignList();
                frameItems = cardData.getPhotoFrameList();
                diyaFiles = cardData.getDiyaList();
                bgBorderFiles = cardData.getBorderList();
                flowerFiles = cardData.getFlowerList();
        malaFiles = cardData.getMalaList();

                // Delete previously downloaded files before downloading again
                if (_clearCacheIfOldResponse) {
                    // Runs before any download starts, so the exists checks that follow see the
                    // emptied folders and fetch everything again.
                    clearDownloads();
                }

                // Download diya files
                for (int v1 = 0; v1 < diyaFiles.size(); v1++) {
                    // Names carry the list index, e.g. the third diya becomes listdiya_2 plus its
                    // extension, so reordering the server list maps different images onto existing
                    // cached names.
                    String _nName = "listdiya_" + v1;
                    downloadDiva(baseUrl + diyaFiles.get(v1), _nName);
                }

                // Download flower files
                for (int v1 = 0; v1 < flowerFiles.size(); v1++) {
                    String _nName = "listflower_" + v1;
                    downloadFlower(baseUrl + flowerFiles.get(v1), _nName);
                }

                // Download mala files
                for (int v1 = 0; v1 < malaFiles.size(); v1++) {
                    String _nName = "listmala_" + v1;
                    downloadMala(baseUrl + malaFiles.get(v1), _nName);
                }

                // Download background border files
                for (int v1 = 0; v1 < bgBorderFiles.size(); v1++) {
                    String _nName = "listbgBoder_" + v1;
                    downloadBg(baseUrl + bgBorderFiles.get(v1), _nName);
                }

                // Download photo frame files
                for (int v1 = 0; v1 < frameItems.size(); v1++) {
                    // Both images of one frame item go into the folder for index v1, told apart by
                    // the pf and pfb names.
                    downloadPf(baseUrl + frameItems.get(v1).getPf(), "pf", v1);
                    downloadPf(baseUrl + frameItems.get(v1).getPfb(), "pfb", v1);
                }

                // Download design assets
                for (int v1 = 0; v1 < designs.size(); v1++) {
                    // frame, bg, bgFrame, photoFrame and pFrame are always requested. The other
                    // assets are requested only when their path is non-empty, since an empty path
                    // would produce just the base URL.
                    downloadFrame(baseUrl + designs.get(v1).getFrame(), "frame", v1);
                    downloadFrame(baseUrl + designs.get(v1).getBg(), "bg", v1);
                    downloadFrame(baseUrl + designs.get(v1).getBgFrame(), "bgFrame", v1);
                    // An empty string means this design has no diya image, so nothing is
                    // downloaded or cached for it.
                    if (designs.get(v1).getDiya().length() > 0) {
                        downloadFrame(baseUrl + designs.get(v1).getDiya(), "diya", v1);
                    }
                    if (designs.get(v1).getFlower().length() > 0){
                        downloadFrame(baseUrl + designs.get(v1).getFlower(), "flower", v1);
                    }
                    downloadFrame(baseUrl + designs.get(v1).getPhotoFrame(), "photoFrame", v1);
                    downloadFrame(baseUrl + designs.get(v1).getPFrame(), "pFrame", v1);
                    if (designs.get(v1).getViewLine().length() > 0) {
                        downloadFrame(baseUrl + designs.get(v1).getViewLine(), "viewLine", v1);
                    }
                    if (designs.get(v1).getTicon().length() > 0) {
                        downloadFrame(baseUrl + designs.get(v1).getTicon(), "ticon", v1);
                    }
                    if (designs.get(v1).getLicon().length() > 0) {
                        downloadFrame(baseUrl + designs.get(v1).getLicon(), "licon", v1);
                    }
                    if (designs.get(v1).getPicon().length() > 0) {
                        downloadFrame(baseUrl + designs.get(v1).getPicon(), "picon", v1);
                    }
                }
        // Created after all downloads are queued. Their completion callbacks use adapter, and the
        // cells show a spinner until each frame file exists.
        adapter = new DesignAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // An empty design list hides the grid and shows the no-data text along with the
        // no-internet toast.
        if (designs.size() > 0) {
            txtNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finishes this activity, then the dialog is closed and
        // the tribute list screen is started explicitly.
        super.onBackPressed();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        startActivity(new Intent(this, TributeListActivity.class));

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears the selection on return from another screen, so a previous pick cannot be
        // reopened by openDesign.
        selectedInfo = null;
        selectedPosition = 0;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designpage_);

        prefs = new AppPreferences(this);;
        showDialog = (LinearLayout) findViewById(R.id.show_dialog);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnRight = (ImageView) findViewById(R.id.btn_Right);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        llOpen = (LinearLayout) findViewById(R.id.ll_open);
        llCancel = (LinearLayout) findViewById(R.id.ll_cancle);
        txtNoData = (TextView) findViewById(R.id.txt_no_data);

        txtTitle.setText(R.string.patrika);

        btnRight.setVisibility(View.GONE);

         btnBack.setOnClickListener(new TDesignBackListener(this));

        // Use the data already held by the application when there is any,
        // otherwise fetch it, or fall back to the stored copy when offline
        if (MyApp.getInstance().dataPath.length() > 0) {
            // Data already held by MyApp is copied into prefs because loadDesigns reads only from
            // prefs.
            final String dataStr = MyApp.getInstance().dataPath;
            prefs.preferences.edit().putString("CARD_STORE_DATE", dataStr).apply();
            _clearCacheIfOldResponse = false;
            loadDesigns();
        } else if (CardUtils.isNetworkAvailable(this)) {
            try {
                // The progress dialog is kept in a field rather than a local variable, outliving
                // this method while the request is in flight.
                progressDialog = ProgressDialog.show(TDesignList_Activity.this, getString(R.string.please_wait),
                        getString(R.string.image_loading));

                // The response is handled asynchronously by TDesignFetchCallback; this method
                // continues without waiting.
                ApiClient.getService().getCardData().enqueue(new TDesignFetchCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline with a stored copy: the grid is built from cached JSON, and assets already
            // on disk are reused.
            if (prefs.preferences.getString("CARD_STORE_DATE", "").length() > 0) {
                _clearCacheIfOldResponse = false;
                loadDesigns();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                // Connectivity is checked a second time before leaving for the tribute list.
                if (!CardUtils.isNetworkAvailable(this)) {
                    startActivity(new Intent(this, TributeListActivity.class));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, and the field is nulled so it is not used
        // after destruction.
        MaxRewardedInterstitialAd ad = rewardedAd;
        if (ad != null) {
            ad.destroy();
            rewardedAd = null;
        }
        super.onDestroy();
    }

    /**
     * Binds designs to grid cells. Each cell shows the cached frame image, a free or pro label and
     * a click handler tied to its position.
     */
    public class DesignAdapter extends RecyclerView.Adapter {

        public Activity context;
        public TDesignList_Activity activity;
        public LayoutInflater inflater;

        public DesignAdapter(TDesignList_Activity context) {

            this.context = context;
            this.activity = context;
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_image_patrika, parent, false);

            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Cell width is half the screen minus 30 px; a 1080 px wide display gives 1080 / 2 -
            // 30 = 510 px per image. The height value is not used.
            int width = getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindowManager().getDefaultDisplay().getHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((width / 2)- 30 ,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            viewHolder.imageView.setLayoutParams(layoutParams);
            // Must match the path downloadFrame writes for "frame": cache/<position>/frame<ext of
            // getFrame()>.
            String item = MyApp.getInstance().getCacheFile().getAbsolutePath()
                    + "/" + position + "/frame"
                    + designs.get(position).getFrame().substring(designs.get(position).getFrame().lastIndexOf("."));
            // If the file cannot be loaded from that path, the drawable stays null. downloadFrame
            // later rebinds the cell through notifyItemChanged.
            viewHolder.imageView.setImageURI(Uri.parse(item));
            // The spinner shows only while the frame image is not on disk yet.
            viewHolder.progressBar.setVisibility(viewHolder.imageView.getDrawable() == null ? View.VISIBLE : View.GONE);

            // Status 0 shows the free label; any other value shows the pro label.
            if (designs.get(position).getStatus() == 0) {
                viewHolder.freeText.setVisibility(View.VISIBLE);
                viewHolder.proText.setVisibility(View.GONE);
            } else {
                viewHolder.freeText.setVisibility(View.GONE);
                viewHolder.proText.setVisibility(View.VISIBLE);
            }

            // A new listener is made on every bind, so it always carries the position this holder
            // is currently showing.
            viewHolder.itemView.setOnClickListener(new RewardAdClickListener(this, position));


        }


        @Override
        public int getItemCount() {
            // Tracks designs, which loadDesigns assigns before creating the adapter.
            return designs.size();
        }

        /**
         * Holds the views of item_image_patrika that onBindViewHolder fills for each cell.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView proText, freeText;
            public ProgressBar progressBar;

            public ItemViewHolder(View view) {
                super(view);

                proText = view.findViewById(R.id.tv_pro);
                freeText = view.findViewById(R.id.tv_free);
                imageView = view.findViewById(R.id.img_p);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll);
                progressBar = view.findViewById(R.id.simpleProgressBar);
                context.getSharedPreferences("ShradhanjliApp", 0);
            }

        }
    }
}
