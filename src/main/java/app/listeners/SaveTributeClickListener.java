/*
 * Validates the tribute form, then saves it in two places. Checks run in a fixed order, and only
 * the first failure is reported, with focus moved to the offending field. On success the extra
 * name and mobile rows are joined into two strings, and each field is written to the activity's
 * preferences. The same data then updates or inserts a "Savedetail" row, depending on the
 * activity's editing flag. Finally the design list screen is started with CLEAR_TOP and RESULT_OK
 * is set.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.CardUtils;
import app.util.TextHelper;
import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.obrizo.card.maker.activity.TributeActivity;

public class SaveTributeClickListener implements View.OnClickListener {

    private final TributeActivity activity;

    public SaveTributeClickListener(TributeActivity activity){
        this.activity = activity;
    }

    /**
     * Each else-if runs only when every earlier check passed, so reordering the checks changes
     * which error the user sees first.
     */
    @Override
    public void onClick(View view) {
        //Validation
        if (TextHelper.autoCompleteTextLength(activity.fromNameInput) == 0) {
            activity.fromNameInput.requestFocus();
            CardUtils.showToast(activity, activity.getString(R.string.please_from_name));
        } else if (activity.uploadImage.getDrawable() == null) {
            activity.uploadImage.requestFocus();
            CardUtils.showToast(activity, activity.getString(R.string.please_upload_image));
        } else if (TextHelper.editTextLength(activity.nameEdit) == 0) {
            activity.nameEdit.setError(activity.getString(R.string.error_required));
            activity.nameEdit.requestFocus();
        } else if (TextHelper.autoCompleteTextLength(activity.relationInput) == 0) {
            activity.relationInput.requestFocus();
            CardUtils.showToast(activity, activity.getString(R.string.please_enter_relation));
        } else if (TextHelper.textEquals(activity.deathDateText, "") || activity.deathDateText.getText().toString()
                .equals(activity.getString(R.string.death_date))) {
            activity.deathDateText.setError(activity.getString(R.string.error_required));
            activity.deathDateText.requestFocus();
            CardUtils.showToast(activity, activity.getString(R.string.please_date_death));
        } else if (TextHelper.editTextLength(activity.ageEdit) != 0 &&
                Integer.parseInt(activity.ageEdit.getText().toString()) >= 150) {
            activity.ageEdit.setError(activity.getString(R.string.error_age));
            activity.ageEdit.requestFocus();
        } else {

            //putting save data
            String descriptionName = "", descriptionMobile = "";


            // Every kept row adds one entry to both strings, even when its name or mobile is
            // blank. The nth name therefore stays paired with the nth mobile.
            for (int i = 0; i < activity.addNameLayout.getChildCount(); i++) {

                View getView = activity.addNameLayout.getChildAt(i);
                TextView textName = getView.findViewById(R.id.edt_li_name);
                EditText MobileName = getView.findViewById(R.id.edt_li_mobile);
                // The heading layout is made visible whenever at least one row exists, whether or
                // not any row holds text.
                activity.nameTextLayout.setVisibility(View.VISIBLE);

                // A row is skipped only when both its name and mobile are blank after trimming.
                if (textName.getText().toString().trim().length() > 0 || TextHelper.trimmedEditTextLength(MobileName) > 0) {
                    if (descriptionName.length() == 0 && descriptionMobile.length() == 0) {
                        descriptionName = textName.getText().toString();
                        descriptionMobile = MobileName.getText().toString();

                    } else {
                        descriptionName = TextHelper.newBuilderWithTwo(descriptionName, ",").append(textName.getText().toString()).toString();
                        descriptionMobile = TextHelper.newBuilderWithTwo(descriptionMobile, ",").append(MobileName.getText().toString()).toString();
                    }
                }
            }
            // The preferences get a copy of each field under fixed keys, alongside the database
            // write below.
            TextHelper.putString(activity.prefs.preferences, "from_name", activity.fromNameInput.getText().toString());
            TextHelper.putString(activity.prefs.preferences, "name", activity.nameEdit.getText().toString());

            // The placeholder label is stored as an empty string so it is never saved as if it
            // were a date.
            if (!activity.deathDateText.getText().toString().equals(activity.getString(R.string.death_date))) {
                TextHelper.putString(activity.prefs.preferences, "death_date", activity.deathDateText.getText().toString());
            } else {
                TextHelper.putString(activity.prefs.preferences, "death_date", "");
            }

            TextHelper.putString(activity.prefs.preferences, "age", activity.ageEdit.getText().toString());
            TextHelper.putString(activity.prefs.preferences, "village", activity.villageEdit.getText().toString());

            // A position of -1 means no detail line is selected, and then the "description" key is
            // left as it was. Whatever it held before is what gets read back below.
            if (activity.selectedPosition != -1) {
                TextHelper.putString(activity.prefs.preferences, "description", activity.detailLines.get(activity.selectedPosition));
            }

            TextHelper.putString(activity.prefs.preferences, "relation", activity.relationInput.getText().toString());

            // Funeral time and date follow the same rule as the death date: their placeholder
            // labels become empty strings.
            if (!activity.funeralTimeText.getText().toString().equals(activity.getString(R.string.funeral_time))) {
                TextHelper.putString(activity.prefs.preferences, "funeral_time", activity.funeralTimeText.getText().toString());
            } else {
                TextHelper.putString(activity.prefs.preferences, "funeral_time", "");
            }

            if (!activity.funeralDateText.getText().toString().equals(activity.getString(R.string.funeral_date))) {
                TextHelper.putString(activity.prefs.preferences, "funeral_date", activity.funeralDateText.getText().toString());
            } else {
                TextHelper.putString(activity.prefs.preferences, "funeral_date", "");
            }

            TextHelper.putString(activity.prefs.preferences, "address", activity.addressEdit.getText().toString());
            TextHelper.putString(activity.prefs.preferences, "add_li_list", descriptionName);
            TextHelper.putString(activity.prefs.preferences, "add_li_list_mobile", descriptionMobile);
            TextHelper.putString(activity.prefs.preferences, "s_photouri", activity.photoUri);

            TextHelper.putString(activity.prefs.preferences, "tclick", "tclick");

            // In editing mode the row to overwrite is identified by the "sid" extra of the intent
            // that opened the activity.
            if (activity.editing) {
                CardDatabase helper = activity.helper;
                String id = activity.getIntent().getStringExtra("sid");
                String fromName = activity.fromNameInput.getText().toString();
                String name = activity.nameEdit.getText().toString();
                String relation = activity.relationInput.getText().toString();
                String deathDate = activity.deathDateText.getText().toString();
                String age = activity.ageEdit.getText().toString();
                String village = activity.villageEdit.getText().toString();
                String funeralDate = activity.funeralDateText.getText().toString();
                String funeralTime = activity.funeralTimeText.getText().toString();
                String address = activity.addressEdit.getText().toString();
                // Description comes from the preferences rather than the selected line. It
                // reflects the write above, or an earlier stored value when nothing was selected.
                String description = activity.prefs.preferences.getString("description", "");
                String photoUri = activity.photoUri;
                // The database uses the raw view text, so date and time fields reach the table
                // exactly as displayed.
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(helper.FROM_NAME, fromName);
                values.put(helper.nameColumn, name);
                values.put(helper.relationColumn, relation);
                values.put(helper.deathDateColumn, deathDate);
                values.put(helper.ageColumn, age);
                values.put(helper.villageColumn, village);
                values.put(helper.funeralDateColumn, funeralDate);
                values.put(helper.funeralTimeColumn, funeralTime);
                values.put(helper.addressColumn, address);
                values.put(helper.DESCRIPTION, description);
                values.put(helper.ADD_LI_LIST, descriptionName);
                values.put(helper.ADD_LI_LIST_MOBILE, descriptionMobile);
                values.put(helper.photoUriColumn, photoUri);
                // The where clause is the ID column followed by " = ? ", with the id passed as a
                // bound argument. If no row matches, nothing changes and no message is shown.
                db.update("Savedetail", values, TextHelper.appendTwoStrings(new StringBuilder(), helper.ID_COLUMN, " = ? "),
                        new String[]{id});
                // The connection is closed after the single update.
                db.close();
            } else {
                CardDatabase helper = activity.helper;
                String fromName = activity.fromNameInput.getText().toString();
                String name = activity.nameEdit.getText().toString();
                String relation = activity.relationInput.getText().toString();
                String deathDate = activity.deathDateText.getText().toString();
                String age = activity.ageEdit.getText().toString();
                String village = activity.villageEdit.getText().toString();
                String funeralDate = activity.funeralDateText.getText().toString();
                String funeralTime = activity.funeralTimeText.getText().toString();
                String address = activity.addressEdit.getText().toString();
                String description = activity.prefs.preferences.getString("description", "");
                String photoUri = activity.photoUri;
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(helper.FROM_NAME, fromName);
                values.put(helper.nameColumn, name);
                values.put(helper.relationColumn, relation);
                values.put(helper.deathDateColumn, deathDate);
                values.put(helper.ageColumn, age);
                values.put(helper.villageColumn, village);
                values.put(helper.funeralDateColumn, funeralDate);
                values.put(helper.funeralTimeColumn, funeralTime);
                values.put(helper.addressColumn, address);
                values.put(helper.DESCRIPTION, description);
                values.put(helper.ADD_LI_LIST, descriptionName);
                values.put(helper.ADD_LI_LIST_MOBILE, descriptionMobile);
                values.put(helper.photoUriColumn, photoUri);
                // SQLiteDatabase.insert returns -1 on failure, which is reported only as a short
                // "error" toast. Navigation below still happens.
                if (db.insert("Savedetail", null, values) == -1L) {
                    Toast.makeText(helper.context, "error", Toast.LENGTH_SHORT).show();
                }
                db.close();
            }

            // CLEAR_TOP finishes any activities above an existing design list instance in the task
            // and brings that instance forward instead of stacking a new one.
            Intent in = new Intent(activity, TDesignList_Activity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivitySafely(activity, in);
            // The result is set after starting the next screen. It reaches a caller that started
            // this activity for a result when this activity finishes.
            activity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Logs a fixed message before every start. A null intent returns without starting anything.
     */
    public static void startActivitySafely(Activity receiver, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        receiver.startActivity(intent);
    }
}
