/*
 * Builds a card screen from values kept in shared preferences and exports the drawn card as an
 * image. onCreate reads the stored name, photo, dates, times, age, village, address and contact
 * list, fills the text views, expands placeholders in the stored description and hides sections
 * whose values are empty. saveImage draws the card container into a bitmap, passes it to CardUtils
 * to save, then shares or opens the file depending on saveAction. Before Android Q it first asks
 * for storage permission, and onRequestPermissionsResult calls saveImage again once request 101 is
 * granted. PersonAdapter lists the stored contact names with their mobile numbers.
 */
package com.obrizo.card.maker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.PanidholDesignBackListener;
import app.listeners.PanidholDownloadClickListener;
import app.listeners.PanidholShareClickListener;
import app.listeners.PanidholViewClickListener;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows one card and lets the user save, share or view it as an image; all card
 * content comes from AppPreferences, not from the launching intent.
 */
public class PanidholDesingActivity extends BaseActivity {

    public LinearLayout viewButton,placeLayout,leeLayout;
    public FrameLayout saveImageLayout;
    public ImageView photoView,backButton,rightButton;
    public RecyclerView leeList;
    public TextView nameText,placeNameText,detailText,dateText,downloadText,shareText,titleText,headerText;
    /**
     * Column count for the contact grid; with 1 each contact takes a full row.
     */
    public int columnCount=1;
    public Bitmap selectedBitmap;
    public AppPreferences prefs;
    /**
     * Chooses what saveImage does after writing the file: "share" shares it, "view" opens it, and
     * any other value, including this default, stops after saving.
     */
    public String saveAction="download";
    /**
     * Path of the last saved image, set by saveImage before viewImage reads it.
     */
    public String imagePath;
    public long lastClickTime=0;
    public View dividerLine;

