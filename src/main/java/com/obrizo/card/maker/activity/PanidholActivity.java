/*
 * Runs an Android form screen that builds a panidhol card: the user enters a name, age, relation,
 * village, address, two dates, start and end times, a photo and up to seven extra name and mobile
 * rows, and picks one text template that is filled from those values. onCreate binds the views and
 * listener objects, pre-fills every field from intent extras when an existing card is opened, then
 * gets templates from the app's output path, a network call or a cached preference before
 * loadDescriptions builds the list. The template list and selectedIndex are shared by
 * DetailAdapter and updateDescription, and the language read once in onCreate drives formatTime
 * and the chosen template set. Photo picking passes through request code 200 and then the crop
 * result 203.
 */
package com.obrizo.card.maker.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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

import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import com.google.gson.Gson;
import app.card.maker.core.BaseActivity;
import app.card.maker.core.model.DetailData;
import app.listeners.ClearPanidholFormListener;
import app.listeners.EndDatePickerListener;
import app.listeners.ItemDeleteListener;
import app.listeners.PanidholAddRowClickListener;
import app.listeners.PanidholBackClickListener;
import app.listeners.PanidholEndTimeClickListener;
import app.listeners.PanidholHideClickListener;
import app.listeners.PanidholResponseCallback;
import app.listeners.PanidholSaveClickListener;
import app.listeners.PanidholShowClickListener;
import app.listeners.PanidholStartTimeClickListener;
import app.listeners.PanidholThrottledClickListener;
import app.listeners.AdapterItemClickListener;
import app.listeners.StartDatePickerListener;
import app.card.maker.storage.ApiClient;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.CardUtils;
import app.util.TextHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Fields are public, and each listener object is built with this activity as its argument.
 */
public class PanidholActivity extends BaseActivity {
    /**
     * Starts at the current time, is moved back one day in onCreate, and is replaced by the stored
     * death date when a card is being edited and the date parses.
     */
    public Calendar deathCalendar = Calendar.getInstance();
    public ImageView backDetailButton;
    public TextView saveButton;
    public TextView deathDateView;
    public TextView panidholDateView;
    public TextView addNameButton;
    public String[] relations;
    public String[] fromNames;
    public TextView changeDetailsButton;
    public RecyclerView detailsRecycler;
    public LinearLayout detailsLayout;
    public TextView titleView;
    public ImageView backButton;
    public ImageView photoView;
    public EditText nameEdit;
    public EditText ageEdit;
    public TextView startTimeView;
    public TextView endTimeView;
    public EditText villageEdit;
    public AutoCompleteTextView fromNameInput;
    public AutoCompleteTextView relationInput;
    /**
     * Written as a side effect of every formatTime call, so it holds the period word of the most
     * recently formatted time.
     */
    public String meridiem;
    public EditText addressEdit;
    public ImageView nextButton;
    public Dialog dialog;
    public int pickerHour;
    public int pickerMinute;
    public ProgressDialog loadingDialog;
    public LinearLayout addNameLayout;
    public LinearLayout textNameLayout;
    /**
     * Set to true only when the intent carries panidhol_name; loadDescriptions then looks up the
     * saved description to restore the selection.
     */
    public boolean editing = false;
    /**
     * String form of a content URI, taken from the p_photouri extra or from a successful crop
     * result.
     */
    public String photoUri = null;
    /**
     * Templates that may contain the tokens %N%, %R%, %D%, %V%, %SD%, %TS% and %TE%;
     * loadDescriptions puts two built-in strings at indices 0 and 1 and appends downloaded ones
     * after them.
     */
    public List<String> descriptions = new ArrayList<>();
    public CropImage imagePicker;
    public MaxRewardedInterstitialAd rewardedAd;
    /**
     * Fallback selection used when the saved description is not found in the list; index 0 is
     * always the first built-in template.
     */
    public static final int p_defaultIndex = 0;
    public long lastClickTime = 0;
    public CardDatabase dbHelper;
    public AppPreferences prefs;
    /**
     * Read once in onCreate, so formatTime and loadDescriptions keep using that value for the life
     * of this activity.
     */
    public String language;
    /**
     * Set from the stored panidhol date when editing; start and end calendars below are set only
     * by parseTime.
     */
    public Calendar panidholCalendar = Calendar.getInstance();
    public Calendar startCalendar = Calendar.getInstance();
    public Calendar endCalendar = Calendar.getInstance();
    public LinearLayout showDialogLayout;
    public LinearLayout openLayout;
    public LinearLayout cancelLayout;
    public ImageView closeButton;
    public TextView cancelNoteView;
    /**
     * Position in descriptions of the chosen template, read by both the adapter and
     * updateDescription; it can hold -1 only briefly inside loadDescriptions before being reset.
     */
    public int selectedIndex = 0;

