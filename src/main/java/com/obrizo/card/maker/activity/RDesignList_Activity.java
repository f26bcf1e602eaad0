/*
 * Shows a two-column grid of card designs and downloads the images each design needs into local
 * cache folders. onCreate picks a data source in order: JSON already held by MyApp, a network
 * fetch answered by RDesignListFetchCallback, or JSON cached in preferences from an earlier run.
 * Whichever way it arrives, loadCards reads the JSON from preferences, starts one download per
 * missing file, then attaches DesignAdapter. Downloaded frame images are found again by rebuilding
 * the same cache path, and a finished card download refreshes its grid cell. startRipDesign hands
 * the design stored in selectedItem to RipDesignActivity.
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

import com.google.gson.Gson;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import app.listeners.RDesignListFlowerPauseListener;
import app.listeners.RDesignListFlowerStartListener;
import app.listeners.RDesignListBorderCallback;
import app.listeners.RDesignListBorderProgressListener;
import app.listeners.RDesignListBorderPauseListener;
import app.listeners.RDesignListBorderStartListener;
import app.listeners.RDesignListBackClickListener;
import app.listeners.RDesignListFetchCallback;
import app.listeners.RDesignListDiyaCallback;
import app.listeners.RDesignItemClickListener;
import app.listeners.RDesignListDiyaProgressListener;
import app.listeners.RDesignListDiyaPauseListener;
import app.listeners.RDesignListDiyaStartListener;
import app.listeners.RDesignListFlowerCallback;
import app.listeners.RDesignListFlowerProgressListener;
import app.card.maker.core.BaseActivity;
import app.card.maker.model.FrameItem;
import app.card.maker.core.model.CardData;
import app.card.maker.core.model.DesignInfo;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.ApiClient;
import app.card.maker.storage.CardUtils;
import app.util.TextHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RDesignList_Activity extends BaseActivity {
    public LinearLayout showDialog, openLayout, cancelLayout;
    public RecyclerView recyclerView;
    public ImageView backButton, rightButton,closeButton;
    public TextView titleText, noDataText;
    /**
     * These lists start empty and are replaced wholesale by loadCards with the lists parsed from
     * the card store JSON.
     */
    public List<DesignInfo> cards = new ArrayList<>();
    public List<FrameItem> photoFrames = new ArrayList<>();
    public List<String> diyaFiles = new ArrayList<>();
    public List<String> flowerFiles = new ArrayList<>();
    public List<String> bgBorderFiles = new ArrayList<>();
    public AppPreferences prefs;
    public String baseUrl = "";
    public ProgressDialog progressDialog;
    public DesignAdapter adapter;
    public Dialog dialog;
    /**
     * Selection read by startRipDesign; null means no design is chosen, so nothing is launched.
     */
    public DesignInfo selectedItem = null;
    public int selectedPosition = 0;
    /**
     * When true, loadCards wipes the cached asset folders before downloading; both loadCards calls
     * in onCreate set it to false first.
     */
    public boolean refreshRequired = false;
    public MaxRewardedInterstitialAd rewardedAd;
    /**
     * Scratch fields that every downloadImage call overwrites, so they only describe the most
     * recent call.
     */
    public File indexFile, indexDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designpage_rip);
        prefs = new AppPreferences(this);
        showDialog = findViewById(R.id.show_dialog);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        rightButton = findViewById(R.id.btn_Right);
        recyclerView = findViewById(R.id.rv_list);
        closeButton = findViewById(R.id.iv_close);
        openLayout = findViewById(R.id.ll_open);
        cancelLayout = findViewById(R.id.ll_cancle);
        noDataText = findViewById(R.id.txt_no_data);

        titleText.setText(R.string.patrika);
        rightButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new RDesignListBackClickListener(this));

        // JSON already held in memory is copied into preferences because loadCards reads the card
        // data only from the CARD_STORE_DATE preference.
        if (MyApp.getInstance().dataPath.length() > 0) {
            TextHelper.putString(prefs.preferences, "CARD_STORE_DATE", MyApp.getInstance().dataPath);
            refreshRequired = false;
            loadCards();
        } else if (CardUtils.isNetworkAvailable(this)) {
            try {
                // The dialog is shown before the request is queued; enqueue returns at once and
                // RDesignListFetchCallback, given this activity, handles the response.
                progressDialog = ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.image_loading));
                ApiClient.getService().getCardData().enqueue(new RDesignListFetchCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (prefs.preferences.getString("CARD_STORE_DATE", "").length() > 0) {
            refreshRequired = false;
            loadCards();
        } else {
            // No data source at all. The user is told and sent back to RipListActivity.
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            // The network was already reported unavailable to reach this branch; it is asked again
            // right before navigating.
            if (!CardUtils.isNetworkAvailable(this)) {
                startActivitySafely(this, new Intent(this, RipListActivity.class));
            }
        }
    }

    public final void loadCards() {
        // The card store JSON is cached in preferences
        if (prefs.preferences.getString("CARD_STORE_DATE", "").length() == 0) {
            CardUtils.showToast(this, "Please Try Again!!");
            return;
        }

        // The parsed CardData must provide non-null lists, since each loop below calls size() on
        // them.
        final CardData cardData = new Gson().fromJson(prefs.preferences.getString("CARD_STORE_DATE", ""), CardData.class);
        baseUrl = cardData.getBaseUrl();
        cards = cardData.getDesignList();
        photoFrames = cardData.getPhotoFrameList();
        diyaFiles = cardData.getDiyaList();
        bgBorderFiles = cardData.getBorderList();
        flowerFiles = cardData.getFlowerList();

        // Clearing must happen before the downloads, because every download method skips a file
        // that already exists.
        if (refreshRequired){
            clearCachedFiles();
        }

        // Each entry becomes a download named by type and index, e.g. entry "d/lamp.png" at index
        // 0 gives downloadDiya(baseUrl + "d/lamp.png", "listdiya_0"), saved as listdiya_0.png.
        for (int i=0; i<diyaFiles.size(); i++){
            downloadDiya(baseUrl + diyaFiles.get(i), "listdiya_" +i);
        }
        for (int i=0; i<flowerFiles.size(); i++){
            downloadFlower(baseUrl + flowerFiles.get(i), "listflower_" +i);
        }
        for (int i=0; i< bgBorderFiles.size(); i++){
            downloadBgBorder(baseUrl + bgBorderFiles.get(i), "listbgBoder_"+i);
        }
        // Each photo frame yields two files in frame/<i>/, pf.PNG and pfb.PNG.
        for (int i=0; i<photoFrames.size(); i++){
            downloadPhotoFrame(baseUrl + photoFrames.get(i).getPf(), "pf", i);
            downloadPhotoFrame(baseUrl + photoFrames.get(i).getPfb(), "pfb", i);
        }

        // Card i's images go to cache/<i>/, one file per role; the optional roles are skipped when
        // their path is an empty string, while frame, bg, bgFrame, photoFrame and pFrame are
        // always requested.
        for (int i=0; i< cards.size(); i++){
            downloadImage(baseUrl + cards.get(i).getFrame(), "frame",i);
            downloadImage(baseUrl + cards.get(i).getBg(), "bg",i);
            downloadImage(baseUrl + cards.get(i).getBgFrame(), "bgFrame",i);

            if (cards.get(i).getDiya().length() > 0)
                downloadImage(baseUrl + cards.get(i).getDiya(), "diya",i);

            if (cards.get(i).getFlower().length() > 0)
                downloadImage(baseUrl + cards.get(i).getFlower(), "flower",i);

            downloadImage(baseUrl + cards.get(i).getPhotoFrame(), "photoFrame",i);
            downloadImage(baseUrl + cards.get(i).getPFrame(), "pFrame",i);

            if (cards.get(i).getViewLine().length() > 0)
                downloadImage(baseUrl + cards.get(i).getViewLine(), "viewLine",i);

            if (cards.get(i).getTicon().length() > 0)
                downloadImage(baseUrl + cards.get(i).getTicon(), "ticon",i);

            if (cards.get(i).getLicon().length() > 0)
                downloadImage(baseUrl + cards.get(i).getLicon(), "licon", i);

            if (cards.get(i).getPicon().length() > 0)
                downloadImage(baseUrl + cards.get(i).getPicon(), "picon", i);

        }

        adapter = new DesignAdapter(this);
        // Two columns, matching the half-screen item width set in onBindViewHolder.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // An empty design list shows the no-data text instead of the grid and repeats the
        // no-internet toast.
        if(cards.size() > 0){
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            noDataText.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Saves url as cache/<position>/<fileName><extension>, e.g. "…/card7.jpg" with "bg" and
     * position 3 becomes cache/3/bg.jpg. The url must contain a ".", since substring(-1) would
     * throw.
     */
    public void downloadImage(String url, String fileName,final int position){
        indexDir = new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/" + position);
        if(!indexDir.exists()){
            indexDir.mkdirs();
        }
        String file = TextHelper.newBuilderWith(fileName).append(url.substring(url.lastIndexOf("."))).toString();
        indexFile = new File(indexDir, file);
        // An existing file, even an empty one, counts as done, so nothing is downloaded again
        // until clearCachedFiles removes it or its download fails.
        if(!indexFile.exists())
        {
            try {
                // The empty file is created before the request starts, so a second call with the
                // same name sees it as present and does not start a duplicate download.
                indexFile.createNewFile();
                // indexFile is a field that the next call replaces, so the failure callback keeps
                // its own reference.
                final File target = indexFile;
                DownloadRequestBuilder downloadInfo = new DownloadRequestBuilder(url, indexDir.getPath(), indexFile.getName());
                DownloadRequest downloadTask = downloadInfo.build();
                downloadTask.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                });
                downloadTask.setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                });
                downloadTask.setOnProgressListener(new OnProgressListener() {

                    @Override
                    public void onProgress(Progress progress) {
                    }
                });
                downloadTask.start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete(){
                        // Any role finishing for a card, not only its frame, rebinds that card's
                        // cell so its image is read again from disk.
                        adapter.notifyItemChanged(position);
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
     * Border files land in the app's "/bgBoder" folder named by fileName plus the url's extension.
     * mkdir creates only the last folder, so its parent must already exist.
     */
    public void downloadBgBorder(String url, String fileName){
        File folder = new File(TextHelper.appendAppPath(new StringBuilder(), "/bgBoder"));
        if(!folder.exists())
            folder.mkdir();
        String file = TextHelper.newBuilderWith(fileName).append(url.substring(url.lastIndexOf("."))).toString();
        File downloadingFile = new File(folder, file);
        if(!downloadingFile.exists())
        {
            try {
                downloadingFile.createNewFile();
                DownloadRequestBuilder downloadInfo = new DownloadRequestBuilder(url, folder.getPath(), downloadingFile.getName());
                DownloadRequest downloadTask = downloadInfo.build();
                downloadTask.setOnStartOrResumeListener(new RDesignListBorderStartListener(this));
                downloadTask.setOnPauseListener(new RDesignListBorderPauseListener(this));
                downloadTask.setOnProgressListener(new RDesignListBorderProgressListener(this));
                // The callback gets the target file along with this activity, so it can act on
                // that exact file when the download ends.
                downloadTask.start(new RDesignListBorderCallback(this, downloadingFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void downloadDiya(String url, String fileName){
        // Same flow as downloadBgBorder but into the "/diva" folder with the diya listeners; e.g.
        // "listdiya_2" and "…/x.png" give diva/listdiya_2.png.
        File folder = new File(TextHelper.appendAppPath(new StringBuilder(), "/diva"));
        if (!folder.exists())
            folder.mkdir();
        String file = TextHelper.newBuilderWith(fileName).append(url.substring(url.lastIndexOf("."))).toString();
        File downloadingFile = new File(folder, file);

        if (!downloadingFile.exists()) {
            try {
                downloadingFile.createNewFile();
                DownloadRequestBuilder downloadInfo = new DownloadRequestBuilder(url, folder.getPath(), downloadingFile.getName());
                DownloadRequest downloadTask = downloadInfo.build();
                downloadTask.setOnStartOrResumeListener(new RDesignListDiyaStartListener(this));
                downloadTask.setOnPauseListener(new RDesignListDiyaPauseListener(this));
                downloadTask.setOnProgressListener(new RDesignListDiyaProgressListener(this));
                downloadTask.start(new RDesignListDiyaCallback(this, downloadingFile));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void downloadFlower(String url, String fileName){
        // Same flow into the "/flower" folder with the flower listeners.
        File folder = new File(TextHelper.appendAppPath(new StringBuilder(), "/flower"));
        if(!folder.exists())
            folder.mkdir();
        String file = TextHelper.newBuilderWith(fileName).append(url.substring(url.lastIndexOf("."))).toString();
        File downloadingFile = new File(folder, file);
        if(!downloadingFile.exists())
        {
            try {
                downloadingFile.createNewFile();
                DownloadRequestBuilder downloadInfo = new DownloadRequestBuilder(url, folder.getPath(), downloadingFile.getName());
                DownloadRequest downloadTask = downloadInfo.build();
                downloadTask.setOnStartOrResumeListener(new RDesignListFlowerStartListener(this));
                downloadTask.setOnPauseListener(new RDesignListFlowerPauseListener(this));
                downloadTask.setOnProgressListener(new RDesignListFlowerProgressListener(this));
                downloadTask.start(new RDesignListFlowerCallback(this, downloadingFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Photo frame files always get a ".PNG" extension whatever the url ends with, under
     * cache/frame/<position>/.
     */
    public void downloadPhotoFrame(String url, String fileName, final int position){
        File folder = new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/frame" + "/" + position);
        if (!folder.exists())
            folder.mkdirs();
        String file = TextHelper.concatTwo(fileName, ".PNG");
        File downloadingFile = new File(folder, file);

        if (!downloadingFile.exists()) {
            try {
                downloadingFile.createNewFile();
                DownloadRequestBuilder downloadInfo = new DownloadRequestBuilder(url, folder.getPath(), downloadingFile.getName());
                DownloadRequest downloadTask = downloadInfo.build();
                downloadTask.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                });
                downloadTask.setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                });
                downloadTask.setOnProgressListener(new OnProgressListener() {

                    @Override
                    public void onProgress(Progress progress) {
                    }
                });
                downloadTask.start(new OnDownloadListener() {

                    @Override
                    public void onDownloadComplete() {
                    }

                    @Override
                    public void onError(Error error) {
                        // downloadingFile is a local, so each callback deletes its own file; a
                        // failed file is removed and fetched again on the next load.
                        downloadingFile.delete();
                    }
                });


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Deletes depth first and returns false at the first child that cannot be deleted, leaving the
     * rest in place; a path that does not exist also returns false.
     */
    public boolean deleteRecursive(File cache) {
        if (cache.isDirectory()) {
            // list() returns null if the folder cannot be read; the exception that follows is
            // caught by clearCachedFiles.
            String[] children = cache.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(cache, children[i]));
                if (!success) {
                    return false;
                }
            }
            return cache.delete();
        } else if(cache.isFile()) {
            return cache.delete();
        } else {
            return false;
        }
    }

    /**
     * Any exception ends the clearing quietly, so folders after the failing one stay on disk.
     */
    public void clearCachedFiles() {
        try{
            deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/diva"));
            deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/flower"));
            deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/bgBoder"));
            deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/frame"));
            // Per-card folders are removed for indexes 0 to cards.size() - 1 of the list held at
            // call time, which inside loadCards is the newly parsed list.
            for(int i=0;i< cards.size();i++){
                deleteRecursive(new File(MyApp.getInstance().getCacheFile().getAbsolutePath()+"/"+i));
            }

        }catch (Exception ignored){

        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the open dialog is then dismissed so it does not
        // outlive it, and RipListActivity is started.
        super.onBackPressed();
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        Intent i = new Intent(this, RipListActivity.class);
        startActivitySafely(this, i);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen drops the earlier choice, so startRipDesign needs a new
        // selection before it launches anything.
        selectedItem = null;
        selectedPosition = 0;
    }


    /**
     * Adapter over the outer activity's cards list; its count and bound data always come from the
     * current value of that field.
     */
    public class DesignAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public RDesignList_Activity owner = RDesignList_Activity.this;
        public LayoutInflater inflater;

        public DesignAdapter(RDesignList_Activity a) {
            activity = a;
            inflater = LayoutInflater.from(a);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
             View view = inflater.inflate(R.layout.item_image_patrika, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
             // Each image is half the display width minus 30 pixels, e.g. a 1080-pixel-wide screen
             // gives 510.
             int width = getWindowManager().getDefaultDisplay().getWidth();
             getWindowManager().getDefaultDisplay().getHeight();
             itemViewHolder.progressBar.setVisibility(View.VISIBLE);
             FrameLayout.LayoutParams llParams = new FrameLayout.LayoutParams(width / 2 - 30, ViewGroup.LayoutParams.WRAP_CONTENT);
             itemViewHolder.image.setLayoutParams(llParams);
             // Must match downloadImage's naming for the "frame" role: a frame path ending ".jpg"
             // at position 3 gives cache/3/frame.jpg.
             String imagePath = MyApp.getInstance().getCacheFile().getAbsolutePath() +"/"+position+ "/" + "frame"+cards.get(position).getFrame().substring(cards.get(position).getFrame().lastIndexOf("."));
             itemViewHolder.image.setImageURI(Uri.parse(imagePath));

            // 0 marks a free design
            if (cards.get(position).getStatus() == 0) {
                  itemViewHolder.freeText.setVisibility(View.VISIBLE);
                  itemViewHolder.proText.setVisibility(View.GONE);
            } else {
                  itemViewHolder.freeText.setVisibility(View.GONE);
                  itemViewHolder.proText.setVisibility(View.VISIBLE);
            }

            // The click listener receives this adapter and the bound position, so each cell
            // reports its own index.
            itemViewHolder.itemView.setOnClickListener(new RDesignItemClickListener(this, position));
        }

         @Override
         public int getItemCount() {
             return cards.size();
         }

        /**
         * Holds the item views found once per inflated layout so onBindViewHolder can reuse them.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView proText, freeText;
            public ImageView image;
            public ProgressBar progressBar;

            public ItemViewHolder(View itemView) {
                super(itemView);
                proText = (TextView) itemView.findViewById(R.id.tv_pro);
                freeText = (TextView) itemView.findViewById(R.id.tv_free);
                image = (ImageView) itemView.findViewById(R.id.img_p);
                LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ll);
                progressBar = (ProgressBar) itemView.findViewById(R.id.simpleProgressBar);
                activity.getSharedPreferences("ShradhanjliApp", 0);
            }
       }
	}

    /**
     * Static helper that takes the activity explicitly; it does nothing until a design has been
     * selected. CLEAR_TOP reuses an existing RipDesignActivity in the task and clears the
     * activities above it.
     */
    public static void startRipDesign(RDesignList_Activity rDesignList_activity) {
        if(rDesignList_activity.selectedItem != null){
            Intent intent =  new Intent(rDesignList_activity, RipDesignActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("position",rDesignList_activity.selectedPosition);
            // putExtra accepts a DesignInfo only as a Serializable or Parcelable, so that type
            // must implement one of them.
            intent.putExtra("infoData",rDesignList_activity.selectedItem);
            startActivitySafely(rDesignList_activity,intent);
        }
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        // Logs a fixed message before every launch; a null intent is then ignored rather than
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The rewarded ad is released before super.onDestroy and the field cleared so nothing uses
        // the destroyed instance.
        if(rewardedAd != null){
            rewardedAd.destroy();
            rewardedAd = null;
        }

        super.onDestroy();
    }

}
