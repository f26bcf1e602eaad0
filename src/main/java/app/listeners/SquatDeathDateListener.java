/*
 * Click handler for the death-date field of SquatActivity. It opens a date picker, tries the pick
 * on the shared deathDateCalendar and accepts it only when it is not after besnuDateCalendar. An
 * accepted date goes to txt_death_date. On rejection the calendar is rolled back to the
 * millisecond value saved before the change, so a rejected pick leaves no trace in
 * deathDateCalendar.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Opens a date picker for the death date and accepts the pick only when it does not fall after the
 * besnu date.
 */
public class SquatDeathDateListener implements View.OnClickListener {
    public final SquatActivity activity;

    public SquatDeathDateListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SquatActivity activity = this.activity;
        // The picker opens on the date already held in deathDateCalendar. Picker months are
        // zero-based, like Calendar.MONTH, so they are stored unchanged.
        new DatePickerDialog(activity, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The full time in milliseconds is saved, not only the date fields. The rollback
                // therefore also restores the hour, minute and seconds the calendar held.
                long previous = activity.deathDateCalendar.getTimeInMillis();
                activity.deathDateCalendar.set(Calendar.YEAR, year);
                activity.deathDateCalendar.set(Calendar.MONTH, monthOfYear);
                activity.deathDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", activity.locale);

                // Only an accepted date is written to deathDateView, as dd-MM-yyyy. Month index 2
                // shows as 03. Otherwise the shown text and the calendar keep their dates and a
                // toast is shown.
                if (activity.deathDateCalendar.before(activity.besnuDateCalendar) | activity.deathDateCalendar.equals(activity.besnuDateCalendar)) {
                    activity.txt_death_date.setText(f.format(activity.deathDateCalendar.getTime()));
                } else {
                    // One setTimeInMillis call undoes all three field changes above at once.
                    activity.deathDateCalendar.setTimeInMillis(previous);
                    Toast.makeText(activity, activity.getString(R.string.datenotvalid), Toast.LENGTH_SHORT).show();
                }
            }
        }, activity.deathDateCalendar.get(Calendar.YEAR), activity.deathDateCalendar.get(Calendar.MONTH), activity.deathDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
