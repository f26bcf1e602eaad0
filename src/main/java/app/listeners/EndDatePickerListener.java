/*
 * Opens a date picker for the panidhol date, starting at the date already held in
 * panidholCalendar. The chosen day is written into that calendar either way. The field shows it as
 * dd-MM-yyyy only when it falls strictly after deathCalendar; otherwise a date-not-valid toast
 * appears.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.PanidholActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EndDatePickerListener implements View.OnClickListener {
    public final PanidholActivity activity;

    public EndDatePickerListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.panidholDateView.setError(null);
        // The field is emptied before the picker opens, so cancelling or picking a rejected date
        // leaves it blank.
        activity.panidholDateView.setText("");
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                activity.panidholCalendar.set(Calendar.YEAR, year);
                activity.panidholCalendar.set(Calendar.MONTH, month);
                activity.panidholCalendar.set(Calendar.DAY_OF_MONTH, day);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                // after is strict, so the same instant as deathCalendar is rejected. Only year,
                // month and day are set, so the calendars' other time fields also take part in the
                // comparison.
                if (activity.panidholCalendar.after(activity.deathCalendar)) {
                    activity.panidholDateView.setText(simpleDateFormat.format(activity.panidholCalendar.getTime()));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.datenotvalid), Toast.LENGTH_SHORT).show();
                }
            }
        }, activity.panidholCalendar.get(Calendar.YEAR), activity.panidholCalendar.get(Calendar.MONTH), activity.panidholCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

}
