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

/**
 * Save handler for the besnu form. It runs the same ordered checks as the rip form, then writes
 * "besnu_" keys to preferences and a row to the "savebesnu" table before opening the design list.
 */
public class SquatSaveClickListener implements View.OnClickListener {
    public final SquatActivity activity;

    public SquatSaveClickListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View view) {
            // Checks run in order and only the first failing field gets focus and a message.
            if(TextHelper.autoCompleteTextLength(activity.fromNameInput) == 0) {
                activity.fromNameInput.requestFocus();
                CardUtils.showToast(activity, activity.getString(R.string.please_from_name));
            }

            else if(activity.photoView.getDrawable() == null){
                CardUtils.showToast(activity, activity.getString(R.string.please_upload_image));
                activity.photoView.requestFocus();
            }

            else if(TextHelper.editTextLength(activity.nameInput) == 0){
                activity.nameInput.setError(activity.getString(R.string.error_required));
                activity.nameInput.requestFocus();
            }

            else if(TextHelper.autoCompleteTextLength(activity.relationInput) == 0){
                activity.relationInput.requestFocus();
                CardUtils.showToast(activity, activity.getString(R.string.please_enter_relation));
            }

            else if(TextHelper.textEquals(activity.deathDateView, "")){
                activity.deathDateView.setError(activity.getString(R.string.error_required));
                activity.deathDateView.requestFocus();
                CardUtils.showToast(activity, activity.getString(R.string.please_date_death));
            }

            else if(TextHelper.editTextLength(activity.ageInput) != 0 && Integer.parseInt(activity.ageInput.getText().toString()) >= 150){
                // Reached only for a non-empty age of 150 or more; an empty age passes.
                activity.ageInput.setError(activity.getString(R.string.error_age));
                activity.ageInput.requestFocus();
            }

            else{
                // These two strings collect one comma-separated entry per kept row of the extra
                // list, so names and mobiles stay paired by position.
                String addLiName = "";
                String addLiMobile = "";

                for (int i = 0; i < activity.addListLayout.getChildCount(); i++) {
                    TextView editTextLiName = activity.addListLayout.getChildAt(i).findViewById(R.id.edt_li_name);
                    TextView editTextLiMobile = activity.addListLayout.getChildAt(i).findViewById(R.id.edt_li_mobile);
                    activity.textNameLayout.setVisibility(View.VISIBLE);

                    // A row is kept if either its name or its mobile is non-blank after trimming,
                    // and both fields are then appended. For example, name "A" with a blank mobile
                    // adds "A" to the names and an empty entry to the mobiles.
                    if (editTextLiName.getText().toString().trim().length() > 0 || editTextLiMobile.getText().toString().trim().length() > 0) {
                        if ((activity.addListLayout.getChildCount() == 0)) {
                            addLiName = editTextLiName.getText().toString();
                            addLiMobile = editTextLiMobile.getText().toString();
                        } else {
                            addLiName = new StringBuilder().append(addLiName).append(",").append(editTextLiName.getText().toString()).toString();
                            addLiMobile = new StringBuilder().append(addLiMobile).append(",").append(editTextLiMobile.getText().toString()).toString();
                        }
                    }
                }

                // Save besnu home data in sp
                SharedPreferences.Editor editor = activity.prefsHelper.sharedPreferences.edit();
                editor.putString("besnu_from_name", activity.fromNameInput.getText().toString()).apply();
                editor.putString("besnu_name", activity.nameInput.getText().toString()).apply();

                // Placeholder texts for the death date, start, end and besnu date become empty
                // strings in preferences. The database columns below get the raw view text
                // instead.
                if (!activity.deathDateView.getText().toString().equals(activity.getString(R.string.death_date))) {
                    editor.putString("besnu_death_date", activity.deathDateView.getText().toString()).apply();
                } else {
                    editor.putString("besnu_death_date", "").apply();
                }

                editor.putString("besnu_death_date", activity.deathDateView.getText().toString()).apply();
                editor.putString("besnu_age", activity.ageInput.getText().toString()).apply();
                editor.putString("besnu_village", activity.villageInput.getText().toString()).apply();
                editor.putString("besnu_relation", activity.relationInput.getText().toString()).apply();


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

                if(!activity.besnuDateView.getText().toString().equals(activity.getString(R.string.besnu_date))) {
                    editor.putString("besnu_besnu_date", activity.besnuDateView.getText().toString()).apply();
                } else {
                    editor.putString("besnu_besnu_date", "").apply();
                }

                editor.putString("besnu_rb_telephone", activity.telephonicFlag).apply();
                editor.putString("besnu_address", activity.addressInput.getText().toString()).apply();
                // Index -1 means no description template was picked, so the earlier
                // besnu_description stays.
                if (activity.selectedIndex != -1) {
                    editor.putString("besnu_description", activity.details.get(activity.selectedIndex)).apply();
                }
                editor.putString("besnu_add_li_list", addLiName).apply();
                editor.putString("besnu_add_li_list_mobile", addLiMobile).apply();
                editor.putString("b_photouri", activity.photoUri).apply();
                editor.putString("sclick", "sclick").apply();

                // With prefill, the row whose id arrived in the "bid" extra is updated; otherwise
                // a new row is inserted.
                if (activity.hasPrefill) {
                    // Database
                    CardDatabase dataSource = activity.dataSource;
                    Intent intent = activity.getIntent();

                    String bid = intent.getStringExtra("bid");

                    // database fetching
                    String fromName = activity.fromNameInput.getText().toString();
                    String name = activity.nameInput.getText().toString();
                    String death = activity.deathDateView.getText().toString();
                    String age = activity.ageInput.getText().toString();
                    String village = activity.villageInput.getText().toString();
                    String relation = activity.relationInput.getText().toString();
                    String startTime = activity.startTimeView.getText().toString();
                    String endTime = activity.endTimeView.getText().toString();
                    String besnuDate = activity.besnuDateView.getText().toString();
                    String address = activity.addressInput.getText().toString();
                    // The description is read back from preferences, so the row gets the template
                    // just saved or the older stored value.
                    String description = activity.prefsHelper.sharedPreferences.getString("besnu_description", "");
                    String telephone = activity.telephonicFlag;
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
                    // Both comma-joined list strings go to their own columns, in the same order as
                    // built above.
                    values.put(dataSource.BESNU_ADD_LI_LIST, addLiName);
                    values.put(dataSource.BESNU_ADD_LI_LIST_MOBILE, addLiMobile);
                    values.put(dataSource.BESNU_PHOTOURI_COLUMN, photoUri);

                    // updating row
                    database.update("savebesnu", values, dataSource.ID_COLUMN + " = ? ",
                            new String[]{bid});

                    database.close();
                } else {
                    // Database
                    CardDatabase dataSource = activity.dataSource;

                    // database fetching
                    String fromName = activity.fromNameInput.getText().toString();
                    String name = activity.nameInput.getText().toString();
                    String death = activity.deathDateView.getText().toString();
                    String age = activity.ageInput.getText().toString();
                    String village = activity.villageInput.getText().toString();
                    String relation = activity.relationInput.getText().toString();
                    String startTime = activity.startTimeView.getText().toString();
                    String endTime = activity.endTimeView.getText().toString();
                    String besnuDate = activity.besnuDateView.getText().toString();
                    String address = activity.addressInput.getText().toString();
                    String description = activity.prefsHelper.sharedPreferences.getString("besnu_description", "");
                    String telephone = activity.telephonicFlag;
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
                    // insert returns -1 when the row could not be written; only that case shows a
                    // toast.
                    long ID = database.insert("savebesnu", null, values);

                    if(ID == -1) {
                        Toast.makeText(dataSource.context, "error", Toast.LENGTH_SHORT).show();
                    }
                    database.close();
                }

                // Start another activity
                Intent intent = new Intent(activity, SDesignList_Activity.class);
                // The design list opens after either branch, and RESULT_OK reports the save to the
                // caller.
                activity.startActivity(intent);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.setResult(Activity.RESULT_OK);
            }
        }
}
