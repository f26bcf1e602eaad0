package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

// Date picker for the death date; accepts it only if it is not after funeralCalendar.
public class TributeStartDatePickerListener implements View.OnClickListener {

    public final TributeActivity activity;

    public TributeStartDatePickerListener(TributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // The picked date is written into deathCalendar before the check, and its
                        // time-of-day fields are kept.
                        long previous = activity.deathCalendar.getTimeInMillis();
                        activity.deathCalendar.set(Calendar.YEAR, year);
                        activity.deathCalendar.set(Calendar.MONTH, monthOfYear);
                        activity.deathCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // dd-MM-yyyy pads day and month to two digits.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", activity.locale);
                        // Both tests compare full instants including time of day. An equal date
                        // passes only if equals() also matches the time and calendar settings. On
                        // rejection the shown text and the calendar keep their previous values.
                        if (activity.deathCalendar.before(activity.funeralCalendar) | activity.deathCalendar.equals(activity.funeralCalendar)) {
                            activity.deathDateText.setText(sdf.format(activity.deathCalendar.getTime()));
                        } else {
                            activity.deathCalendar.setTimeInMillis(previous);
                            Toast.makeText(activity, activity.getString(R.string.datenotvalid), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, activity.deathCalendar.get(Calendar.YEAR), activity.deathCalendar.get(Calendar.MONTH), activity.deathCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