     /**
      * Shows one row per template as a live preview with the current form values filled in, plus a
      * button marking which row is selected.
      */
     public class DetailAdapter extends RecyclerView.Adapter {

        public PanidholActivity activity = PanidholActivity.this;
        /**
         * Inflates with the activity as context so rows pick up the activity's theme.
         */
        public LayoutInflater inflater = LayoutInflater.from(PanidholActivity.this);

        @Override
        public int getItemCount() {
            return PanidholActivity.this.descriptions.size();
        }

         public class DetailViewHolder extends RecyclerView.ViewHolder {
            public TextView detailText;
            public TextView selectButton;

            public DetailViewHolder(View view) {
                super(view);
                this.detailText = view.findViewById(R.id.edt_detail);
                this.selectButton = view.findViewById(R.id.btn_select);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = inflater.inflate(R.layout.item_details, parent, false);
            return new DetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            String string = descriptions.get(position);
            // Each line swaps one token for its field value, or deletes the token when the field
            // is empty; replace is literal while replaceAll treats the token as a regular
            // expression, and the tokens contain no special characters.
            string = TextHelper.trimmedEditTextLength(nameEdit) > 0 ? string.replace("%N%", nameEdit.getText().toString().trim()) : string.replaceAll("%N%", "");
            string = relationInput.getText().toString().trim().length() > 0 ? string.replace("%R%", relationInput.getText().toString().trim()) : string.replaceAll("%R%", "");
            // Date views show their label text when unset, so the label counts as empty; a set
            // date goes through CardUtils.formatDate before replacing %D%.
            string = (TextHelper.trimmedTextEquals(deathDateView, "") || TextHelper.getTrimmedText(deathDateView).equals(getString(R.string.death_date))) ? string.replaceAll("%D%", "") : string.replaceAll("%D%", CardUtils.formatDate(TextHelper.getTrimmedText(deathDateView), PanidholActivity.this));
            string = villageEdit.getText().toString().equals("") ? string.replaceAll("%V%", "") : string.replace("%V%", villageEdit.getText().toString().trim());
            string = (TextHelper.trimmedTextEquals(panidholDateView, "") || TextHelper.getTrimmedText(panidholDateView).equals(getString(R.string.panidhol_date))) ? string.replaceAll("%SD%", "") : string.replaceAll("%SD%", CardUtils.formatDate(TextHelper.getTrimmedText(panidholDateView), PanidholActivity.this));
            // In English the time text is used as is; otherwise it is split on the space and
            // swapped, so formatTime(17, 30) in hi gives "05:30 शाम" and the token becomes "शाम
            // 05:30". The language is read from preferences on each bind rather than from the
            // language field.
            string = (TextHelper.trimmedTextEquals(startTimeView, "") || TextHelper.getTrimmedText(startTimeView).equals(getString(R.string.start))) ? string.replaceAll("%TS%", "") : string.replaceAll("%TS%", prefs.preferences.getString("CLanguage", "").equals("en") ? TextHelper.getTrimmedText(startTimeView) : TextHelper.getTrimmedText(startTimeView).split(" ")[1] + " " + TextHelper.getTrimmedText(startTimeView).split(" ")[0]);
            string = (TextHelper.trimmedTextEquals(endTimeView, "") || TextHelper.getTrimmedText(endTimeView).equals(getString(R.string.end))) ? string.replaceAll("%TE%", "") : string.replaceAll("%TE%", prefs.preferences.getString("CLanguage", "").equals("en") ? TextHelper.getTrimmedText(endTimeView) : TextHelper.getTrimmedText(endTimeView).split(" ")[1] + " " + TextHelper.getTrimmedText(endTimeView).split(" ")[0]);

            // Only rows after index 20 get the panidhol_kept text appended, and only when the
            // address has any characters at all, counted without trimming.
            if (position > 20 && TextHelper.editTextLength(addressEdit) > 0)
                string = TextHelper.newBuilderWithTwo(string, " ").append(getString(R.string.panidhol_kept)).toString();

            // The " - " prefix appears only in list rows, not in the text written by
            // updateDescription.
            detailViewHolder.detailText.setText(" - " + string);

            // The selected row shows a check mark on a white background; every other row shows the
            // select label on red. Rows are restyled only when the adapter rebinds them.
            if (position == selectedIndex) {
                detailViewHolder.selectButton.setBackgroundResource(R.drawable.bg_round_white);
                detailViewHolder.selectButton.setText("✔");
                detailViewHolder.selectButton.setTextColor(getResources().getColor(R.color.orange));
            } else {
                detailViewHolder.selectButton.setBackgroundResource(R.drawable.bg_round_red);
                detailViewHolder.selectButton.setText(getString(R.string.select));
                detailViewHolder.selectButton.setTextColor(getResources().getColor(R.color.white));
            }

            // Each row gets its own listener holding this adapter and the row position.
            detailViewHolder.selectButton.setOnClickListener(new AdapterItemClickListener(this, position));
        }
    }

