/*
 * Lets the user pick the start time in PanidholActivity, mirroring the end-time listener. A tap
 * clears the start field and its error, seeds a 12-hour TimePickerDialog from startCalendar via
 * the shared pickerHour and pickerMinute, and writes the picked time into startCalendar. The field
 * is filled only when the end field is empty or the start falls before endCalendar; otherwise a
 * not-valid toast appears.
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
public class PanidholStartTimeClickListener implements View.OnClickListener {
    public final PanidholActivity activity;

    public PanidholStartTimeClickListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startTimeView.setError(null);
        activity.startTimeView.setText("");
        activity.pickerHour = activity.startCalendar.get(Calendar.HOUR_OF_DAY);
        activity.pickerMinute = activity.startCalendar.get(Calendar.MINUTE);
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                activity.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                activity.startCalendar.set(Calendar.MINUTE, minute);
                if (TextHelper.textEquals(activity.endTimeView, "")) {
                    activity.startTimeView.setText(activity.formatTime(hourOfDay, minute));
                } else if (activity.startCalendar.getTimeInMillis() < activity.endCalendar.getTimeInMillis()) {
                    activity.startTimeView.setText(activity.formatTime(hourOfDay, minute));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.timenotvalid), Toast.LENGTH_SHORT).show();
                }
            }
        }, activity.pickerHour, activity.pickerMinute, false).show();
    }
}
