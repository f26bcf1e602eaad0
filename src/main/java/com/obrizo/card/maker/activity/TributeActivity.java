/*
 * Runs the form for making a tribute card: the deceased's name, age, village, relation, death and
 * funeral dates, funeral time, address, photo, up to seven extra name and mobile rows, and a
 * description built from a chosen template line. onCreate finds the views, hands this activity to
 * listener classes that act on its public fields, and, when the intent carries a "name" extra,
 * fills the form from intent extras for editing. It then gets the template lines from a stored
 * JSON string, a network call, or the preferences. loadDetails fills detailLines and picks a
 * selected index, and refreshDescription writes the chosen line into the description with %N%, %R%
 * and %D% filled from the form. The language code read at start picks both the template set and
 * the funeral time suffixes.
 */
package com.obrizo.card.maker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.ClearTributeFormListener;
import app.listeners.DeleteNameListener;
import app.listeners.SaveTributeClickListener;
import app.listeners.TributeAddRowClickListener;
import app.listeners.TributeBackClickListener;
import app.listeners.TributeClickThrottleListener;
import app.listeners.TributeDetailSelectListener;
import app.listeners.TributeEndDatePickerListener;
import app.listeners.TributeHideClickListener;
import app.listeners.TributeLoadCallback;
import app.listeners.TributeShowListClickListener;
import app.listeners.TributeStartDatePickerListener;
import app.listeners.TributeTimePickerListener;
import app.card.maker.core.model.DetailData;
import app.card.maker.storage.ApiClient;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.CardUtils;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Fields are public because the listener classes get this activity and read or change its views,
 * calendars and state.
 */
