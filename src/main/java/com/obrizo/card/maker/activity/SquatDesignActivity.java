/*
 * Builds and exports one card screen from a DesignInfo passed in the launching intent and from
 * text the user stored in AppPreferences. onCreate binds every view, reads the design and its
 * position, loads the background layers and then calls populateCard, which needs all of those
 * already set. When a stored CARD_STORE_DATE value exists, five horizontal pickers are filled from
 * app folders, each list starting with a null entry shown as a "none" icon. saveCardImage renders
 * the saveFrame view to a bitmap, saves it and then shares or opens it according to pendingAction.
 * Below API 29 it first asks for storage permission, and onRequestPermissionsResult calls it again
 * once permission is granted.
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

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.ImageSelectClickListener;
import app.listeners.PreviewClickListener;
import app.listeners.SquatDesignBackClickListener;
import app.listeners.SquatDesignDownloadClickListener;
import app.listeners.SquatDesignResetClickListener;
import app.listeners.SquatDesignSaveClickListener;
import app.listeners.SquatDesignDiyaTabListener;
import app.listeners.SquatDesignTabListener;
import app.listeners.SquatImageClickListener;
import app.listeners.SquatMalaClickListener;
import app.listeners.SquatDesignEditClickListener;
import app.listeners.SquatShareListener;
import app.listeners.SquatSlotClickListener;
import app.listeners.SquatTabClickListener;
import app.listeners.SquatDesignFrameTabListener;
import app.listeners.SquatDesignMalaTabListener;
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

/**
 * Most views and state are public fields, so the picker adapters and the click listeners built in
 * onCreate can read and change them directly through the activity reference they receive.
 */
public class SquatDesignActivity extends BaseActivity {

    public ImageView backButton;
    public FrameLayout malaTab;
    public FrameLayout frameTab;
    public FrameLayout flowerTab;
    public FrameLayout diyaTab;
    public FrameLayout photoTab;
    public Bitmap pickedBitmap;
    public RecyclerView divaRecycler;
    public RecyclerView borderRecycler;
    public RecyclerView frameRecycler;
    public RecyclerView malaRecycler;
    public RecyclerView flowerRecycler;
    public RecyclerView leeRecycler;
    public LinearLayout placeLayout;
    public TextView placeNameView;
    public LinearLayout teleLayout;
    public TextView teleDetailView;
    public TextView leeBgView;
    public TextView placeBgView;
    public TextView teleBgView;
    public TextView sdateView;
    public TextView snameView;
    public TextView detailView;
    public LinearLayout leeLayout;
    /**
     * "t" hides the telephone block and shows the place block in populateCard. populateCard
     * replaces the default with the stored "besnu_rb_telephone" preference before reading it.
     */
    public String radioMode = "t";
    public TextView titleView;
    public TextView editLabel;
    public TextView frameLabel;
    public TextView photoLabel;
    public TextView shareLabel;
    public TextView diyaLabel;
    public TextView malaLabel;
    public TextView flowerLabel;
    public LinearLayout tabLayout;
    public LinearLayout editLayout;
    public MaterialCardView nameDateCard;
    public MaterialCardView placeCard;
    public MaterialCardView teleCard;
    public MaterialCardView leeCard;
    public AppPreferences prefs;
    /**
     * Design read from the "sinfoData" intent extra. It supplies the asset file extensions and
     * every hex color used on the card.
     */
    public DesignInfo sinfo;
    /**
     * Design index from the "position" intent extra, default 0. It is part of every per-design
     * asset path built in onCreate and populateCard.
     */
    public int position;
    public ImageView photoImage;
    public ImageView iconImage;
    public ImageView flowerImage;
    public ImageView iconImage1;
    /**
     * Path of the last successfully saved card image. saveCardImage sets it before viewSavedImage
     * runs, because viewSavedImage builds its URI from it.
     */
    public String savedPath;
    public ImageView malaImage;
    public ImageView iconImage2;
    public ImageView iconImage3;
    public ImageView iconImage4;
    public ImageView resultImage;
    public ImageView doneButton;
    public ImageView frameOverlay;
    public ImageView lineImage;
    public ImageView detailImage;
    public ImageView bgFrameImage;
    public ImageView shapeImage1;
    public ImageView shapeImage2;
    public ImageView titleIcon1;
    public ImageView titleIcon2;
    public ImageView leftDot1;
    public ImageView leftDot2;
    public ImageView placeDot1;
    public ImageView placeDot2;
    public TextView fromNameView;
    public TextView downloadLabel;
    public TextView viewLabel;
    public FrameLayout saveFrame;
    /**
     * Each picker list is filled in onCreate only when CARD_STORE_DATE is set: a null "none" entry
     * first, then the files of one folder. The adapters hold these same list objects, not copies.
     */
    public List<File> divaFiles = new ArrayList<>();
    public List<File> flowerFiles = new ArrayList<>();
    public List<File> borderFiles = new ArrayList<>();
    public List<File> frameFiles = new ArrayList<>();
    public List<File> malaFiles = new ArrayList<>();
    /**
     * Folder value read from the stored CardData JSON. It is passed to every picker adapter, and
     * their constructors do not keep it.
     */
    public String cardJson = "";
    /**
     * Index into malaFiles. The value 0 selects the null "none" entry, so refreshFramePreview does
     * nothing for it.
     */
    public int selectedFrame = 0;
    /**
     * When true, back always finishes the activity, even while the edit pickers are open.
     */
    public boolean finishOnBack = false;
    /**
     * True while the edit pickers are shown. onBackPressed uses it to close them on the first back
     * press instead of leaving the screen.
     */
    public boolean editMode = false;
    /**
     * Number of grid columns for the contact list built at the end of populateCard.
     */
    public int columnCount = 1;

    public long lastTapTime = 0;
    /**
     * Chooses the step after a successful save: "share" sends the file, "view" opens it, and any
     * other value, including this default, only saves it.
     */
    public String pendingAction = "download";

    /**
     * Redraws malaImage from the selected mala file. The photo view's current rendering, taken
     * from its drawing cache, is the alpha mask, so the mala art stays only where the photo view
     * has visible pixels.
     */
    public static void refreshFramePreview(SquatDesignActivity activity) {
        // The drawing cache must be on for getDrawingCache below to return the view's rendered
        // bitmap.
        activity.photoImage.setDrawingCacheEnabled(true);
        // Index 0 is the "none" entry of the mala list
        if (activity.selectedFrame != 0) {
            // Any exception leaves malaImage unchanged. One example is a mala file that
            // BitmapFactory cannot decode, which returns null that the scaling step then cannot
            // use.
            try {
                Bitmap framedBmp = activity.applyFrameMask(BitmapFactory.decodeFile(
                        activity.malaFiles.get(activity.selectedFrame).getAbsolutePath()),
                        activity.photoImage.getDrawingCache());
                activity.malaImage.setImageBitmap(framedBmp);
            } catch (Exception e) {
            }
        }
        // Turning the cache off again releases the cached bitmap, so later changes to the photo
        // are captured fresh on the next call.
        activity.photoImage.setDrawingCacheEnabled(false);
    }

