/*
 * Click handler that lets the user pick the besnu date on SquatActivity. It writes the pick into
 * the activity's shared besnuDateCalendar and compares it with deathDateCalendar. Only a pick that
 * passes updates txt_besnu_date, formatted as dd-MM-yyyy. It pairs with SquatDeathDateListener,
 * which checks the same ordering from the death-date side.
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
 * Opens a date picker for the besnu date and accepts the pick only when it does not fall before
 * the death date.
 */
public class SquatBesnuDateListener implements View.OnClickListener {

    public final SquatActivity activity;

    public SquatBesnuDateListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SquatActivity activity = this.activity;

        // The picker opens on the values already held in besnuDateCalendar.
        new DatePickerDialog(activity, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The calendar is changed before the check and is not restored here on rejection.
                // A rejected pick therefore stays in besnuDateCalendar while the text keeps its
                // old date.
                activity.besnuDateCalendar.set(Calendar.YEAR, year);
                activity.besnuDateCalendar.set(Calendar.MONTH, monthOfYear);
                activity.besnuDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The pattern pads day and month to two digits in the activity's locale. For
                // example, day 5 with month index 0 is shown as 05-01 followed by the four-digit
                // year.
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", activity.locale);

                // This is the same rule as the death-date picker, seen from the other side. The
                // shown text changes only when the pick passes it, otherwise a toast is shown.
                if (activity.besnuDateCalendar.after(activity.deathDateCalendar) | activity.besnuDateCalendar.equals(activity.deathDateCalendar)) {
                    activity.txt_besnu_date.setText(f.format(activity.besnuDateCalendar.getTime()));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.datenotvalid), Toast.LENGTH_SHORT).show();
                }
            }
        }, activity.besnuDateCalendar.get(Calendar.YEAR), activity.besnuDateCalendar.get(Calendar.MONTH), activity.besnuDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