public class TributeActivity extends BaseActivity
{
    public CardDatabase helper;
    public AppPreferences prefs;
    /**
     * Stays empty when "CLanguage" was never stored; formatTime and loadDetails then fall through
     * to their English branch.
     */
    public String language;
    public ProgressDialog loadingDialog;
    public EditText villageEdit, nameEdit, ageEdit, addressEdit;
    public CropImage imagePicker;
    public TextView funeralTimeText, titleText, addNameText, descriptionText, changeDetailsText, deathDateText,
            funeralDateText, saveText;
    public ImageView nextButton, backButton, backDetailsButton, uploadImage;
    public AutoCompleteTextView fromNameInput, relationInput;
    public LinearLayout addNameLayout, nameTextLayout, detailsLayout;
    public RecyclerView detailsRecycler;
    /**
     * Index 0 always holds the built-in line; after it come the lines for the current language,
     * and while editing possibly the saved description.
     */
    public List<String> detailLines = new ArrayList<>();
    public String[] relations, fromNames;
    public long lastClickTime = 0;
    /**
     * Set only when the intent carries a "name" extra; loadDetails then matches the saved
     * description against the lines.
     */
    public boolean editing = false;
    /**
     * String form of the photo uri, either passed in for editing or from a finished crop.
     */
    public String photoUri = null;
    /**
     * deathCalendar is moved back one day in onCreate; the two funeral calendars start at the
     * current time.
     */
    public Calendar deathCalendar = Calendar.getInstance(), funeralCalendar = Calendar.getInstance(),
            funeralTimeCalendar = Calendar.getInstance();
    /**
     * Index into detailLines of the chosen line; -1 from indexOf is turned into DEFAULT_INDEX in
     * loadDetails.
     */
    public int selectedPosition = 0;
    public int pickerHour, pickerMinute;
    public static final int DEFAULT_INDEX = 0;



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribute);
        imagePicker = CropImage.INSTANCE;
        prefs = new AppPreferences(this);
        // Read before anything else, because formatTime during editing and loadDetails both branch
        // on it.
        language = prefs.preferences.getString("CLanguage", "");

        helper = new CardDatabase(this);

        relations = getResources().getStringArray(R.array.relation);
        fromNames = getResources().getStringArray(R.array.from_name);

        villageEdit = findViewById(R.id.edt_village);
        nextButton = findViewById(R.id.btn_Right);
        titleText = findViewById(R.id.txt_title);
        addNameLayout = findViewById(R.id.ly_add_name);
        nameTextLayout = findViewById(R.id.ly_text_name);
        changeDetailsText = findViewById(R.id.txt_change_details);
        uploadImage = findViewById(R.id.txt_upload_name);
        saveText = findViewById(R.id.txt_save);
        deathDateText = findViewById(R.id.txt_death_date);
        funeralDateText = findViewById(R.id.txt_funeral_date);
        addNameText = findViewById(R.id.txt_add_li);
        backButton = findViewById(R.id.btn_back);
        fromNameInput = findViewById(R.id.spinner_fromName);
        relationInput = findViewById(R.id.autoCompleteTextView1);
        nameEdit = findViewById(R.id.edt_name);
        ageEdit = findViewById(R.id.edt_age);
        funeralTimeText = findViewById(R.id.edt_funeral_time);
        addressEdit = findViewById(R.id.edt_address);
        backDetailsButton = findViewById(R.id.btn_back_d);
        detailsLayout = findViewById(R.id.ly_details);
        detailsRecycler = findViewById(R.id.rv_details);
        descriptionText = findViewById(R.id.edt_description);

        // Death date defaults to yesterday unless an editing date parses below.
        deathCalendar.add(Calendar.DAY_OF_MONTH, -1);


        titleText.setText(R.string.obrizo);

        // The same raw adapter variable is reused for both inputs; each gets a fresh adapter over
        // its own string array.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, fromNames);
        fromNameInput.setThreshold(1);// will start working from first character fromNameInput
        fromNameInput.setAdapter(adapter);// setting the adapter data into the fromNameInput

        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, relations);
        relationInput.setThreshold(1);// will start working from first character
        relationInput.setAdapter(adapter);// setting the adapter data into the
        // AutoCompleteTextView

        backButton.setOnClickListener(new TributeBackClickListener(this));

        uploadImage.setOnClickListener(new TributeClickThrottleListener(this));
        backDetailsButton.setOnClickListener(new TributeHideClickListener(this));
        changeDetailsText.setOnClickListener(new TributeShowListClickListener(this));
        // The template lines use name, relation and death date, so a change to any of these three
        // redoes the description.
        nameEdit.addTextChangedListener(textWatcher);
        relationInput.addTextChangedListener(textWatcher);
        deathDateText.addTextChangedListener(textWatcher);

        funeralTimeText.setOnClickListener(new TributeTimePickerListener(this));
        deathDateText.setOnClickListener(new TributeStartDatePickerListener(this));
        funeralDateText.setOnClickListener(new TributeEndDatePickerListener(this));
        addNameText.setOnClickListener(new TributeAddRowClickListener(this));
        nextButton.setOnClickListener(new ClearTributeFormListener(this));
        saveText.setOnClickListener(new SaveTributeClickListener(this));

        // The "name" extra marks edit mode; every other field below is read from extras of the
        // same intent.
        if (getIntent().getStringExtra("name") != null) {
            editing = true;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            fromNameInput.setText(getIntent().getStringExtra("from_name"));
            nameEdit.setText(getIntent().getStringExtra("name"));
            // An empty date shows the placeholder label, which the placeholder filling treats the
            // same as no date.
            if (getIntent().getStringExtra("death_date").equals("")) {
                deathDateText.setText(getString(R.string.death_date));
            } else {
                deathDateText.setText(getIntent().getStringExtra("death_date"));
            }
            ageEdit.setText(getIntent().getStringExtra("age"));
            villageEdit.setText(getIntent().getStringExtra("village"));
            relationInput.setText(getIntent().getStringExtra("relation"));
            // Funeral time is expected as "hh:mm SUFFIX"; text without a space and a colon is
            // shown unchanged and leaves funeralTimeCalendar alone.
            String s = getIntent().getStringExtra("funeral_time");
            String[] tc = s.split(" ");
            if (tc.length >= 2) {
                String[] tcc = tc[0].split(":");
                if (tcc.length >= 2) {
                    // The % 12 turns a stored 12 into 0 before the suffix check, so only the
                    // suffix decides between midnight and noon.
                    int hour = Integer.parseInt(tcc[0]) % 12;
                    int min = Integer.parseInt(tcc[1]);

                    // Afternoon and evening suffixes in every language move the hour to 24-hour
                    // time. For example, "05:30 સાંજે" gives 17:30, "12:30 PM" 12:30 and "12:30 AM"
                    // 00:30, which formatTime turns back into the same text.
                    if (tc[1].equals("PM") || tc[1].equals("બપોરે") || tc[1].equals("दोपहर") || tc[1].equals("दुपारी") ||
                            tc[1].equals("સાંજે") || tc[1].equals("शाम") || tc[1].equals("संध्याकाळ")) {
                        hour += 12;
                    }

                    funeralTimeCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    funeralTimeCalendar.set(Calendar.MINUTE, min);
                    // The text is rebuilt in the current language, so "05:30 PM" saved earlier
                    // shows as "05:30 સાંજે" when the language is now "gu".
                    s = formatTime(hour, min);
                }
            }

            funeralTimeText.setText(s);

            if (getIntent().getStringExtra("funeral_date").equals("")) {
                funeralDateText.setText(getString(R.string.funeral_date));
            } else {
                funeralDateText.setText(getIntent().getStringExtra("funeral_date"));
            }

            addressEdit.setText(getIntent().getStringExtra("address"));
            photoUri = getIntent().getStringExtra("s_photouri");
            uploadImage.setImageURI(Uri.parse(photoUri));
            // A non-empty saved description is shown as is; otherwise refreshDescription runs, but
            // detailLines is still empty here, so the text changes only after loadDetails.
            if (getIntent().hasExtra("description") && getIntent().getStringExtra("description") != null &&
                    getIntent().getStringExtra("description").length() > 0) {
                descriptionText.setText(getIntent().getStringExtra("description"));
            } else {
                refreshDescription();
            }


            // Each date is parsed on its own. A date that fails to parse, an empty one included,
            // leaves its calendar at its earlier value.
            try {
                deathCalendar.setTime(sdf.parse(getIntent().getStringExtra("death_date")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                funeralCalendar.setTime(sdf.parse(getIntent().getStringExtra("funeral_date")));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Names and mobiles are comma-separated lists paired by index; a name without a
            // matching mobile gets an empty number field.
            String[] list = getIntent().getStringExtra("add_li_list").split(",");
            String[] mobileList = getIntent().getStringExtra("add_li_list_mobile").split(",");

            // split drops trailing empty strings, so this holds only for text made of commas
            // alone; an empty string gives one empty entry, which the loop skips.
            if (list.length == 0) {
                nameTextLayout.setVisibility(View.GONE);
            }

            for (int i = 0; i < list.length; i++) {
                if (list[i].length() > 0) {
                    View v =
                            LayoutInflater.from(TributeActivity.this).inflate(R.layout.item_name_form, addNameLayout, false);
                    ImageView deleteButton = v.findViewById(R.id.btn_delete);
                    EditText nameEdit = v.findViewById(R.id.edt_li_name);
                    EditText numberEdit = v.findViewById(R.id.edt_li_mobile);
                    nameEdit.setText(list[i]);
                    if (mobileList.length > i) {
                        numberEdit.setText(mobileList[i]);
                    }
                    deleteButton.setOnClickListener(new DeleteNameListener(this, v));

                    // At most seven rows are kept; rows inflated after that are not attached.
                    if (addNameLayout.getChildCount() < 7) {
                        addNameLayout.addView(v);
                    }
                    nameTextLayout.setVisibility(View.VISIBLE);
                }
            }
        }


        // A non-empty MyApp outputPath is stored under DETAIL_STORE_DATE and the lines are built
        // from it with no network call.
        if (MyApp.getInstance().outputPath.length() > 0) {
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putString("DETAIL_STORE_DATE", MyApp.getInstance().outputPath);
            editor.apply();
            loadDetails();
        } else {
            // Online, a progress dialog is shown and the details request is queued with a callback
            // that gets this activity; offline, whatever JSON was stored earlier is used.
            if (CardUtils.isNetworkAvailable(this)) {
                loadingDialog = ProgressDialog.show(this, getString(R.string.please_wait),
                        getString(R.string.image_loading));
                ApiClient.getService().getDetails().enqueue(new TributeLoadCallback(this));
            } else {
                loadDetails();
            }
        }
    }


    public final void loadDetails()
    {
        // Cleared first so a second call does not add the same lines twice.
        detailLines.clear();
        detailLines.add(getString(R.string.sharadhanjalidetail));


        // The stored JSON is parsed into DetailData and one language list is added; "gu", "hi" and
        // "mr" get their own lists and any other code, empty included, gets the English list.
        if (prefs.preferences.getString("DETAIL_STORE_DATE", "").length() != 0) {
            Gson gson = new Gson();
            DetailData summary = gson.fromJson(prefs.preferences.getString("DETAIL_STORE_DATE", ""), DetailData.class);

            if (language.equals("gu")) {
                detailLines.addAll(summary.details.gu);
            } else if (language.equals("hi")) {
                detailLines.addAll(summary.details.hi);
            } else if (language.equals("mr")) {
                detailLines.addAll(summary.details.mr);
            } else {
                detailLines.addAll(summary.details.en);
            }
        }

        // A new layout manager and adapter are set on each call, so the list always shows the
        // lines just built.
        detailsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detailsRecycler.setAdapter(new DetailAdapter());

        // While editing, the saved description is matched against the lines. A saved description
        // that matches no line is added as a line of its own, so it stays selected. Without one,
        // indexOf returns -1, which selects the built-in line.
        if (editing) {
            String savedDescription = getIntent().getStringExtra("description");
            if (!TextUtils.isEmpty(savedDescription) && !detailLines.contains(savedDescription)) {
                detailLines.add(savedDescription);
            }
            selectedPosition =
                    detailLines.indexOf(savedDescription);
        }

        // set default text
        if (selectedPosition == -1) {
            selectedPosition = DEFAULT_INDEX;
        }

        // Run after the index is final, so the description shows the selected line with the form's
        // current values.
        refreshDescription();
    }


    /**
     * Shows every line in detailLines with the same placeholder filling as refreshDescription and
     * marks the row at selectedPosition as chosen; it reads the activity's list directly instead
     * of keeping a copy.
     */
    public class DetailAdapter extends RecyclerView.Adapter
    {

        public LayoutInflater inflater;
        /**
         * The select listener is given this adapter, not the activity; this field is the activity
         * the adapter belongs to.
         */
        public TributeActivity owner = TributeActivity.this;

        public DetailAdapter()
        {
            inflater = LayoutInflater.from(TributeActivity.this);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = inflater.inflate(R.layout.item_details, parent, false);
            return new DetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            String text = detailLines.get(position);

            // Filled from the trimmed field, so for the line "%N% %R%" with name "A" and an empty
            // relation the row shows " - A ".
            if (nameEdit.getText().toString().trim().length() > 0) {
                text = text.replace("%N%", nameEdit.getText().toString().trim());
            } else {
                text = text.replaceAll("%N%", "");
            }

            if (relationInput.getText().toString().trim().length() > 0) {
                text = text.replace("%R%", relationInput.getText().toString().trim());
            } else {
                text = text.replaceAll("%R%", "");
            }

            // A death date counts as unset when empty or still showing the placeholder label, and
            // %D% is then removed.
            if (deathDateText.getText().toString().equals("") ||
                    deathDateText.getText().toString().equals(getString(R.string.death_date))) {
                text = text.replaceAll("%D%", "");
            } else {
                text =
                        text.replaceAll("%D%", CardUtils.formatDate(deathDateText.getText().toString().trim(),
                                TributeActivity.this));
            }

            // These tokens have no field on this screen, so they are always removed.
            text = text.replaceAll("%V%", "");
            text = text.replaceAll("%SD%", "");
            text = text.replaceAll("%TS%", "");
            text = text.replaceAll("%TE%", "");

            detailViewHolder.detailText.setText(" - " + text);
            // Only the row at selectedPosition gets the check mark; all others show the select
            // label.
            if (position == selectedPosition) {
                detailViewHolder.selectButton.setBackgroundResource(R.drawable.bg_round_white);
                detailViewHolder.selectButton.setText("✔");
                detailViewHolder.selectButton.setTextColor(getResources().getColor(R.color.orange));
            } else {
                detailViewHolder.selectButton.setBackgroundResource(R.drawable.bg_round_red);
                detailViewHolder.selectButton.setText(getString(R.string.select));
                detailViewHolder.selectButton.setTextColor(getResources().getColor(R.color.white));
            }

            // Each bind makes a new listener holding this row's position.
            detailViewHolder.selectButton.setOnClickListener(new TributeDetailSelectListener(this, position));
        }

        @Override
        public int getItemCount()
        {
            return detailLines.size();
        }


        public class DetailViewHolder extends RecyclerView.ViewHolder
        {

            public TextView selectButton, detailText;

            public DetailViewHolder(View view)
            {
                super(view);
                detailText = view.findViewById(R.id.edt_detail);
                selectButton = view.findViewById(R.id.btn_select);
            }
        }

    }


    /**
     * Holds the suffix from the latest formatTime call; each call overwrites it.
     */
    public String amPm;


    /**
     * Turns a 24-hour time into "hh:mm SUFFIX". For example, 0:05 becomes "12:05 AM", 12:05 becomes
     * "12:05 PM", and 13:07 becomes "01:07 PM".
     */
    public final String formatTime(int hour, int minute)
    {
        int h = hour % 12;
        if (h == 0) {
            h = 12;
        }

        // English, and any unknown language, uses AM before hour 12 and PM from noon. Gujarati,
        // Hindi and Marathi use a morning word before hour 12, an afternoon word for hours 12–16,
        // and an evening word from 17.
        if (language.equals("en")) {
            amPm = hour < 12 ? "AM" : "PM";
        } else if (language.equals("gu")) {
            amPm = hour >= 12 ? (hour > 16 ? "સાંજે" : "બપોરે") : "સવારે";
        } else if (language.equals("hi")) {
            amPm = hour >= 12 ? (hour > 16 ? "शाम" : "दोपहर") : "सुबह";
        } else if (language.equals("mr")) {
            amPm = hour >= 12 ? (hour > 16 ? "संध्याकाळ" : "दुपारी") : "सकाळी";
        } else {
            amPm = hour < 12 ? "AM" : "PM";
        }

        String hr = String.valueOf(h);
        String mt = String.valueOf(minute);

        // Pads both parts to two digits; for 13:07, h is 1 and the result is "01:07 PM".
        if (h < 10) {
            hr = "0" + h;
        }

        if (minute < 10) {
            mt = "0" + minute;
        }

        return String.format("%s:%s %s", hr, mt, amPm);
    }


    /**
     * Only onTextChanged acts, so the description is redone on every keystroke in the three
     * watched fields.
     */
    public TextWatcher textWatcher = new TextWatcher()
    {


        public void afterTextChanged(Editable s)
        {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count)
        {
            refreshDescription();
        }
    };


    /**
     * Fills the same tokens as DetailAdapter.onBindViewHolder; a token added to one should be
     * added to the other so the list and the description match.
     */
    public final void refreshDescription()
    {

        // Does nothing while detailLines is shorter than the index, as before loadDetails runs, or
        // while the index is -1.
        if (detailLines.size() > selectedPosition && selectedPosition != -1) {
            String text = detailLines.get(selectedPosition);

            if (nameEdit.getText().toString().trim().length() > 0) {
                text = text.replace("%N%", nameEdit.getText().toString().trim());
            } else {
                text = text.replaceAll("%N%", "");
            }

            if (relationInput.getText().toString().trim().length() > 0) {
                text = text.replace("%R%", relationInput.getText().toString().trim());
            } else {
                text = text.replaceAll("%R%", "");
            }

            if (deathDateText.getText().toString().equals("") ||
                    deathDateText.getText().toString().equals(getString(R.string.death_date))) {
                text = text.replaceAll("%D%", "");
            } else {
                text =
                        text.replaceAll("%D%", CardUtils.formatDate(deathDateText.getText().toString().trim(),
                                this));
            }

            text = text.replaceAll("%V%", "");

            text = text.replaceAll("%SD%", "");
            text = text.replaceAll("%TS%", "");
            text = text.replaceAll("%TE%", "");

            // Overwrites any text typed into the description with the filled line.
            descriptionText.setText(text);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        CropImage imagePicker = this.imagePicker;

        // Request 200 is the image pick result and 203 the crop result.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Uri imageUri = imagePicker.getPickImageResultUriContent(this, data);

            // When the picked uri needs storage permission, ask for it instead of cropping
            if (imagePicker.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Asks for the permission under request code 201 and skips the crop; below API
                    // 23 nothing is asked and nothing is cropped.
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 201);
                }
            } else {
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.cropShape = CropImageView.CropShape.RECTANGLE;
                // Options are checked before they are put in the bundle the crop screen reads.
                cropOptions.validate();
                Intent cropIntent = new Intent();
                cropIntent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                // The crop screen reads the source uri and options from this bundle under these
                // keys.
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(cropIntent, 203);
            }
        } else if (requestCode == 203) {
            CropImageView.CropResult result = imagePicker.getActivityResult(data);
            if (resultCode == RESULT_OK && result != null) {
                Uri uri;
                // Only a non-null crop uri replaces the photo; a cancelled crop keeps the earlier
                // one.
                if ((uri = result.getUriContent()) != null) {
                    photoUri = uri.toString();
                    uploadImage.setImageURI(Uri.parse(photoUri));
                }

            }
        }
    }


    @Override
    public void onBackPressed()
    {
        // Back first closes the open details panel. Only a second press leaves the screen, and it
        // does so by opening the tribute list and finishing this one.
        if (detailsLayout.getVisibility() == View.VISIBLE) {
            detailsLayout.setVisibility(View.GONE);
        } else {
            startActivity(new Intent(this, TributeListActivity.class));
            finish();
        }
    }

}
