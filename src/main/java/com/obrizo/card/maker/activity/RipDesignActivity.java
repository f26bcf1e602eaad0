/*
 * Builds and edits a memorial card preview, then saves, shares or opens it as an image. onCreate
 * reads a DesignInfo and a position from the launching intent and loads the design's image layers
 * into views from files under the app path. It fills the title, name, date and description from
 * AppPreferences and, when a stored CardData exists, fills five horizontal pickers from asset
 * folders through the inner adapters. Click listeners receive this activity or an adapter and work
 * through its public fields. saveCard renders saveLayout to a bitmap and writes it through
 * CardUtils, then acts on shareAction; below API 29 it first asks for write permission, and the
 * permission result calls saveCard again. The back key leaves edit mode before it finishes the
 * activity.
 */
package com.obrizo.card.maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.RipDesignBackClickListener;
import app.listeners.RipDesignBorderClickListener;
import app.listeners.RipDesignDiyaTabClickListener;
import app.listeners.RipDesignDiyaClickListener;
import app.card.maker.core.listeners.RipDesignDoneClickListener;
import app.listeners.RipDownloadClickListener;
import app.listeners.RipDesignShowPanelsListener;
import app.listeners.RipDesignFlowerClickListener;
import app.listeners.RipDesignFlowerTabClickListener;
import app.listeners.RipDesignFrameClickListener;
import app.listeners.RipDesignFrameTabClickListener;
import app.listeners.RipDesignMalaClickListener;
import app.card.maker.core.listeners.RipDesignMalaTabClickListener;
import app.listeners.RipDesignImageTarget;
import app.listeners.RipDesignPhotoTabClickListener;
import app.listeners.RipShareClickListener;
import app.listeners.RipDesignViewClickListener;
import app.card.maker.core.model.CardData;
import app.card.maker.core.model.DesignInfo;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardUtils;
import app.util.TextHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RipDesignActivity extends BaseActivity {
    public TextView fromDetailText;
    public TextView titleText;
    public TextView toolbarTitle;
    public TextView flowerLabel;
    public TextView divaLabel;
    public TextView frameLabel;
    public TextView photoLabel;
    public TextView malaLabel;
    public RecyclerView divaList;
    public RecyclerView borderList;
    public RecyclerView frameList;
    public RecyclerView flowerList;
    public RecyclerView malaList;
    public ImageView backButton;
    public ImageView detailImage;
    public ImageView bgFrameImage;
    public ImageView malaImage;
    public ImageView imageView;
    public ImageView flowerImage;
    public ImageView shape1;
    public ImageView shape2;
    public ImageView titleIcon1;
    public ImageView titleIcon2;
    public ImageView frameImage;
    public ImageView doneButton;
    public ImageView lineImage;
    public ImageView iconFirst;
    /**
     * Design list read from the stored CardData in onCreate; it stays null when no card data is
     * stored.
     */
    public List<DesignInfo> designs;
    public ImageView iconSecond;
    public ImageView iconThird;
    public ImageView iconFourth;
    public ImageView iconFifth;
    /**
     * Container whose rendered pixels, background included, become the saved card image in
     * saveCard.
     */
    public FrameLayout saveLayout;
    public FrameLayout photoTab;
    public FrameLayout diyaTab;
    public AppPreferences prefs;
    public FrameLayout malaTab;
    /**
     * Last photo decoded in onActivityResult; it keeps its previous value when decoding fails.
     */
    public Bitmap pickedBitmap;
    public FrameLayout frameTab;
    /**
     * Design from the "infoData" intent extra; onCreate needs it to be non-null to build every
     * layer path.
     */
    public DesignInfo designInfo;
    public FrameLayout flowerTab;
    /**
     * Index from the "position" intent extra, defaulting to 0, used as a path segment when the
     * layer file paths are built.
     */
    public int position;
    public LinearLayout editLayout;
    public LinearLayout actionLayout;
    public MaterialCardView nameDateCard;
    public ImageView photoImage;
    /**
     * Path of the last file written by saveCard; viewSavedImage reads it, so it must run only
     * after a successful save.
     */
    public String savedPath;
    public TextView detailText;
    public TextView nameText;
    public TextView dateText;
    public TextView shareButton;
    public TextView viewButton;
    public TextView editButton;
    public TextView downloadButton;
    public long lastTick = 0L;
    /**
     * Picker contents: index 0 is always a null "none" entry and the folder's files follow it, so
     * a list position maps to file position minus one in the folder listing.
     */
    public List<File> divaFiles;
    public List<File> flowerFiles;
    public List<File> borderFiles;
    public List<File> frameFiles;
    public List<File> malaFiles;
    /**
     * Folder name from the stored CardData; it stays empty when no card data is stored.
     */
    public String cardFolder;
    /**
     * When true, back finishes the activity even in edit mode.
     */
    public boolean exitOnBack;
    /**
     * True while the editing panels are open; onBackPressed closes them on the first press and
     * finishes on the next.
     */
    public boolean editMode;
    /**
     * Chooses what saveCard does after writing: "share" shares the file, "view" opens it, and any
     * other value, including the default "download", only saves it.
     */
    public String shareAction;
    /**
     * Selected mala position; 0 is the "none" entry, which refreshMalaPreview skips.
     */
    public int selectedIndex;

    /**
     * Starts with empty picker lists, no card folder, edit mode off, the download action and the
     * "none" mala selection; onCreate fills the lists later.
     */
    public RipDesignActivity() {
        new ArrayList<>();
        this.divaFiles = new ArrayList<>();
        this.flowerFiles = new ArrayList<>();
        this.borderFiles = new ArrayList<>();
        this.frameFiles = new ArrayList<>();
        this.malaFiles = new ArrayList<>();
        this.cardFolder = "";
        this.exitOnBack = false;
        this.editMode = false;
        this.shareAction = "download";
        this.selectedIndex = 0;
    }

    // Scales the mask to fit the bitmap's width (or height) and keeps only the masked part of the bitmap.
    public static Bitmap composeMaskedImage(RipDesignActivity activity, Bitmap bitmap, Bitmap mask) {
        // The mask is first forced to the card's _86sdp by _100sdp size, so its aspect ratio comes
        // from those dimensions and not from the mask's own.
        Bitmap scaledMask = Bitmap.createScaledBitmap(mask, (int) activity.getResources().getDimension(R.dimen._86sdp), (int) activity.getResources().getDimension(R.dimen._100sdp), true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maskWidth = scaledMask.getWidth();
        double maskHeight = (double) scaledMask.getHeight();
        double widthD = (double) width;
        double maskWidthD = (double) maskWidth;
        // Height the mask would need at the bitmap's full width. For a 300x400 bitmap and an
        // 86x100 scaled mask: floor(300 / 86 * 100) = 348.
        int fittedHeight = (int) Math.floor((widthD / maskWidthD) * maskHeight);
        // If that height overflows the bitmap, the width shrinks instead. For a 300x300 bitmap,
        // 348 > 300, so width = floor(300 / 348 * 300) = 258 and the result is 258x300; in the
        // 300x400 case the result is 300x348.
        if (fittedHeight > height) {
            double heightD = (double) height;
            double fittedHeightD = (double) fittedHeight;
            width = (int) Math.floor((heightD / fittedHeightD) * widthD);
        } else {
            height = fittedHeight;
        }
        Bitmap fittedMask = Bitmap.createScaledBitmap(scaledMask, width, height, true);
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The source is drawn unscaled at the origin, so only its top-left region of the fitted
        // size lands in the result.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        // DST_IN keeps the photo pixels and multiplies their alpha by the mask's alpha, so
        // transparent mask areas become transparent in the result.
        canvas.drawBitmap(fittedMask, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return createBitmap;
    }

    // Re-applies the selected mala image, masked by the current photo view.
    public static void refreshMalaPreview(RipDesignActivity activity) {
        // The drawing cache is enabled so getDrawingCache returns a bitmap of the photo view's
        // current content for use as the mask.
        activity.imageView.setDrawingCacheEnabled(true);
        int index = activity.selectedIndex;
        // Position 0 is the null "none" entry, so there is no file to decode and the mala image is
        // left as it is.
        if (index != 0) {
            try {
                // A file that fails to decode gives a null bitmap and scaling it throws; a null
                // drawing cache throws as well. The catch below keeps the previous mala image in
                // either case.
                Bitmap bitmap = activity.applyMaskToBitmap(BitmapFactory.decodeFile(activity.malaFiles.get(index).getAbsolutePath()), activity.imageView.getDrawingCache());
                activity.malaImage.setImageBitmap(bitmap);
            } catch (Exception ignored) {
                // the mala image could not be decoded or masked
            }
        }
        // Disabling the cache again releases the bitmap captured above.
        activity.imageView.setDrawingCacheEnabled(false);
    }

    /**
     * Saves the card as rendered on screen. It must run after saveLayout has been laid out,
     * because a zero width or height makes Bitmap.createBitmap throw.
     */
    public void saveCard() {
        // Below API 29, without write permission the save is deferred. Request code 101 is matched
        // in onRequestPermissionsResult, which calls saveCard again once the permission is granted.
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
            return;
        }
        View saveimage = this.saveLayout;
        Bitmap createBitmap = Bitmap.createBitmap(saveimage.getWidth(), saveimage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // The background is painted onto the canvas first when there is one; otherwise the canvas
        // is filled with colour value 0, which leaves it fully transparent.
        Drawable background = saveimage.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.alpha(0));
        }
        saveimage.draw(canvas);
        // CardUtils.saveBitmap signals failure with null, which ends in the error toast below
        // without changing savedPath.
        File saveBitmap = CardUtils.saveBitmap(createBitmap, this);
        if (saveBitmap != null) {
            this.savedPath = saveBitmap.getPath();
            // The action is matched by exact string, so any value other than "share" or "view"
            // stops after the save.
            if (this.shareAction.equals("share")) {
                CardUtils.shareFile(this, saveBitmap);
            } else if (this.shareAction.equals("view")) {
                viewSavedImage();
            }
            return;
        }
        Toast.makeText(this, getString(R.string.error_in_image_save), 0).show();
    }

    // Scales both bitmaps to the card size and keeps only the part of the first one covered by the second.
    public final Bitmap applyMaskToBitmap(Bitmap bitmap, Bitmap bitmap2) {
        // The mask (second argument) is scaled to _86sdp by _100sdp and the image (first argument)
        // to _86sdp by _93sdp. With the same width both line up horizontally, and mask rows beyond
        // the image's height fall outside the canvas.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap2, (int) getResources().getDimension(R.dimen._86sdp), (int) getResources().getDimension(R.dimen._100sdp), true);
        Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(bitmap, (int) getResources().getDimension(R.dimen._86sdp), (int) getResources().getDimension(R.dimen._93sdp), true);
        int width = createScaledBitmap2.getWidth();
        int height = createScaledBitmap2.getHeight();
        int width2 = createScaledBitmap.getWidth();
        double height2 = (double) createScaledBitmap.getHeight();
        double d = (double) width;
        double d2 = (double) width2;
        Math.floor((d / d2) * height2);
        // The result takes the scaled image's size, so the output is always _86sdp by _93sdp,
        // whatever the input sizes.
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(createScaledBitmap2, 0.0f, 0.0f, null);
        canvas.drawBitmap(createScaledBitmap, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return createBitmap;
    }

    /**
     * Opens the last saved card in an external viewer; it relies on savedPath set by saveCard.
     */
    public final void viewSavedImage() {
        // FileProvider throws unless a provider is declared for this authority and the saved file
        // lies under one of its configured paths.
        Uri uriForFile = FileProvider.getUriForFile(this, "com.obrizo.card.maker.fileprovider", new File(this.savedPath));
        grantUriPermission(getPackageName(), uriForFile, 3);
        Intent addFlags = new Intent("android.intent.action.VIEW").addFlags(268435456);
        // setFlags replaces the flags set by addFlags on the line before, so only this value and
        // the flag added further down remain.
        addFlags.setFlags(524288);
        // From API 24 a content URI from the FileProvider is used; older versions get a plain file
        // URI.
        if (Build.VERSION.SDK_INT >= 24) {
            addFlags.setDataAndType(FileProvider.getUriForFile(this, "com.obrizo.card.maker.fileprovider", new File(this.savedPath)), "image/*");
        } else {
            addFlags.setDataAndType(Uri.fromFile(new File(this.savedPath)), "image/*");
        }
        // addFlags ORs this flag into those already set, so it is kept together with the value
        // from setFlags.
        addFlags.addFlags(1);
        // startActivitySafely only skips a null intent; it does not catch a missing viewer.
        startActivitySafely(this, addFlags);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Only request 123 decodes a new bitmap from the returned URI; an IOException is
            // printed and the previous pickedBitmap is kept.
            if (requestCode == 123) {
                Uri data = intent.getData();
                try {
                    this.pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs for every successful result, so it shows whatever pickedBitmap currently holds,
            // or clears the view when it is still null.
            this.photoImage.setImageBitmap(this.pickedBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // exitOnBack takes priority; otherwise an open editor is closed first and only a second
        // back press finishes the activity.
        if (this.exitOnBack) {
            finish();
        } else if (this.editMode) {
            // Closing the editor hides the edit row, the done button and all five pickers, then
            // shows the action row again.
            this.editLayout.setVisibility(8);
            this.doneButton.setVisibility(8);
            this.frameList.setVisibility(8);
            this.divaList.setVisibility(8);
            this.flowerList.setVisibility(8);
            this.malaList.setVisibility(8);
            this.borderList.setVisibility(8);
            this.actionLayout.setVisibility(0);
            this.editMode = false;
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_rip_design);
        this.prefs = new AppPreferences(this);
        this.actionLayout = (LinearLayout) findViewById(R.id.ll_linerlayout);
        this.iconFirst = (ImageView) findViewById(R.id.icon);
        this.iconSecond = (ImageView) findViewById(R.id.icon1);
        this.iconThird = (ImageView) findViewById(R.id.icon2);
        this.iconFourth = (ImageView) findViewById(R.id.icon3);
        this.iconFifth = (ImageView) findViewById(R.id.icon4);
        this.photoLabel = (TextView) findViewById(R.id.txt_photo);
        this.flowerLabel = (TextView) findViewById(R.id.txt_flower);
        this.frameLabel = (TextView) findViewById(R.id.txt_frame);
        this.divaLabel = (TextView) findViewById(R.id.txt_diya);
        this.malaLabel = (TextView) findViewById(R.id.txt_mala);
        this.diyaTab = (FrameLayout) findViewById(R.id.tv_diya);
        this.flowerTab = (FrameLayout) findViewById(R.id.tv_flower);
        this.frameTab = (FrameLayout) findViewById(R.id.tv_frame);
        this.malaTab = (FrameLayout) findViewById(R.id.tv_mala);
        this.photoTab = (FrameLayout) findViewById(R.id.tv_photo);
        this.editLayout = (LinearLayout) findViewById(R.id.ll_edit_layout);
        this.editLayout.setVisibility(8);
        this.divaList = (RecyclerView) findViewById(R.id.rv_diva);
        this.divaList.setVisibility(8);
        this.borderList = (RecyclerView) findViewById(R.id.rv_img);
        this.borderList.setVisibility(8);
        this.frameList = (RecyclerView) findViewById(R.id.rv_frame);
        this.frameList.setVisibility(8);
        this.flowerList = (RecyclerView) findViewById(R.id.rv_flower);
        this.flowerList.setVisibility(8);
        this.malaList = (RecyclerView) findViewById(R.id.rv_mala);
        this.malaList.setVisibility(8);
        this.nameDateCard = (MaterialCardView) findViewById(R.id.cv_nameDate);
        this.lineImage = (ImageView) findViewById(R.id.cv_line);
        this.editButton = (TextView) findViewById(R.id.txt_edit);
        this.frameImage = (ImageView) findViewById(R.id.frameView);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.toolbarTitle = (TextView) findViewById(R.id.txt_title);
        this.doneButton = (ImageView) findViewById(R.id.btn_Right);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.ll_image);
        this.malaImage = (ImageView) findViewById(R.id.image_mala);
        this.shape1 = (ImageView) findViewById(R.id.shape1);
        this.shape2 = (ImageView) findViewById(R.id.shape2);
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.ll_title);
        this.titleIcon1 = (ImageView) findViewById(R.id.t1);
        this.titleIcon2 = (ImageView) findViewById(R.id.t2);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.ll_view);
        LinearLayout linearLayout5 = (LinearLayout) findViewById(R.id.llDetali);
        this.saveLayout = (FrameLayout) findViewById(R.id.saveimage);
        this.shareButton = (TextView) findViewById(R.id.txt_share);
        this.downloadButton = (TextView) findViewById(R.id.txt_download);
        this.viewButton = (TextView) findViewById(R.id.tv_view);
        this.imageView = (ImageView) findViewById(R.id.imageView);
        this.flowerImage = (ImageView) findViewById(R.id.flower);
        this.detailImage = (ImageView) findViewById(R.id.img_detail);
        this.bgFrameImage = (ImageView) findViewById(R.id.bg_frame);
        this.photoImage = (ImageView) findViewById(R.id.image);
        this.nameText = (TextView) findViewById(R.id.tv_sname);
        this.dateText = (TextView) findViewById(R.id.tv_sdate);
        this.detailText = (TextView) findViewById(R.id.tv_detail);
        fromDetailText = (TextView) findViewById(R.id.tv_fdetail);
        fromDetailText.setVisibility(8);
        getResources().getStringArray(R.array.relation);
        getResources().getStringArray(R.array.from_name);
        // No null check follows, so an intent without "infoData" makes the path building below
        // throw.
        this.designInfo = (DesignInfo) getIntent().getSerializableExtra("infoData");
        this.position = getIntent().getIntExtra("position", 0);
        StringBuilder sb = new StringBuilder();
        TextHelper.appendAppPathAndString(sb, "/");
        TextHelper.appendIntAndTwo(sb, this.position, "/", "bg");
        // The extension is taken from the design file name from its last dot onward, e.g. ".png"
        // for "a.v2.png". A name without a dot makes lastIndexOf return -1, and substring then
        // throws.
        sb.append(this.designInfo.getBg().substring(this.designInfo.getBg().lastIndexOf(".")));
        this.detailImage.setImageURI(Uri.parse(sb.toString()));
        StringBuilder sb2 = new StringBuilder();
        TextHelper.appendAppPathAndString(sb2, "/");
        TextHelper.appendIntAndTwo(sb2, this.position, "/", "bgFrame");
        sb2.append(this.designInfo.getBgFrame().substring(this.designInfo.getBgFrame().lastIndexOf(".")));
        this.bgFrameImage.setImageURI(Uri.parse(sb2.toString()));
        Float valueOf = (float) getWindowManager().getDefaultDisplay().getWidth();
        Float valueOf2 = (float) getWindowManager().getDefaultDisplay().getHeight();
        valueOf.floatValue();
        valueOf2.floatValue();
        String basePath = CardUtils.photoDirectory;
        this.toolbarTitle.setText(R.string.obrizo);
        this.doneButton.setVisibility(8);
        this.doneButton.setImageResource(R.drawable.ic_done);
        // All five pickers scroll horizontally and each gets its own layout manager, since a
        // RecyclerView cannot share one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
        this.divaList.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, 0, false);
        this.borderList.setLayoutManager(linearLayoutManager2);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, 0, false);
        this.frameList.setLayoutManager(linearLayoutManager3);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this, 0, false);
        this.flowerList.setLayoutManager(linearLayoutManager4);
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this, 0, false);
        this.malaList.setLayoutManager(linearLayoutManager5);
        this.backButton.setOnClickListener(new RipDesignBackClickListener(this));
        this.doneButton.setOnClickListener(new RipDesignDoneClickListener(this));
        this.malaTab.setOnClickListener(new RipDesignMalaTabClickListener(this));
        this.photoTab.setOnClickListener(new RipDesignPhotoTabClickListener(this));
        this.frameTab.setOnClickListener(new RipDesignFrameTabClickListener(this));
        this.flowerTab.setOnClickListener(new RipDesignFlowerTabClickListener(this));
        this.diyaTab.setOnClickListener(new RipDesignDiyaTabClickListener(this));
        this.editButton.setOnClickListener(new RipDesignShowPanelsListener(this));
        this.shareButton.setOnClickListener(new RipShareClickListener(this));
        this.downloadButton.setOnClickListener(new RipDownloadClickListener(this));
        this.viewButton.setOnClickListener(new RipDesignViewClickListener(this));
        StringBuilder sb3 = new StringBuilder();
        TextHelper.appendAppPathAndString(sb3, "/");
        TextHelper.appendIntAndTwo(sb3, this.position, "/", "photoFrame");
        sb3.append(this.designInfo.getPhotoFrame().substring(this.designInfo.getPhotoFrame().lastIndexOf(".")));
        String photoFramePath = sb3.toString();
        StringBuilder sb5 = new StringBuilder();
        TextHelper.appendAppPathAndString(sb5, "/");
        TextHelper.appendIntAndTwo(sb5, this.position, "/", "pFrame");
        sb5.append(this.designInfo.getPFrame().substring(this.designInfo.getPFrame().lastIndexOf(".")));
        String pFramePath = sb5.toString();
        // The line, diya, flower and title icon layers are optional: an empty name in the design
        // leaves the view with whatever the layout gives it.
        if (this.designInfo.getViewLine().length() > 0) {
            StringBuilder sb7 = new StringBuilder();
            TextHelper.appendAppPathAndString(sb7, "/");
            TextHelper.appendIntAndTwo(sb7, this.position, "/", "viewLine");
            sb7.append(this.designInfo.getViewLine().substring(this.designInfo.getViewLine().lastIndexOf(".")));
            this.lineImage.setImageURI(Uri.parse(sb7.toString()));
        }
        if (this.designInfo.getDiya().length() > 0) {
            StringBuilder sb8 = new StringBuilder();
            TextHelper.appendAppPathAndString(sb8, "/");
            TextHelper.appendIntAndTwo(sb8, this.position, "/", "diya");
            sb8.append(this.designInfo.getDiya().substring(this.designInfo.getDiya().lastIndexOf(".")));
            String sb9 = sb8.toString();
            // The same diya image fills both shapes, just as the title icon fills both title icons
            // below.
            this.shape1.setImageURI(Uri.parse(sb9));
            this.shape2.setImageURI(Uri.parse(sb9));
        }
        if (this.designInfo.getFlower().length() > 0) {
            StringBuilder sb10 = new StringBuilder();
            TextHelper.appendAppPathAndString(sb10, "/");
            TextHelper.appendIntAndTwo(sb10, this.position, "/", "flower");
            sb10.append(this.designInfo.getFlower().substring(this.designInfo.getFlower().lastIndexOf(".")));
            this.flowerImage.setImageURI(Uri.parse(sb10.toString()));
        }
        if (this.designInfo.getTicon().length() > 0) {
            StringBuilder sb11 = new StringBuilder();
            TextHelper.appendAppPathAndString(sb11, "/");
            TextHelper.appendIntAndTwo(sb11, this.position, "/", "ticon");
            sb11.append(this.designInfo.getTicon().substring(this.designInfo.getTicon().lastIndexOf(".")));
            String sb12 = sb11.toString();
            this.titleIcon1.setImageURI(Uri.parse(sb12));
            this.titleIcon2.setImageURI(Uri.parse(sb12));
        }
        // The design stores colours as hex without "#". A value that parseColor rejects throws
        // here, and only the card colour may be left empty.
        this.titleText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.designInfo.getColors().getTitleColor()).toString()));
        this.nameText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.designInfo.getColors().getNameColor()).toString()));
        this.dateText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.designInfo.getColors().getDateColor()).toString()));
        this.detailText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.designInfo.getColors().getDetailColor()).toString()));
        fromDetailText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.designInfo.getColors().getFDetailColor()).toString()));
        if (!this.designInfo.getColors().getCardColor().equals("")) {
            this.nameDateCard.setCardBackgroundColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.designInfo.getColors().getCardColor()).toString()));
        }
        // Glide loads the pFrame image asynchronously as a bitmap and hands it, with the
        // photoFrame path, to RipDesignImageTarget after onCreate has returned.
        Glide.with(this).asBitmap().load(pFramePath).into(new RipDesignImageTarget(this, photoFramePath));
        this.titleText.setText(this.prefs.preferences.getString("rip_from_name", ""));
        // The name fills the placeholder in the sva string; a missing preference gives an empty
        // name.
        this.nameText.setText(String.format(getString(R.string.sva), new Object[]{this.prefs.preferences.getString("rip_name", "")}));
        // One of four date formats is chosen by which of age and village are empty. For example,
        // an empty age with village "V" uses sdate2 with the formatted date and "V", and with both
        // set sdate gets date, age and village in that order.
        if (this.prefs.preferences.getString("rip_age", "").equals("") && this.prefs.preferences.getString("rip_village", "").equals("")) {
            this.dateText.setText(String.format(getString(R.string.sdate1), new Object[]{CardUtils.formatDate(this.prefs.preferences.getString("rip_death_date", ""), this)}));
        } else if (this.prefs.preferences.getString("rip_age", "").equals("") && !this.prefs.preferences.getString("rip_village", "").equals("")) {
            this.dateText.setText(String.format(getString(R.string.sdate2), new Object[]{CardUtils.formatDate(this.prefs.preferences.getString("rip_death_date", ""), this), this.prefs.preferences.getString("rip_village", "")}));
        } else if (!this.prefs.preferences.getString("rip_age", "").equals("") && this.prefs.preferences.getString("rip_village", "").equals("")) {
            this.dateText.setText(String.format(getString(R.string.sdate3), new Object[]{CardUtils.formatDate(this.prefs.preferences.getString("rip_death_date", ""), this), this.prefs.preferences.getString("rip_age", "")}));
        } else {
            this.dateText.setText(String.format(getString(R.string.sdate), new Object[]{CardUtils.formatDate(this.prefs.preferences.getString("rip_death_date", ""), this), this.prefs.preferences.getString("rip_age", ""), this.prefs.preferences.getString("rip_village", "")}));
        }
        String stringValue = this.prefs.preferences.getString("rip_description", "");
        // %N% and %R% are replaced by the trimmed name and relation, or removed when those are
        // blank. The name and relation are copied literally, "$" and "\" included.
        String withName = this.prefs.preferences.getString("rip_name", "").trim().length() > 0 ? stringValue.replace("%N%", this.prefs.preferences.getString("rip_name", "").trim()) : stringValue.replaceAll("%N%", "");
        String withRelation = this.prefs.preferences.getString("rip_relation", "").trim().length() > 0 ? withName.replace("%R%", this.prefs.preferences.getString("rip_relation", "").trim()) : withName.replaceAll("%R%", "");
        // %D% is removed when the death date is empty or still equals the death_date prompt text,
        // and otherwise replaced by the formatted date. A template "%N% left on %D%" with name "
        // X " and an empty date becomes "X left on ".
        String description = this.prefs.preferences.getString("rip_death_date", "").equals("") ? withRelation.replaceAll("%D%", "") : !this.prefs.preferences.getString("rip_death_date", "").equals(getString(R.string.death_date)) ? withRelation.replaceAll("%D%", CardUtils.formatDate(this.prefs.preferences.getString("rip_death_date", ""), this)) : withRelation.replaceAll("%D%", "");
        this.detailText.setText(description);
        // The pickers are filled only when card data is stored; otherwise the lists stay empty and
        // no adapters are set.
        if (this.prefs.preferences.getString("CARD_STORE_DATE", "").length() > 0) {
            CardData cardData = new Gson().fromJson(this.prefs.preferences.getString("CARD_STORE_DATE", ""), CardData.class);
            this.cardFolder = cardData.getFolder();
            this.designs = cardData.getDesignList();
            // The leading null entry is the "none" choice that each adapter shows with the
            // do-not-disturb icon.
            this.divaFiles.add(null);
            // A missing folder makes listFiles return null. The list then holds only the "none"
            // entry, as for the mala folder below.
            File[] divaListing = new File(TextHelper.appendAppPath(new StringBuilder(), "/diva")).listFiles();
            if (divaListing != null) {
                // listFiles gives no guaranteed order, so the picker order follows whatever the
                // file system returns.
                this.divaFiles.addAll(Arrays.asList(divaListing));
            }
            DivaAdapter divaAdapter = new DivaAdapter(this, this.cardFolder, this.divaFiles);
            this.divaList.setAdapter(divaAdapter);
            this.borderFiles.add(null);
            File[] borderListing = new File(TextHelper.appendAppPath(new StringBuilder(), "/bgBoder")).listFiles();
            if (borderListing != null) {
                this.borderFiles.addAll(Arrays.asList(borderListing));
            }
            BorderAdapter borderAdapter = new BorderAdapter(this, this.cardFolder, this.borderFiles);
            this.borderList.setAdapter(borderAdapter);
            this.frameFiles.add(null);
            File[] frameListing = new File(TextHelper.appendAppPath(new StringBuilder(), "/frame")).listFiles();
            if (frameListing != null) {
                this.frameFiles.addAll(Arrays.asList(frameListing));
            }
            FrameAdapter frameAdapter = new FrameAdapter(this, this.cardFolder, this.frameFiles);
            this.frameList.setAdapter(frameAdapter);
            this.flowerFiles.add(null);
            File[] flowerListing = new File(TextHelper.appendAppPath(new StringBuilder(), "/flower")).listFiles();
            if (flowerListing != null) {
                this.flowerFiles.addAll(Arrays.asList(flowerListing));
            }
            FlowerAdapter flowerAdapter = new FlowerAdapter(this, this.cardFolder, this.flowerFiles);
            this.flowerList.setAdapter(flowerAdapter);
            this.malaFiles.add(null);
            File malaDir = new File(TextHelper.appendAppPath(new StringBuilder(), "/mala"));
            // The mala folder is listed twice, once for the null check and once for the copy that
            // is added.
            if (malaDir.listFiles() != null) {
                this.malaFiles.addAll(Arrays.asList(malaDir.listFiles().clone()));
            }
            MalaAdapter malaAdapter = new MalaAdapter(this, this.cardFolder, this.malaFiles);
            this.malaList.setAdapter(malaAdapter);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            } else {
                saveCard();
            }
        }
    }

    // Logs the call for SafeDK and starts the activity unless the intent is null.
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Mala picker: one thumbnail per entry of the shared mala list, with the null entry first;
     * clicks go to RipDesignMalaClickListener with the adapter position.
     */
    public class MalaAdapter extends RecyclerView.Adapter {
        public List<File> files;
        public RipDesignActivity owner = RipDesignActivity.this;
        public LayoutInflater inflater;

        /**
         * The list is kept by reference, so it is the same list object the activity fills; the
         * folder argument is not stored.
         */
        public MalaAdapter(RipDesignActivity ripDesignActivity, String str, List<File> list) {
            this.files = list;
            this.inflater = LayoutInflater.from(ripDesignActivity);
        }

        @Override
        public int getItemCount() {
            // The count includes the null "none" entry, so an empty or missing folder still shows
            // one item.
            return this.files.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            MalaViewHolder viewHolder = (MalaViewHolder) holder;
            if (this.files.get(i) == null) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                ImageView imageView = viewHolder.thumbnail;
                TextHelper.loadImageFile(this.files.get(i), imageView);
            }
            // A new listener is attached on every bind so that a recycled holder always reports
            // the position it currently shows.
            viewHolder.itemView.setOnClickListener(new RipDesignMalaClickListener(this, i));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = this.inflater.inflate(R.layout.item_diva_list_view, viewGroup, false);
            return new MalaViewHolder(view);
        }

        public class MalaViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public MalaViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.iv_Photo);
            }
        }
    }

    /**
     * Frame picker: thumbnails come from the app's cache folder and not from the listed files,
     * which only decide the item count and which entry is "none".
     */
    public class FrameAdapter extends RecyclerView.Adapter {
        public List<File> files;
        public RipDesignActivity activity = RipDesignActivity.this;
        public LayoutInflater inflater;

        public FrameAdapter(RipDesignActivity ripDesignActivity, String str, List<File> list) {
            this.files = list;
            this.inflater = LayoutInflater.from(ripDesignActivity);
        }

        @Override
        public int getItemCount() {
            return this.files.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            FrameViewHolder viewHolder = (FrameViewHolder) holder;
            // the first item is the "none" entry, so frame folders start one position earlier
            int i2 = i - 1;
            // Each frame lives in its own numbered folder holding pf.PNG and pfb.PNG; adapter
            // position 3 reads folder 2.
            String framePath = MyApp.getInstance().getCacheFile().getAbsolutePath() + "/frame/" + i2 + "/pf.PNG";
            String frameBgPath = MyApp.getInstance().getCacheFile().getAbsolutePath() + "/frame/" + i2 + "/pfb.PNG";
            // Position 0 still builds paths for folder -1, but shows the none icon instead of
            // loading them.
            if (this.files.get(i) == null) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                viewHolder.thumbnail.setImageURI(Uri.parse(framePath));
            }
            // The listener gets both cache paths as well as the position, including the -1 paths
            // for the none entry.
            viewHolder.itemView.setOnClickListener(new RipDesignFrameClickListener(this, i, frameBgPath, framePath));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = this.inflater.inflate(R.layout.item_diva_list_view, viewGroup, false);
            return new FrameViewHolder(view);
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public FrameViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.iv_Photo);
            }
        }
    }

    /**
     * Flower picker: the same pattern as the mala picker, over the flower list and with
     * RipDesignFlowerClickListener.
     */
    public class FlowerAdapter extends RecyclerView.Adapter {
        public List<File> files;
        public RipDesignActivity activity = RipDesignActivity.this;
        public LayoutInflater inflater;

        public FlowerAdapter(RipDesignActivity ripDesignActivity, String str, List<File> list) {
            this.files = list;
            this.inflater = LayoutInflater.from(ripDesignActivity);
        }

        @Override
        public int getItemCount() {
            return this.files.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            FlowerViewHolder viewHolder = (FlowerViewHolder) holder;
            // A null entry shows the none icon; any other entry is loaded from its file by
            // TextHelper.loadImageFile.
            if (this.files.get(i) == null) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                ImageView imageView = viewHolder.thumbnail;
                TextHelper.loadImageFile(this.files.get(i), imageView);
            }
            viewHolder.itemView.setOnClickListener(new RipDesignFlowerClickListener(this, i));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = this.inflater.inflate(R.layout.item_diva_list_view, viewGroup, false);
            return new FlowerViewHolder(view);
        }

        public class FlowerViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public FlowerViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.iv_Photo);
            }
        }
    }

    /**
     * Border picker over the files listed from the bgBoder folder, with
     * RipDesignBorderClickListener for clicks.
     */
    public class BorderAdapter extends RecyclerView.Adapter {
        public List<File> files;
        public RipDesignActivity owner = RipDesignActivity.this;
        public LayoutInflater inflater;

        public BorderAdapter(RipDesignActivity ripDesignActivity, String str, List<File> list) {
            this.files = list;
            this.inflater = LayoutInflater.from(ripDesignActivity);
        }

        @Override
        public int getItemCount() {
            return this.files.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            BorderViewHolder viewHolder = (BorderViewHolder) holder;
            if (this.files.get(i) == null) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                ImageView thumbnail = viewHolder.thumbnail;
                TextHelper.loadImageFile(this.files.get(i), thumbnail);
            }
            // The listener receives the adapter and the bound position and reaches the activity
            // through the adapter.
            viewHolder.itemView.setOnClickListener(new RipDesignBorderClickListener(this, i));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = this.inflater.inflate(R.layout.item_diva_list_view, viewGroup, false);
            return new BorderViewHolder(view);
        }

        public class BorderViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public BorderViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.iv_Photo);
            }
        }
    }

    /**
     * Diya picker over the diva folder's files; clicks go to RipDesignDiyaClickListener.
     */
    public class DivaAdapter extends RecyclerView.Adapter {
        public List<File> files;
        public RipDesignActivity activity = RipDesignActivity.this;
        public LayoutInflater inflater;

        public DivaAdapter(RipDesignActivity ripDesignActivity, String str, List<File> list) {
            this.files = list;
            this.inflater = LayoutInflater.from(ripDesignActivity);
        }

        @Override
        public int getItemCount() {
            return this.files.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            DivaViewHolder viewHolder = (DivaViewHolder) holder;
            if (this.files.get(i) == null) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                ImageView imageView = viewHolder.thumbnail;
                TextHelper.loadImageFile(this.files.get(i), imageView);
            }
            // As in the other pickers, position 0 is the none entry, so the listener receives
            // indexes that already count it.
            viewHolder.itemView.setOnClickListener(new RipDesignDiyaClickListener(this, i));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = this.inflater.inflate(R.layout.item_diva_list_view, viewGroup, false);
            return new DivaViewHolder(view);
        }

        /**
         * Holds the thumbnail view of item_diva_list_view, the item layout that all five pickers
         * share.
         */
        public class DivaViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public DivaViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.iv_Photo);
            }
        }
    }
}
