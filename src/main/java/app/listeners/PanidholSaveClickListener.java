/*
 * Validates the memorial form on save and then stores its values twice: as shared-preference
 * strings under "panidhol_*" keys and as one row of the "savepanidhol" table. Checks run in a
 * fixed order, and the first failure focuses its field and returns before anything is written.
 * Names and mobiles from the added rows are comma-joined into two parallel strings. When the
 * activity is editing, the row with the intent's "pid" id is updated; otherwise a new row is
 * inserted. Finally the confirmation layout is shown, its buttons are wired and the result is set.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.CardUtils;
import app.util.TextHelper;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.PanidholActivity;

public class PanidholSaveClickListener implements View.OnClickListener {
    /**
     * The form's activity. Its views, preferences, database helper and flags are read directly.
     */
    public final PanidholActivity activity;

    public PanidholSaveClickListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Required fields are checked in this order: from-name, photo, relation, name, then death
        // date. Only the first missing one is reported, and nothing is saved.
        if (TextHelper.autoCompleteTextLength(activity.fromNameInput) == 0) {
            activity.fromNameInput.requestFocus();
            CardUtils.showToast(activity, activity.getString(R.string.please_from_name));
            return;
        }
        // An ImageView with no drawable means no photo has been set yet.
        if (activity.photoView.getDrawable() == null) {
            activity.photoView.requestFocus();
            CardUtils.showToast(activity, activity.getString(R.string.please_upload_image));
            return;
        }
        if (TextHelper.autoCompleteTextLength(activity.relationInput) == 0) {
            activity.relationInput.requestFocus();
            CardUtils.showToast(activity, activity.getString(R.string.please_enter_relation));
            return;
        }
        if (TextHelper.editTextLength(activity.nameEdit) == 0) {
            // Unlike the toast-only checks above, the name field also gets an inline error marker.
            activity.nameEdit.setError(activity.getString(R.string.error_required));
            activity.nameEdit.requestFocus();
            return;
        }
        // An empty label or the placeholder text fails here.
        if (TextHelper.textEquals(activity.deathDateView, "") || TextHelper.textEquals(activity.deathDateView, activity.getString(R.string.death_date))) {
            activity.deathDateView.setError(activity.getString(R.string.error_required));
            activity.deathDateView.requestFocus();
            CardUtils.showToast(activity, activity.getString(R.string.please_date_death));
            return;
        }
        // Age is optional, so an empty field skips this check. Otherwise the number must be below
        // 150: 149 passes and 150 sets the age error.
        if (!activity.ageEdit.getText().toString().equals("") && Integer.parseInt(activity.ageEdit.getText().toString()) >= 150) {
            activity.ageEdit.setError(activity.getString(R.string.error_age));
            activity.ageEdit.requestFocus();
            return;
        }
        // names and mobiles collect the rows' two fields, comma-joined. A row counts if either field
        // is non-blank after trimming, and it adds to both strings together. So the two lists keep
        // the same number of entries even when one field is empty.
        String names = "";
        String mobiles = names;
        for (int i = 0; i < activity.addNameLayout.getChildCount(); i++) {
            activity.textNameLayout.setVisibility(View.VISIBLE);
            // Each child is a row added by the add-row listener, holding one name field and one
            // mobile field.
            EditText nameField = activity.addNameLayout.getChildAt(i).findViewById(R.id.edt_li_name);
            EditText mobileField = activity.addNameLayout.getChildAt(i).findViewById(R.id.edt_li_mobile);
            if (TextHelper.trimmedEditTextLength(nameField) > 0 || TextHelper.trimmedEditTextLength(mobileField) > 0) {
                // The first counted row sets both strings with no leading comma, and each later
                // row appends a comma plus its text. Example: rows ("A","1") then ("","2") give
                // names "A," and mobiles "1,2". The stored text is untrimmed even though trimming
                // decides whether the row counts.
                if (names.length() == 0 && mobiles.length() == 0) {
                    names = nameField.getText().toString();
                    mobiles = mobileField.getText().toString();
                } else {
                    names = TextHelper.newBuilderWithTwo(names, ",").append(nameField.getText().toString()).toString();
                    mobiles = TextHelper.newBuilderWithTwo(mobiles, ",").append(mobileField.getText().toString()).toString();
                }
            }
        }
        AppPreferences prefs = activity.prefs;
        // The getClass() calls discard their result. Apart from failing on a null reference, they
        // have no effect, and each block just writes one form value through TextHelper.putString.
        prefs.getClass();
        TextHelper.putString(prefs.preferences, "panidhol_from_name", activity.fromNameInput.getText().toString());
        AppPreferences prefs2 = activity.prefs;
        prefs2.getClass();
        TextHelper.putString(prefs2.preferences, "panidhol_name", activity.nameEdit.getText().toString());
        // Date and time labels show a placeholder string until a value is picked. A label still
        // showing its placeholder is stored in preferences as an empty string instead.
        if (!activity.deathDateView.getText().toString().equals(activity.getString(R.string.death_date))) {
            AppPreferences prefs3 = activity.prefs;
            prefs3.getClass();
            TextHelper.putString(prefs3.preferences, "panidhol_death_date", activity.deathDateView.getText().toString());
        } else {
            AppPreferences prefs4 = activity.prefs;
            prefs4.getClass();
            TextHelper.putString(prefs4.preferences, "panidhol_death_date", "");
        }
        AppPreferences prefs5 = activity.prefs;
        prefs5.getClass();
        TextHelper.putString(prefs5.preferences, "panidhol_age", activity.ageEdit.getText().toString());
        AppPreferences prefs6 = activity.prefs;
        prefs6.getClass();
        TextHelper.putString(prefs6.preferences, "panidhol_relation", activity.relationInput.getText().toString());
        AppPreferences prefs7 = activity.prefs;
        prefs7.getClass();
        TextHelper.putString(prefs7.preferences, "panidhol_village", activity.villageEdit.getText().toString());
        // Start and end times follow the same rule: placeholder text becomes an empty preference
        // value.
        if (!activity.startTimeView.getText().toString().equals(activity.getString(R.string.start))) {
            AppPreferences prefs8 = activity.prefs;
            prefs8.getClass();
            TextHelper.putString(prefs8.preferences, "panidhol_start_time", activity.startTimeView.getText().toString());
        } else {
            AppPreferences prefs9 = activity.prefs;
            prefs9.getClass();
            TextHelper.putString(prefs9.preferences, "panidhol_start_time", "");
        }
        if (!activity.endTimeView.getText().toString().equals(activity.getString(R.string.end))) {
            AppPreferences prefs10 = activity.prefs;
            prefs10.getClass();
            TextHelper.putString(prefs10.preferences, "panidhol_end_time", activity.endTimeView.getText().toString());
        } else {
            AppPreferences prefs11 = activity.prefs;
            prefs11.getClass();
            TextHelper.putString(prefs11.preferences, "panidhol_end_time", "");
        }
        // The panidhol date follows the same placeholder-to-empty rule.
        if (!activity.panidholDateView.getText().toString().equals(activity.getString(R.string.panidhol_date))) {
            AppPreferences prefs12 = activity.prefs;
            prefs12.getClass();
            TextHelper.putString(prefs12.preferences, "panidhol_date", activity.panidholDateView.getText().toString());
        } else {
            AppPreferences prefs13 = activity.prefs;
            prefs13.getClass();
            TextHelper.putString(prefs13.preferences, "panidhol_date", "");
        }
        AppPreferences prefs14 = activity.prefs;
        prefs14.getClass();
        TextHelper.putString(prefs14.preferences, "panidhol_address", activity.addressEdit.getText().toString());
        // A description is written only when one is selected. With selectedIndex -1 the key keeps
        // its earlier value, and both database branches below read the description back from that
        // key.
        if (activity.selectedIndex != -1) {
            AppPreferences prefs15 = activity.prefs;
            prefs15.getClass();
            TextHelper.putString(prefs15.preferences, "panidhol_description", activity.descriptions.get(activity.selectedIndex));
        }
        AppPreferences prefs16 = activity.prefs;
        prefs16.getClass();
        // The two joined row strings are stored under separate keys. They line up by comma
        // position because each counted row adds to both.
        TextHelper.putString(prefs16.preferences, "panidhol_add_li_list", names);
        AppPreferences prefs17 = activity.prefs;
        prefs17.getClass();
        TextHelper.putString(prefs17.preferences, "panidhol_add_li_list_mobile", mobiles);
        AppPreferences prefs18 = activity.prefs;
        prefs18.getClass();
        TextHelper.putString(prefs18.preferences, "p_photouri", activity.photoUri);
        AppPreferences prefs19 = activity.prefs;
        prefs19.getClass();
        TextHelper.putString(prefs19.preferences, "pclick", "pclick");
        // editing chooses between updating the existing row and inserting a new one.
        if (activity.editing) {
            CardDatabase cardDatabase = activity.dbHelper;
            Intent intent = activity.getIntent();
            PanidholActivity pActivity = activity;
            pActivity.prefs.getClass();
            // The id of the row to update comes from the launching intent's "pid" extra.
            String stringExtra = intent.getStringExtra("pid");
            String obj = activity.fromNameInput.getText().toString();
            String obj2 = activity.nameEdit.getText().toString();
            // Column values are read from the views again. The database therefore gets the raw
            // label text, so a start or end time still showing its placeholder is stored as that
            // placeholder rather than as the empty string used in preferences.
            String obj3 = activity.deathDateView.getText().toString();
            String obj4 = activity.ageEdit.getText().toString();
            String obj5 = activity.relationInput.getText().toString();
            String obj6 = activity.villageEdit.getText().toString();
            String obj7 = activity.panidholDateView.getText().toString();
            String obj8 = activity.startTimeView.getText().toString();
            String obj9 = activity.endTimeView.getText().toString();
            String obj10 = activity.addressEdit.getText().toString();
            PanidholActivity pActivity2 = activity;
            pActivity2.prefs.getClass();
            // The description column takes the preference value, which may have been set just
            // above or by an earlier save.
            String string = pActivity2.prefs.preferences.getString("panidhol_description", "");
            String str3 = activity.photoUri;
            SQLiteDatabase writableDatabase = cardDatabase.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(cardDatabase.PANIDHOL_FROM_NAME, obj);
            contentValues.put(cardDatabase.panidholNameColumn, obj2);
            contentValues.put(cardDatabase.panidholDeathDateColumn, obj3);
            contentValues.put(cardDatabase.panidholAgeColumn, obj4);
            contentValues.put(cardDatabase.panidholRelationColumn, obj5);
            contentValues.put(cardDatabase.panidholVillageColumn, obj6);
            contentValues.put(cardDatabase.panidholDateColumn, obj7);
            contentValues.put(cardDatabase.panidholStartTimeColumn, obj8);
            contentValues.put(cardDatabase.panidholEndTimeColumn, obj9);
            contentValues.put(cardDatabase.panidholAddressColumn, obj10);
            contentValues.put(cardDatabase.PANIDHOL_DESCRIPTION, string);
            contentValues.put(cardDatabase.PANIDHOL_ADD_LI_LIST, names);
            contentValues.put(cardDatabase.panidholAddLiListMobileColumn, mobiles);
            contentValues.put(cardDatabase.PHOTOURI_PANIDHOL, str3);
            // The where clause is ID_COLUMN followed by " = ? ", with the intent id bound as its
            // only argument. The number of rows changed is not used.
            writableDatabase.update("savepanidhol", contentValues, TextHelper.appendTwoStrings(new StringBuilder(), cardDatabase.ID_COLUMN, " = ? "), new String[]{stringExtra});
            // The handle is closed right after the single write. A later save opens it again
            // through getWritableDatabase.
            writableDatabase.close();
        } else {
            // Builds the same fourteen columns as the update branch and inserts them as a new row.
            CardDatabase cardDatabase2 = this.activity.dbHelper;
            String obj11 = this.activity.fromNameInput.getText().toString();
            String obj12 = this.activity.nameEdit.getText().toString();
            String obj13 = this.activity.deathDateView.getText().toString();
            String obj14 = this.activity.ageEdit.getText().toString();
            String obj15 = this.activity.relationInput.getText().toString();
            String obj16 = this.activity.villageEdit.getText().toString();
            String obj17 = this.activity.panidholDateView.getText().toString();
            String obj18 = this.activity.startTimeView.getText().toString();
            String obj19 = this.activity.endTimeView.getText().toString();
            String obj20 = this.activity.addressEdit.getText().toString();
            PanidholActivity pActivity3 = this.activity;
            pActivity3.prefs.getClass();
            String string2 = pActivity3.prefs.preferences.getString("panidhol_description", "");
            String str4 = this.activity.photoUri;
            SQLiteDatabase writableDatabase2 = cardDatabase2.getWritableDatabase();
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put(cardDatabase2.PANIDHOL_FROM_NAME, obj11);
            contentValues2.put(cardDatabase2.panidholNameColumn, obj12);
            contentValues2.put(cardDatabase2.panidholDeathDateColumn, obj13);
            contentValues2.put(cardDatabase2.panidholAgeColumn, obj14);
            contentValues2.put(cardDatabase2.panidholRelationColumn, obj15);
            contentValues2.put(cardDatabase2.panidholVillageColumn, obj16);
            contentValues2.put(cardDatabase2.panidholDateColumn, obj17);
            contentValues2.put(cardDatabase2.panidholStartTimeColumn, obj18);
            contentValues2.put(cardDatabase2.panidholEndTimeColumn, obj19);
            contentValues2.put(cardDatabase2.panidholAddressColumn, obj20);
            contentValues2.put(cardDatabase2.PANIDHOL_DESCRIPTION, string2);
            contentValues2.put(cardDatabase2.PANIDHOL_ADD_LI_LIST, names);
            contentValues2.put(cardDatabase2.panidholAddLiListMobileColumn, mobiles);
            contentValues2.put(cardDatabase2.PHOTOURI_PANIDHOL, str4);
            // insert returns -1 when the row could not be written. The only feedback is a short
            // toast, and the confirmation below is still shown.
            if (writableDatabase2.insert("savepanidhol", null, contentValues2) == -1L) {
                Toast.makeText(cardDatabase2.context, "error", Toast.LENGTH_SHORT).show();
            }
            writableDatabase2.close();
        }
        // Reached after either branch. The confirmation's cancel and open buttons get new
        // listeners on every save.
        this.activity.showDialogLayout.setVisibility(View.VISIBLE);
        this.activity.cancelLayout.setOnClickListener(new PanidholCancelClickListener(this.activity));
        this.activity.openLayout.setOnClickListener(new PanidholOpenClickListener(this.activity));
        // -1 is Activity.RESULT_OK, which reports success to the activity that started this one.
        this.activity.setResult(-1);
    }
}