    // Fills the placeholders of the selected template with the current form values.
    public final void updateDescription() {
        // With an empty list, or an index out of range, nothing is written and descriptionView
        // keeps its earlier text.
        if (descriptions.size() > selectedIndex && selectedIndex != -1) {
            String string = descriptions.get(selectedIndex);
            string = TextHelper.trimmedEditTextLength(nameEdit) > 0 ? string.replace("%N%", nameEdit.getText().toString().trim()) : string.replaceAll("%N%", "");
            string = relationInput.getText().toString().trim().length() > 0 ? string.replace("%R%", relationInput.getText().toString().trim()) : string.replaceAll("%R%", "");
            string = (TextHelper.trimmedTextEquals(deathDateView, "") || TextHelper.getTrimmedText(deathDateView).equals(getString(R.string.death_date))) ? string.replaceAll("%D%", "") : string.replaceAll("%D%", CardUtils.formatDate(deathDateView.getText().toString().trim(), PanidholActivity.this));
            // The village value is trimmed before the emptiness test here, so a village of only
            // spaces removes the token, while the adapter tests the untrimmed text.
            string = villageEdit.getText().toString().trim().equals("") ? string.replaceAll("%V%", "") : string.replace("%V%", villageEdit.getText().toString().trim());
            string = (TextHelper.trimmedTextEquals(panidholDateView, "") || TextHelper.getTrimmedText(panidholDateView).equals(getString(R.string.panidhol_date))) ? string.replaceAll("%SD%", "") : string.replaceAll("%SD%", CardUtils.formatDate(panidholDateView.getText().toString().trim(), PanidholActivity.this));
            string = (TextHelper.trimmedTextEquals(startTimeView, "") || TextHelper.getTrimmedText(startTimeView).equals(getString(R.string.start))) ? string.replaceAll("%TS%", "") : string.replaceAll("%TS%", prefs.preferences.getString("CLanguage", "").equals("en") ? TextHelper.getTrimmedText(startTimeView) : TextHelper.getTrimmedText(startTimeView).split(" ")[1] + " " + TextHelper.getTrimmedText(startTimeView).split(" ")[0]);
            string = (TextHelper.trimmedTextEquals(endTimeView, "") || TextHelper.getTrimmedText(endTimeView).equals(getString(R.string.end))) ? string.replaceAll("%TE%", "") : string.replaceAll("%TE%", prefs.preferences.getString("CLanguage", "").equals("en") ? TextHelper.getTrimmedText(endTimeView) : TextHelper.getTrimmedText(endTimeView).split(" ")[1] + " " + TextHelper.getTrimmedText(endTimeView).split(" ")[0]);

            // Writes the filled template without the list's " - " prefix or the kept suffix.
            descriptionView.setText(string);
        }
    }

