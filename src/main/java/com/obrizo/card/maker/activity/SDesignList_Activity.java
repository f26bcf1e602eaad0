/*
 * Shows the card designs as a two-column grid and fills a local file cache with every image they
 * use. The card data JSON comes from one of three places: the app instance, a network fetch
 * handled by SDesignListFetchCallback, or the copy saved under "CARD_STORE_DATE". loadDesigns
 * parses that saved copy, starts one download per asset and then attaches PatrikaAdapter. Each
 * download first creates an empty placeholder file, so later loads skip that asset, and
 * downloadImage and downloadPhoto delete it again on failure. The adapter reads each design's
 * frame image back from the cache folder for its index and refreshes a cell when that image
 * arrives. A tapped design is opened through openDesign, using the selection held in selectedItem
 * and position.
 */
package com.obrizo.card.maker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.DesignListEmptyListener;
import app.listeners.DesignListNoopListener;
import app.listeners.DesignListPauseListener;
import app.listeners.SDesignFlowerDownloadListener;
import app.listeners.SDesignItemClickListener;
import app.listeners.SDesignListBackClickListener;
import app.listeners.SDesignBorderDownloadListener;
import app.listeners.SDesignDiyaDownloadListener;
import app.listeners.SDesignPauseListener;
import app.listeners.SDesignDiyaProgressListener;
import app.listeners.SDesignStartListener;
import app.listeners.SDesignListFetchCallback;
import app.listeners.SDesignMalaDownloadListener;
import app.listeners.SDesignMalaProgressListener;
import app.listeners.SDesignListPauseCallback;
import app.listeners.SDesignBorderProgressListener;
import app.listeners.SDesignListStartCallback;
import app.card.maker.core.model.CardData;
import app.card.maker.core.model.DesignInfo;
import app.card.maker.model.FrameItem;
import app.card.maker.storage.ApiClient;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardUtils;
import app.util.TextHelper;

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

