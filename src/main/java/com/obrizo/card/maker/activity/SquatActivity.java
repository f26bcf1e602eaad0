/*
 * Runs a form screen where the user enters a name, relation, two dates, start and end times, an
 * optional address, a photo and up to seven name and mobile rows, and previews a description built
 * from a chosen text template. onCreate finds the views and attaches listener objects, each built
 * with this activity, which read and change its public fields. When the intent carries
 * "besnu_name", the form is filled from intent extras and pre is set. Templates come from JSON in
 * preferences, refreshed from MyApp or fetched through ApiClient, and loadDetails turns them into
 * the details list and its RecyclerView. A shared TextWatcher re-runs updateDescription, while
 * times round-trip through formatTime and parseTime and photos pass from picker to cropper into
 * photoUri.
 */
package com.obrizo.card.maker.activity;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.card.maker.listener.PersonalRadioClickListener;
import app.card.maker.listener.TelephoneRadioClickListener;
import app.listeners.SquatClickThrottleListener;
import app.listeners.SquatStartTimeClickListener;
import app.listeners.SquatItemClickListener;
import app.listeners.SquatEndTimeClickListener;
import app.listeners.SquatDeathDateListener;
import app.listeners.SquatBesnuDateListener;
import app.listeners.SquatAddItemListener;
import app.listeners.SquatSaveClickListener;
import app.listeners.ClearFormClickListener;
import app.listeners.SquatBackClickListener;
import app.listeners.SquatHideViewClickListener;
import app.listeners.SquatShowViewClickListener;
import app.listeners.SquatRadioGroupListener;
import app.listeners.RemoveViewClickListener;
import app.listeners.SquatFetchCallback;
import app.card.maker.core.model.DetailData;
import app.util.TextHelper;
import app.card.maker.storage.ApiClient;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.CardUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * All form state sits in public fields so that the listener classes, which each receive this
 * activity, can read and update it directly.
 */