    // Reads a stored "h:mm period" time into the start or end calendar and reformats it for the current language.
    public final String parseTime(String raw, boolean isStart) {
        String[] parts = raw.split(" ");
        // Text without a space, such as "" or "17:30", is returned unchanged and neither calendar
        // is touched.
        if (parts.length < 2) return raw;

        String[] timeParts = parts[0].split(":");
        if (timeParts.length < 2) return raw;

        // Taking hour % 12 makes "12" become 0, so the period check can add 12 back. A non-numeric
        // hour or minute throws NumberFormatException, which is not caught here.
        int hour = Integer.parseInt(timeParts[0]) % 12;
        int minute = Integer.parseInt(timeParts[1]);

        // Any of these period words adds 12 hours. They are the words formatTime emits from hour
        // 12 on, so a stored "5:30 PM" becomes 17:30, "12:30 PM" 12:30 and "12:30 AM" 00:30.
        if (parts[1].equals("PM") || parts[1].equals("બપોરે") || parts[1].equals("दोपहर") || parts[1].equals("दुपारी") || parts[1].equals("સાંજે") || parts[1].equals("शाम") || parts[1].equals("संध्याकाळ")) {
            hour += 12;
        }

        if (isStart) {
            startCalendar.set(Calendar.HOUR_OF_DAY, hour);
            startCalendar.set(Calendar.MINUTE, minute);
        } else {
            endCalendar.set(Calendar.HOUR_OF_DAY, hour);
            endCalendar.set(Calendar.MINUTE, minute);
        }

        // Returns the time in the current language, so "5:30 PM" read while the language is gu
        // becomes hour 17 and is rendered "05:30 સાંજે".
        return formatTime(hour, minute);
    }

    /**
     * Builds "hh:mm <period>" with zero padding; hour 17, minute 5 gives "05:05 PM" in English.
     * For gu, hi and mr, hours 12 to 16 take the middle word and 17 onward the last; any other or
     * empty language falls back to AM/PM.
     */
    public final String formatTime(int hour, int minute) {
        // Maps 0 and 12 to 12 and 13 to 1, giving a 12-hour clock face.
        int h = hour % 12;
        if (h == 0) h = 12;

        // The language comes from preferences with "" as default, so an unset language reaches the
        // final branch and gets AM/PM.
        if (language.equals("en")) {
            meridiem = hour >= 12 ? "PM" : "AM";
        } else if (language.equals("gu")) {
            meridiem = hour >= 12 ? (hour > 16 ? "સાંજે" : "બપોરે") : "સવારે";
        } else if (language.equals("hi")) {
            meridiem = hour >= 12 ? (hour > 16 ? "शाम" : "दोपहर") : "सुबह";
        } else if (language.equals("mr")) {
            meridiem = hour >= 12 ? (hour > 16 ? "संध्याकाळ" : "दुपारी") : "सकाळी";
        } else {
            meridiem = hour >= 12 ? "PM" : "AM";
        }

        // Pads single digits, so minute 5 becomes "05" and hour 12 stays "12".
        String hourStr = h < 10 ? TextHelper.concatWithInt("0", h) : String.valueOf(h);
        String minStr = minute < 10 ? TextHelper.concatWithInt("0", minute) : String.valueOf(minute);

        return String.format(Locale.getDefault(), "%s:%s %s", hourStr, minStr, meridiem);
    }


