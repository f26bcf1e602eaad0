/*
 * Validates the memorial form on the activity and, when every check passes, saves it in two
 * places. The fields are first written to the activity's SharedPreferences under "rip_" keys. Then
 * a "saverip" row is either updated, when editMode is set, or inserted. Finally
 * RDesignList_Activity is started and RESULT_OK is set. All state lives in the activity; the
 * listener holds only a reference to it.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.CardUtils;
import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.RDesignList_Activity;
import com.obrizo.card.maker.activity.RipActivity;

public class RipSaveClickListener implements View.OnClickListener {
    public final RipActivity activity;

    public RipSaveClickListener(RipActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View view) {
            // Checks run in a fixed order and only the first failing one reacts, so a click
            // reports at most one problem: from name, photo, name, relation, death date, then age.
            if (TextHelper.autoCompleteTextLength(activity.fromNameInput) == 0) {
                activity.fromNameInput.requestFocus();
                CardUtils.showToast(activity, activity.getString(R.string.please_from_name));
            }

            else if(activity.uploadPreview.getDrawable() == null) {
                // A preview without a drawable means no image has been picked yet.
                activity.uploadPreview.requestFocus();
                CardUtils.showToast(activity, activity.getString(R.string.please_upload_image));
            }

            else if(TextHelper.editTextLength(activity.nameInput) == 0) {
                activity.nameInput.setError(activity.getString(R.string.error_required));
                activity.nameInput.requestFocus();
            }

            else if(TextHelper.autoCompleteTextLength(activity.relationInput) == 0) {
                activity.relationInput.requestFocus();
                CardUtils.showToast(activity , activity.getString(R.string.please_enter_relation));
            }

            else if(TextHelper.textEquals(activity.deathDateView, "") || TextHelper.textEquals(activity.deathDateView, activity.getString(R.string.death_date))) {
                // Both an empty text and the untouched placeholder count as missing, so a date
                // must have been picked before saving.
                activity.deathDateView.setError(activity.getString(R.string.error_required));
                activity.deathDateView.requestFocus();
                CardUtils.showToast(activity , activity.getString(R.string.please_date_death));
            }

            else if(TextHelper.editTextLength(activity.ageInput) != 0 && Integer.parseInt(activity.ageInput.getText().toString()) >= 150) {
                // Age is optional: an empty field passes, while a filled value is refused from 150
                // upward. For example, 149 passes and 150 fails.
                activity.ageInput.setError(activity.getString(R.string.error_age));
                activity.ageInput.requestFocus();
            }

            else{

                // Save rip home data in sp
                SharedPreferences.Editor editor = activity.prefs.preferences.edit();
                // Each apply() on this shared editor writes all edits made on it so far,
                // asynchronously, without blocking the click.
                editor.putString("rip_from_name", activity.fromNameInput.getText().toString()).apply();
                editor.putString("rip_name", activity.nameInput.getText().toString()).apply();

                // Until a date is picked, the view shows the R.string.death_date placeholder. The
                // check above refuses it; here it would be stored as an empty string.
                if (!activity.deathDateView.getText().toString().equals(activity.getString(R.string.death_date))) {
                    editor.putString("rip_death_date", activity.deathDateView.getText().toString()).apply();
                } else {
                    editor.putString("rip_death_date", "").apply();
                }

                editor.putString("rip_age", activity.ageInput.getText().toString()).apply();
                editor.putString("rip_village", activity.villageInput.getText().toString()).apply();
                // With no template chosen (selectedIndex -1) the description key keeps its earlier
                // value, and the database row below receives that older text.
                if (activity.selectedIndex != -1) {
                    editor.putString("rip_description", activity.detailTemplates.get(activity.selectedIndex)).apply();
                }
                editor.putString("rip_relation", activity.relationInput.getText().toString()).apply();
                editor.putString("rip_photouri", activity.photoUri).apply();
                editor.putString("rclick", "rclick").apply();


                // editMode decides between rewriting the existing record and creating a new one;
                // both branches build identical column values.
                if (activity.editMode) {

                    // Database update
                    CardDatabase dataSource = activity.dataSource;
                    Intent intent = activity.getIntent();
                    // The row to rewrite is identified by the "rid" string extra the activity was
                    // started with.
                    String ripID = intent.getStringExtra("rid");

                    // database fetching
                    String fromName = activity.fromNameInput.getText().toString();
                    String name = activity.nameInput.getText().toString();
                    String relation = activity.relationInput.getText().toString();
                    String death = activity.deathDateView.getText().toString();
                    String age = activity.ageInput.getText().toString();
                    String village = activity.villageInput.getText().toString();
                    // The description is read back from preferences, so it is the template text
                    // written above or the previously stored one.
                    String des = activity.prefs.preferences.getString("rip_description", "");
                    String photoUri = activity.photoUri;


                    SQLiteDatabase database = dataSource.getWritableDatabase();
                    ContentValues values = new ContentValues();

                    values.put(dataSource.Rip_FROM_NAME, fromName);
                    values.put(dataSource.RIP_NAME, name);
                    values.put(dataSource.Rip_RELATION, relation);
                    values.put(dataSource.Rip_DEATH_DATE, death);
                    values.put(dataSource.Rip_AGE, age);
                    values.put(dataSource.Rip_VILLAGE, village);
                    values.put(dataSource.Rip_DESCRIPTION, des);
                    values.put(dataSource.PHOTOURI_Rip, photoUri);

                    // updating row
                    database.update("saverip", values, dataSource.ID_COLUMN + " = ? ",
                            new String[]{ripID});

                    // The database handle is closed in each branch right after its single write.
                    database.close();
                } else {
                    // Database
                    CardDatabase dataSource = activity.dataSource;

                    // database fetching
                    String fromName = activity.fromNameInput.getText().toString();
                    String name = activity.nameInput.getText().toString();
                    String relation = activity.relationInput.getText().toString();
                    String death = activity.deathDateView.getText().toString();
                    String age = activity.ageInput.getText().toString();
                    String village = activity.villageInput.getText().toString();
                    String des = activity.prefs.preferences.getString("rip_description", "");
                    String photoUri = activity.photoUri;

                    // Save value in database
                    SQLiteDatabase database = dataSource.getWritableDatabase();
                    ContentValues values = new ContentValues();

                    values.put(dataSource.Rip_FROM_NAME, fromName);
                    values.put(dataSource.RIP_NAME, name);
                    values.put(dataSource.Rip_RELATION, relation);
                    values.put(dataSource.Rip_DEATH_DATE, death);
                    values.put(dataSource.Rip_AGE, age);
                    values.put(dataSource.Rip_VILLAGE, village);
                    values.put(dataSource.Rip_DESCRIPTION, des);
                    values.put(dataSource.PHOTOURI_Rip, photoUri);
                    // SQLiteDatabase.insert returns -1 when the row could not be added, and that
                    // is the only case that shows the error toast.
                    long ID = database.insert("saverip", null, values);

                    if(ID == -1) {
                        Toast.makeText(dataSource.context, "error", Toast.LENGTH_SHORT).show();
                    }
                    database.close();
                }

                // Start another activity
                Intent intent = new Intent(activity, RDesignList_Activity.class);
                // With CLEAR_TOP, if the list activity is already in the task, the activities
                // above it are removed instead of a new copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // The result is set after the new activity starts; this activity is not finished
                // here.
                activity.setResult(Activity.RESULT_OK);
            }
        }
}