    /**
     * Renders saveImageLayout into a bitmap and saves it, so the layout must already be laid out:
     * Bitmap.createBitmap rejects a width or height of 0.
     */
    public void saveImage() {
        if (android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.Q) {
            // Below Q, writing shared storage needs WRITE_EXTERNAL_STORAGE; when it is missing the
            // method only requests it and returns, and the save continues from
            // onRequestPermissionsResult with the same request code 101.
            if (ContextCompat.checkSelfPermission(PanidholDesingActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED){
                ActivityCompat.requestPermissions(PanidholDesingActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},101);
            } else {

                // Bitmap size matches the on-screen container pixel for pixel, so the export has
                // the same resolution as the view.
                Bitmap bitmap = Bitmap.createBitmap(saveImageLayout.getWidth(), saveImageLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Drawable drawable = saveImageLayout.getBackground();
                if (drawable != null) {
                    drawable.draw(canvas);
                } else {
                    canvas.drawColor(Color.alpha(Color.TRANSPARENT));
                }
                // Drawing the view onto the canvas captures its children, so the saved image holds
                // the text, photo and contact list as shown.
                saveImageLayout.draw(canvas);
                // A null result means the save failed; the user gets a toast and no share or view
                // happens.
                File savedFile = CardUtils.saveBitmap(bitmap, PanidholDesingActivity.this);
                if (savedFile != null) {
                    // Stored before viewImage runs because viewImage builds its URI from
                    // imagePath.
                    imagePath = savedFile.getPath();
                    if (saveAction.equals("share")) {
                        CardUtils.shareFile(PanidholDesingActivity.this, savedFile);
                    } else if (saveAction.equals("view")) {
                        viewImage();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.error_in_image_save), Toast.LENGTH_SHORT).show();
                }
            }
        }else {
            Bitmap bitmap = Bitmap.createBitmap(saveImageLayout.getWidth(), saveImageLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable drawable = saveImageLayout.getBackground();
            if (drawable != null) {
                drawable.draw(canvas);
            } else {
                canvas.drawColor(Color.alpha(Color.TRANSPARENT));
            }
            saveImageLayout.draw(canvas);
            File savedFile = CardUtils.saveBitmap(bitmap, PanidholDesingActivity.this);
            if (savedFile != null) {
                imagePath = savedFile.getPath();
                if (saveAction.equals("share")) {
                    CardUtils.shareFile(PanidholDesingActivity.this, savedFile);
                } else if (saveAction.equals("view")) {
                    viewImage();
                }
            } else {
                Toast.makeText(this, getString(R.string.error_in_image_save), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void viewImage() {

        // The authority string has to match the FileProvider declared for the app, or
        // getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(PanidholDesingActivity.this, "com.obrizo.card.maker.fileprovider", new File(imagePath));
        grantUriPermission(getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // From N on, file URIs may not be handed to other apps, so a content URI is used. Older
        // versions get a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(PanidholDesingActivity.this, "com.obrizo.card.maker.fileprovider", new File(imagePath)), "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        }
        // Added after setFlags so the read grant is kept; the viewer needs it to open the content
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivitySafely(this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {

                Uri selectedImage = data.getData();
                try {
                    // An IOException is only printed, leaving selectedBitmap as it was.
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(this, PanidholListActivity.class);
        startActivitySafely(this, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panidhol_desing);

        prefs=new AppPreferences(this);

        titleText=findViewById(R.id.tv_title);
        backButton=findViewById(R.id.btn_back);
        headerText=findViewById(R.id.txt_title);
        rightButton=findViewById(R.id.btn_Right);
        saveImageLayout=findViewById(R.id.saveimage);
        photoView=findViewById(R.id.iv_image);
        detailText=findViewById(R.id.tv_detail);
        nameText=findViewById(R.id.tv_sname);
        dateText=findViewById(R.id.tv_sdate);
        leeList=findViewById(R.id.rv_leeList);
        placeNameText=findViewById(R.id.tv_placeName);
        downloadText=findViewById(R.id.txt_download);
        shareText=findViewById(R.id.txt_share);
        viewButton=findViewById(R.id.tv_view);
        leeLayout=findViewById(R.id.ll_lee);
        placeLayout=findViewById(R.id.ll_place);
        dividerLine=findViewById(R.id.view_line);

        this.getResources().getStringArray(R.array.from_name);//from name
        this.getResources().getStringArray(R.array.relation);//relation

        headerText.setText(R.string.panidhol);

        // The header's right button is not used on this screen.
        rightButton.setVisibility(View.GONE);

        // The click handlers get this activity; none are set inside onCreate itself.
        backButton.setOnClickListener(new PanidholDesignBackListener(this));

        downloadText.setOnClickListener(new PanidholDownloadClickListener(this));
        shareText.setOnClickListener(new PanidholShareClickListener(this));
        viewButton.setOnClickListener(new PanidholViewClickListener(this));

        // Every preference read below defaults to an empty string, so a missing key behaves the
        // same as an empty value.
        titleText.setText(prefs.preferences.getString("panidhol_from_name", ""));//from name
        // With no stored photo the URI is parsed from an empty string.
        photoView.setImageURI(Uri.parse(prefs.preferences.getString("p_photouri", "")));//photo
        nameText.setText(String.format(getString(R.string.sva),prefs.preferences.getString("panidhol_name", "")));//name

        String st = prefs.preferences.getString("panidhol_start_time", "");//start time
        // For any language other than "en" the first two space-separated parts of the time are
        // swapped, e.g. "10:30 AM" becomes "AM 10:30"; an empty time is left unchanged.
        if (!prefs.preferences.getString("CLanguage", "").equals("en")) {
            //swap the two time parts for other languages
            if (!prefs.preferences.getString("panidhol_start_time", "").isEmpty()){
                String[] separated = st.split(" ");
                st = separated[1] + " " + separated[0];
            }
        }

        // End time goes through the same swap as the start time.
        String et = prefs.preferences.getString("panidhol_end_time", "");//end time
        if (!prefs.preferences.getString("CLanguage", "").equals("en")) {
            if (!prefs.preferences.getString("panidhol_end_time", "").isEmpty()){
                String[] separated = et.split(" ");
                et = separated[1] + " " + separated[0];
            }
        }

        // Picks one of four date formats from which of age and village are set: sdate1 takes only
        // the date, sdate2 date and village, sdate3 date and age, sdate date, age and village.
        if(!prefs.preferences.getString("panidhol_age", "").equals("") || !prefs.preferences.getString("panidhol_village", "").equals(""))
        {
            if(prefs.preferences.getString("panidhol_age", "").equals(""))//without age
            {
                dateText.setText(String.format(getString(R.string.sdate2),CardUtils.formatDate(prefs.preferences.getString("panidhol_death_date", ""),this),prefs.preferences.getString("panidhol_village", "")));//death date
            }
            else if(prefs.preferences.getString("panidhol_village", "").equals(""))//without village
            {
                dateText.setText(String.format(getString(R.string.sdate3),CardUtils.formatDate(prefs.preferences.getString("panidhol_death_date", ""),this),prefs.preferences.getString("panidhol_age", "")));//death date
            }
            else//with both age and village
            {
                dateText.setText(String.format(getString(R.string.sdate),CardUtils.formatDate(prefs.preferences.getString("panidhol_death_date", ""),this),prefs.preferences.getString("panidhol_age", ""),prefs.preferences.getString("panidhol_village", "")));//death date
            }
        }
        else
        {
            dateText.setText(String.format(getString(R.string.sdate1),CardUtils.formatDate(prefs.preferences.getString("panidhol_death_date", ""),this)));//death date
        }

        // Expands placeholders in the stored description: %N% name, %R% relation, %D% death date,
        // %V% village, %SD% panidhol date, %TS% start time, %TE% end time. An empty value removes
        // its placeholder, so "%N% on %D%" with only a name of "Ravi" gives "Ravi on ".
        String description=prefs.preferences.getString("panidhol_description", "");
        String res=prefs.preferences.getString("panidhol_name", "").trim().length()>0?description.replace("%N%",prefs.preferences.getString("panidhol_name", "").trim()):description.replaceAll("%N%","");//name
        res=prefs.preferences.getString("panidhol_relation", "").trim().length()>0?res.replace("%R%",prefs.preferences.getString("panidhol_relation", "").trim()):res.replaceAll("%R%","");//relation

        // A death date equal to the R.string.death_date text counts as unset, so the placeholder
        // is removed instead of formatting that text.
        if(!prefs.preferences.getString("panidhol_death_date", "").equals("") && !prefs.preferences.getString("panidhol_death_date", "").equals(getString(R.string.death_date))) //death date
            res=res.replaceAll("%D%",CardUtils.formatDate(prefs.preferences.getString("panidhol_death_date", ""),this));//date
        else
            res=res.replaceAll("%D%","");//date

        res=!prefs.preferences.getString("panidhol_village", "").equals("") ? res.replace("%V%",prefs.preferences.getString("panidhol_village", "").trim()):res.replaceAll("%V%","");//village

        // Same rule for the panidhol date: empty or equal to the R.string.panidhol_date text means
        // the placeholder is dropped.
        if(!prefs.preferences.getString("panidhol_date", "").toString().equals("") && !prefs.preferences.getString("panidhol_date", "").equals(getString(R.string.panidhol_date))) //panidhol date
            res=res.replaceAll("%SD%",CardUtils.formatDate(prefs.preferences.getString("panidhol_date", ""),this));//panidhol date
        else
            res=res.replaceAll("%SD%","");//panidhol date

        // st and et hold the possibly swapped times from above, not the raw stored values.
        res=!st.equals("") ? res.replaceAll("%TS%",st):res.replaceAll("%TS%","");//start time
        res=!et.equals("") ? res.replaceAll("%TE%",et):res.replaceAll("%TE%","");//end time

        detailText.setText(res);

        //visible line 
        if(prefs.preferences.getString("panidhol_address", "").equals("") && prefs.preferences.getString("panidhol_add_li_list", "").equals("")) {
            // The divider is shown when there is an address or a contact list; the branches below
            // set it visible again in the same cases, so the result is the same.
            dividerLine.setVisibility(View.GONE);
        }else {
            dividerLine.setVisibility(View.VISIBLE);
        }

        // No address hides both the place text and its container.
        if(prefs.preferences.getString("panidhol_address", "").equals(""))
        {
            placeNameText.setVisibility(View.GONE);//place name
            placeLayout.setVisibility(View.GONE);//place layout
        }
        else
        {
            placeLayout.setVisibility(View.VISIBLE);//place layout
            //visible line
            dividerLine.setVisibility(View.VISIBLE);

            // Address text goes into the R.string.mo format string.
            placeNameText.setText(String.format(getString(R.string.mo),prefs.preferences.getString("panidhol_address", "")));//place name
        }
        // An empty stored list hides the whole contact section, and no adapter is set.
        if(prefs.preferences.getString("panidhol_add_li_list", "").equals(""))
        {
            leeLayout.setVisibility(View.GONE);
        }
        else
        {
            // Contact text and icon tint are drawn in black.
            PersonAdapter personAdapter = new PersonAdapter(this, Color.BLACK);
            GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount, RecyclerView.VERTICAL, false);
            leeList.setLayoutManager(layoutManager);
            leeList.setAdapter(personAdapter);

            //visible line
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists the contacts stored as comma-separated names and mobile numbers, kept as two parallel
     * lists of equal length.
     */
    public class PersonAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public List<String> names = new ArrayList<>();
        public List<String> mobiles = new ArrayList<>();
        public AppPreferences prefs;
        public int textColor;

        /**
         * Reads both stored lists when it is created; later changes to preferences are not picked
         * up by this adapter.
         */
        public PersonAdapter(PanidholDesingActivity context, int textcolor) {
            inflater = LayoutInflater.from(context);
            prefs=new AppPreferences(context);
            textColor = textcolor;
            String[] nameParts=prefs.preferences.getString("panidhol_add_li_list", "").split(",");//names
            String[] mobileParts=prefs.preferences.getString("panidhol_add_li_list_mobile", "").split(",");//mobile
            // Empty name entries are skipped, but the mobile at the same index is taken, so pairs
            // keep their positions: names "A,,B" with mobiles "1,2,3" give A with 1 and B with 3.
            for (int i=0;i<nameParts.length;i++)//names
            {
                if (nameParts[i].length() != 0) {

                    names.add(nameParts[i]);

                    // A name with no matching mobile gets an empty string, which keeps mobiles the
                    // same size as names.
                    if(mobileParts.length>i)
                    {
                        mobiles.add(mobileParts[i]);
                    }
                    else
                    {
                        mobiles.add("");
                    }
                }
            }
        }
        @Override
        public int getItemCount() {
            // One row per non-empty name; an empty stored list splits to a single empty entry,
            // which is skipped, giving 0 rows.
            return names.size();
        }

        /**
         * Holds the row's name text, mobile text, phone icon and row container from
         * item_lee_detail.
         */
        public class PersonViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView,mobileView;
            public ImageView iconView;
            public LinearLayout rowLayout;
            public PersonViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_leelist);
                mobileView = itemView.findViewById(R.id.tv_leelist1);
                iconView=itemView.findViewById(R.id.lllll);
                rowLayout=itemView.findViewById(R.id.ll_rrrrrr);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PersonViewHolder personViewHolder = ((PersonViewHolder) holder);
            personViewHolder.rowLayout.setVisibility(View.GONE);

            // Shows the name centered with the mobile hidden; the next block can change this when
            // a mobile exists.
            if(names.size()>position) {
                personViewHolder.rowLayout.setVisibility(View.VISIBLE);
                personViewHolder.nameView.setText(names.get(position));//list
                personViewHolder.nameView.setTextColor(textColor);//color
                personViewHolder.nameView.setGravity(Gravity.CENTER);
                personViewHolder.mobileView.setVisibility(View.GONE);
            }
            // Since mobiles matches names in size, this block runs for every position and
            // right-aligns the name next to the number.
            if(mobiles.size()>position) {
                personViewHolder.rowLayout.setVisibility(View.VISIBLE);
                personViewHolder.mobileView.setVisibility(View.VISIBLE);
                personViewHolder.mobileView.setText(mobiles.get(position));//list
                personViewHolder.nameView.setGravity(Gravity.RIGHT);
                personViewHolder.mobileView.setTextColor(textColor);//color
            }
            // The final layout depends on the mobile text just set: an empty number hides the icon
            // and number and centers the name again, while a non-empty one shows the icon tinted
            // with textColor.
            if(personViewHolder.mobileView.length()>0)
            {
                personViewHolder.rowLayout.setVisibility(View.VISIBLE);
                personViewHolder.iconView.setVisibility(View.VISIBLE);
                personViewHolder.iconView.setColorFilter(textColor);
                personViewHolder.mobileView.setVisibility(View.VISIBLE);
            }
            else if(personViewHolder.mobileView.length()==0)
            {
                personViewHolder.iconView.setVisibility(View.GONE);
                personViewHolder.mobileView.setVisibility(View.GONE);
                personViewHolder.nameView.setGravity(Gravity.CENTER);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated without attaching to the parent; RecyclerView adds them itself.
            return new PersonViewHolder(inflater.inflate(R.layout.item_lee_detail, parent, false));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // An empty grantResults array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