    /**
     * One watcher shared by six fields; every character change rebuilds the description text. It
     * does not notify the adapter, so list previews are not refreshed by typing.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateDescription();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Target of updateDescription, and filled directly with the saved description when editing.
     */
    public TextView descriptionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_panidhol);
        imagePicker = CropImage.INSTANCE;
        // Preferences and language are loaded before the edit pre-fill, because parseTime calls
        // formatTime, which reads language.
        prefs = new AppPreferences(this);
        language = prefs.preferences.getString("CLanguage", "");
        dbHelper = new CardDatabase(this);
        relations = getResources().getStringArray(R.array.relation);
        fromNames = getResources().getStringArray(R.array.from_name);

        titleView = findViewById(R.id.txt_title);
        backButton = findViewById(R.id.btn_back);
        photoView = findViewById(R.id.txt_upload_name);
        saveButton = findViewById(R.id.txt_save);
        startTimeView = findViewById(R.id.edt_start_time);
        endTimeView = findViewById(R.id.edt_end_time);
        deathDateView = findViewById(R.id.txt_death_date);
        panidholDateView = findViewById(R.id.txt_panidhol_date);
        addNameButton = findViewById(R.id.txt_add_li);
        nextButton = findViewById(R.id.btn_Right);
        textNameLayout = findViewById(R.id.ly_text_name);
        addNameLayout = findViewById(R.id.ly_add_name);
        nameEdit = findViewById(R.id.edt_name);
        ageEdit = findViewById(R.id.edt_age);
        villageEdit = findViewById(R.id.edt_village);
        addressEdit = findViewById(R.id.edt_address);
        fromNameInput = findViewById(R.id.spinner_fromName);
        relationInput = findViewById(R.id.autoCompleteTextView1);
        backDetailButton = findViewById(R.id.btn_back_d);
        detailsLayout = findViewById(R.id.ly_details);
        detailsRecycler = findViewById(R.id.rv_details);
        descriptionView = findViewById(R.id.edt_description);
        changeDetailsButton = findViewById(R.id.txt_change_details);

        // Defaults the death date calendar to yesterday.
        deathCalendar.add(Calendar.DATE, -1);
        titleView.setText(getString(R.string.panidhol));