public class SDesignList_Activity extends BaseActivity {
    /**
     * Designs parsed from the card data. The list size sets the grid's item count, and each index
     * names the cache folder that holds that design's images.
     */
    public List<DesignInfo> sinfoList = new ArrayList<>();
    /**
     * Photo frame entries. Each one adds a pf and a pfb image under the frame cache folder at its
     * index.
     */
    public List<FrameItem> pfList = new ArrayList<>();
    /**
     * Relative paths of the shared diya, mala, flower and border images. Each path is appended to
     * baseUrl when it is downloaded.
     */
    public List<String> diyaList = new ArrayList<>();
    public List<String> malaList = new ArrayList<>();
    public List<String> flowerList = new ArrayList<>();
    public List<String> borderList = new ArrayList<>();
    public PatrikaAdapter adapter;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public ImageView backButton, rightButton,closeButton;
    public TextView titleText;
    public AppPreferences prefs;
    public ProgressDialog progressDialog;
    public MaxRewardedInterstitialAd rewardedAd;
    public Dialog dialog;
    public LinearLayout dialogLayout,openLayout,cancelLayout;
    /**
     * Prefix joined to every relative asset path from the card data; loadDesigns sets it.
     */
    public String baseUrl = "";
    /**
     * When true, every download method except downloadMala deletes the existing file first so that
     * it is fetched again. Each branch of onCreate that calls loadDesigns sets it to false first.
     */
    public boolean overwrite = false;
    /**
     * Index and item of the tapped design, read by openDesign and reset by onRestart.
     */
    public int position = 0;
    public DesignInfo selectedItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_list);
        prefs = new AppPreferences(SDesignList_Activity.this);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        rightButton = findViewById(R.id.btn_Right);
        recyclerView = findViewById(R.id.rv_list);
        noDataText = findViewById(R.id.txt_no_data);
        dialogLayout = findViewById(R.id.show_dialog);
        closeButton = findViewById(R.id.iv_close);
        openLayout = findViewById(R.id.ll_open);
        cancelLayout = findViewById(R.id.ll_cancle);
        titleText.setText(R.string.patrika);
        rightButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new SDesignListBackClickListener(this));

        String dataPath = MyApp.getInstance().dataPath;
        if (dataPath.length() > 0) {
            AppPreferences prefs = this.prefs;
            // Card data already held by the app instance takes priority. It is saved under
            // "CARD_STORE_DATE" because loadDesigns reads only that key.
            TextHelper.putString(prefs.preferences, "CARD_STORE_DATE", dataPath);
            overwrite = false;
            loadDesigns();
        } else if(CardUtils.isNetworkAvailable(SDesignList_Activity.this)) {
            try {
                progressDialog = ProgressDialog.show(SDesignList_Activity.this, getString(R.string.please_wait), getString(R.string.image_loading));
                ApiClient.getService().getCardData().enqueue(new SDesignListFetchCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Offline, this falls back to the JSON saved by an earlier run; an empty value means
            // nothing has been stored.
            AppPreferences prefs1 = this.prefs;
            if (prefs1.preferences.getString("CARD_STORE_DATE", "").length() > 0) {
                overwrite = false;
                loadDesigns();
            } else {
                // With no saved data and no network, the user is told so and sent to
                // SquatListActivity instead.
                Toast.makeText(SDesignList_Activity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                if(!CardUtils.isNetworkAvailable(this)) {
                    SDesignList_Activity.this.startActivity(new Intent(SDesignList_Activity.this, SquatListActivity.class));
                }
            }
        }
    }
    /**
     * Parses the saved JSON, queues every asset download and then sets up the grid. It needs a
     * non-empty "CARD_STORE_DATE" value; otherwise it shows a toast and returns before any
     * download or adapter setup.
     */
    public final void loadDesigns() {
        AppPreferences prefs = this.prefs;
        if(prefs.preferences.getString("CARD_STORE_DATE", "").length()==0) {
            CardUtils.showToast(this, "Please Try Again!!");
            return;
        }
        Gson gson = new Gson();
        AppPreferences prefs1 = this.prefs;
        CardData cardData = gson.fromJson(prefs1.preferences.getString("CARD_STORE_DATE", ""), CardData.class);
        this.baseUrl = cardData.getBaseUrl();
        this.sinfoList = cardData.getDesignList();
        this.pfList = cardData.getPhotoFrameList();
        this.diyaList = cardData.getDiyaList();
        this.borderList = cardData.getBorderList();
        this.flowerList = cardData.getFlowerList();
        this.malaList = cardData.getMalaList();
        // Shared assets are named by list and index. For example, diya entry 0 at "img/d.png"
        // becomes "listdiya_0.png" in the diva folder.
        for (int index = 0; index < this.diyaList.size(); index++) {
            downloadDiya(this.baseUrl + this.diyaList.get(index), "listdiya_" + index);
        }
        for (int index2 = 0; index2 < this.flowerList.size(); index2++) {
            downloadFlower(this.baseUrl + this.flowerList.get(index2), "listflower_" + index2);
        }
        for (int index3 = 0; index3 < this.malaList.size(); index3++) {
            downloadMala(this.baseUrl + this.malaList.get(index3), "listmala_" + index3);
        }
        for (int index4 = 0; index4 < this.borderList.size(); index4++) {
            downloadBorder(this.baseUrl + this.borderList.get(index4), "listbgBoder_" + index4);
        }
        // Each photo frame index gets two fixed files, pf.PNG and pfb.PNG, in the frame/<index>
        // cache folder.
        for (int index5 = 0; index5 < this.pfList.size(); index5++) {
            downloadPhoto(this.baseUrl + this.pfList.get(index5).getPf(), "pf", index5);
            downloadPhoto(this.baseUrl + this.pfList.get(index5).getPfb(), "pfb", index5);
        }
        // Each design's images go into cache folder <index> under role names such as frame, bg or
        // bgFrame. The adapter finds the frame image there by the same naming rule.
        for (int index6 = 0; index6 < this.sinfoList.size(); index6++) {
            downloadImage(this.baseUrl + this.sinfoList.get(index6).getFrame(), "frame", index6);
            downloadImage(this.baseUrl + this.sinfoList.get(index6).getBg(), "bg", index6);
            downloadImage(this.baseUrl + this.sinfoList.get(index6).getBgFrame(), "bgFrame", index6);
            // Diya, flower, viewLine and the three icons are optional: an empty path means the
            // design has none, so no request is made. Frame, bg, bgFrame, photoFrame and pFrame
            // are always requested.
            if (this.sinfoList.get(index6).getDiya().length() > 0) {
                downloadImage(this.baseUrl + this.sinfoList.get(index6).getDiya(), "diya", index6);
            }
            if (this.sinfoList.get(index6).getFlower().length() > 0) {
                downloadImage(this.baseUrl + this.sinfoList.get(index6).getFlower(), "flower", index6);
            }
            downloadImage(this.baseUrl + this.sinfoList.get(index6).getPhotoFrame(), "photoFrame", index6);
            downloadImage(this.baseUrl + this.sinfoList.get(index6).getPFrame(), "pFrame", index6);
            if (this.sinfoList.get(index6).getViewLine().length() > 0) {
                downloadImage(this.baseUrl + this.sinfoList.get(index6).getViewLine(), "viewLine", index6);
            }
            if (this.sinfoList.get(index6).getTicon().length() > 0) {
                downloadImage(this.baseUrl + this.sinfoList.get(index6).getTicon(), "ticon", index6);
            }
            if (this.sinfoList.get(index6).getLicon().length() > 0) {
                downloadImage(this.baseUrl + this.sinfoList.get(index6).getLicon(), "licon", index6);
            }
            if (this.sinfoList.get(index6).getPicon().length() > 0) {
                downloadImage(this.baseUrl + this.sinfoList.get(index6).getPicon(), "picon", index6);
            }
        }
        // The adapter is created only after every download has been queued; the completion
        // callback in downloadImage calls notifyItemChanged on it.
        this.adapter = new PatrikaAdapter(this);
        // Two columns, matching the half-screen cell width set in onBindViewHolder.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        // An empty design list shows the no-data text and the no-internet toast instead of the
        // grid.
        if (this.sinfoList.size() > 0) {
            this.noDataText.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        } else {
            this.noDataText.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            this.recyclerView.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches one shared border image into the bgBoder folder, named with the given name plus the
     * URL's extension. The SDesign listener classes receive its start, pause, progress and
     * completion events.
     */
    public void downloadBorder(String baseImage, String name) {
        File file = new File(TextHelper.appendAppPath(new StringBuilder(), "/bgBoder"));
        if (!file.exists()) {
            file.mkdirs();
        }
        // The extension is everything from the URL's last '.'. For example, "listbgBoder_2" with
        // ".../b.jpg" gives "listbgBoder_2.jpg", so the URL must contain a '.'.
        String filename = TextHelper.newBuilderWith(name).append(baseImage.substring(baseImage.lastIndexOf("."))).toString();
        File targetFile = new File(file, filename);
        // Forced refresh: the old file is removed so the exists check below passes, and Glide's
        // photo cache directory is marked for deletion when the VM exits.
        if (overwrite) {
            targetFile.delete();
            Glide.getPhotoCacheDir(this).deleteOnExit();
        }
        if (!targetFile.exists()) {
            try {
                // The empty file is created first, so with overwrite false any later call sees it
                // exists and skips this asset, even while its content is still pending. A failed
                // download deletes it again.
                targetFile.createNewFile();
                String URL = baseImage;
                String fileName = targetFile.getName();
                // The builder takes the URL, the target directory and the file name, so the
                // download goes to the same path as the placeholder created above.
                DownloadRequest downloader = new DownloadRequestBuilder(URL, targetFile.getParentFile().getPath(), fileName).build();
                downloader.setOnStartOrResumeListener(new SDesignListStartCallback(this));
                downloader.setOnPauseListener(new SDesignListPauseCallback(this));
                downloader.setOnProgressListener(new SDesignBorderProgressListener(this));

                downloader.start(new SDesignBorderDownloadListener(this, targetFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same flow as downloadBorder, for a diya image stored in the diva folder, with its own
     * progress and completion listeners.
     */
    public void downloadDiya(String baseImage, String name) {
        File file = new File(TextHelper.appendAppPath(new StringBuilder(), "/diva"));
        if (!file.exists()) {
            file.mkdirs();
        }
        String filename = TextHelper.newBuilderWith(name).append(baseImage.substring(baseImage.lastIndexOf("."))).toString();
        File targetFile = new File(file, filename);
        if (overwrite) {
            targetFile.delete();
            Glide.getPhotoCacheDir(this).deleteOnExit();
        }
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
                String URL = baseImage;
                String fileName = targetFile.getName();
                DownloadRequest downloader = new DownloadRequestBuilder(URL, targetFile.getParentFile().getPath(), fileName).build();
                downloader.setOnStartOrResumeListener(new SDesignStartListener(this));
                downloader.setOnPauseListener(new SDesignPauseListener(this));
                downloader.setOnProgressListener(new SDesignDiyaProgressListener(this));
                downloader.start(new SDesignDiyaDownloadListener(this, targetFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same flow for a flower image in the flower folder. Its start, pause and progress listeners
     * are the DesignList classes rather than the SDesign ones.
     */
    public void downloadFlower(String baseImage, String name) {
        File file = new File(TextHelper.appendAppPath(new StringBuilder(), "/flower"));
        if (!file.exists()) {
            file.mkdirs();
        }
        String filename = TextHelper.newBuilderWith(name).append(baseImage.substring(baseImage.lastIndexOf("."))).toString();
        File targetFile = new File(file, filename);
        if (overwrite) {
            targetFile.delete();
            Glide.getPhotoCacheDir(this).deleteOnExit();
        }
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
                String URL = baseImage;
                String fileName = targetFile.getName();
                DownloadRequest downloader = new DownloadRequestBuilder(URL, targetFile.getParentFile().getPath(), fileName).build();
                downloader.setOnStartOrResumeListener(new DesignListEmptyListener(this));
                downloader.setOnPauseListener(new DesignListPauseListener(this));
                downloader.setOnProgressListener(new DesignListNoopListener(this));
                downloader.start(new SDesignFlowerDownloadListener(this, targetFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Caches one photo frame image as <name>.PNG in frame/<index> under the app cache directory.
     * The extension is fixed here rather than taken from the URL, and no listener updates the
     * grid.
     */
    public void downloadPhoto(String baseImage, String name, int index) {
        File file = new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/frame" + "/" + index);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filename = TextHelper.concatTwo(name, ".PNG");
        File targetFile = new File(file, filename);
        if (overwrite) {
            targetFile.delete();
            Glide.getPhotoCacheDir(this).deleteOnExit();
        }
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
                String URL = baseImage;
                String fileName = targetFile.getName();
                DownloadRequest downloader = new DownloadRequestBuilder(URL, targetFile.getParentFile().getPath(), fileName).build();
                downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                });
                downloader.setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                });
                downloader.setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                    }
                });
                downloader.start(new OnDownloadListener() {

                    @Override
                    public void onDownloadComplete() {
                    }

                    @Override
                    public void onError(Error error) {
                        // Removing the placeholder lets the next load request this image again.
                        targetFile.delete();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Caches a shared mala image in the mala folder. It does not check overwrite, so an existing
     * file is never fetched again. It creates the folder with mkdir, which needs the parent folder
     * to exist already.
     */
    public void downloadMala(String baseImage, String name) {
        File file = new File(TextHelper.appendAppPath(new StringBuilder(), "/mala"));
        if (!file.exists()) {
            file.mkdir();
        }
        String filename = TextHelper.newBuilderWith(name).append(baseImage.substring(baseImage.lastIndexOf("."))).toString();
        File targetFile = new File(file, filename);
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
                String URL = baseImage;
                String fileName = targetFile.getName();
                DownloadRequest downloader = new DownloadRequestBuilder(URL, file.getPath(), fileName).build();
                downloader.setOnStartOrResumeListener(new SDesignStartListener(this));
                downloader.setOnPauseListener(new SDesignPauseListener(this));
                downloader.setOnProgressListener(new SDesignMalaProgressListener(this));

                downloader.start(new SDesignMalaDownloadListener(this, targetFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Caches one design image as <name><ext> in the cache folder named by the design's index. For
     * example, the frame of design 3 from ".../f.png" becomes <cache>/3/frame.png, the path
     * PatrikaAdapter reads.
     */
    public void downloadImage(String baseImage, String name, int index) {
        File file = new File(MyApp.getInstance().getCacheFile().getAbsolutePath() + "/" + index);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filename = TextHelper.newBuilderWith(name).append(baseImage.substring(baseImage.lastIndexOf("."))).toString();
        File targetFile = new File(file, filename);
        if (overwrite) {
            targetFile.delete();
            Glide.getPhotoCacheDir(this).deleteOnExit();
        }
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
                String URL = baseImage;
                String fileName = targetFile.getName();
                DownloadRequest downloader = new DownloadRequestBuilder(URL, file.getPath(), fileName).build();
                downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                });
                downloader.setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                });
                downloader.setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                    }
                });
                downloader.start(new OnDownloadListener() {
                    // Refreshes the grid cell once its image is on disk
                    @Override
                    public void onDownloadComplete() {
                        // The index is the design's position in sinfoList, which is also its
                        // adapter position.
                        adapter.notifyItemChanged(index);
                    }

                    @Override
                    public void onError(Error error) {
                        // A failed download leaves no empty file behind, so the next load
                        // requests the image again.
                        targetFile.delete();
                    }
                });
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; any open dialog is then dismissed and
        // SquatListActivity is started explicitly.
        super.onBackPressed();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        startActivity(new Intent(SDesignList_Activity.this, SquatListActivity.class));
    }
    @Override
    public void onDestroy() {
        // Releases the rewarded ad if one exists and clears the reference before the base
        // teardown.
        if(rewardedAd!=null) {
            rewardedAd.destroy();
            rewardedAd=null;
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        // Coming back to this screen clears the last selection, so openDesign does nothing until
        // selectedItem is set again.
        super.onRestart();
        selectedItem = null;
        position = 0;
    }
    /**
     * Starts SquatDesignActivity for the selected design, passing its index as "position" and the
     * DesignInfo as "sinfoData". FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
     * SquatDesignActivity in the task. With no selection, it does nothing.
     */
    public static void openDesign(SDesignList_Activity sDesignListActivity) {
        if (sDesignListActivity.selectedItem != null) {
            Intent intent = new Intent(sDesignListActivity, SquatDesignActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("position", sDesignListActivity.position);
            intent.putExtra("sinfoData", sDesignListActivity.selectedItem);
            sDesignListActivity.startActivity(intent);
        }
    }
    /**
     * Grid adapter over the outer activity's sinfoList. It reads the list each time, so its count
     * follows whatever loadDesigns assigned.
     */
    public class PatrikaAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public final SDesignList_Activity owner = SDesignList_Activity.this;
        public LayoutInflater inflater;

        public PatrikaAdapter(SDesignList_Activity activity2) {
            this.activity = activity2;
            this.inflater = LayoutInflater.from(activity2);
        }

        @Override
        public int getItemCount() {
            return SDesignList_Activity.this.sinfoList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Each cell is half the display width in pixels minus 30; for example, a width of 1080
            // gives 510.
            int width = (SDesignList_Activity.this.getWindowManager().getDefaultDisplay().getWidth() / 2) - 30;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemHolder.photo.setLayoutParams(params);
            // Rebuilds the path downloadImage uses for the "frame" role: <cache>/<position>/frame
            // plus the extension after the last '.' of the design's frame path. For example,
            // "a/b.png" at position 4 gives <cache>/4/frame.png.
            String absolutePath = MyApp.getInstance().getCacheFile().getAbsolutePath() + "/" + position + "/frame" + sinfoList.get(position).getFrame().substring(SDesignList_Activity.this.sinfoList.get(position).getFrame().lastIndexOf("."));
            // The path has no scheme, so ImageView loads it as a file path; a missing file leaves
            // no drawable.
            itemHolder.photo.setImageURI(Uri.parse(absolutePath));
            // The spinner shows only while the frame image is not on disk yet.
            itemHolder.progress.setVisibility(itemHolder.photo.getDrawable() == null ? View.VISIBLE : View.GONE);
            // Status 0 marks a free design; any other value shows the pro label.
            if (sinfoList.get(position).getStatus() == 0) {
                itemHolder.freeText.setVisibility(View.VISIBLE);
                itemHolder.proText.setVisibility(View.GONE);
            } else {
                itemHolder.freeText.setVisibility(View.GONE);
                itemHolder.proText.setVisibility(View.VISIBLE);
            }
            // A new listener for each bind carries the adapter and this position to the click
            // handling.
            itemHolder.itemView.setOnClickListener(new SDesignItemClickListener(this,position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_image_patrika, parent, false);
            return new ItemViewHolder(view);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView photo;

            public TextView proText, freeText;
            public ProgressBar progress;

            /**
             * Looks up the image, the labels and the spinner of one item_image_patrika cell.
             */
            public ItemViewHolder(View view) {
                super(view);
                photo = view.findViewById(R.id.img_p);
                LinearLayout linearLayout = view.findViewById(R.id.ll);
                proText = view.findViewById(R.id.tv_pro);
                freeText = view.findViewById(R.id.tv_free);
                progress = view.findViewById(R.id.simpleProgressBar);
                SharedPreferences sFrameSetting = activity.getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);
            }
        }
    }



}
