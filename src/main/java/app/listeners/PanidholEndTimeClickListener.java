/*
 * Lets the user pick the end time in PanidholActivity. A tap clears the end field and its error,
 * then opens a 12-hour TimePickerDialog seeded from endCalendar through the activity's shared
 * pickerHour and pickerMinute fields. On confirmation the chosen hour and minute go into
 * endCalendar. The field is filled only when no start time is shown or the end falls after
 * startCalendar; otherwise a toast reports the time as not valid.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.PanidholActivity;

/** OnClickListener for PanidholActivity. */
public class PanidholEndTimeClickListener implements View.OnClickListener {
    public final PanidholActivity activity;

    public PanidholEndTimeClickListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endTimeView.setError(null);
        activity.endTimeView.setText("");
        activity.pickerHour = activity.endCalendar.get(Calendar.HOUR_OF_DAY);
        activity.pickerMinute = activity.endCalendar.get(Calendar.MINUTE);
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                activity.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                activity.endCalendar.set(Calendar.MINUTE, minute);

                if (TextHelper.textEquals(activity.startTimeView, "")) {
                    activity.endTimeView.setText(activity.formatTime(hourOfDay, minute));
                } else if (activity.endCalendar.getTimeInMillis() > activity.startCalendar.getTimeInMillis()) {
                    activity.endTimeView.setText(activity.formatTime(hourOfDay, minute));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.timenotvalid), Toast.LENGTH_SHORT).show();
                }
            }
        }, activity.pickerHour, activity.pickerMinute, false).show();
    }
}