        ArrayAdapter<String> fromAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, fromNames);
        // A threshold of 1 shows suggestions after the first typed character.
        fromNameInput.setThreshold(1);
        fromNameInput.setAdapter(fromAdapter);

        ArrayAdapter<String> relationAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, relations);
        relationInput.setThreshold(1);
        relationInput.setAdapter(relationAdapter);

        showDialogLayout = findViewById(R.id.show_dialog);
        closeButton = findViewById(R.id.iv_close);
        openLayout = findViewById(R.id.ll_open);
        cancelLayout = findViewById(R.id.ll_cancle);
        cancelNoteView = findViewById(R.id.txt_cancel_note);

        cancelNoteView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new PanidholBackClickListener(this));
        backDetailButton.setOnClickListener(new PanidholHideClickListener(this));
        changeDetailsButton.setOnClickListener(new PanidholShowClickListener(this));

        // The watchers are added before the edit pre-fill, so each setText below calls
        // updateDescription. At that point descriptions is still empty, so those calls write
        // nothing.
        nameEdit.addTextChangedListener(textWatcher);
        relationInput.addTextChangedListener(textWatcher);
        deathDateView.addTextChangedListener(textWatcher);
        startTimeView.addTextChangedListener(textWatcher);
        endTimeView.addTextChangedListener(textWatcher);
        panidholDateView.addTextChangedListener(textWatcher);

        photoView.setOnClickListener(new PanidholThrottledClickListener(this));
        startTimeView.setOnClickListener(new PanidholStartTimeClickListener(this));
        endTimeView.setOnClickListener(new PanidholEndTimeClickListener(this));
        deathDateView.setOnClickListener(new StartDatePickerListener(this));
        panidholDateView.setOnClickListener(new EndDatePickerListener(this));
        addNameButton.setOnClickListener(new PanidholAddRowClickListener(this));
        saveButton.setOnClickListener(new PanidholSaveClickListener(this));
        nextButton.setOnClickListener(new ClearPanidholFormListener(this));

        // A non-null panidhol_name extra is the only signal for edit mode.
        if (getIntent().getStringExtra("panidhol_name") != null) {
            editing = true;
            // Stored dates use day-month-year with dashes; this formatter turns them back into
            // calendar values below.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

            fromNameInput.setText(getIntent().getStringExtra("panidhol_from_name"));
            nameEdit.setText(getIntent().getStringExtra("panidhol_name"));

            // An empty stored date shows the label text, which the description code treats as
            // unset.
            if (getIntent().getStringExtra("panidhol_death_date").equals("")) {
                deathDateView.setText(getString(R.string.death_date));
            } else {
                TextHelper.setTextFromIntent(prefs, getIntent(), "panidhol_death_date", deathDateView);
            }

            ageEdit.setText(getIntent().getStringExtra("panidhol_age"));
            relationInput.setText(getIntent().getStringExtra("panidhol_relation"));
            villageEdit.setText(getIntent().getStringExtra("panidhol_village"));

            if (getIntent().getStringExtra("panidhol_date").equals("")) {
                panidholDateView.setText(getString(R.string.panidhol_date));
            } else {
                TextHelper.setTextFromIntent(prefs, getIntent(), "panidhol_date", panidholDateView);
            }

            // parseTime also sets startCalendar and endCalendar as it reformats each time.
            startTimeView.setText(parseTime(getIntent().getStringExtra("panidhol_start_time"), true));
            endTimeView.setText(parseTime(getIntent().getStringExtra("panidhol_end_time"), false));

            addressEdit.setText(getIntent().getStringExtra("panidhol_address"));
            photoUri = getIntent().getStringExtra("p_photouri");

            if (getIntent().hasExtra("panidhol_description") && getIntent().getStringExtra("panidhol_description") != null && getIntent().getStringExtra("panidhol_description").length() > 0) {
                TextHelper.setTextFromIntent(prefs, getIntent(), "panidhol_description", descriptionView);
            } else {
                updateDescription();
            }

            photoView.setImageURI(Uri.parse(photoUri));

            // Both parses share one try block, so a death date that fails to parse also skips the
            // panidhol date; both calendars then keep their defaults.
            try {
                deathCalendar.setTime(formatter.parse(getIntent().getStringExtra("panidhol_death_date")));
                panidholCalendar.setTime(formatter.parse(getIntent().getStringExtra("panidhol_date")));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // String.split drops trailing empty pieces, so ",," gives zero names, while "" gives
            // one empty name that the loop skips.
            String[] names = getIntent().getStringExtra("panidhol_add_li_list").split(",");
            String[] mobiles = getIntent().getStringExtra("panidhol_add_li_list_mobile").split(",");

            // The names layout is hidden only when the split yields no pieces at all.
            if (names.length == 0) textNameLayout.setVisibility(View.GONE);

            for (int i = 0; i < names.length; i++) {
                if (names[i].length() > 0) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_name_form, addNameLayout, false);
                    ImageView deleteButton = view.findViewById(R.id.btn_delete);
                    EditText li_name = view.findViewById(R.id.edt_li_name);
                    EditText li_mobile = view.findViewById(R.id.edt_li_mobile);

                    li_name.setText(names[i]);
                    // Mobiles are matched to names by position; a name without a matching mobile
                    // gets an empty mobile field.
                    if (mobiles.length > i) li_mobile.setText(mobiles[i]);

                    deleteButton.setOnClickListener(new ItemDeleteListener(this, view));
                    // At most seven rows are added; rows inflated beyond that are dropped, though
                    // the names layout is still made visible.
                    if (addNameLayout.getChildCount() < 7) addNameLayout.addView(view);
                    textNameLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Templates come from the app's output path if it is set, then from the network, and
        // otherwise from whatever is cached under DETAIL_STORE_DATE.
        if (MyApp.getInstance().outputPath.length() > 0) {
            SharedPreferences.Editor editor = prefs.preferences.edit();
            // Stores the output path value under the key that loadDescriptions parses as
            // DetailData JSON.
            editor.putString("DETAIL_STORE_DATE", MyApp.getInstance().outputPath);
            editor.apply();
            loadDescriptions();
        } else if (CardUtils.isNetworkAvailable(this)) {
            // The progress dialog is kept in loadingDialog, and the callback receives this
            // activity.
            loadingDialog = ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.image_loading));
            ApiClient.getService().getDetails().enqueue(new PanidholResponseCallback(this));
        } else {
            // Offline with no cached data, the list holds only the two built-in templates.
            loadDescriptions();
        }
    }

    public final void loadDescriptions() {
        // Clearing first keeps repeated calls from duplicating entries.
        descriptions.clear();
        descriptions.add(getString(R.string.panidholname111));
        descriptions.add(getString(R.string.panidholname222));

        // An empty preference skips JSON parsing; gu, hi and mr choose their own lists and any
        // other language uses en.
        if (prefs.preferences.getString("DETAIL_STORE_DATE", "").length() != 0) {
            DetailData data = new Gson().fromJson(prefs.preferences.getString("DETAIL_STORE_DATE", ""), DetailData.class);
            if (language.equals("gu")) {
                descriptions.addAll(data.details.gu);
            } else if (language.equals("hi")) {
                descriptions.addAll(data.details.hi);
            } else if (language.equals("mr")) {
                descriptions.addAll(data.details.mr);
            } else {
                descriptions.addAll(data.details.en);
            }
        }

        detailsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A new adapter is created on each call, replacing any earlier one.
        detailsRecycler.setAdapter(new DetailAdapter());

        if (editing) {
            // indexOf compares against the unfilled templates, so only an exact match keeps its
            // position; filled text with a name in place of %N% gives -1.
            selectedIndex = descriptions.indexOf(getIntent().getStringExtra("panidhol_description"));
        }

        if (selectedIndex == -1) {
            selectedIndex = p_defaultIndex;
        }

        // Refreshes the description from the newly chosen template.
        updateDescription();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 200 is the image pick result; it is acted on only when the pick succeeded.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Uri imageUri = imagePicker.getPickImageResultUriContent(this, data);

            if (imagePicker.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Asks for storage permission under request code 201 on API 23 and up; below
                    // that, nothing further happens for this pick.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                }
            } else {
                // Rectangular crop of the picked image.
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.cropShape = CropImageView.CropShape.RECTANGLE;
                // The options are validated before being parcelled into the crop intent.
                cropOptions.validate();
                Intent intent = new Intent();
                intent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                // The source URI and options travel inside one bundle under the keys
                // CropImageActivity reads.
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                // The crop result comes back to this method as request code 203.
                startActivityForResultSafely(this, intent, 203);
            }
        } else if (requestCode == 203) {
            // The result is read whatever the result code, then checked before use.
            CropImageView.CropResult result = imagePicker.getActivityResult(data);
            if (resultCode == RESULT_OK && result != null && result.getUriContent() != null) {
                // Only a successful crop with a content URI replaces the photo; a cancelled crop
                // keeps the earlier one.
                photoUri = result.getUriContent().toString();
                photoView.setImageURI(Uri.parse(photoUri));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any open dialog is closed first, whichever branch runs next.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();

        // When the template list panel is open, Back only hides it; otherwise it opens the list
        // screen. super is not called, so this activity is not finished here.
        if (detailsLayout.getVisibility() == View.VISIBLE) {
            detailsLayout.setVisibility(View.GONE);
        } else {
            startActivitySafely(this, new Intent(this, PanidholListActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super and the reference is cleared, so it is not released
        // twice.
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
        super.onDestroy();
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        // Logs the call, then returns quietly when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // Same pattern as above, passing the request code through so the result reaches
        // onActivityResult.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }
}