public class SquatActivity extends BaseActivity{
    public  static final int DEFAULT_INDEX = 0;
    public long lastClickTime = 0;
    /**
     * As onCreate reads it, "t" selects the personal radio button and shows the address field, and
     * any other value selects telephone and hides it.
     */
    public String  besnuRbTelephoneFlag = "t";
    /**
     * True only when an existing card is being edited; loadDetails then looks for the stored
     * description among the templates to pick selectedIndex.
     */
    public boolean pre = false;
    public CropImage imagePicker;
    /**
     * String form of a content URI, taken from the "b_photouri" extra or from a successful crop
     * result.
     */
    public String photoUri = null;
    public ImageView mImgBack, mImgRight,mImgBackDetail;
    public EditText edt_name, ageInput, villageInput, edt_address;
    public LinearLayout  ly_textname, nameFormContainer, ly_details;
    public ImageView  mImgPhoto;
    public RecyclerView rv_details;
    public TextView edt_change_details,edt_description, txt_title, txt_save, txt_death_date, txt_besnu_date,
            startTimeView, endTimeView, txt_add_li, tv_address;
    public String[] relation,fromName;
    public AutoCompleteTextView autoCompleteTextView1, spinner_fromName;
    public RadioGroup rG;
    public RadioButton rb_telephone, rb_personal;
    public String amPm, cLanguage;
    public int pickerHour = 0, pickerMinute = 0;
    /**
     * Both date calendars start at the current instant; onCreate moves the death date back one day
     * and, when editing, overwrites both if the stored dates parse.
     */
    public Calendar deathDateCalendar = Calendar.getInstance();
    public Calendar besnuDateCalendar = Calendar.getInstance();
    /**
     * parseTime writes the stored hour and minute into this calendar or endCalendar, depending on
     * which time it reads.
     */
    public Calendar startCalendar = Calendar.getInstance();
    // The same instant as startCalendar, so equal picked times compare equal.
    public Calendar endCalendar = (Calendar) startCalendar.clone();
    public AppPreferences appPreferences;
    public CardDatabase db;
    public ProgressDialog pDialog;
    /**
     * Index 0 is always the built-in R.string.besnudetail template, followed by the templates for
     * the current language; templates hold %N%, %R%, %D%, %SD%, %TS% and %TE% placeholders.
     */
    public List<String> details = new ArrayList<>();
    /**
     * Position in details of the chosen template; loadDetails resets a -1 from indexOf to 0.
     */
    public int selectedIndex = 0;
    /**
     * One watcher serves six fields, so every keystroke and every programmatic setText on them
     * rebuilds the description preview.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            updateDescription();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    // Fills the placeholders of the selected detail template with the values entered in the form.
    public final void updateDescription(){
        // While details is still empty, as it is before loadDetails runs during onCreate, the
        // guard leaves the description untouched.
        if(details.size() > selectedIndex && selectedIndex != -1) {
            String desc = details.get(selectedIndex);
            // Each placeholder gets the trimmed field value, and a blank field removes the
            // placeholder so no literal %N% or %R% remains.
            if (TextHelper.trimmedEditTextLength(edt_name) > 0) {
                desc = desc.replace("%N%", edt_name.getText().toString().trim());
            } else {
                desc = desc.replaceAll("%N%", "");
            }
            if ( autoCompleteTextView1.getText().toString().trim().length() > 0) {
                desc = desc.replace("%R%", autoCompleteTextView1.getText().toString().trim());
            } else {
                desc = desc.replaceAll("%R%", "");
            }

            // The date labels show their hint string until a date is picked, so a label equal to
            // that hint counts as no date; CardUtils.formatDate converts a real date for display.
            if (!TextHelper.trimmedTextEquals(txt_death_date, "") && !TextHelper.getTrimmedText(txt_death_date).equals(getString(R.string.death_date))) {
                desc = desc.replaceAll("%D%", CardUtils.formatDate(txt_death_date.getText().toString().trim(), this));
            } else {
                desc = desc.replaceAll("%D%", "");
            }

            if (!TextHelper.trimmedTextEquals(txt_besnu_date, "") && !TextHelper.getTrimmedText(txt_besnu_date).equals(getString(R.string.besnu_date))) {
                desc = desc.replaceAll("%SD%", CardUtils.formatDate(txt_besnu_date.getText().toString().trim(), this));
            } else {
                desc = desc.replaceAll("%SD%", "");
            }
            if (!TextHelper.trimmedTextEquals(startTimeView, "") && !TextHelper.getTrimmedText(startTimeView).equals(getString(R.string.start))) {
                String startTime = TextHelper.getTrimmedText(startTimeView);
                // For any language but English, "hh:mm word" becomes "word hh:mm", e.g. "05:30 PM"
                // would read "PM 05:30". split[1] relies on the space that formatTime always
                // writes.
                if (!appPreferences.preferences.getString("CLanguage", "").equals("en")) {
                    String[] split = startTime.split(" ");
                    startTime = split[1] + " " + split[0];
                }
                desc = desc.replaceAll("%TS%", startTime);
            } else {
                desc = desc.replaceAll("%TS%", "");
            }
            if (!TextHelper.textEquals(endTimeView, "") && !endTimeView.getText().toString().equals(getString(R.string.end))) {
                String endTime = TextHelper.getTrimmedText(endTimeView);
                if (!appPreferences.preferences.getString("CLanguage", "").equals("en")) {
                    String[] split = endTime.split(" ");
                    endTime = split[1] + " " + split[0];
                }
                desc = desc.replaceAll("%TE%", endTime);
            } else {
                desc = desc.replaceAll("%TE%", "");
            }
            // edt_description has no watcher attached, so setting it here does not start the
            // update again.
            edt_description.setText(desc);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squat);

        // CropImage is a Kotlin object; INSTANCE is its single shared instance.
        imagePicker = CropImage.INSTANCE;
        appPreferences = new AppPreferences(this);
        // cLanguage is read once here for formatTime and loadDetails, whereas updateDescription
        // reads "CLanguage" again on every call.
        cLanguage = appPreferences.preferences.getString("CLanguage", "");
        besnuRbTelephoneFlag = appPreferences.preferences.getString("Telephonic", "");
        db = new CardDatabase(this);
        relation = getResources().getStringArray(R.array.relation);
        fromName = getResources().getStringArray(R.array.from_name);

        mImgBack = findViewById(R.id.btn_back);
        txt_title = findViewById(R.id.txt_title);
        mImgRight = findViewById(R.id.btn_Right);
        villageInput = findViewById(R.id.edt_village);
        tv_address = findViewById(R.id.tv_address);
        rG = findViewById(R.id.rG);
        rb_telephone = findViewById(R.id.rb_telephone);
        rb_personal = findViewById(R.id.rb_personal);
        ly_textname = findViewById(R.id.ly_text_name);
        nameFormContainer = findViewById(R.id.ly_add_name);
        mImgPhoto = findViewById(R.id.txt_upload_name);
        txt_save = findViewById(R.id.txt_save);
        txt_death_date = findViewById(R.id.txt_death_date);
        txt_besnu_date = findViewById(R.id.txt_besnu_date);
        txt_add_li = findViewById(R.id.txt_add_li);

        spinner_fromName = findViewById(R.id.spinner_fromName);
        autoCompleteTextView1 = findViewById(R.id.autoCompleteTextView1);
        edt_name = findViewById(R.id.edt_name);
        ageInput = findViewById(R.id.edt_age);
        startTimeView = findViewById(R.id.edt_start_time);
        endTimeView = findViewById(R.id.edt_end_time);
        edt_address = findViewById(R.id.edt_address);

        mImgBackDetail = findViewById(R.id.btn_back_d);
        ly_details = findViewById(R.id.ly_details);
        rv_details = findViewById(R.id.rv_details);
        edt_description = findViewById(R.id.edt_description);
        edt_change_details = findViewById(R.id.txt_change_details);

        // The death-date calendar defaults to one day before now; besnuDateCalendar stays at now.
        deathDateCalendar.add(Calendar.DATE, -1);
        rb_telephone.setChecked(true);

        // The "radio" preference replaces the value just read from "Telephonic" and picks the
        // radio button and address visibility for a new form.
        besnuRbTelephoneFlag = appPreferences.preferences.getString("radio", "");
        if (besnuRbTelephoneFlag.equals("t")) {
            rb_personal.setChecked(true);
            edt_address.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.VISIBLE);
        } else if (besnuRbTelephoneFlag.equals("f")) {
            rb_telephone.setChecked(true);
            edt_address.setVisibility(View.GONE);
            tv_address.setVisibility(View.GONE);
        } else {
            rb_telephone.setChecked(true);
            edt_address.setVisibility(View.GONE);
            tv_address.setVisibility(View.GONE);
        }
        txt_title.setText(R.string.squat);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(SquatActivity.this, android.R.layout.simple_list_item_1, fromName);
        // A threshold of 1 shows suggestions from the fixed string arrays after one typed
        // character.
        spinner_fromName.setThreshold(1);
        spinner_fromName.setAdapter(adapter);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(SquatActivity.this, android.R.layout.simple_list_item_1, relation);
        autoCompleteTextView1.setThreshold(1);
        autoCompleteTextView1.setAdapter(adapter1);


        mImgBack.setOnClickListener(new SquatBackClickListener(this));

        // From here the flag holds the intent extra, null when the intent lacks it; the edit
        // branch below turns null into "f".
        besnuRbTelephoneFlag = getIntent().getStringExtra("besnu_rb_telephone");
        mImgBackDetail.setOnClickListener(new SquatHideViewClickListener(this));

        edt_change_details.setOnClickListener(new SquatShowViewClickListener(this));

        // Watchers go on before the edit branch, so its setText calls also pass through
        // updateDescription.
        edt_name.addTextChangedListener(textWatcher);
        autoCompleteTextView1.addTextChangedListener(textWatcher);
        txt_death_date.addTextChangedListener(textWatcher);
        startTimeView.addTextChangedListener(textWatcher);
        endTimeView.addTextChangedListener(textWatcher);
        txt_besnu_date.addTextChangedListener(textWatcher);

        rG.setOnCheckedChangeListener(new SquatRadioGroupListener(this));

        rb_personal.setOnClickListener(new PersonalRadioClickListener(this));

        rb_telephone.setOnClickListener(new TelephoneRadioClickListener(this));

        mImgPhoto.setOnClickListener(new SquatClickThrottleListener(this));

        startTimeView.setOnClickListener(new SquatStartTimeClickListener(this));

        endTimeView.setOnClickListener(new SquatEndTimeClickListener(this));

        txt_death_date.setOnClickListener(new SquatDeathDateListener(this));

        txt_besnu_date.setOnClickListener(new SquatBesnuDateListener(this));

        txt_add_li.setOnClickListener(new SquatAddItemListener(this));
        txt_save.setOnClickListener(new SquatSaveClickListener(this));

        mImgRight.setOnClickListener(new ClearFormClickListener(this));
        // An existing card is being edited: fill the form from the intent extras.
        if (getIntent().hasExtra("besnu_name")) {
            pre = true;
            // Stored dates use the dd-MM-yyyy pattern; locale is the field that formatTime also
            // uses.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", locale);
            spinner_fromName.setText(getIntent().getStringExtra("besnu_from_name"));
            edt_name.setText(getIntent().getStringExtra("besnu_name"));
            // A stored empty date is shown as the hint text, which updateDescription treats as no
            // date.
            if (getIntent().getStringExtra("besnu_death_date").equals("")) {
                txt_death_date.setText(getString(R.string.death_date));
            } else {
                TextHelper.setTextFromIntent(appPreferences, getIntent(), "besnu_death_date", txt_death_date);
            }

            ageInput.setText(getIntent().getStringExtra("besnu_age"));
            villageInput.setText(getIntent().getStringExtra("besnu_village"));
            autoCompleteTextView1.setText(getIntent().getStringExtra("besnu_relation"));
            // parseTime both primes startCalendar or endCalendar with the stored time and shows it
            // in the current language.
            startTimeView.setText(parseTime(getIntent().getStringExtra("besnu_start_time"), true));

            endTimeView.setText(parseTime(getIntent().getStringExtra("besnu_end_time"), false));
            // A stored non-empty description is shown as saved; otherwise the preview is rebuilt
            // from the template.
            if (getIntent().hasExtra("besnu_description") && getIntent().getStringExtra("besnu_description") != null && getIntent().getStringExtra("besnu_description").length() > 0 ) {
                TextHelper.setTextFromIntent(appPreferences, getIntent(), "besnu_description", edt_description);
            } else {
                updateDescription();
            }
            if (getIntent().getStringExtra("besnu_besnu_date").equals("")) {
                txt_besnu_date.setText(getString(R.string.besnu_date));
            } else {
                TextHelper.setTextFromIntent(appPreferences, getIntent(), "besnu_besnu_date", txt_besnu_date);
            }
            // A missing extra falls back to the telephone option with the address hidden.
            if (besnuRbTelephoneFlag == null) {
                rb_telephone.setChecked(true);
                besnuRbTelephoneFlag = "f";
            } else {
                besnuRbTelephoneFlag = getIntent().getStringExtra("besnu_rb_telephone");
            }
            if (besnuRbTelephoneFlag.equals("t")) {
                rb_personal.setChecked(true);
                tv_address.setVisibility(View.VISIBLE);
                edt_address.setVisibility(View.VISIBLE);
                edt_address.setText(getIntent().getStringExtra("besnu_address"));
            } else {
                rb_telephone.setChecked(true);
                edt_address.setVisibility(View.GONE);
                tv_address.setVisibility(View.GONE);
            }
            photoUri = getIntent().getStringExtra("b_photouri");
            mImgPhoto.setImageURI(Uri.parse(photoUri));
            // Both parses share one try, so a failing death date also skips the besnu date; an
            // empty stored date throws ParseException and leaves the defaults.
            try {
                deathDateCalendar.setTime(sdf.parse(getIntent().getStringExtra("besnu_death_date")));
                besnuDateCalendar.setTime(sdf.parse(getIntent().getStringExtra("besnu_besnu_date")));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Names and mobiles are parallel comma-joined lists. For example, "A,,B" with "1,2"
            // gives rows A with 1 and B with no mobile, because the empty name is skipped and
            // index 2 is past the mobiles.
            String[] name = getIntent().getStringExtra("besnu_add_li_list").split(",");
            String[] mobile = getIntent().getStringExtra("besnu_add_li_list_mobile").split(",");
            if (name.length == 0) {
                ly_textname.setVisibility(View.GONE);
            }
            for (int i = 0; i < name.length; i++) {
                if (name[i].length() > 0) {
                    View customView = LayoutInflater.from(SquatActivity.this).inflate(R.layout.item_name_form, nameFormContainer, false);
                    ImageView imageView = customView.findViewById(R.id.btn_delete);
                    EditText edtTxtName = customView.findViewById(R.id.edt_li_name);
                    EditText edtTxtMobile = customView.findViewById(R.id.edt_li_mobile);
                    edtTxtName.setText(name[i]);
                    if (mobile.length > i)
                        edtTxtMobile.setText(mobile[i]);
                    imageView.setOnClickListener(new RemoveViewClickListener(this, customView));
                    // At most seven rows are added; later entries are inflated but never attached.
                    if (nameFormContainer.getChildCount() < 7)
                        nameFormContainer.addView(customView);
                    // The list label becomes visible as soon as one row exists.
                    if (!ly_textname.isShown())
                        ly_textname.setVisibility(View.VISIBLE);
                }
            }
        }
        // A non-empty outputPath is taken as template JSON and cached under DETAIL_STORE_DATE
        // before loading. Without it, the templates are fetched when online, and offline the last
        // cached JSON, or none, is used.
        if(MyApp.getInstance().outputPath.length() > 0) {
            SharedPreferences.Editor editor = appPreferences.preferences.edit();
            editor.putString("DETAIL_STORE_DATE", MyApp.getInstance().outputPath);
            editor.apply();
            loadDetails();
        } else {
            if (CardUtils.isNetworkAvailable(this)) {
                // pDialog is kept in a field so SquatFetchCallback, which receives this activity,
                // can reach it when the response arrives.
                pDialog = ProgressDialog.show(this, getString(R.string.please_wait),
                        getString(R.string.image_loading));
                ApiClient.getService().getDetails().enqueue(new SquatFetchCallback(this));
            } else {
                loadDetails();
            }
        }

    }

    // Reads a stored "hh:mm period" time into the start or end calendar and reformats it.
    public final String parseTime(String value, boolean isStartTime) {
        // Text that is not "hh:mm word", such as an empty value or a hint, comes back unchanged
        // and leaves the calendars alone. Non-numeric hour or minute parts throw
        // NumberFormatException.
        String[] time = value.split(" ");
        if(time.length < 2)
            return value;
        String[] times = time[0].split(":");
        if(times.length < 2)
            return value;
        // The modulo maps 12 to 0, so "12:40 AM" gives hour 0 and "12:40 PM" gives 0 + 12 = 12.
        int hour =Integer.parseInt(times[0]) % 12;
        int minute =Integer.parseInt(times[1]);
        // The words matched here are the ones formatTime emits for hours from 12, so a stored
        // time converts back to a 24-hour value. For example, "03:15 PM" gives hour 15 and minute
        // 15, and "12:15 AM" hour 0. The words formatTime uses for hours before 12 add nothing.
        if (time[1].equals("PM") || time[1].equals("બપોરે") || time[1].equals("दोपहर") || time[1].equals("दुपारी") || time[1].equals("સાંજે") || time[1].equals("शाम") || time[1].equals("संध्याकाळ")) {
            hour = hour + 12;
        }
        if(isStartTime) {
            startCalendar.set(Calendar.HOUR_OF_DAY, hour);
            startCalendar.set(Calendar.MINUTE, minute);
        }else{
            endCalendar.set(Calendar.HOUR_OF_DAY, hour);
            endCalendar.set(Calendar.MINUTE, minute);
        }
        // The time is re-rendered in the current cLanguage, so a time saved under another language
        // shows with this language's period word.
        return formatTime(hour, minute);
    }

    /**
     * Turns a 24-hour hour and minute into "hh:mm period" on a 12-hour clock and stores the period
     * word in amPm. For example, (0, 5) gives "12:05 AM" in English and (17, 40) gives "05:40"
     * followed by the evening word in gu, hi or mr.
     */
    public final String formatTime(int hour, int minute){
        int hour_angu = hour % 12;
        if (hour_angu == 0) {
            hour_angu = 12;
        }
        if (cLanguage.equals("en")) {
            // The period word depends only on the 24-hour value. In gu, hi and mr, hours before 12
            // take the first word, 12 to 16 the second, and 17 onwards the third. English and any
            // unknown language code use only AM and PM.
            if (hour < 12) {
                amPm = "AM";
            } else {
                amPm = "PM";
            }
        } else if (cLanguage.equals("gu")) {
            if (hour < 12) {
                amPm = "સવારે";
            } else {
                if (hour <= 16) {
                    amPm = "બપોરે";
                } else {
                    amPm = "સાંજે";
                }
            }
        } else if (cLanguage.equals("hi")) {
            if (hour < 12) {
                amPm = "सुबह";
            } else {
                if (hour <= 16) {
                    amPm = "दोपहर";
                } else {
                    amPm = "शाम";
                }
            }
        } else if (cLanguage.equals("mr")) {
            if (hour < 12) {
                amPm = "सकाळी";
            } else {
                if (hour <= 16) {
                    amPm = "दुपारी";
                } else {
                    amPm = "संध्याकाळ";
                }
            }
        } else {
            if (hour < 12) {
                amPm = "AM";
            } else {
                amPm = "PM";
            }
        }
        // Manual padding keeps both parts two digits, so 9 and 5 become "09" and "05".
        String hourText = hour_angu < 10 ? "0" + hour_angu : String.valueOf(hour_angu);
        String minuteText = minute < 10 ? "0" + minute : String.valueOf(minute);
        String angu = String.format(locale, "%s:%s %s",
                hourText,
                minuteText,
                amPm);

        return angu;
    }


