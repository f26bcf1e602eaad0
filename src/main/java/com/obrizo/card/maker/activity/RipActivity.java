/*
 * Runs a card-making form for a deceased person: name, relation, age, village, death date, a photo
 * and one description chosen from a list of text templates. The templates are a built-in string
 * plus a stored JSON set in the card language. onCreate refreshes that set from an in-app value,
 * from a network request, or leaves it as stored when offline. refreshPreview and the list adapter
 * fill each template's placeholders (%N%, %R%, %D%) from the current inputs, and selectedIndex
 * names the chosen template. A "rip_name" extra puts the screen in edit mode, and photos go
 * through a pick result and then a crop screen.
 */
package com.obrizo.card.maker.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.DetailFetchCallback;
import app.listeners.RipBackClickListener;
import app.listeners.RipClearListener;
import app.listeners.RipDatePickerListener;
import app.listeners.RipHideClickListener;
import app.listeners.RipItemClickListener;
import app.listeners.RipSaveClickListener;
import app.listeners.RipShowClickListener;
import app.listeners.RipThrottledClickListener;
import app.card.maker.core.model.DetailData;
import app.card.maker.storage.ApiClient;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.CardUtils;
import app.util.TextHelper;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RipActivity extends BaseActivity {
    public static final int UNSET_VALUE = 0;

    public AutoCompleteTextView fromNameInput, relationInput;
    public EditText villageInput, nameInput, ageInput;
    public String[] relations;
    public String[] fromNames;
    public long timestamp = 0;
    public TextView saveButton, changeDetailsView;
    /**
     * True only when onCreate found a non-null "rip_name" extra; loadDetails then tries to
     * reselect the saved description among the templates.
     */
    public boolean editMode = false;
    /**
     * String form of the photo's content URI, set from the "rip_photouri" extra in edit mode or
     * from a successful crop result.
     */
    public String photoUri = null;
    public ProgressDialog progressDialog;
    public CropImage imagePicker;
    /**
     * Raw templates with placeholders still in them; after loadDetails, index 0 always holds the
     * built-in R.string.sharadhanjalidetail text, so index 0 is always valid.
     */
    public List<String> detailTemplates = new ArrayList<>();
    public CardDatabase dataSource;
    public AppPreferences prefs;
    public String language;
    public Calendar calendar = Calendar.getInstance();
    public TextView deathDateView;
    /**
     * Index into detailTemplates of the chosen template; loadDetails turns a -1 from a failed
     * lookup back into 0.
     */
    public int selectedIndex = 0;
    public TextView titleView;
    public ImageView rightButton;
    public ImageView uploadPreview;
    public ImageView backButton;
    public LinearLayout detailsLayout;
    public ImageView backDetailButton;
    public RecyclerView detailsList;
    /**
     * Only onTextChanged acts, so every edit of the name, relation or death date re-renders
     * descriptionView, while list rows keep the text from their last bind.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshPreview();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public TextView descriptionView;

    /**
     * Fills the selected template and shows it in descriptionView, but does nothing while the list
     * is too short for selectedIndex, e.g. before loadDetails when the list is empty. Example:
     * with the template "%N% passed on %D%", the name " Ram " and no date chosen, the result is
     * "Ram passed on ", since the name is trimmed and %D% is blanked.
     */
    public final void refreshPreview() {
        if (detailTemplates.size() > selectedIndex && selectedIndex != -1) {
            String template = detailTemplates.get(selectedIndex);
            if (TextHelper.trimmedEditTextLength(nameInput) > 0) {
                template = template.replace("%N%", nameInput.getText().toString().trim());
            } else {
                template = template.replaceAll("%N%", "");
            }
            if (relationInput.getText().toString().trim().length() > 0) {
                template = template.replace("%R%", relationInput.getText().toString().trim());
            } else {
                template = template.replaceAll("%R%", "");
            }
            // When no date is chosen the view shows the R.string.death_date label, so both that
            // label and empty text count as unset; a real date goes through CardUtils.formatDate
            // before it is substituted.
            if (!TextHelper.textEquals(deathDateView, "") && !deathDateView.getText().toString().equals(getString(R.string.death_date))) {
                template = template.replaceAll("%D%", CardUtils.formatDate(deathDateView.getText().toString().trim(), this));
            } else {
                template = template.replaceAll("%D%", "");
            }
            // No input on this screen supplies these placeholders, so they are always removed.
            template = template.replaceAll("%V%", "");
            template = template.replaceAll("%SD%", "");
            template = template.replaceAll("%TS%", "");
            template = template.replaceAll("%TE%", "");
            descriptionView.setText(template);
        }
    }

    /**
     * Lists every template with its placeholders filled the same way as refreshPreview and marks
     * the row at selectedIndex as chosen.
     */
    public class DetailAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public RipActivity activity = RipActivity.this;

        public DetailAdapter() {
            inflater = LayoutInflater.from(RipActivity.this);
        }

        @Override
        public int getItemCount() {
            return detailTemplates.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DetailViewHolder viewHolder = (DetailViewHolder) holder;
            String template = detailTemplates.get(position);
            if (TextHelper.trimmedEditTextLength(nameInput) > 0) {
                template = template.replace("%N%", nameInput.getText().toString().trim());
            } else {
                template = template.replaceAll("%N%", "");
            }
            if (relationInput.getText().toString().trim().length() > 0) {
                template = template.replace("%R%", relationInput.getText().toString().trim());
            } else {
                template = template.replaceAll("%R%", "");
            }
            if (!TextHelper.textEquals(deathDateView, "") && !deathDateView.getText().toString().equals(getString(R.string.death_date))) {
                template = template.replaceAll("%D%", CardUtils.formatDate(TextHelper.getTrimmedText(deathDateView), RipActivity.this));
            } else {
                template = template.replaceAll("%D%", "");
            }
            template = template.replaceAll("%V%", "");
            template = template.replaceAll("%SD%", "");
            template = template.replaceAll("%TS%", "");
            template = template.replaceAll("%TE%", "");
            viewHolder.detailText.setText(" - " + template);
            // Only the row at selectedIndex gets the white round background, a check mark and
            // orange text; every other row shows the select label on red.
            if (position == selectedIndex) {
                viewHolder.selectButton.setBackgroundResource(R.drawable.bg_round_white);
                viewHolder.selectButton.setText("\u2714");
                viewHolder.selectButton.setTextColor(getResources().getColor(R.color.orange));
            } else {
                viewHolder.selectButton.setBackgroundResource(R.drawable.bg_round_red);
                viewHolder.selectButton.setText(getString(R.string.select));
                viewHolder.selectButton.setTextColor(getResources().getColor(R.color.white));
            }
            // A new listener is built on each bind so that it carries this row's current position.
            viewHolder.selectButton.setOnClickListener(new RipItemClickListener(this,position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_details, parent, false);
            return new DetailViewHolder(view);
        }

        /**
         * Holds the row's text view and its select button from R.layout.item_details.
         */
        public class DetailViewHolder extends RecyclerView.ViewHolder {

            public TextView detailText;
            public TextView selectButton;

            public DetailViewHolder(View itemView) {
                super(itemView);
                detailText = (TextView) itemView.findViewById(R.id.edt_detail);
                selectButton = itemView.findViewById(R.id.btn_select);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rip);
        imagePicker = CropImage.INSTANCE;
        prefs = new AppPreferences(this);
        // Read once here; loadDetails uses it to choose which language list to load.
        language = prefs.preferences.getString("CLanguage", "");
        dataSource = new CardDatabase(this);
        relations = getResources().getStringArray(R.array.relation);
        fromNames = getResources().getStringArray(R.array.from_name);
        villageInput = (EditText) findViewById(R.id.edt_village);
        rightButton = findViewById(R.id.btn_Right);
        titleView = findViewById(R.id.txt_title);
        uploadPreview = findViewById(R.id.txt_upload_name);
        saveButton = findViewById(R.id.txt_save);
        deathDateView = findViewById(R.id.txt_death_date);
        backButton = findViewById(R.id.btn_back);
        fromNameInput = findViewById(R.id.spinner_fromName);
        relationInput = findViewById(R.id.autoCompleteTextView1);
        nameInput = findViewById(R.id.edt_name);
        ageInput = findViewById(R.id.edt_age);
        backDetailButton = findViewById(R.id.btn_back_d);
        detailsLayout = findViewById(R.id.ly_details);
        detailsList = findViewById(R.id.rv_details);
        descriptionView = findViewById(R.id.edt_description);
        changeDetailsView = findViewById(R.id.txt_change_details);
        // The calendar starts one day before now. In edit mode it is replaced by the saved death
        // date if that parses as dd-MM-yyyy, and it keeps yesterday if parsing throws.
        calendar.add(Calendar.DATE, -1);
        titleView.setText(R.string.rip);
        ArrayAdapter<String> fromNameAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, fromNames);
        // A threshold of 1 makes suggestions appear after the first typed character.
        fromNameInput.setThreshold(1);
        fromNameInput.setAdapter(fromNameAdapter);
        ArrayAdapter<String> relationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, relations);
        relationInput.setThreshold(1);
        relationInput.setAdapter(relationAdapter);
        backButton.setOnClickListener(new RipBackClickListener(this));
        uploadPreview.setOnClickListener(new RipThrottledClickListener(this));
        backDetailButton.setOnClickListener(new RipHideClickListener(this));
        changeDetailsView.setOnClickListener(new RipShowClickListener(this));
        nameInput.addTextChangedListener(this.textWatcher);
        relationInput.addTextChangedListener(this.textWatcher);
        deathDateView.addTextChangedListener(this.textWatcher);
        deathDateView.setOnClickListener(new RipDatePickerListener(this));
        rightButton.setOnClickListener(new RipClearListener(this));
        saveButton.setOnClickListener(new RipSaveClickListener(this));
        // A non-null "rip_name" extra switches the screen to edit mode and prefills every field
        // from the extras.
        if (getIntent().getStringExtra("rip_name") != null) {
            this.editMode = true;
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            this.fromNameInput.setText(getIntent().getStringExtra("rip_from_name"));
            this.nameInput.setText(getIntent().getStringExtra("rip_name"));
            // An empty saved date shows the death date label, which the preview code treats as no
            // date.
            if (getIntent().getStringExtra("rip_death_date").equals("")) {
                this.deathDateView.setText(getString(R.string.death_date));
            } else {
                TextHelper.setTextFromIntent(this.prefs, getIntent(), "rip_death_date", this.deathDateView);
            }
            this.ageInput.setText(getIntent().getStringExtra("rip_age"));
            this.villageInput.setText(getIntent().getStringExtra("rip_village"));
            this.relationInput.setText(getIntent().getStringExtra("rip_relation"));
            // A non-empty saved description is shown as it is. Otherwise the preview is rebuilt,
            // which does nothing at this point because the template list stays empty until
            // loadDetails runs.
            if (getIntent().hasExtra("rip_description") && getIntent().getStringExtra("rip_description") != null && getIntent().getStringExtra("rip_description").length() > 0) {
                TextHelper.setTextFromIntent(this.prefs, getIntent(), "rip_description", this.descriptionView);
            } else {
                refreshPreview();
            }
            this.photoUri = getIntent().getStringExtra("rip_photouri");
            this.uploadPreview.setImageURI(Uri.parse(this.photoUri));
            Intent intent;
            try {
                Calendar calendar2 = this.calendar;
                SimpleDateFormat simpleDateFormat = format;
                intent = getIntent();
                // Parses the same date string with the English dd-MM-yyyy format built above; any
                // parse failure is only printed.
                calendar2.setTime(simpleDateFormat.parse(intent.getStringExtra("rip_death_date")));
            } catch (Exception e) {
                Exception e2 = e;
                e2.printStackTrace();
            }
        }
        // Templates come from one of three sources. A non-empty MyApp outputPath is saved under
        // DETAIL_STORE_DATE and loaded at once. Otherwise, with a network connection, a progress
        // dialog is shown and the details request is queued with a DetailFetchCallback. Offline,
        // whatever JSON was stored earlier is used.
        if (MyApp.getInstance().outputPath.length() > 0) {
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putString("DETAIL_STORE_DATE", MyApp.getInstance().outputPath);
            editor.apply();
            loadDetails();
        } else if (CardUtils.isNetworkAvailable(this)) {
            this.progressDialog = ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.image_loading));
            ApiClient.getService().getDetails().enqueue(new DetailFetchCallback(this));
        } else {
            loadDetails();
        }
    }

    /**
     * Rebuilds the template list and attaches a fresh adapter, then picks the selection. With no
     * stored JSON the list holds only the built-in template.
     */
    public final void loadDetails() {
        detailTemplates.clear();
        detailTemplates.add(getString(R.string.sharadhanjalidetail));
        // stored templates in the chosen card language, the default list otherwise
        if (prefs.preferences.getString("DETAIL_STORE_DATE", "").length() != 0) {
            // Gson maps the stored JSON to DetailData. The codes gu, hi and mr pick their own
            // lists; any other language value, including the empty default, uses en.
            DetailData localDetailData = new Gson().fromJson(prefs.preferences.getString("DETAIL_STORE_DATE", ""), DetailData.class);
            if (language.equals("gu")) {
                detailTemplates.addAll(localDetailData.details.gu);
            } else if (language.equals("hi")) {
                detailTemplates.addAll(localDetailData.details.hi);
            } else if (language.equals("mr")) {
                detailTemplates.addAll(localDetailData.details.mr);
            } else {
                detailTemplates.addAll(localDetailData.details.en);
            }
        }
        detailsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        detailsList.setAdapter(new DetailAdapter());
        if (editMode) {
            // Compares the saved description with the raw templates, so a saved text that differs
            // from each of them, such as one with placeholders already filled, gives -1 and falls
            // back to the first template.
            selectedIndex = detailTemplates.indexOf(getIntent().getStringExtra("rip_description"));
        }
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        refreshPreview();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a picked image asks for storage permission if needed, otherwise it is opened in the crop screen
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = imagePicker.getPickImageResultUriContent(this, data);
            if (imagePicker.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // Below Android M there are no runtime permission requests, so nothing more
                // happens there and the image is not cropped; 201 marks the permission request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                }
            } else {
                // rectangular crop of the picked image
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.cropShape = CropImageView.CropShape.RECTANGLE;
                cropOptions.validate();
                Intent cropIntent = new Intent();
                cropIntent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                // The source URI and the options travel in one bundle under the crop library's
                // extra keys, and request code 203 ties the result back to the branch below.
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResultSafely(this, cropIntent, 203);
            }
        } else if (requestCode == 203) {
            // getActivityResult may give null, so the photo changes only on RESULT_OK with a
            // non-null content URI; a cancelled crop keeps the previous photo.
            final CropImageView.CropResult result = imagePicker.getActivityResult(data);
            if (resultCode == RESULT_OK && result != null && result.getUriContent() != null) {
                photoUri = result.getUriContent().toString();
                uploadPreview.setImageURI(Uri.parse(photoUri));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the template list panel if it is open; otherwise it opens
        // RipListActivity without calling the superclass method.
        if (detailsLayout.getVisibility() == View.VISIBLE) {
            detailsLayout.setVisibility(View.GONE);
            return;
        }
        startActivitySafely(this, new Intent(this, RipListActivity.class));
    }

    // logs the call, then starts the activity unless the intent is null
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // logs the call, then starts the activity unless the intent is null
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
