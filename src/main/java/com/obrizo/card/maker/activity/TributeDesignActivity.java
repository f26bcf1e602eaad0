/*
 * Builds a tribute card preview and lets the user decorate and export it. onCreate reads a
 * DesignInfo and a position from the intent, loads that design's images from a per-position folder
 * and takes the texts from AppPreferences. It then sets up horizontal pickers whose taps go to
 * listener classes that are given this activity. Those listeners and the inner adapters read and
 * change the activity's public fields, such as selectedIndex, action, inViewMode and exitOnBack.
 * saveImage renders saveArea to a file and then shares it, opens it in a viewer, or just keeps it,
 * depending on action.
 */
package com.obrizo.card.maker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.Gravity;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.android.material.card.MaterialCardView;
import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.TributeDownloadClickListener;
import app.listeners.TributeViewClickListener;
import app.listeners.TributeDesignBackClickListener;
import app.listeners.TributeResetClickListener;
import app.listeners.TributeDesignTabListener;
import app.listeners.TributeMalaTabListener;
import app.listeners.TributeTabSecondListener;
import app.listeners.TributeTabThirdListener;
import app.listeners.TributeTabClickListener;
import app.listeners.ShowTabClickListener;
import app.listeners.ShareClickListener;
import app.listeners.PreviewImageClickListener;
import app.listeners.TributeDesignImageClickListener;
import app.listeners.TributeDesignLoadClickListener;
import app.listeners.TributeDesignBorderClickListener;
import app.listeners.TributeDesignSelectListener;
import app.card.maker.core.model.CardData;
import app.card.maker.core.model.DesignInfo;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardUtils;
import app.util.TextHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TributeDesignActivity extends BaseActivity {
    /**
     * Static, so code without an instance can reach it; onCreate reassigns it, so it points at the
     * view of the most recently created instance.
     */
    public static TextView funeralDetailText;
    public FrameLayout malaLayout, frameLayout, flowerLayout, diyaLayout, photoLayout, saveArea;
    public ImageView backButton, rightButton, icon2Image, icon1Image, icon3Image, icon4Image, iconImage,
            shape1Image, shape2Image, t1Image, t2Image, ldot1Image, ldot2Image, pdot1Image, pdot2Image,
            flowerImage, detailImage, bgFrameImage, malaImage, frameView, captureImage, mainImage;
    /**
     * Last image picked through onActivityResult with request code 123; it is shown in mainImage.
     */
    public Bitmap bitmap;
    public TextView headerText, diyaText, frameText, malaText, photoText, flowerText, editText, titleText, leeText, placeText, detailText, shareText, downloadText, viewText;
    public long startTime = 0;
    /**
     * Path of the last file written by saveImage; viewImage reads it, so saveImage must succeed
     * before viewImage is called.
     */
    public String filePath;
    public LinearLayout editLayout, listLayout, placeLayout, leerLayout;
    public MaterialCardView nameDateCard, leeCard, placeCard;
    public TextView snameText, sdateText, placeNameText;
    /**
     * Each picker list starts hidden. onBackPressed hides them all again when inViewMode is set.
     */
    public RecyclerView divaList, imgList, flowerList, frameList, malaList, leeListView;
    public DesignInfo infoData;
    /**
     * Picker sources. When CARD_STORE_DATE is set, onCreate puts a null entry at index 0 of
     * divaFiles, borderFiles, frameFiles, flowerFiles and malaFiles, and their adapters draw it as
     * a "none" icon. Otherwise these lists stay empty and their pickers get no adapter.
     */
    public List<File> divaFiles = new ArrayList<>();
    public List<File> flowerFiles = new ArrayList<>();
    public List<File> malaFiles = new ArrayList<>();
    public List<File> borderFiles = new ArrayList<>();
    public List<File> frameFiles = new ArrayList<>();
    /**
     * Intent extra, 0 by default. onCreate uses it as the folder number in every design asset
     * path.
     */
    public int position;
    /**
     * Folder taken from the CARD_STORE_DATE JSON; it is passed to each picker adapter as its title
     * argument.
     */
    public String storeData = "";
    /**
     * Column count for the lee grid; 1 gives a single vertical column.
     */
    public int spanCount = 1;
    /**
     * Read only by onBackPressed. When true, back finishes the activity even if inViewMode is also
     * true.
     */
    public boolean exitOnBack = false;
    public boolean inViewMode = false;
    public AppPreferences prefs;
    public ImageView lineImage;
    /**
     * Chosen by saveImage after a successful save: "share" shares the file and "view" opens it.
     * Any other value, including the default "download", only saves it.
     */
    public String action = "download";
    /**
     * Index into malaFiles used by applyMala; 0 is the null "none" entry, which leaves the mala
     * image as it is.
     */
    public int selectedIndex = 0;

    /**
     * Combines the chosen mala file with the current photo. captureImage's drawing cache supplies
     * the photo pixels, and overlayFrame keeps the mala pixels only where that photo is opaque. An
     * index equal to or beyond malaFiles.size() throws inside the try, so it is ignored like a bad
     * file.
     */
    public static void applyMala(TributeDesignActivity activity) {
        // getDrawingCache returns the view's pixels only while the cache is enabled. It is turned
        // off again at the end so the cached bitmap is released.
        activity.captureImage.setDrawingCacheEnabled(true);
        int selectedIndex = activity.selectedIndex;
        if (selectedIndex != 0) {
            try {
                Bitmap bitmap = activity.overlayFrame(BitmapFactory.decodeFile(activity.malaFiles.get(selectedIndex).getAbsolutePath()),
                        activity.captureImage.getDrawingCache());
                activity.malaImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                // the mala image stays unchanged if it cannot be loaded
            }
        }
        activity.captureImage.setDrawingCacheEnabled(false);
    }

    /**
     * Wires the views, fills the card from DesignInfo and the saved preferences, and builds the
     * pickers. Every DesignInfo asset name read here must be non-null and contain a '.', because
     * its extension is cut at the last dot; with no dot, substring(-1) throws. The title color,
     * lee label color, place label color, name color, date color, detail color and funeral detail
     * color must also be valid hex values without the '#'.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribute_design);
        prefs = new AppPreferences(this);
        listLayout = findViewById(R.id.ll_linerlayout);

        iconImage = findViewById(R.id.icon);
        icon1Image = findViewById(R.id.icon1);
        icon2Image = findViewById(R.id.icon2);
        icon3Image = findViewById(R.id.icon3);
        icon4Image = findViewById(R.id.icon4);

        malaText = findViewById(R.id.txt_mala);
        photoText = findViewById(R.id.txt_photo);
        flowerText = findViewById(R.id.txt_flower);
        frameText = findViewById(R.id.txt_frame);
        diyaText = findViewById(R.id.txt_diya);

        diyaLayout = findViewById(R.id.tv_diya);
        flowerLayout = findViewById(R.id.tv_flower);
        frameLayout = findViewById(R.id.tv_frame);
        photoLayout = findViewById(R.id.tv_photo);
        malaLayout = findViewById(R.id.tv_mala);

        editLayout = findViewById(R.id.ll_edit_layout);
        // The edit panel and every picker list start hidden. onBackPressed restores this same
        // state when leaving view mode.
        editLayout.setVisibility(View.GONE);

        divaList = findViewById(R.id.rv_diva);
        divaList.setVisibility(View.GONE);
        imgList = findViewById(R.id.rv_img);
        imgList.setVisibility(View.GONE);
        frameList = findViewById(R.id.rv_frame);
        frameList.setVisibility(View.GONE);
        flowerList = findViewById(R.id.rv_flower);
        flowerList.setVisibility(View.GONE);
        malaList = findViewById(R.id.rv_mala);
        malaList.setVisibility(View.GONE);

        nameDateCard = findViewById(R.id.cv_nameDate);
        lineImage = findViewById(R.id.cv_line);
        leeCard = findViewById(R.id.cv_lee);
        placeCard = findViewById(R.id.cv_palce);

        editText = findViewById(R.id.txt_edit);
        frameView = findViewById(R.id.frameView);

        malaImage = findViewById(R.id.image_mala);
        backButton = findViewById(R.id.btn_back);
        headerText = findViewById(R.id.txt_title);
        rightButton = findViewById(R.id.btn_Right);
        LinearLayout imageLayout = findViewById(R.id.ll_image);
        shape1Image = findViewById(R.id.shape1);
        shape2Image = findViewById(R.id.shape2);


        LinearLayout titleLayout = findViewById(R.id.ll_title);
        t1Image = findViewById(R.id.t1);
        t2Image = findViewById(R.id.t2);
        titleText = findViewById(R.id.tv_title);

        ldot1Image = findViewById(R.id.ldot1);
        ldot2Image = findViewById(R.id.ldot2);

        pdot1Image = findViewById(R.id.pdot1);
        pdot2Image = findViewById(R.id.pdot2);

        placeLayout = findViewById(R.id.ll_bgplace);
        LinearLayout baseImage = findViewById(R.id.ll_bglee);
        leerLayout = findViewById(R.id.ll_leer);
        LinearLayout view = findViewById(R.id.ll_view);
        LinearLayout detailLayout = findViewById(R.id.llDetali);
        saveArea = findViewById(R.id.saveimage);
        shareText = findViewById(R.id.txt_share);
        downloadText = findViewById(R.id.txt_download);
        viewText = findViewById(R.id.tv_view);

        captureImage = findViewById(R.id.imageView);
        flowerImage = findViewById(R.id.flower);
        detailImage = findViewById(R.id.img_detail);
        bgFrameImage = findViewById(R.id.bg_frame);
        mainImage = findViewById(R.id.image);
        snameText = findViewById(R.id.tv_sname);
        sdateText = findViewById(R.id.tv_sdate);
        detailText = findViewById(R.id.tv_detail);
        funeralDetailText = findViewById(R.id.tv_fdetail);
        funeralDetailText.setVisibility(View.GONE);
        leeText = findViewById(R.id.bg_lee);
        leeListView = findViewById(R.id.rv_leeList);
        placeText = findViewById(R.id.bg_place);
        placeNameText = findViewById(R.id.tv_placeName);

        getResources().getStringArray(R.array.relation);
        getResources().getStringArray(R.array.from_name);

        // Required extra: the getters below are called on it without a null check, so a missing
        // infoData stops onCreate with an exception.
        infoData = (DesignInfo) getIntent().getSerializableExtra("infoData");
        position = getIntent().getIntExtra("position", 0);

        // Each design asset path is the helper-built prefix for this position plus a fixed base
        // name plus the extension of the stored name. For example, a getBg value of "x/back.jpg"
        // contributes ".jpg" after "bg".
        StringBuilder bgBuilder = new StringBuilder();
        TextHelper.appendAppPathAndString(bgBuilder, "/");
        TextHelper.appendIntAndTwo(bgBuilder, this.position, "/", "bg");
        Uri uri = Uri.parse(bgBuilder.append(this.infoData.getBg().substring(this.infoData.getBg().lastIndexOf("."))).toString());
        detailImage.setImageURI(uri);

        StringBuilder bgFrameBuilder = new StringBuilder();
        TextHelper.appendAppPathAndString(bgFrameBuilder, "/");
        TextHelper.appendIntAndTwo(bgFrameBuilder, this.position, "/", "bgFrame");
        Uri uri1 = Uri.parse(bgFrameBuilder.append(this.infoData.getBgFrame().substring(this.infoData.getBgFrame().lastIndexOf("."))).toString());
        bgFrameImage.setImageURI(uri1);

        Float width = (float) getWindowManager().getDefaultDisplay().getWidth();
        Float height = (float) getWindowManager().getDefaultDisplay().getHeight();
        width.floatValue();
        height.floatValue();
        String str = CardUtils.photoDirectory;
        headerText.setText(getString(R.string.obrizo));
        // The done button starts hidden; its icon is set now so it is ready when a listener shows
        // it.
        rightButton.setVisibility(View.GONE);
        rightButton.setImageResource(R.drawable.ic_done);

        // Each RecyclerView gets its own LayoutManager; one instance cannot be attached to two
        // RecyclerViews at the same time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        divaList.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imgList.setLayoutManager(layoutManager2);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameList.setLayoutManager(layoutManager3);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        flowerList.setLayoutManager(layoutManager4);

        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        malaList.setLayoutManager(layoutManager5);

        // Every listener receives this activity and works through its public fields and methods.
        // Those fields must therefore be assigned here before any tap can arrive.
        backButton.setOnClickListener(new TributeDesignBackClickListener(this));
        rightButton.setOnClickListener(new TributeResetClickListener(this));
        photoLayout.setOnClickListener(new TributeDesignTabListener(this));
        malaLayout.setOnClickListener(new TributeMalaTabListener(this));
        frameLayout.setOnClickListener(new TributeTabSecondListener(this));
        flowerLayout.setOnClickListener(new TributeTabThirdListener(this));
        diyaLayout.setOnClickListener(new TributeTabClickListener(this));
        editText.setOnClickListener(new ShowTabClickListener(this));
        shareText.setOnClickListener(new ShareClickListener(this));
        downloadText.setOnClickListener(new TributeDownloadClickListener(this));
        viewText.setOnClickListener(new TributeViewClickListener(this));

        // These two paths are kept as strings. pFrame is decoded as the mask for the photo and
        // photoFrame is shown over it, in the try block below.
        StringBuilder photoFrameBuilder = new StringBuilder();
        TextHelper.appendAppPathAndString(photoFrameBuilder, "/");
        TextHelper.appendIntAndTwo(photoFrameBuilder, this.position, "/", "photoFrame");
        String photoFrameImage = photoFrameBuilder.append(this.infoData.getPhotoFrame().substring(this.infoData.getPhotoFrame().lastIndexOf("."))).toString();
        StringBuilder pFrameBuilder = new StringBuilder();
        TextHelper.appendAppPathAndString(pFrameBuilder, "/");
        TextHelper.appendIntAndTwo(pFrameBuilder, this.position, "/", "pFrame");
        String pFrameImage = pFrameBuilder.append(this.infoData.getPFrame().substring(this.infoData.getPFrame().lastIndexOf("."))).toString();
        // Optional assets: an empty name skips loading, so the view keeps whatever the layout
        // gives it. The same image goes into both views of each pair.
        if (this.infoData.getViewLine().length() > 0) {
            StringBuilder lineBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(lineBuilder, "/");
            TextHelper.appendIntAndTwo(lineBuilder, this.position, "/", "viewLine");
            Uri uri2 = Uri.parse(lineBuilder.append(this.infoData.getViewLine().substring(this.infoData.getViewLine().lastIndexOf("."))).toString());
            lineImage.setImageURI(uri2);
        }
        if (this.infoData.getDiya().length() > 0) {
            StringBuilder diyaBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(diyaBuilder, "/");
            TextHelper.appendIntAndTwo(diyaBuilder, this.position, "/", "diya");
            Uri uri2 = Uri.parse(diyaBuilder.append(this.infoData.getDiya().substring(this.infoData.getDiya().lastIndexOf("."))).toString());
            shape1Image.setImageURI(uri2);
            shape2Image.setImageURI(uri2);
        }
        if (this.infoData.getFlower().length() > 0) {
            StringBuilder flowerBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(flowerBuilder, "/");
            TextHelper.appendIntAndTwo(flowerBuilder, this.position, "/", "flower");
            Uri uri3 = Uri.parse(flowerBuilder.append(this.infoData.getFlower().substring(this.infoData.getFlower().lastIndexOf("."))).toString());
            flowerImage.setImageURI(uri3);
        }
        if (this.infoData.getTicon().length() > 0) {
            StringBuilder ticonBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(ticonBuilder, "/");
            TextHelper.appendIntAndTwo(ticonBuilder, this.position, "/", "ticon");
            Uri uri4 = Uri.parse(ticonBuilder.append(this.infoData.getTicon().substring(this.infoData.getTicon().lastIndexOf("."))).toString());
            t1Image.setImageURI(uri4);
            t2Image.setImageURI(uri4);
        }
        if (this.infoData.getLicon().length() > 0) {
            StringBuilder liconBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(liconBuilder, "/");
            TextHelper.appendIntAndTwo(liconBuilder, this.position, "/", "licon");
            Uri uri5 = Uri.parse(liconBuilder.append(this.infoData.getLicon().substring(this.infoData.getLicon().lastIndexOf("."))).toString());
            ldot1Image.setImageURI(uri5);
            ldot2Image.setImageURI(uri5);
        }
        if (this.infoData.getPicon().length() > 0) {
            StringBuilder piconBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(piconBuilder, "/");
            TextHelper.appendIntAndTwo(piconBuilder, this.position, "/", "picon");
            Uri uri6 = Uri.parse(piconBuilder.append(this.infoData.getPicon().substring(this.infoData.getPicon().lastIndexOf("."))).toString());
            pdot1Image.setImageURI(uri6);
            pdot2Image.setImageURI(uri6);
        }
        // Stored colors lack the leading '#', so it is prepended before parsing. For example
        // "8B0000" becomes "#8B0000". Color.parseColor throws IllegalArgumentException for an
        // empty or malformed value.
        titleText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getTitleColor()).toString()));//title
        leeText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getLabelColor()).toString()));//lee text
        placeText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getPlaceLabelColor()).toString()));//address
        snameText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getNameColor()).toString()));//name
        sdateText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getDateColor()).toString()));//date
        detailText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getDetailColor()).toString()));//description
        funeralDetailText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getFDetailColor()).toString()));//funeral date
        // The place name line reuses the detail color rather than a separate one.
        placeNameText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getDetailColor()).toString()));//mo

        // Card backgrounds are optional: an empty value keeps the card's layout color instead of
        // being parsed.
        if (!infoData.getColors().getCardColor().equals("")) {//name card bg
            nameDateCard.setCardBackgroundColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getCardColor()).toString()));
        }
        if (!infoData.getColors().getTeleCardColor().equals("")) {//lee card bg
            leeCard.setCardBackgroundColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getTeleCardColor()).toString()));
        }
        if (!infoData.getColors().getPlaceCardColor().equals("")) {//place card bg
            placeCard.setCardBackgroundColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getPlaceCardColor()).toString()));
        }

        // The photo saved under s_photouri is masked to the pFrame shape, and only then is the
        // frame overlay set. Any failure, for example an empty URI or a missing frame file, leaves
        // both the photo and the overlay unset.
        try {
            Bitmap tempbmp = BitmapFactory.decodeFile(pFrameImage);
            Bitmap bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(prefs.getString("s_photouri", "")));
            captureImage.setImageBitmap(cropImage(bitmap1, tempbmp));

            frameView.setImageURI(Uri.parse(photoFrameImage));
        } catch (Exception e) {
            // the photo stays empty if it cannot be loaded
        }

        titleText.setText(prefs.getString("from_name", ""));
        snameText.setText(String.format(getString(R.string.sva), prefs.getString("name", "")));
        // Picks one of four date templates by which of age and village are non-empty. For example,
        // age "" and village "Rampur" use sdate2 with the date and village, and both empty use
        // sdate1 with the date alone.
        if (!prefs.getString("age", "").equals("") || !prefs.getString("village", "").equals("")) {
            if (prefs.getString("age", "").equals("") && !prefs.getString("village", "").equals("")) {
                sdateText.setText(String.format(getString(R.string.sdate2), CardUtils.formatDate(prefs.getString("death_date", ""), this), prefs.getString("village", "")));
            } else if (!prefs.getString("age", "").equals("") && prefs.getString("village", "").equals("")) {
                sdateText.setText(String.format(getString(R.string.sdate3), CardUtils.formatDate(prefs.getString("death_date", ""), this), prefs.getString("age", "")));
            } else {
                sdateText.setText(String.format(getString(R.string.sdate), CardUtils.formatDate(prefs.getString("death_date", ""), this), prefs.getString("age", ""), prefs.getString("village", "")));
            }
        } else {
            sdateText.setText(String.format(getString(R.string.sdate1), CardUtils.formatDate(prefs.getString("death_date", ""), this)));
        }

        // The description template uses %N% for name, %R% for relation and %D% for death date. A
        // value that is missing or blank after trimming removes its placeholder. The name and
        // relation are copied literally, '$' and '\' included.
        String description = prefs.getString("description", "");
        String str2;
        if (prefs.getString("name", "").trim().length() > 0) {
            str2 = description.replace("%N%", prefs.getString("name", "").trim());
        } else {
            str2 = description.replaceAll("%N%", "");
        }
        String str3;
        if (prefs.getString("relation", "").trim().length() > 0) {
            str3 = str2.replace("%R%", prefs.getString("relation", "").trim());
        } else {
            str3 = str2.replaceAll("%R%", "");
        }
        String str4;
        // The date placeholder is also removed when death_date still equals the
        // R.string.death_date text.
        if (prefs.getString("death_date", "").equals("") || prefs.getString("death_date", "").equals(getString(R.string.death_date))) {
            str4 = str3.replaceAll("%D%", "");
        } else {
            str4 = str3.replaceAll("%D%", CardUtils.formatDate(prefs.getString("death_date", ""), this));
        }
        String str5;

        // These four placeholders are always removed, so they never show in the description.
        str5 = str4.replaceAll("%V%", "");
        String str6 = str5.replaceAll("%SD%", "");
        String s7 = str6.replaceAll("%TS%", "");
        String strTS = s7.replaceAll("%TE%", "");
        detailText.setText(strTS);

        // For any language other than "en", the first two space-separated parts of the time are
        // swapped. For example "10:30 AM" becomes "AM 10:30". A non-empty time with no space makes
        // fTime[1] throw ArrayIndexOutOfBoundsException.
        String strfunetime = prefs.getString("funeral_time", "");
        if (!prefs.getString("CLanguage", "").equals("en") && !prefs.getString("funeral_time", "").isEmpty()) {
            String[] fTime = strfunetime.split(" ");
            strfunetime = fTime[1] + " " + fTime[0];
        }

        // The funeral line is hidden only when both time and date are empty. If only one is set,
        // the other is still formatted into the template.
        if (prefs.getString("funeral_time", "").equals("") && prefs.getString("funeral_date", "").equals("")) {
            funeralDetailText.setVisibility(View.GONE);
        } else {
            funeralDetailText.setVisibility(View.VISIBLE);
            funeralDetailText.setText(String.format(getString(R.string.shardhanjalifdetail), CardUtils.formatDate(prefs.getString("funeral_date", ""), this), strfunetime));
        }

        // With no address, both the place name and its whole block are hidden; otherwise the
        // address is shown through the mo template.
        if (prefs.getString("address", "").equals("")) {
            placeNameText.setVisibility(View.GONE);
            placeLayout.setVisibility(View.GONE);
        } else {
            placeLayout.setVisibility(View.VISIBLE);
            placeNameText.setText(String.format(getString(R.string.mo), prefs.getString("address", "")));
        }

        // With no saved lee names the block is hidden; otherwise LeeDetailAdapter parses the
        // comma-separated lists into a vertical grid with spanCount columns.
        if (prefs.getString("add_li_list", "").equals("")) {
            leerLayout.setVisibility(View.GONE);
        } else {
            LeeDetailAdapter mAdapter = new LeeDetailAdapter(this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount, LinearLayoutManager.VERTICAL, false);
            leeListView.setLayoutManager(gridLayoutManager);
            leeListView.setAdapter(mAdapter);
        }

        // The pickers are filled only when CARD_STORE_DATE holds CardData JSON. Its folder value
        // is passed on to every adapter.
        if (prefs.getString("CARD_STORE_DATE", "").length() > 0) {
            storeData = (new Gson().fromJson(prefs.getString("CARD_STORE_DATE", ""), CardData.class)).getFolder();

            // The null entry makes index 0 the "none" choice in every picker. File.listFiles
            // returns null for a missing directory or an I/O error, which leaves only that entry.
            // It gives no ordering guarantee, so picker positions follow whatever order the file
            // system returns.
            divaFiles.add(null);
            File file = new File(TextHelper.appendAppPath(new StringBuilder(), "/diva"));
            if (file.listFiles() != null) {
                divaFiles.addAll(Arrays.asList(file.listFiles().clone()));
            }
            DivaAdapter mAdapter = new DivaAdapter(this, storeData, divaFiles);
            divaList.setAdapter(mAdapter);

            borderFiles.add(null);
            File dimg = new File(TextHelper.appendAppPath(new StringBuilder(), "/bgBoder"));
            if (dimg.listFiles() != null) {
                borderFiles.addAll(Arrays.asList(dimg.listFiles().clone()));
            }
            BorderAdapter mAdapter2 = new BorderAdapter(this, storeData, borderFiles);
            imgList.setAdapter(mAdapter2);

            frameFiles.add(null);
            File ofile = new File(TextHelper.appendAppPath(new StringBuilder(), "/frame"));
            if (ofile.listFiles() != null) {
                frameFiles.addAll(Arrays.asList(ofile.listFiles().clone()));
            }
            FrameAdapter mAdapter3 = new FrameAdapter(this, storeData, frameFiles);
            frameList.setAdapter(mAdapter3);


            flowerFiles.add(null);
            File sfile = new File(TextHelper.appendAppPath(new StringBuilder(), "/flower"));
            if (sfile.listFiles() != null) {
                flowerFiles.addAll(Arrays.asList(sfile.listFiles().clone()));
            }
            FlowerAdapter mAdapter4 = new FlowerAdapter(this, storeData, flowerFiles);
            flowerList.setAdapter(mAdapter4);


            malaFiles.add(null);
            File frfile = new File(TextHelper.appendAppPath(new StringBuilder(), "/mala"));
            if (frfile.listFiles() != null) {
                malaFiles.addAll(Arrays.asList(frfile.listFiles().clone()));
            }
            MalaAdapter mAdapter5 = new MalaAdapter(this, storeData, malaFiles);
            malaList.setAdapter(mAdapter5);
        }
    }

    /**
     * Shows divaFiles, with the null entry drawn as a "none" icon. The list is held by reference,
     * not copied. A tap passes this adapter and the tapped position to PreviewImageClickListener.
     */
    public class DivaAdapter extends RecyclerView.Adapter {
        public TributeDesignActivity activity = TributeDesignActivity.this;
        public LayoutInflater inflater;
        public List<File> files;

        public DivaAdapter(TributeDesignActivity context, String title, List<File> nData) {
            files = nData;
            inflater = LayoutInflater.from(context);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_diva_list_view, parent, false);
            return new ViewHolder0(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            final ViewHolder0 holder = (ViewHolder0) viewHolder;

            if (files.get(position) == null) {
                holder.image.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                TextHelper.loadImageFile(files.get(position), holder.image);
            }
            holder.itemView.setOnClickListener(new PreviewImageClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        public class ViewHolder0 extends RecyclerView.ViewHolder {
            public ImageView image;

            public ViewHolder0(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_Photo);
            }
        }
    }

    /**
     * Border choices, shown in imgList. A tap goes to TributeDesignBorderClickListener with the
     * position.
     */
    public class BorderAdapter extends RecyclerView.Adapter {
        public TributeDesignActivity activity = TributeDesignActivity.this;
        public LayoutInflater inflater;
        public List<File> files;

        /**
         * Keeps the caller's borderFiles list itself, so positions given to the listener match
         * indices in that list.
         */
        public BorderAdapter(TributeDesignActivity context, String title, List<File> nData) {
            files = nData;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder0 holder0 = (ViewHolder0) holder;
            if (files.get(position) == null) {
                holder0.image.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                TextHelper.loadImageFile(files.get(position), holder0.image);
            }
            holder0.itemView.setOnClickListener(new TributeDesignBorderClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_diva_list_view, parent, false);
            return new ViewHolder0(view);
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        public class ViewHolder0 extends RecyclerView.ViewHolder {
            public ImageView image;

            public ViewHolder0(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_Photo);
            }
        }
    }

    /**
     * Unlike the other pickers, thumbnails come from the app cache rather than from the listed
     * file. List position p maps to folder p-1 because index 0 is the null entry; for example
     * position 3 shows ".../frame/2/pf.PNG" and passes ".../frame/2/pfb.PNG" as well.
     */
    public class FrameAdapter extends RecyclerView.Adapter {
        public TributeDesignActivity activity = TributeDesignActivity.this;
        public LayoutInflater inflater;
        public List<File> files;

        public FrameAdapter(TributeDesignActivity context, String title, List<File> nData) {
            files = nData;
            inflater = LayoutInflater.from(context);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_diva_list_view, parent, false);
            return new ViewHolder0(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ViewHolder0 holder0 = (ViewHolder0) holder;

            // For position 0 these paths point at folder -1. They are still passed to the
            // listener; only the thumbnail is replaced by the "none" icon.
            String frame = MyApp.getInstance().getCacheFile().getAbsolutePath() + "/frame/" + (position - 1) + "/pf.PNG";
            String frameb = MyApp.getInstance().getCacheFile().getAbsolutePath() + "/frame/" + (position - 1) + "/pfb.PNG";

            if (files.get(position) == null) {
                holder0.image.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                holder0.image.setImageURI(Uri.parse(frame));
            }
            holder0.itemView.setOnClickListener(new TributeDesignLoadClickListener(this, position, frameb, frame));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }


        public class ViewHolder0 extends RecyclerView.ViewHolder {
            public ImageView image;

            public ViewHolder0(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_Photo);
            }
        }
    }

    /**
     * Shows flowerFiles, with the null entry drawn as a "none" icon. A tap passes this adapter and
     * the position to TributeDesignImageClickListener.
     */
    public class FlowerAdapter extends RecyclerView.Adapter {
        public TributeDesignActivity activity = TributeDesignActivity.this;
        public LayoutInflater inflater;
        public List<File> files;

        public FlowerAdapter(TributeDesignActivity context, String title, List<File> nData) {
            files = nData;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_diva_list_view, parent, false);
            return new ViewHolder0(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            final ViewHolder0 holder = (ViewHolder0) viewHolder;

            if (files.get(position) == null) {
                holder.image.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                TextHelper.loadImageFile(files.get(position), holder.image);
            }
            holder.itemView.setOnClickListener(new TributeDesignImageClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }


        public class ViewHolder0 extends RecyclerView.ViewHolder {
            public ImageView image;

            public ViewHolder0(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_Photo);
            }
        }
    }

    /**
     * Shows malaFiles, with the null entry drawn as a "none" icon. A tap passes this adapter and
     * the position to TributeDesignSelectListener; selectedIndex and applyMala index into
     * malaFiles.
     */
    public class MalaAdapter extends RecyclerView.Adapter {
        public TributeDesignActivity activity = TributeDesignActivity.this;
        public LayoutInflater inflater;
        public List<File> files;

        public MalaAdapter(TributeDesignActivity context, String title, List<File> nData) {
            files = nData;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_diva_list_view, parent, false);
            return new ViewHolder0(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            final ViewHolder0 holder = (ViewHolder0) viewHolder;

            if (files.get(position) == null) {
                holder.image.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                TextHelper.loadImageFile(files.get(position), holder.image);
            }

            holder.itemView.setOnClickListener(new TributeDesignSelectListener(this, position));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        public class ViewHolder0 extends RecyclerView.ViewHolder {
            public ImageView image;

            public ViewHolder0(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_Photo);
            }
        }
    }

    /**
     * Lists lee names with an optional phone number, both read from comma-separated preferences.
     * Each non-empty name adds exactly one mobile entry, so leeNames and leeMobiles always have
     * the same size.
     */
    public class LeeDetailAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;
        public AppPreferences prefs;
        public List<String> leeNames = new ArrayList<>();
        public List<String> leeMobiles = new ArrayList<>();

        public LeeDetailAdapter(TributeDesignActivity context) {
            inflater = LayoutInflater.from(context);
            prefs = new AppPreferences(context);
            // String.split drops trailing empty parts, and an empty preference yields one empty
            // name, which is skipped. A mobile keeps its name's original index: names "A,,B" with
            // mobiles "1,2" give A with "1" and B with "", because index 2 has no mobile.
            String[] name = prefs.getString("add_li_list", "").split(",");
            String[] mobile = prefs.getString("add_li_list_mobile", "").split(",");
            for (int i = 0, length = name.length; i < length; i++) {
                if (name[i].length() != 0) {
                    leeNames.add(name[i]);
                    if (mobile.length > i) {
                        leeMobiles.add(mobile[i]);
                    } else {
                        leeMobiles.add("");
                    }
                }
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_lee_detail, parent, false);
            return new ViewHolder0(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder0 holder0 = (ViewHolder0) holder;
            holder0.rowLayout.setVisibility(View.GONE);
            if (leeNames.size() > position) {
                holder0.rowLayout.setVisibility(View.VISIBLE);
                holder0.nameText.setText(leeNames.get(position));
                holder0.nameText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getLeeListColor()).toString()));//lee text and mobile number
                holder0.nameText.setGravity(Gravity.CENTER);
                holder0.mobileText.setVisibility(View.GONE);
            }
            if (leeMobiles.size() > position) {
                holder0.rowLayout.setVisibility(View.VISIBLE);
                holder0.mobileText.setVisibility(View.VISIBLE);
                holder0.mobileText.setText(leeMobiles.get(position));
                holder0.nameText.setGravity(Gravity.RIGHT);
                holder0.mobileText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getLeeListColor()).toString()));//lee text and mobile number
            }
            // The final look depends on the mobile text. A non-empty number shows the tinted call
            // icon, with the name right-aligned from the branch above. An empty one hides the icon
            // and number and centers the name again.
            if (holder0.mobileText.getText().length() > 0) {
                holder0.rowLayout.setVisibility(View.VISIBLE);
                holder0.callIcon.setVisibility(View.VISIBLE);
                holder0.callIcon.setColorFilter(Color.parseColor(TextHelper.newBuilderWith("#").append(infoData.getColors().getLeeListColor()).toString()));//lee text and mobile number for icon
                holder0.mobileText.setVisibility(View.VISIBLE);
            } else {
                holder0.callIcon.setVisibility(View.GONE);
                holder0.mobileText.setVisibility(View.GONE);
                holder0.nameText.setGravity(Gravity.CENTER);
            }
        }

        @Override
        public int getItemCount() {
            return leeNames.size();
        }

        public class ViewHolder0 extends RecyclerView.ViewHolder {
            public TextView nameText, mobileText;
            public ImageView callIcon;
            public LinearLayout rowLayout;

            public ViewHolder0(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_leelist);
                mobileText = itemView.findViewById(R.id.tv_leelist1);
                callIcon = itemView.findViewById(R.id.lllll);
                rowLayout = itemView.findViewById(R.id.ll_rrrrrr);
            }
        }
    }

    /**
     * Below Android Q, writing needs WRITE_EXTERNAL_STORAGE. Without it, this asks with request
     * code 101 and returns; onRequestPermissionsResult calls saveImage again once it is granted.
     * saveArea must already be laid out, because a zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    public void saveImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                return;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(saveArea.getWidth(), saveArea.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // The background is drawn onto the bitmap first so the exported image keeps it beneath the
        // card content.
        final Drawable bgDrawable = saveArea.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.TRANSPARENT);
        }
        saveArea.draw(c);
        // A null result means the save failed, so the toast is shown and filePath keeps its old
        // value.
        File file = CardUtils.saveBitmap(bitmap, this);
        if (file != null) {
            filePath = file.getPath();
            if (action.equals("share")) {
                CardUtils.shareFile(this, file);
            } else if (action.equals("view")) {
                viewImage();
            }
        } else {
            Toast.makeText(this, getString(R.string.error_in_image_save), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Masks the photo with the frame shape, anchored at the top-left. The frame is scaled to the
     * _86sdp by _100sdp pixel size, and the result is the largest area of that aspect ratio that
     * fits in the photo. Example with an 86x100 frame: a 1000x800 photo gives scaleH =
     * floor(1000/86*100) = 1162, which exceeds 800, so the width becomes floor(800/1162*1000) =
     * 688 and the result is 688x800. A 500x1000 photo instead gives 500x581.
     */
    public final Bitmap cropImage(Bitmap originalImage, Bitmap frameImage) {
        Bitmap frame = Bitmap.createScaledBitmap(frameImage, (int) getResources().getDimension(R.dimen._86sdp), (int) getResources().getDimension(R.dimen._100sdp), true);
        int imageW = originalImage.getWidth();
        int imageH = originalImage.getHeight();
        int frameW = frame.getWidth();
        int frameH = frame.getHeight();
        int scaleH = (int) Math.floor((imageW / (double) frameW) * frameH);
        if (scaleH > imageH) {
            imageW = (int) Math.floor((imageH / (double) scaleH) * imageW);
        } else {
            imageH = scaleH;
        }
        Bitmap bmp = Bitmap.createScaledBitmap(frame, imageW, imageH, true);
        Bitmap result = Bitmap.createBitmap(imageW, imageH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint.setXfermode(xfermode);
        // The photo is drawn unscaled, so only its top-left part fits the result. DST_IN then
        // keeps each photo pixel scaled by the mask's alpha at that point, making areas outside
        // the frame shape transparent.
        canvas.drawBitmap(originalImage, 0, 0, null);
        canvas.drawBitmap(bmp, 0, 0, paint);
        paint.setXfermode(null);
        return result;
    }

    /**
     * Scales the photo to _86sdp by _100sdp and the frame to _86sdp by _93sdp, then sizes the
     * result to the frame. The frame is drawn first. The photo, drawn with DST_IN, keeps frame
     * pixels only where the photo is opaque. Photo rows below the frame height fall outside the
     * result.
     */
    public final Bitmap overlayFrame(Bitmap frameImage, Bitmap originalImage) {
        Bitmap image = Bitmap.createScaledBitmap(originalImage, (int) getResources().getDimension(R.dimen._86sdp), (int) getResources().getDimension(R.dimen._100sdp), true);
        Bitmap frame = Bitmap.createScaledBitmap(frameImage, (int) getResources().getDimension(R.dimen._86sdp), (int) getResources().getDimension(R.dimen._93sdp), true);
        int imageW = frame.getWidth();
        int imageH = frame.getHeight();
        int frameW = image.getWidth();
        int frameH = image.getHeight();
        Math.floor((imageW / (double) frameW) * frameH);
        Bitmap result = Bitmap.createBitmap(imageW, imageH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(frame, 0, 0, null);
        canvas.drawBitmap(image, 0, 0, paint);
        paint.setXfermode(null);
        return result;
    }

    /**
     * Request code 101 matches the request made in saveImage. An empty grantResults, as when the
     * request is interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the file saved by saveImage in an external image viewer. FileProvider.getUriForFile
     * throws IllegalArgumentException if the path is outside the provider's configured paths for
     * this authority.
     */
    public final void viewImage() {
        String authority = "com.obrizo.card.maker.fileprovider";
        File file = new File(filePath);
        Uri fileUri = FileProvider.getUriForFile(this, authority, file);
        grantUriPermission(getPackageName(), fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags overwrites every flag, including the FLAG_ACTIVITY_NEW_TASK added just above.
        // That is why the read grant is added after this call rather than before it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // From Android N a content URI is required to pass a file to another app. Older versions
        // receive a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(this, authority, new File(filePath));
            intent.setDataAndType(photoURI, "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivitySafely(this, intent);
    }

    /**
     * Only request code 123 loads a new image, from the returned URI. Any other successful result
     * still shows the current bitmap field, which may be an earlier pick or null. An IOException
     * keeps the previous bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 123: {
                    Uri uri = data.getData();
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            mainImage.setImageBitmap(bitmap);
        }
    }

    /**
     * exitOnBack wins over inViewMode. In view mode, back closes the edit panel and all pickers
     * and shows the main list again instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (exitOnBack) {
            finish();
        } else if (inViewMode) {
            editLayout.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            frameList.setVisibility(View.GONE);
            divaList.setVisibility(View.GONE);
            flowerList.setVisibility(View.GONE);
            imgList.setVisibility(View.GONE);
            malaList.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            inViewMode = false;
        } else {
            finish();
        }
    }

    /**
     * Ignores a null intent. Otherwise it writes a debug line through Logger, then starts the
     * activity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
