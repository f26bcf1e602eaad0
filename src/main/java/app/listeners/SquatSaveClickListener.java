/*
 * Validates the form on SquatActivity and, when every check passes, saves it to SharedPreferences
 * under "besnu_" keys and to the "savebesnu" table. The rows inside nameFormContainer are first
 * folded into two comma-joined strings, one for names and one for mobiles, and both stores receive
 * them. The pre flag chooses between updating the row named by the "bid" extra and inserting a new
 * one. Then SDesignList_Activity is started. The photo URI is stored as "b_photouri", the key
 * ImageSelectClickListener reads back.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.CardUtils;
import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SDesignList_Activity;
import com.obrizo.card.maker.activity.SquatActivity;

public class SquatSaveClickListener implements View.OnClickListener {
    public final SquatActivity activity;

    public SquatSaveClickListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View view) {
            // Checks run in order and stop at the first failure: from name, photo, name, relation,
            // death date, then age.
            if(TextHelper.autoCompleteTextLength(activity.spinner_fromName) == 0) {
                activity.spinner_fromName.requestFocus();
                CardUtils.showToast(activity, activity.getString(R.string.please_from_name));
            }

            else if(activity.mImgPhoto.getDrawable() == null){
                CardUtils.showToast(activity, activity.getString(R.string.please_upload_image));
                activity.mImgPhoto.requestFocus();
            }

            else if(TextHelper.editTextLength(activity.edt_name) == 0){
                activity.edt_name.setError(activity.getString(R.string.error_required));
                activity.edt_name.requestFocus();
            }

            else if(TextHelper.autoCompleteTextLength(activity.autoCompleteTextView1) == 0){
                activity.autoCompleteTextView1.requestFocus();
                CardUtils.showToast(activity, activity.getString(R.string.please_enter_relation));
            }

            else if(TextHelper.textEquals(activity.txt_death_date, "")){
                // Only an empty death date is refused here. The placeholder text passes, and the
                // preferences then store an empty string for it.
                activity.txt_death_date.setError(activity.getString(R.string.error_required));
                activity.txt_death_date.requestFocus();
                CardUtils.showToast(activity, activity.getString(R.string.please_date_death));
            }

            else if(TextHelper.editTextLength(activity.ageInput) != 0 && Integer.parseInt(activity.ageInput.getText().toString()) >= 150){
                // Age is optional; a filled value of 150 or more is refused. For example, 149
                // passes and 150 fails.
                activity.ageInput.setError(activity.getString(R.string.error_age));
                activity.ageInput.requestFocus();
            }

            else{
                // Both accumulators start empty; the first kept row fills them directly and later
                // rows are appended after a comma.
                String addLiName = "";
                String addLiMobile = "";

                for (int i = 0; i < activity.nameFormContainer.getChildCount(); i++) {
                    TextView editTextLiName = activity.nameFormContainer.getChildAt(i).findViewById(R.id.edt_li_name);
                    TextView editTextLiMobile = activity.nameFormContainer.getChildAt(i).findViewById(R.id.edt_li_mobile);
                    // The ly_textname section is made visible once any child row exists; with zero
                    // rows it is left as it was.
                    activity.ly_textname.setVisibility(View.VISIBLE);

                    // A row is kept when either field has non-blank text, and each kept row adds a
                    // segment to both lists, so names and mobiles stay aligned by position. For
                    // example, rows (A, 111), (blank, blank), (B, empty) give names "A,B" and
                    // mobiles "111,".
                    if (editTextLiName.getText().toString().trim().length() > 0 || editTextLiMobile.getText().toString().trim().length() > 0) {
                        // Emptiness of both accumulators marks the first kept row. If that row had
                        // an empty name and mobile 5, a following row (B, 7) still takes the comma
                        // branch, giving names ",B" and mobiles "5,7".
                        if (addLiName.length() == 0 && addLiMobile.length() == 0) {
                            addLiName = editTextLiName.getText().toString();
                            addLiMobile = editTextLiMobile.getText().toString();
                        } else {
                            addLiName = new StringBuilder().append(addLiName).append(",").append(editTextLiName.getText().toString()).toString();
                            addLiMobile = new StringBuilder().append(addLiMobile).append(",").append(editTextLiMobile.getText().toString()).toString();
                        }
                    }
                }

                // Save besnu home data in sp
                SharedPreferences.Editor editor = activity.appPreferences.preferences.edit();
                // Each apply() commits, asynchronously, every edit made on this one editor so far.
                editor.putString("besnu_from_name", activity.spinner_fromName.getText().toString()).apply();
                editor.putString("besnu_name", activity.edt_name.getText().toString()).apply();

                // A death date still showing its placeholder is saved as an empty string.
                if (!activity.txt_death_date.getText().toString().equals(activity.getString(R.string.death_date))) {
                    editor.putString("besnu_death_date", activity.txt_death_date.getText().toString()).apply();
                } else {
                    editor.putString("besnu_death_date", "").apply();
                }

                editor.putString("besnu_age", activity.ageInput.getText().toString()).apply();
                editor.putString("besnu_village", activity.villageInput.getText().toString()).apply();
                editor.putString("besnu_relation", activity.autoCompleteTextView1.getText().toString()).apply();


                // Start time, end time and date follow the same rule: the placeholder label is
                // stored as empty, and any picked value is stored as shown.
                if(!activity.startTimeView.getText().toString().equals(activity.getString(R.string.start))){
                    editor.putString("besnu_start_time", activity.startTimeView.getText().toString()).apply();
                } else {
                    editor.putString("besnu_start_time", "").apply();
                }

                if(!activity.endTimeView.getText().toString().equals(activity.getString(R.string.end))) {
                    editor.putString("besnu_end_time", activity.endTimeView.getText().toString()).apply();
                } else {
                    editor.putString("besnu_end_time", "").apply();
                }

                if(!activity.txt_besnu_date.getText().toString().equals(activity.getString(R.string.besnu_date))) {
                    editor.putString("besnu_besnu_date", activity.txt_besnu_date.getText().toString()).apply();
                } else {
                    editor.putString("besnu_besnu_date", "").apply();
                }

                // The telephone choice is stored as the flag string the activity holds, without
                // conversion.
                editor.putString("besnu_rb_telephone", activity.besnuRbTelephoneFlag).apply();
                editor.putString("besnu_address", activity.edt_address.getText().toString()).apply();
                // With selectedIndex -1 no description is written, so the key keeps its earlier
                // value, which the database step below then uses.
                if (activity.selectedIndex != -1) {
                    editor.putString("besnu_description", activity.details.get(activity.selectedIndex)).apply();
                }
                editor.putString("besnu_add_li_list", addLiName).apply();
                editor.putString("besnu_add_li_list_mobile", addLiMobile).apply();
                editor.putString("b_photouri", activity.photoUri).apply();
                editor.putString("sclick", "sclick").apply();

                // pre selects an update of the existing record; otherwise a new record is
                // inserted. Both branches put the same fifteen columns.
                if (activity.pre) {
                    // Database
                    CardDatabase dataSource = activity.db;
                    Intent intent = activity.getIntent();

                    // The record to update is the one whose id arrived in the "bid" string extra.
                    String bid = intent.getStringExtra("bid");

                    // database fetching
                    String fromName = activity.spinner_fromName.getText().toString();
                    String name = activity.edt_name.getText().toString();
                    String death = activity.txt_death_date.getText().toString();
                    String age = activity.ageInput.getText().toString();
                    String village = activity.villageInput.getText().toString();
                    String relation = activity.autoCompleteTextView1.getText().toString();
                    // Unlike the preferences, the database receives the raw view text, so an
                    // unpicked start time, end time or date is saved as its placeholder label.
                    String startTime = activity.startTimeView.getText().toString();
                    String endTime = activity.endTimeView.getText().toString();
                    String besnuDate = activity.txt_besnu_date.getText().toString();
                    String address = activity.edt_address.getText().toString();
                    // The description comes back from preferences: either the template text just
                    // written or the older value when no template was chosen.
                    String description = activity.appPreferences.preferences.getString("besnu_description", "");
                    String telephone = activity.besnuRbTelephoneFlag;
                    String photoUri = activity.photoUri;


                    // Update values in database
                    SQLiteDatabase database = dataSource.getWritableDatabase();
                    ContentValues values = new ContentValues();

                    values.put(dataSource.BESNU_FROM_NAME, fromName);
                    values.put(dataSource.BESNU_NAME_COLUMN, name);
                    values.put(dataSource.BESNU_DEATH_DATE_COLUMN, death);
                    values.put(dataSource.BESNU_AGE_COLUMN, age);
                    values.put(dataSource.BESNU_VILLAGE_COLUMN, village);
                    values.put(dataSource.BESNU_RELATION_COLUMN, relation);
                    values.put(dataSource.BESNU_START_TIME_COLUMN, startTime);
                    values.put(dataSource.BESNU_END_TIME_COLUMN, endTime);
                    values.put(dataSource.BESNU_BESNU_DATE_COLUMN, besnuDate);
                    values.put(dataSource.BESNU_ADDRESS_COLUMN, address);
                    values.put(dataSource.BESNU_DESCRIPTION, description);
                    values.put(dataSource.BESNU_TELEPHONE, telephone);
                    // The two comma-joined strings from the row loop go into their own columns.
                    values.put(dataSource.BESNU_ADD_LI_LIST, addLiName);
                    values.put(dataSource.BESNU_ADD_LI_LIST_MOBILE, addLiMobile);
                    values.put(dataSource.BESNU_PHOTOURI_COLUMN, photoUri);

                    // updating row
                    database.update("savebesnu", values, dataSource.ID_COLUMN + " = ? ",
                            new String[]{bid});

                    // The database handle is closed right after the single write in each branch.
                    database.close();
                } else {
                    // Database
                    CardDatabase dataSource = activity.db;

                    // database fetching
                    String fromName = activity.spinner_fromName.getText().toString();
                    String name = activity.edt_name.getText().toString();
                    String death = activity.txt_death_date.getText().toString();
                    String age = activity.ageInput.getText().toString();
                    String village = activity.villageInput.getText().toString();
                    String relation = activity.autoCompleteTextView1.getText().toString();
                    String startTime = activity.startTimeView.getText().toString();
                    String endTime = activity.endTimeView.getText().toString();
                    String besnuDate = activity.txt_besnu_date.getText().toString();
                    String address = activity.edt_address.getText().toString();
                    String description = activity.appPreferences.preferences.getString("besnu_description", "");
                    String telephone = activity.besnuRbTelephoneFlag;
                    String photoUri = activity.photoUri;


                    // Insert values in database
                    SQLiteDatabase database = dataSource.getWritableDatabase();
                    ContentValues values = new ContentValues();

                    values.put(dataSource.BESNU_FROM_NAME, fromName);
                    values.put(dataSource.BESNU_NAME_COLUMN, name);
                    values.put(dataSource.BESNU_DEATH_DATE_COLUMN, death);
                    values.put(dataSource.BESNU_AGE_COLUMN, age);
                    values.put(dataSource.BESNU_VILLAGE_COLUMN, village);
                    values.put(dataSource.BESNU_RELATION_COLUMN, relation);
                    values.put(dataSource.BESNU_START_TIME_COLUMN, startTime);
                    values.put(dataSource.BESNU_END_TIME_COLUMN, endTime);
                    values.put(dataSource.BESNU_BESNU_DATE_COLUMN, besnuDate);
                    values.put(dataSource.BESNU_ADDRESS_COLUMN, address);
                    values.put(dataSource.BESNU_DESCRIPTION, description);
                    values.put(dataSource.BESNU_TELEPHONE, telephone);
                    values.put(dataSource.BESNU_ADD_LI_LIST, addLiName);
                    values.put(dataSource.BESNU_ADD_LI_LIST_MOBILE, addLiMobile);
                    values.put(dataSource.BESNU_PHOTOURI_COLUMN, photoUri);
                    // insert returns -1 when SQLite could not add the row, and that is the only
                    // case that shows the error toast.
                    long ID = database.insert("savebesnu", null, values);

                    if(ID == -1) {
                        Toast.makeText(dataSource.context, "error", Toast.LENGTH_SHORT).show();
                    }
                    database.close();
                }

                // Start another activity
                Intent intent = new Intent(activity, SDesignList_Activity.class);
                // CLEAR_TOP brings an existing list activity forward and removes the screens above
                // it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // The result is set after the list activity starts; this activity is not finished
                // here.
                activity.setResult(Activity.RESULT_OK);
            }
        }
}
