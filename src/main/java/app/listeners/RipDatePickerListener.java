/*
 * Shows a date picker preset to the activity's shared calendar and, once a date is chosen, writes
 * it back into that calendar and shows it as text.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.obrizo.card.maker.activity.RipActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RipDatePickerListener implements View.OnClickListener {
    public final RipActivity activity;

    public RipDatePickerListener(RipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RipActivity activity = this.activity;
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker reports months from zero, as Calendar does, so the values are stored
                // unchanged; day 5 with monthOfYear 2 is displayed as 05-03 followed by the year.
                activity.calendar.set(Calendar.YEAR, year);
                activity.calendar.set(Calendar.MONTH, monthOfYear);
                activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", activity.locale);
                activity.deathDateView.setText(f.format(activity.calendar.getTime()));
            }
        }, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
