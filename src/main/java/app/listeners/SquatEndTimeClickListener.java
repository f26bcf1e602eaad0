/*
 * Click handler that sets the end time on SquatActivity. It copies the end time into the
 * activity's shared pickerHour and pickerMinute and opens a 12-hour TimePickerDialog on them. On
 * confirmation it writes the pick into endCalendar and checks it against startCalendar. Only an
 * accepted time reaches endTimeView, formatted by the activity's formatTime; a rejected one shows
 * a timenotvalid toast. It mirrors SquatStartTimeClickListener, which checks the opposite bound.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatActivity;

public class SquatEndTimeClickListener implements View.OnClickListener {
    public final SquatActivity activity;

    public SquatEndTimeClickListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog opens at the current end time; false shows it in 12-hour mode.
        activity.pickerHour = activity.endCalendar.get(Calendar.HOUR_OF_DAY);
        activity.pickerMinute = activity.endCalendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // endCalendar takes the picked time before the check, so a rejected time stays in
                // it while the text stays unchanged.
                activity.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                // Only hour and minute are set. The comparison below therefore also uses whatever
                // date fields endCalendar and startCalendar already hold.
                activity.endCalendar.set(Calendar.MINUTE, minute);

                // With no start time, any end time is accepted; otherwise the end must be strictly
                // later, so start 10:30 with end 10:30 is rejected.
                if (TextHelper.textEquals(activity.startTimeView, "")) {
                    activity.endTimeView.setText(activity.formatTime(hourOfDay, minute));
                } else if (activity.endCalendar.getTimeInMillis() > activity.startCalendar.getTimeInMillis()) {
                    if (!TextHelper.textEquals(activity.startTimeView, "")) {
                        if (activity.endCalendar.getTimeInMillis() > activity.startCalendar.getTimeInMillis()) {
                            activity.endTimeView.setText(activity.formatTime(hourOfDay, minute));
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.timenotvalid), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        activity.endTimeView.setText(activity.formatTime(hourOfDay, minute));
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.timenotvalid), Toast.LENGTH_SHORT).show();
                }
            }
        }, activity.pickerHour, activity.pickerMinute, false);
        timePickerDialog.show();
    }
}