    /**
     * Rebuilds the template list from the cached JSON, attaches a fresh adapter and selects a
     * template. With nothing cached, only the built-in template at index 0 is offered.
     */
    public final void loadDetails() {
        // Clearing first keeps repeated calls from adding the same templates twice.
        details.clear();
        details.add(getString(R.string.besnudetail));
        if (appPreferences.preferences.getString("DETAIL_STORE_DATE", "").length() != 0) {
            Gson gson = new Gson();
            // DetailData holds one template list per language; gu, hi and mr pick their own list,
            // and every other code uses en.
            DetailData dataDetail = gson.fromJson(appPreferences.preferences.getString("DETAIL_STORE_DATE", ""), DetailData.class);
            if (cLanguage.equals("gu")) {
                details.addAll(dataDetail.details.gu);
            } else if (cLanguage.equals("hi")) {
                details.addAll(dataDetail.details.hi);
            } else if (cLanguage.equals("mr")) {
                details.addAll(dataDetail.details.mr);
            } else {
                details.addAll(dataDetail.details.en);
            }
        }
        rv_details.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_details.setAdapter(new DetailAdapter());
        // The stored description must match a raw template exactly; text with its placeholders
        // already filled in gives -1, which the next check turns into 0.
        if (pre) {
            selectedIndex = details.indexOf(getIntent().getStringExtra("besnu_description"));
        }
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        // Refreshes the preview now that details holds the templates.
        updateDescription();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CropImage imagePicker = this.imagePicker;
        // Request 200 is the picker result. When isReadExternalStoragePermissionsRequired(...) is true, write-storage permission is
        // requested with code 201 on API 23 and up instead of opening the cropper. Otherwise the
        // picked image goes to the cropper with request code 203 and a rectangle shape.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Uri imageUri = imagePicker.getPickImageResultUriContent(this, data);
            if (this.imagePicker.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request permissions.
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                }
            } else {
                // Initialize options.
                CropImageOptions options = new CropImageOptions();
                options.cropShape = CropImageView.CropShape.RECTANGLE;
                options.validate();

                // Create and start the intent.
                Intent intent = new Intent();
                intent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResultSafely(this, intent, 203);
            }
        } else if (requestCode == 203) {
            // Handle the cropped image.
            CropImageView.CropResult result = imagePicker.getActivityResult(data);
            // A cancelled crop, a null result or a null URI leaves the current photo unchanged.
            if (resultCode == RESULT_OK && result != null) {
                Uri resultUri = result.getUriContent();
                if (resultUri != null) {
                    photoUri = resultUri.toString();
                    mImgPhoto.setImageURI(Uri.parse(photoUri));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open template panel; otherwise SquatListActivity is
        // started.
        if (ly_details.getVisibility() == View.VISIBLE) {
            ly_details.setVisibility(View.GONE);
        } else {
             startActivitySafely(this, new Intent(this, SquatListActivity.class));
        }
    }

    // Starts the activity for a result, skipping a null intent.
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // The fixed log line is written before the null check, so it appears even when no activity
        // starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // Starts the activity, skipping a null intent.
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Lists every template with the current form values filled in, using the same placeholder
     * rules as updateDescription, so each row previews what choosing it would give.
     */
    public class DetailAdapter extends RecyclerView.Adapter {
        /**
         * Refers to the enclosing activity, which SquatItemClickListener receives through this
         * adapter.
         */
        public final SquatActivity activity = SquatActivity.this;
        public LayoutInflater inflater;

        public DetailAdapter() {
            this.inflater = LayoutInflater.from(SquatActivity.this);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_details, parent, false);
            return new DetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            // Rows are rebuilt only when the adapter rebinds them, so form edits made while the
            // list is open show after the next bind.
            String desc = details.get(position);
            if (TextHelper.trimmedEditTextLength(edt_name) > 0) {
                desc = desc.replace("%N%", edt_name.getText().toString().trim());
            } else {
                desc = desc.replaceAll("%N%", "");
            }
            if ( autoCompleteTextView1.getText().toString().trim().length() > 0) {
                desc = desc.replace("%R%", autoCompleteTextView1.getText().toString().trim());
            } else {
                desc = desc.replaceAll("%R%", "");
            }

            if (!TextHelper.trimmedTextEquals(txt_death_date, "") && !TextHelper.getTrimmedText(txt_death_date).equals(getString(R.string.death_date))) {
                desc = desc.replaceAll("%D%", CardUtils.formatDate(TextHelper.getTrimmedText(txt_death_date), SquatActivity.this));
            } else {
                desc = desc.replaceAll("%D%", "");
            }

            if (!TextHelper.trimmedTextEquals(txt_besnu_date, "") && !TextHelper.getTrimmedText(txt_besnu_date).equals(getString(R.string.besnu_date))) {
                desc = desc.replaceAll("%SD%", CardUtils.formatDate(TextHelper.getTrimmedText(txt_besnu_date), SquatActivity.this));
            } else {
                desc = desc.replaceAll("%SD%", "");
            }
            if (!TextHelper.trimmedTextEquals(startTimeView, "") && !TextHelper.getTrimmedText(startTimeView).equals(getString(R.string.start))) {
                String startTime = TextHelper.getTrimmedText(startTimeView);
                if (!appPreferences.preferences.getString("CLanguage", "").equals("en")) {
                    String[] split = startTime.split(" ");
                    startTime = split[1] + " " + split[0];
                }
                desc = desc.replaceAll("%TS%", startTime);
            } else {
                desc = desc.replaceAll("%TS%", "");
            }
            if (!TextHelper.trimmedTextEquals(endTimeView, "") && !TextHelper.getTrimmedText(endTimeView).equals(getString(R.string.end))) {
                String endTime = TextHelper.getTrimmedText(endTimeView);
                if (!appPreferences.preferences.getString("CLanguage", "").equals("en")) {
                    String[] split = endTime.split(" ");
                    endTime = split[1] + " " + split[0];
                }
                desc = desc.replaceAll("%TE%", endTime);
            } else {
                desc = desc.replaceAll("%TE%", "");
            }
            // The " - " prefix is only for display; the stored template in details is not changed.
            detailViewHolder.detailTextView.setText(" - " + desc);
            // The row at selectedIndex shows a check mark on white with orange text, and every
            // other row shows the select label on red.
            if (position == selectedIndex) {
                detailViewHolder.selectButton.setBackgroundResource(R.drawable.bg_round_white);
                detailViewHolder.selectButton.setText("✔");
                detailViewHolder.selectButton.setTextColor(getResources().getColor(R.color.orange));
            } else {
                detailViewHolder.selectButton.setBackgroundResource(R.drawable.bg_round_red);
                detailViewHolder.selectButton.setText(getString(R.string.select));
                detailViewHolder.selectButton.setTextColor(getResources().getColor(R.color.white));
            }
            // The listener gets this adapter and the bound position, which it can use to change
            // selectedIndex.
            detailViewHolder.selectButton.setOnClickListener(new SquatItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return details.size();
        }

        /**
         * Caches the detail text view and the select button of one row so binding does not look
         * them up again.
         */
        public class DetailViewHolder extends RecyclerView.ViewHolder {
            public TextView detailTextView;
            public TextView selectButton;

            public DetailViewHolder(View itemView) {
                super(itemView);
                detailTextView = itemView.findViewById(R.id.edt_detail);
                selectButton = itemView.findViewById(R.id.btn_select);
            }
        }
    }
}
