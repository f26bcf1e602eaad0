package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

// Date picker for the funeral date; accepts it only if it is not before deathCalendar.
public class TributeEndDatePickerListener implements View.OnClickListener {

    public final TributeActivity activity;

    public TributeEndDatePickerListener(TributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // The picked date is written into funeralCalendar before the check, and
                        // its time-of-day fields are kept.
                        long previous = activity.funeralCalendar.getTimeInMillis();
                        activity.funeralCalendar.set(Calendar.YEAR, year);
                        activity.funeralCalendar.set(Calendar.MONTH, monthOfYear);
                        activity.funeralCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // dd-MM-yyyy pads day and month to two digits.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", activity.locale);
                        // Both tests compare full instants including time of day. An equal date
                        // passes only if equals() also matches the time and calendar settings. On
                        // rejection the shown text and the calendar keep their previous values.
                        if (activity.funeralCalendar.after(activity.deathCalendar) | activity.funeralCalendar.equals(activity.deathCalendar)) {
                            activity.funeralDateText.setText(sdf.format(activity.funeralCalendar.getTime()));
                        } else {
                            activity.funeralCalendar.setTimeInMillis(previous);
                            Toast.makeText(activity, activity.getString(R.string.datenotvalid), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, activity.funeralCalendar.get(Calendar.YEAR), activity.funeralCalendar.get(Calendar.MONTH), activity.funeralCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