    /**
     * Renders the whole card container at its current on-screen size, so it must run after layout.
     * A zero width or height makes Bitmap.createBitmap throw. Without permission below API 29, it
     * only requests permission and returns, and the permission callback re-enters it.
     */
    public void saveCardImage() {
        // The value -1 is PackageManager.PERMISSION_DENIED. From API 29 on no permission check is
        // made at all.
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != -1) {
            FrameLayout saveFrame2 = this.saveFrame;
            // ARGB_8888 keeps per-pixel alpha, so transparent parts of the card stay transparent
            // in the saved image.
            Bitmap wholeBmp = Bitmap.createBitmap(saveFrame2.getWidth(), saveFrame2.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(wholeBmp);
            // The background is painted first and the view tree on top of it. Reversing the two
            // steps would cover the card with its own background.
            Drawable bgDrawable = saveFrame2.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.alpha(0));
            }
            saveFrame2.draw(canvas);
            // A null result from CardUtils.saveBitmap means the save failed. In that case
            // savedPath keeps its old value and only the error toast is shown.
            File savedFile = CardUtils.saveBitmap(wholeBmp, this);
            if (savedFile != null) {
                // Stored before the dispatch below, because the "view" branch opens the file named
                // by savedPath.
                this.savedPath = savedFile.getPath();
                if (this.pendingAction.equals("share")) {
                    CardUtils.shareFile(this, savedFile);
                } else if (this.pendingAction.equals("view")) {
                    viewSavedImage();
                }
            } else {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, getString(R.string.error_in_image_save), 0).show();
            }
        } else {
            // Request code 101 must match the check in onRequestPermissionsResult, or the save is
            // never retried after the user grants permission.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
        }
    }

    /**
     * Cuts src to the shape of mask. The mask is first scaled to the _86sdp × _100sdp size, and
     * the output keeps that aspect ratio while fitting inside src. src is drawn unscaled at the
     * top-left, so only that corner of src appears. DST_IN keeps src pixels only where the mask
     * has alpha.
     */
    public final Bitmap applyMaskScaled(Bitmap src, Bitmap mask) {
        Bitmap scaledMask = Bitmap.createScaledBitmap(mask, (int) getResources().getDimension(R.dimen._86sdp), (int) getResources().getDimension(R.dimen._100sdp), true);
        int width = src.getWidth();
        int height = src.getHeight();
        double maskWidth = (double) scaledMask.getWidth();
        double maskHeight = (double) scaledMask.getHeight();
        Double.isNaN((double) width);
        Double.isNaN(maskWidth);
        Double.isNaN(maskHeight);
        // Height that would keep the mask's aspect ratio at the full src width. Suppose the mask
        // resolves to 172 × 200 pixels and src is 400 × 300: this gives floor(400 / 172 × 200) =
        // 465.
        int scaledHeight = (int) Math.floor(((double) width) / maskWidth * maskHeight);
        // When that height does not fit, the width is shrunk instead. With the numbers above,
        // floor(300 / 465 × 400) = 258, so the output is 258 × 300. For a 400 × 600 src, 465 fits,
        // so the output is 400 × 465.
        if (scaledHeight > height) {
            double height4 = (double) height;
            double scaledHeight2 = (double) scaledHeight;
            Double.isNaN(height4);
            Double.isNaN(scaledHeight2);
            Double.isNaN((double) width);
            width = (int) Math.floor(height4 / scaledHeight2 * ((double) width));
        } else {
            height = scaledHeight;
        }
        Bitmap scaledMask2 = Bitmap.createScaledBitmap(scaledMask, width, height, true);
        Bitmap maskResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskResult);
        // The flag value 1 is Paint.ANTI_ALIAS_FLAG, which smooths the mask edges when they are
        // drawn.
        Paint drawPaint = new Paint(1);
        // DST_IN keeps what is already on the canvas (src) and multiplies its alpha by the alpha
        // of the next bitmap drawn (the mask), so transparent mask areas erase src.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(src, 0.0f, 0.0f, null);
        canvas.drawBitmap(scaledMask2, 0.0f, 0.0f, drawPaint);
        // Clears the transfer mode on the local Paint once drawing is done.
        drawPaint.setXfermode(null);
        return maskResult;
    }

    /**
     * Masks src with frameBmp after both are scaled to fixed sizes: src to _86sdp × _93sdp and the
     * mask to _86sdp × _100sdp. The result takes src's scaled size, so the lower strip of the
     * taller mask falls outside the canvas. In refreshFramePreview the mala image is src and the
     * photo rendering is the mask.
     */
    public final Bitmap applyFrameMask(Bitmap src, Bitmap frameBmp) {
        Bitmap scaledFrame = Bitmap.createScaledBitmap(frameBmp, (int) getResources().getDimension(R.dimen._86sdp), (int) getResources().getDimension(R.dimen._100sdp), true);
        Bitmap scaledSrc = Bitmap.createScaledBitmap(src, (int) getResources().getDimension(R.dimen._86sdp), (int) getResources().getDimension(R.dimen._93sdp), true);
        int width = scaledSrc.getWidth();
        int height = scaledSrc.getHeight();
        double frameWidth = (double) scaledFrame.getWidth();
        double frameHeight = (double) scaledFrame.getHeight();
        Double.isNaN((double) width);
        Double.isNaN(frameWidth);
        Double.isNaN(frameHeight);
        Math.floor(((double) width) / frameWidth * frameHeight);
        Bitmap maskResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskResult);
        Paint drawPaint = new Paint(1);
        // As in applyMaskScaled, DST_IN keeps the first bitmap only where the second one has
        // alpha.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledSrc, 0.0f, 0.0f, null);
        canvas.drawBitmap(scaledFrame, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        return maskResult;
    }

    /**
     * Fills every card element from sinfo and the stored preferences, so onCreate must have set
     * sinfo, position, prefs and all view fields first. Each asset path is built by TextHelper
     * from the app path, the position and a fixed part name, and ends with the extension taken
     * from the matching DesignInfo value. Optional parts are loaded only when their DesignInfo
     * value is non-empty.
     */
    public final void populateCard() {
        this.radioMode = this.prefs.preferences.getString("besnu_rb_telephone", "");
        StringBuilder photoFrameBuilder = new StringBuilder();
        TextHelper.appendAppPathAndString(photoFrameBuilder, "/");
        TextHelper.appendIntAndTwo(photoFrameBuilder, this.position, "/", "photoFrame");
        // The extension is everything from the last dot of the DesignInfo value. For example, a
        // value ending in "frame.png" contributes ".png", so the file is the photoFrame entry
        // stored for this position.
        String photoFramePath = photoFrameBuilder.append(this.sinfo.getPhotoFrame().substring(this.sinfo.getPhotoFrame().lastIndexOf("."))).toString();
        StringBuilder framePathBuilder = new StringBuilder();
        TextHelper.appendAppPathAndString(framePathBuilder, "/");
        TextHelper.appendIntAndTwo(framePathBuilder, this.position, "/", "pFrame");
        String framePath = framePathBuilder.append(this.sinfo.getPFrame().substring(this.sinfo.getPFrame().lastIndexOf("."))).toString();
        // Optional layers: an empty DesignInfo value skips the part, and the ImageView keeps
        // whatever its layout set.
        if (this.sinfo.getViewLine().length() > 0) {
            StringBuilder lineImagePathBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(lineImagePathBuilder, "/");
            TextHelper.appendIntAndTwo(lineImagePathBuilder, this.position, "/", "viewLine");
            String lineImagePath = lineImagePathBuilder.append(this.sinfo.getViewLine().substring(this.sinfo.getViewLine().lastIndexOf("."))).toString();
            this.lineImage.setImageURI(Uri.parse(lineImagePath));
        }
        if (this.sinfo.getDiya().length() > 0) {
            StringBuilder shapeImagePathBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(shapeImagePathBuilder, "/");
            TextHelper.appendIntAndTwo(shapeImagePathBuilder, this.position, "/", "diya");
            String shapeImagePath = shapeImagePathBuilder.append(this.sinfo.getDiya().substring(this.sinfo.getDiya().lastIndexOf("."))).toString();
            // The same diya image fills both decorative slots. The title, left and place icons
            // below are handled the same way in pairs.
            this.shapeImage1.setImageURI(Uri.parse(shapeImagePath));
            this.shapeImage2.setImageURI(Uri.parse(shapeImagePath));
        }
        if (this.sinfo.getFlower().length() > 0) {
            StringBuilder flowerPathBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(flowerPathBuilder, "/");
            TextHelper.appendIntAndTwo(flowerPathBuilder, this.position, "/", "flower");
            String flowerPath = flowerPathBuilder.append(this.sinfo.getFlower().substring(this.sinfo.getFlower().lastIndexOf("."))).toString();
            this.flowerImage.setImageURI(Uri.parse(flowerPath));
        }
        if (this.sinfo.getTicon().length() > 0) {
            StringBuilder titleIconPathBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(titleIconPathBuilder, "/");
            TextHelper.appendIntAndTwo(titleIconPathBuilder, this.position, "/", "ticon");
            String titleIconPath = titleIconPathBuilder.append(this.sinfo.getTicon().substring(this.sinfo.getTicon().lastIndexOf("."))).toString();
            this.titleIcon1.setImageURI(Uri.parse(titleIconPath));
            this.titleIcon2.setImageURI(Uri.parse(titleIconPath));
        }
        if (this.sinfo.getLicon().length() > 0) {
            StringBuilder leftIconPathBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(leftIconPathBuilder, "/");
            TextHelper.appendIntAndTwo(leftIconPathBuilder, this.position, "/", "licon");
            String leftIconPath = leftIconPathBuilder.append(this.sinfo.getLicon().substring(this.sinfo.getLicon().lastIndexOf("."))).toString();
            this.leftDot1.setImageURI(Uri.parse(leftIconPath));
            this.leftDot2.setImageURI(Uri.parse(leftIconPath));
        }
        if (this.sinfo.getPicon().length() > 0) {
            StringBuilder placeIconPathBuilder = new StringBuilder();
            TextHelper.appendAppPathAndString(placeIconPathBuilder, "/");
            TextHelper.appendIntAndTwo(placeIconPathBuilder, this.position, "/", "picon");
            String placeIconPath = placeIconPathBuilder.append(this.sinfo.getPicon().substring(this.sinfo.getPicon().lastIndexOf("."))).toString();
            this.placeDot1.setImageURI(Uri.parse(placeIconPath));
            this.placeDot2.setImageURI(Uri.parse(placeIconPath));
        }
        // DesignInfo colors are stored as hex digits without '#'. For example, "FF0000" becomes
        // "#FF0000", which Color.parseColor reads as red. Each of these color fields must
        // therefore hold valid hex.
        this.fromNameView.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getTitleColor()).toString()));
        this.teleBgView.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getLabelColor()).toString()));
        this.leeBgView.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getLabelColor()).toString()));
        this.placeBgView.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getPlaceLabelColor()).toString()));
        this.snameView.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getNameColor()).toString()));
        this.sdateView.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getDateColor()).toString()));
        this.placeNameView.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getDetailColor()).toString()));
        this.detailView.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getDetailColor()).toString()));
        this.teleDetailView.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getDetailColor()).toString()));
        // An empty card color means no fill: the card gets the transprent color resource instead
        // of being parsed.
        if (this.sinfo.getColors().getCardColor().equals("")) {
            this.nameDateCard.setCardBackgroundColor(getResources().getColor(R.color.transprent));
        } else {
            this.nameDateCard.setCardBackgroundColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getCardColor()).toString()));
        }
        // One stored color drives both the telephone card and the contact-list card.
        if (this.sinfo.getColors().getTeleCardColor().equals("")) {
            this.teleCard.setCardBackgroundColor(getResources().getColor(R.color.transprent));
            this.leeCard.setCardBackgroundColor(getResources().getColor(R.color.transprent));
        } else {
            this.teleCard.setCardBackgroundColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getTeleCardColor()).toString()));
            this.leeCard.setCardBackgroundColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getTeleCardColor()).toString()));
        }
        if (this.sinfo.getColors().getPlaceCardColor().equals("")) {
            this.placeCard.setCardBackgroundColor(getResources().getColor(R.color.transprent));
        } else {
            this.placeCard.setCardBackgroundColor(Color.parseColor(TextHelper.newBuilderWith("#").append(this.sinfo.getColors().getPlaceCardColor()).toString()));
        }
        // The user photo from "b_photouri" is cut to the pFrame shape by applyMaskScaled. Any
        // failure, such as no stored URI or an unreadable file, is swallowed so the rest of the
        // card still fills. The overlay sits in the same try block, so it is set only when the
        // photo step succeeded.
        try {
            Bitmap frameBmp = BitmapFactory.decodeFile(framePath);
            this.photoImage.setImageBitmap(applyMaskScaled(MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(this.prefs.preferences.getString("b_photouri", ""))), frameBmp));
            this.frameOverlay.setImageURI(Uri.parse(photoFramePath));
        } catch (Exception e) {
        }
        this.fromNameView.setText(this.prefs.preferences.getString("besnu_from_name", ""));
        // R.string.sva is a format string that takes the stored name as its only argument.
        this.snameView.setText(String.format(getString(R.string.sva), new Object[]{this.prefs.preferences.getString("besnu_name", "")}));
        // Four date-line formats are chosen by which of age and village are empty. Both empty
        // gives sdate1 with the date only. Only age empty gives sdate2 with date and village. Only
        // village empty gives sdate3 with date and age. Neither empty gives sdate with date, age
        // and village.
        if (this.prefs.preferences.getString("besnu_age", "").equals("") && this.prefs.preferences.getString("besnu_village", "").equals("")) {
            this.sdateView.setText(String.format(getString(R.string.sdate1), new Object[]{CardUtils.formatDate(this.prefs.preferences.getString("besnu_death_date", ""), this)}));
        } else if (this.prefs.preferences.getString("besnu_age", "").equals("") && !this.prefs.preferences.getString("besnu_village", "").equals("")) {
            this.sdateView.setText(String.format(getString(R.string.sdate2), new Object[]{CardUtils.formatDate(this.prefs.preferences.getString("besnu_death_date", ""), this), this.prefs.preferences.getString("besnu_village", "")}));
        } else if (!this.prefs.preferences.getString("besnu_age", "").equals("") && this.prefs.preferences.getString("besnu_village", "").equals("")) {
            this.sdateView.setText(String.format(getString(R.string.sdate3), new Object[]{CardUtils.formatDate(this.prefs.preferences.getString("besnu_death_date", ""), this), this.prefs.preferences.getString("besnu_age", "")}));
        } else {
            TextView textView = this.sdateView;
            String string = getString(R.string.sdate);
            Object[] objArr = new Object[3];
            objArr[0] = CardUtils.formatDate(this.prefs.preferences.getString("besnu_death_date", ""), this);
            objArr[1] = this.prefs.preferences.getString("besnu_age", "");
            objArr[2] = this.prefs.preferences.getString("besnu_village", "");
            textView.setText(String.format(string, objArr));
        }
        // Outside English the two parts of a stored time are shown in reverse order
        String startTime = this.prefs.preferences.getString("besnu_start_time", "");
        if (!this.prefs.preferences.getString("CLanguage", "").equals("en") && !this.prefs.preferences.getString("besnu_start_time", "").isEmpty()) {
            String[] tempTime = startTime.split(" ");
            startTime = tempTime[1] + " " + tempTime[0];
        }
        String endTime = this.prefs.preferences.getString("besnu_end_time", "");
        if (!this.prefs.preferences.getString("CLanguage", "").equals("en") && !this.prefs.preferences.getString("besnu_end_time", "").isEmpty()) {
            String[] tempTime2 = endTime.split(" ");
            endTime = tempTime2[1] + " " + tempTime2[0];
        }
        // The description is a template whose placeholders %N%, %R%, %D%, %SD%, %TS% and %TE% are
        // each replaced by their value or removed when that value is unset. A template without a
        // given placeholder is left as it is.
        String text = this.prefs.preferences.getString("besnu_description", "");
        if (this.prefs.preferences.getString("besnu_name", "").trim().length() > 0) {
            text = text.replace("%N%", this.prefs.preferences.getString("besnu_name", "").trim());
        } else {
            text = text.replaceAll("%N%", "");
        }
        if (this.prefs.preferences.getString("besnu_relation", "").trim().length() > 0) {
            text = text.replace("%R%", this.prefs.preferences.getString("besnu_relation", "").trim());
        } else {
            text = text.replaceAll("%R%", "");
        }
        // A date counts as unset when it is empty or equals the death_date string resource. The
        // besnu date below is treated the same way with the besnu_date resource.
        if (!this.prefs.preferences.getString("besnu_death_date", "").equals("") && !this.prefs.preferences.getString("besnu_death_date", "").equals(getString(R.string.death_date))) {
            text = text.replaceAll("%D%", CardUtils.formatDate(this.prefs.preferences.getString("besnu_death_date", ""), this));
        } else {
            text = text.replaceAll("%D%", "");
        }
        if (!this.prefs.preferences.getString("besnu_besnu_date", "").equals("") && !this.prefs.preferences.getString("besnu_besnu_date", "").equals(getString(R.string.besnu_date))) {
            text = text.replaceAll("%SD%", CardUtils.formatDate(this.prefs.preferences.getString("besnu_besnu_date", ""), this));
        } else {
            text = text.replaceAll("%SD%", "");
        }
        if (!startTime.equals("")) {
            text = text.replaceAll("%TS%", startTime);
        } else {
            text = text.replaceAll("%TS%", "");
        }
        if (!endTime.equals("")) {
            text = text.replaceAll("%TE%", endTime);
        } else {
            text = text.replaceAll("%TE%", "");
        }
        this.detailView.setText(text);
        // Mode "t" hides the telephone block. Any other mode shows it, with one of five texts
        // chosen from which of the besnu date, start time and end time are set.
        if (this.radioMode.equals("t")) {
            this.teleLayout.setVisibility(View.GONE);
            this.teleDetailView.setVisibility(View.GONE);
        } else {
            this.teleLayout.setVisibility(View.VISIBLE);
            // Date unset and both times empty: teledetail222, which takes no arguments.
            if ((this.prefs.preferences.getString("besnu_besnu_date", "").equals("") || this.prefs.preferences.getString("besnu_besnu_date", "").equals(getResources().getString(R.string.besnu_date))) && startTime.equals("") && endTime.equals("")) {
                this.teleDetailView.setText(String.format(getString(R.string.teledetail222), new Object[0]));
            } else if (!startTime.equals("") && !endTime.equals("")
                    && !this.prefs.preferences.getString("besnu_besnu_date", "").equals("")
                    && !this.prefs.preferences.getString("besnu_besnu_date", "").equals(getResources().getString(R.string.besnu_date))) {
                // Date and both times set: teledetail with all three values.
                this.teleDetailView.setText(String.format(getString(R.string.teledetail), new Object[]{CardUtils.formatDate(this.prefs.preferences.getString("besnu_besnu_date", ""), this), startTime, endTime}));
            } else if (!this.prefs.preferences.getString("besnu_besnu_date", "").equals(getResources().getString(R.string.besnu_date)) && startTime.equals("") && endTime.equals("")) {
                // Reached only with both times empty and, because of the first branch, a date that
                // is set: teledetail111 with the date alone.
                this.teleDetailView.setText(String.format(getString(R.string.teledetail111), new Object[]{CardUtils.formatDate(this.prefs.preferences.getString("besnu_besnu_date", ""), this)}));
            } else if (!this.prefs.preferences.getString("besnu_besnu_date", "").equals("") && !this.prefs.preferences.getString("besnu_besnu_date", "").equals(getResources().getString(R.string.besnu_date)) && endTime.equals("")) {
                // Date and start set but no end: teledetail000 with the date and start time.
                this.teleDetailView.setText(String.format(getString(R.string.teledetail000), new Object[]{CardUtils.formatDate(this.prefs.preferences.getString("besnu_besnu_date", ""), this), startTime}));
            } else {
                // Every remaining mix, such as an unset date with a time, or a set date with only
                // an end time, uses teledetail333 with both times, one of which may be empty.
                this.teleDetailView.setText(String.format(getString(R.string.teledetail333), new Object[]{startTime, endTime}));
            }
        }
        // The place block is shown only in mode "t" and only when an address is stored; it is
        // filled with the besnuplace format.
        if (this.radioMode.equals("t")) {
            this.placeLayout.setVisibility(View.VISIBLE);
            if (this.prefs.preferences.getString("besnu_address", "").equals("")) {
                this.placeNameView.setVisibility(View.GONE);
                this.placeLayout.setVisibility(View.GONE);
            } else {
                this.placeLayout.setVisibility(View.VISIBLE);
                this.placeNameView.setText(String.format(getString(R.string.besnuplace), new Object[]{this.prefs.preferences.getString("besnu_address", "")}));
            }
        } else {
            this.placeNameView.setVisibility(View.GONE);
            this.placeLayout.setVisibility(View.GONE);
        }
        // An empty contact list hides its block and returns early, so no adapter is built for it.
        if (this.prefs.preferences.getString("besnu_add_li_list", "").equals("")) {
            this.leeLayout.setVisibility(View.GONE);
            return;
        }
        LeeListAdapter adapter = new LeeListAdapter(this);
        // A vertical grid whose column count comes from columnCount. LeeListAdapter reads its
        // names and numbers from preferences when constructed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, this.columnCount, RecyclerView.VERTICAL, false);
        this.leeRecycler.setLayoutManager(gridLayoutManager);
        this.leeRecycler.setAdapter(adapter);
    }

    /**
     * Opens the saved card in another app. It reads savedPath, so it only works after a successful
     * saveCardImage. The content URI comes from FileProvider under this app's authority.
     */
    public final void viewSavedImage() {
        Uri uri = FileProvider.getUriForFile(this, "com.obrizo.card.maker.fileprovider", new File(this.savedPath));
        // Mode 3 combines the read (1) and write (2) URI grant flags.
        grantUriPermission(getPackageName(), uri, 3);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. setFlags on the next line replaces all
        // earlier flags with 524288, Intent.FLAG_ACTIVITY_NEW_DOCUMENT.
        Intent intent = new Intent("android.intent.action.VIEW").addFlags(268435456);
        intent.setFlags(524288);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(FileProvider.getUriForFile(this, "com.obrizo.card.maker.fileprovider", new File(this.savedPath)), "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(this.savedPath)), "image/*");
        }
        // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving viewer read the
        // content URI.
        intent.addFlags(1);
        startActivitySafely(this, intent);
    }

    /**
     * On RESULT_OK (-1) with request code 123, decodes the picked image into pickedBitmap. An
     * IOException is only logged and the previous bitmap is kept. resultImage is set for any OK
     * result, so other request codes show the last picked bitmap again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == 123) {
                Uri pickedUri = data.getData();
                try {
                    this.pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.resultImage.setImageBitmap(this.pickedBitmap);
        }
    }

    /**
     * Back has three outcomes. finishOnBack closes the screen at once. In edit mode the pickers
     * and edit bar are hidden and the tab bar returns without leaving. Otherwise the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (this.finishOnBack) {
            finish();
        } else if (this.editMode) {
            this.editLayout.setVisibility(View.GONE);
            this.doneButton.setVisibility(View.GONE);
            this.frameRecycler.setVisibility(View.GONE);
            this.divaRecycler.setVisibility(View.GONE);
            this.flowerRecycler.setVisibility(View.GONE);
            this.malaRecycler.setVisibility(View.GONE);
            this.borderRecycler.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.VISIBLE);
            // Cleared here so that the next back press falls through to finish.
            this.editMode = false;
        } else {
            finish();
        }
    }

    /**
     * The order matters: views are bound first, then sinfo and position are read, then the
     * background layers and listeners are set, and only then is populateCard called, since it uses
     * all of them. The picker lists are built last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squat_design);
        this.prefs = new AppPreferences(this);
        this.tabLayout = (LinearLayout) findViewById(R.id.ll_linerlayout);
        this.iconImage = (ImageView) findViewById(R.id.icon);
        this.iconImage1 = (ImageView) findViewById(R.id.icon1);
        this.iconImage2 = (ImageView) findViewById(R.id.icon2);
        this.iconImage3 = (ImageView) findViewById(R.id.icon3);
        this.iconImage4 = (ImageView) findViewById(R.id.icon4);
        this.photoLabel = (TextView) findViewById(R.id.txt_photo);
        this.flowerLabel = (TextView) findViewById(R.id.txt_flower);
        this.frameLabel = (TextView) findViewById(R.id.txt_frame);
        this.diyaLabel = (TextView) findViewById(R.id.txt_diya);
        this.malaLabel = (TextView) findViewById(R.id.txt_mala);
        this.diyaTab = (FrameLayout) findViewById(R.id.tv_diya);
        this.flowerTab = (FrameLayout) findViewById(R.id.tv_flower);
        this.frameTab = (FrameLayout) findViewById(R.id.tv_frame);
        this.photoTab = (FrameLayout) findViewById(R.id.tv_photo);
        this.malaTab = (FrameLayout) findViewById(R.id.tv_mala);
        this.editLayout = (LinearLayout) findViewById(R.id.ll_edit_layout);
        // The edit bar and all five pickers start hidden; onBackPressed hides them again when edit
        // mode ends.
        this.editLayout.setVisibility(View.GONE);
        this.divaRecycler = (RecyclerView) findViewById(R.id.rv_diva);
        this.divaRecycler.setVisibility(View.GONE);
        this.borderRecycler = (RecyclerView) findViewById(R.id.rv_img);
        this.borderRecycler.setVisibility(View.GONE);
        this.frameRecycler = (RecyclerView) findViewById(R.id.rv_frame);
        this.frameRecycler.setVisibility(View.GONE);
        this.flowerRecycler = (RecyclerView) findViewById(R.id.rv_flower);
        this.flowerRecycler.setVisibility(View.GONE);
        this.malaRecycler = (RecyclerView) findViewById(R.id.rv_mala);
        this.malaRecycler.setVisibility(View.GONE);
        this.nameDateCard = (MaterialCardView) findViewById(R.id.cv_nameDate);
        this.lineImage = (ImageView) findViewById(R.id.cv_line);
        this.placeCard = (MaterialCardView) findViewById(R.id.cv_place);
        this.leeCard = (MaterialCardView) findViewById(R.id.cv_lee);
        this.teleCard = (MaterialCardView) findViewById(R.id.cv_tele);
        this.editLabel = (TextView) findViewById(R.id.txt_edit);
        this.frameOverlay = (ImageView) findViewById(R.id.frameView);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.titleView = (TextView) findViewById(R.id.txt_title);
        this.doneButton = (ImageView) findViewById(R.id.btn_Right);
        LinearLayout detailLayout = (LinearLayout) findViewById(R.id.llDetali);
        LinearLayout imageLayout = (LinearLayout) findViewById(R.id.ll_image);
        this.malaImage = (ImageView) findViewById(R.id.image_mala);
        this.shapeImage1 = (ImageView) findViewById(R.id.shape1);
        this.shapeImage2 = (ImageView) findViewById(R.id.shape2);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        this.titleIcon1 = (ImageView) findViewById(R.id.t1);
        this.titleIcon2 = (ImageView) findViewById(R.id.t2);
        this.fromNameView = (TextView) findViewById(R.id.tv_title);
        ImageView tdot1 = (ImageView) findViewById(R.id.tdot1);
        ImageView tdot2 = (ImageView) findViewById(R.id.tdot2);
        this.teleBgView = (TextView) findViewById(R.id.bg_tele);
        this.teleLayout = (LinearLayout) findViewById(R.id.ll_bgtele);
        this.teleDetailView = (TextView) findViewById(R.id.tv_teledetail);
        this.leftDot1 = (ImageView) findViewById(R.id.ldot1);
        this.leftDot2 = (ImageView) findViewById(R.id.ldot2);
        this.placeDot1 = (ImageView) findViewById(R.id.pdot1);
        this.placeDot2 = (ImageView) findViewById(R.id.pdot2);
        this.placeLayout = (LinearLayout) findViewById(R.id.ll_bgplace);
        LinearLayout leeBgLayout = (LinearLayout) findViewById(R.id.ll_bglee);
        this.leeLayout = (LinearLayout) findViewById(R.id.ll_leer);
        LinearLayout viewLayout = (LinearLayout) findViewById(R.id.ll_view);
        this.saveFrame = (FrameLayout) findViewById(R.id.saveimage);
        this.shareLabel = (TextView) findViewById(R.id.txt_share);
        this.downloadLabel = (TextView) findViewById(R.id.txt_download);
        this.viewLabel = (TextView) findViewById(R.id.tv_view);
        this.photoImage = (ImageView) findViewById(R.id.imageView);
        this.flowerImage = (ImageView) findViewById(R.id.flower);
        this.detailImage = (ImageView) findViewById(R.id.img_detail);
        this.bgFrameImage = (ImageView) findViewById(R.id.bg_frame);
        this.resultImage = (ImageView) findViewById(R.id.image);
        this.snameView = (TextView) findViewById(R.id.tv_sname);
        this.sdateView = (TextView) findViewById(R.id.tv_sdate);
        View viewLine = findViewById(R.id.view_line);
        this.detailView = (TextView) findViewById(R.id.tv_detail);
        this.leeBgView = (TextView) findViewById(R.id.bg_lee);
        this.leeRecycler = (RecyclerView) findViewById(R.id.rv_leeList);
        this.placeBgView = (TextView) findViewById(R.id.bg_place);
        this.placeNameView = (TextView) findViewById(R.id.tv_placeName);
        String[] getTitles = getResources().getStringArray(R.array.from_name);
        String[] getRelation = getResources().getStringArray(R.array.relation);
        // The extra must be present: the background paths below call methods on sinfo right away.
        DesignInfo designInfo = (DesignInfo) getIntent().getSerializableExtra("sinfoData");
        this.sinfo = designInfo;
        this.position = getIntent().getIntExtra("position", 0);

        // Same path scheme as in populateCard: the app path, the position, the part name "bg" and
        // the extension of the DesignInfo value.
        StringBuilder bgPathBuilder = new StringBuilder();
        TextHelper.appendAppPathAndString(bgPathBuilder, "/");
        TextHelper.appendIntAndTwo(bgPathBuilder, position, "/", "bg");
        String bgPath = bgPathBuilder.append(sinfo.getBg().substring(sinfo.getBg().lastIndexOf(".")))
                .toString();
        this.detailImage.setImageURI(Uri.parse(bgPath));
        StringBuilder bgFramePathBuilder = new StringBuilder();
        TextHelper.appendAppPathAndString(bgFramePathBuilder, "/");
        TextHelper.appendIntAndTwo(bgFramePathBuilder, position, "/", "bgFrame");
        String bgFramePath = bgFramePathBuilder.append(sinfo.getBgFrame().substring(sinfo.getBgFrame().lastIndexOf("."))).toString();
        this.bgFrameImage.setImageURI(Uri.parse(bgFramePath));
        Float displayWidth = (float) getWindowManager().getDefaultDisplay().getWidth();
        Float displayHeight = (float) getWindowManager().getDefaultDisplay().getHeight();
        displayWidth.floatValue();
        displayHeight.floatValue();
        String photoFrameDirPath = CardUtils.photoDirectory;

        this.titleView.setText(R.string.squat);
        // The done button stays hidden until something else shows it. Its click listener is
        // attached further down.
        this.doneButton.setVisibility(View.GONE);
        this.doneButton.setImageResource(R.drawable.ic_done);

        // Each picker gets its own horizontal manager, because a RecyclerView cannot share a
        // layout manager with another RecyclerView.
        LinearLayoutManager divaLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.divaRecycler.setLayoutManager(divaLayoutManager);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.frameRecycler.setLayoutManager(frameLayoutManager);
        LinearLayoutManager flowerLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.flowerRecycler.setLayoutManager(flowerLayoutManager);
        LinearLayoutManager borderLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.borderRecycler.setLayoutManager(borderLayoutManager);
        LinearLayoutManager malaLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.malaRecycler.setLayoutManager(malaLayoutManager);

        // Every listener receives this activity and works through its public fields. The share,
        // download and view labels are wired separately.
        this.backButton.setOnClickListener(new SquatDesignBackClickListener(this));
        this.doneButton.setOnClickListener(new SquatDesignResetClickListener(this));
        this.photoTab.setOnClickListener(new SquatTabClickListener(this));
        this.malaTab.setOnClickListener(new SquatDesignMalaTabListener(this));
        this.frameTab.setOnClickListener(new SquatDesignFrameTabListener(this));
        this.flowerTab.setOnClickListener(new SquatDesignTabListener(this));
        this.diyaTab.setOnClickListener(new SquatDesignDiyaTabListener(this));
        this.editLabel.setOnClickListener(new SquatDesignEditClickListener(this));
        this.shareLabel.setOnClickListener(new SquatShareListener(this));
        this.downloadLabel.setOnClickListener(new SquatDesignDownloadClickListener(this));
        this.viewLabel.setOnClickListener(new SquatDesignSaveClickListener(this));

        // Runs only after all views, sinfo and position are set, because it reads every one of
        // them.
        populateCard();

        // Pickers are built only when a CardData JSON is stored. Gson parses it and its folder
        // value is kept in cardJson.
        if (this.prefs.preferences.getString("CARD_STORE_DATE", "").length() > 0) {
            this.cardJson = new Gson().fromJson(this.prefs.preferences.getString("CARD_STORE_DATE", ""), CardData.class).getFolder();
            // Each list starts with a null entry that stands for "none"
            this.divaFiles.add(null);
            // listFiles returns null for a missing or unreadable folder, so that list then holds
            // only the "none" entry. Items appear in listFiles order, which File does not promise
            // to be sorted.
            File tmpFile = new File(TextHelper.appendAppPath(new StringBuilder(), "/diva"));
            if (tmpFile.listFiles() != null) {
                this.divaFiles.addAll(Arrays.asList((File[]) tmpFile.listFiles().clone()));
            }
            SquatDesignActivity.DivaAdapter divaAdapter = new SquatDesignActivity.DivaAdapter(this, this.cardJson, this.divaFiles);
            this.divaRecycler.setAdapter(divaAdapter);
            this.borderFiles.add(null);
            File tmpFile1 = new File(TextHelper.appendAppPath(new StringBuilder(), "/bgBoder"));
            if (tmpFile1.listFiles() != null) {
                this.borderFiles.addAll(Arrays.asList((File[]) tmpFile1.listFiles().clone()));
            }
            SquatDesignActivity.BorderAdapter borderAdapter = new SquatDesignActivity.BorderAdapter(this, this.cardJson, this.borderFiles);
            this.borderRecycler.setAdapter(borderAdapter);
            this.frameFiles.add(null);
            File tmpFile2 = new File(TextHelper.appendAppPath(new StringBuilder(), "/frame"));
            if (tmpFile2.listFiles() != null) {
                this.frameFiles.addAll(Arrays.asList((File[]) tmpFile2.listFiles().clone()));
            }
            SquatDesignActivity.FrameAdapter frameAdapter = new SquatDesignActivity.FrameAdapter(this, this.cardJson, this.frameFiles);
            this.frameRecycler.setAdapter(frameAdapter);
            this.flowerFiles.add(null);
            File tmpFile3 = new File(TextHelper.appendAppPath(new StringBuilder(), "/flower"));
            if (tmpFile3.listFiles() != null) {
                this.flowerFiles.addAll(Arrays.asList((File[]) tmpFile3.listFiles().clone()));
            }
            SquatDesignActivity.FlowerAdapter flowerAdapter = new SquatDesignActivity.FlowerAdapter(this, this.cardJson, this.flowerFiles);
            this.flowerRecycler.setAdapter(flowerAdapter);
            this.malaFiles.add(null);
            File tmpFile4 = new File(TextHelper.appendAppPath(new StringBuilder(), "/mala"));
            if (tmpFile4.listFiles() != null) {
                this.malaFiles.addAll(Arrays.asList((File[]) tmpFile4.listFiles().clone()));
            }
            SquatDesignActivity.MalaAdapter malaAdapter = new SquatDesignActivity.MalaAdapter(this, this.cardJson, this.malaFiles);
            this.malaRecycler.setAdapter(malaAdapter);
        }
    }

    /**
     * Picker adapter over borderFiles. The null entry shows a "do not disturb" icon. Each row's
     * click goes to PreviewClickListener with this adapter and the row position.
     */
    public class BorderAdapter extends RecyclerView.Adapter {
        /**
         * Reference to the enclosing activity, kept so that listeners given this adapter can reach
         * the activity's fields.
         */
        public final SquatDesignActivity activity = SquatDesignActivity.this;
        public LayoutInflater inflater;
        public List<File> items;

        public class BorderHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;

            public BorderHolder(View itemView) {
                super(itemView);
                thumb = (ImageView) itemView.findViewById(R.id.iv_Photo);
            }
        }

        /**
         * Keeps the passed list itself, not a copy; the String argument is not stored.
         */
        public BorderAdapter(SquatDesignActivity context, String where, List<File> files) {
            items = files;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BorderHolder borderHolder = (BorderHolder) holder;

            if (items.get(position) == null) {
                borderHolder.thumb.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                ImageView imageView = borderHolder.thumb;
                TextHelper.loadImageFile(items.get(position), imageView);
            }

            // A new listener is attached on every bind, so a recycled row always reports its
            // current position.
            borderHolder.itemView.setOnClickListener(new PreviewClickListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BorderHolder(inflater.inflate(R.layout.item_diva_list_view, parent, false));
        }
    }

    /**
     * Picker adapter over divaFiles; it has the same layout and null handling as BorderAdapter.
     * Clicks go to SquatImageClickListener.
     */
    public class DivaAdapter extends RecyclerView.Adapter {
        public final SquatDesignActivity activity = SquatDesignActivity.this;
        public LayoutInflater inflater;
        public List<File> items;

        public class DivaHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;

            public DivaHolder(View itemView) {
                super(itemView);
                thumb = (ImageView) itemView.findViewById(R.id.iv_Photo);
            }
        }

        public DivaAdapter(SquatDesignActivity context, String where, List<File> files) {
            items = files;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DivaHolder divaHolder = (DivaHolder) holder;
            if (items.get(position) == null) {
                divaHolder.thumb.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);

            } else {
                ImageView imageView = divaHolder.thumb;
                TextHelper.loadImageFile(items.get(position), imageView);
            }

            // The position given to the listener includes the "none" entry at 0, so list index and
            // position are the same.
            divaHolder.itemView.setOnClickListener(new SquatImageClickListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DivaHolder(inflater.inflate(R.layout.item_diva_list_view, parent, false));
        }
    }

    /**
     * Frame picker. Thumbnails come from a numbered folder under the app cache rather than from
     * the listed File. Each row passes two cache paths to ImageSelectClickListener: the "pf" image
     * and its "pfb" companion.
     */
    public class FrameAdapter extends RecyclerView.Adapter {
        public final SquatDesignActivity activity = SquatDesignActivity.this;
        public LayoutInflater inflater;
        public List<File> items;

        public class FrameHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;

            public FrameHolder(View itemView) {
                super(itemView);
                thumb = (ImageView) itemView.findViewById(R.id.iv_Photo);
            }
        }

        public FrameAdapter(SquatDesignActivity ctx, String json, List<File> files) {
            items = files;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameHolder frameHolder = (FrameHolder) holder;
            // Position 0 is the "none" entry, so frame folders are numbered from position - 1
            int pos = position - 1;
            String appPath = MyApp.getInstance().getCacheFile().getAbsolutePath();
            StringBuilder framePathBuilder = new StringBuilder();
            framePathBuilder.append(appPath);
            framePathBuilder.append("/frame/");
            // For position 3 this gives "<cache>/frame/2/pf.PNG". For the "none" row at position 0
            // the folder is -1, and those paths are still passed to the listener.
            framePathBuilder.append(pos);
            framePathBuilder.append("/");
            framePathBuilder.append("pf.PNG");
            String framePath = framePathBuilder.toString();
            String appPath1 = MyApp.getInstance().getCacheFile().getAbsolutePath();
            StringBuilder framePathBorderBuilder = new StringBuilder();
            framePathBorderBuilder.append(appPath1);
            framePathBorderBuilder.append("/frame/");
            framePathBorderBuilder.append(pos);
            framePathBorderBuilder.append("/");
            framePathBorderBuilder.append("pfb.PNG");
            String framePathBorder = framePathBorderBuilder.toString();
            // Only the list entry decides between the "none" icon and the cached thumbnail; a
            // non-null File is not itself loaded.
            if (items.get(position) == null) {
                frameHolder.thumb.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                frameHolder.thumb.setImageURI(Uri.parse(framePath));
            }

            // The listener receives the border path and the image path in that order, plus the raw
            // position.
            frameHolder.itemView.setOnClickListener(new ImageSelectClickListener(this, position, framePathBorder, framePath));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FrameHolder(inflater.inflate(R.layout.item_diva_list_view, parent, false));
        }
    }

    /**
     * Picker adapter over flowerFiles; it is the same as DivaAdapter except that clicks go to
     * SquatSlotClickListener.
     */
    public class FlowerAdapter extends RecyclerView.Adapter {
        public final SquatDesignActivity activity = SquatDesignActivity.this;
        public LayoutInflater inflater;
        public List<File> items;

        public class FlowerHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;

            public FlowerHolder(View itemView) {
                super(itemView);
                thumb = (ImageView) itemView.findViewById(R.id.iv_Photo);
            }
        }

        public FlowerAdapter(SquatDesignActivity context, String where, List<File> files) {
            items = files;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FlowerHolder flowerHolder = (FlowerHolder) holder;
            if (items.get(position) == null) {
                flowerHolder.thumb.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                ImageView imageView = flowerHolder.thumb;
                TextHelper.loadImageFile(items.get(position), imageView);
            }

            flowerHolder.itemView.setOnClickListener(new SquatSlotClickListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FlowerHolder(inflater.inflate(R.layout.item_diva_list_view, parent, false));
        }
    }

    /**
     * Picker adapter over malaFiles. The position a click passes to SquatMalaClickListener matches
     * the selectedFrame index that refreshFramePreview reads.
     */
    public class MalaAdapter extends RecyclerView.Adapter {
        public final SquatDesignActivity activity = SquatDesignActivity.this;
        public LayoutInflater inflater;
        public List<File> items;

        public class MalaHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;

            public MalaHolder(View itemView) {
                super(itemView);
                thumb = (ImageView) itemView.findViewById(R.id.iv_Photo);
            }
        }

        public MalaAdapter(SquatDesignActivity context, String where, List<File> files) {
            items = files;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MalaHolder malaHolder = (MalaHolder) holder;
            if (items.get(position) == null) {
                malaHolder.thumb.setImageResource(R.drawable.ic_baseline_do_not_disturb_24);
            } else {
                ImageView imageView = malaHolder.thumb;
                TextHelper.loadImageFile(items.get(position), imageView);
            }

            malaHolder.itemView.setOnClickListener(new SquatMalaClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MalaHolder(inflater.inflate(R.layout.item_diva_list_view, parent, false));
        }
    }

    /**
     * Grid of contact names and phone numbers, read from two comma-separated preferences. The
     * names and numbers lists always have the same length, since every added name is added
     * together with a number or "".
     */
    public class LeeListAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;
        public AppPreferences prefs;
        public List<String> names = new ArrayList<>();
        public List<String> numbers = new ArrayList<>();

        public class LeeHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView nameText;
            public TextView numberText;
            public LinearLayout rowLayout;

            public LeeHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.tv_leelist);
                numberText = (TextView) itemView.findViewById(R.id.tv_leelist1);
                iconView = (ImageView) itemView.findViewById(R.id.lllll);
                rowLayout = (LinearLayout) itemView.findViewById(R.id.ll_rrrrrr);
            }
        }

        /**
         * Pairs numbers to names by their index in the raw split. For example, names "A,,B" and
         * numbers "1,2" give names [A, B] and numbers [1, ""]. The empty middle name is skipped
         * along with its "2", and B has no third number. String.split also drops trailing empty
         * parts.
         */
        public LeeListAdapter(SquatDesignActivity ctx) {
            inflater = LayoutInflater.from(ctx);
            prefs = new AppPreferences(ctx);
            String[] nameArr = prefs.preferences.getString("besnu_add_li_list", "").split(",");
            String[] phoneArr = prefs.preferences.getString("besnu_add_li_list_mobile", "").split(",");
            for (int i = 0; i < nameArr.length; i++) {
                if (nameArr[i].length() != 0) {
                    names.add(nameArr[i]);
                    if (phoneArr.length > i) {
                        numbers.add(phoneArr[i]);
                    } else {
                        numbers.add("");
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        /**
         * Both size checks pass for every bound position, because the two lists have equal length.
         * The row's final look therefore depends only on whether its number text is empty.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LeeHolder leeHolder = (LeeHolder) holder;
            // The row starts hidden so that a recycled view never keeps the previous row's state
            // when no branch below applies.
            leeHolder.rowLayout.setVisibility(View.GONE);
            if (names.size() > position) {
                leeHolder.rowLayout.setVisibility(View.VISIBLE);
                leeHolder.nameText.setText(names.get(position));
                // Colors come from the enclosing activity's sinfo, which this inner class reads
                // directly.
                leeHolder.nameText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(sinfo.getColors().getLeeListColor()).toString()));
                leeHolder.nameText.setGravity(Gravity.CENTER);
                leeHolder.numberText.setVisibility(View.GONE);
            }
            if (numbers.size() > position) {
                leeHolder.rowLayout.setVisibility(View.VISIBLE);
                leeHolder.numberText.setVisibility(View.VISIBLE);
                leeHolder.numberText.setText(numbers.get(position));
                leeHolder.nameText.setGravity(Gravity.RIGHT);
                leeHolder.numberText.setTextColor(Color.parseColor(TextHelper.newBuilderWith("#").append(sinfo.getColors().getLeeListColor()).toString()));
            }
            // With a number, the phone icon and number are shown, tinted like the text, and the
            // name stays right-aligned. With an empty number, the icon and number are hidden and
            // the name is centered.
            if (leeHolder.numberText.length() > 0) {
                leeHolder.rowLayout.setVisibility(View.VISIBLE);
                leeHolder.iconView.setVisibility(View.VISIBLE);
                leeHolder.iconView.setColorFilter(Color.parseColor(TextHelper.newBuilderWith("#").append(sinfo.getColors().getLeeListColor()).toString()));
                leeHolder.numberText.setVisibility(View.VISIBLE);
                return;
            }
            leeHolder.iconView.setVisibility(View.GONE);
            leeHolder.numberText.setVisibility(View.GONE);
            leeHolder.nameText.setGravity(Gravity.CENTER);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LeeHolder(inflater.inflate(R.layout.item_lee_detail, parent, false));
        }
    }

    /**
     * Handles only request code 101 from saveCardImage. An empty result array, as after a
     * cancelled dialog, or a first result other than PERMISSION_GRANTED (0) shows a toast. A grant
     * runs saveCardImage again, which now passes its permission check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            } else {
                saveCardImage();
            }
        }
    }

    /**
     * Starts the intent from the given activity after writing a fixed debug line through Logger. A
     * null intent is ignored after logging.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
