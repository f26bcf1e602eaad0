/*
 * Opens a date picker for the death date on the panidhol screen, starting at the date held in
 * deathCalendar. The chosen day is written into deathCalendar either way. It is shown as
 * dd-MM-yyyy only when it is on or before panidholCalendar; otherwise a date-not-valid toast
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

public class StartDatePickerListener implements View.OnClickListener {
    public final PanidholActivity activity;

    public StartDatePickerListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the panidhol picker, the field's old text is kept and only its error is cleared.
        activity.deathDateView.setError(null);

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                activity.deathCalendar.set(Calendar.YEAR, year);
                activity.deathCalendar.set(Calendar.MONTH, month);
                activity.deathCalendar.set(Calendar.DAY_OF_MONTH, day);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                // before or equals accepts the same instant. For example, with panidholCalendar at
                // 12-03-2024 and equal time fields, picking 12-03-2024 is accepted, while
                // 13-03-2024 is rejected.
                if (activity.deathCalendar.before(activity.panidholCalendar) | activity.deathCalendar.equals(activity.panidholCalendar)) {
                    activity.deathDateView.setText(simpleDateFormat.format(activity.deathCalendar.getTime()));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.datenotvalid), Toast.LENGTH_SHORT).show();
                }
            }
        }, activity.deathCalendar.get(Calendar.YEAR), activity.deathCalendar.get(Calendar.MONTH), activity.deathCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }
}
