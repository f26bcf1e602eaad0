/*
 * Click handler for the start-time field of SquatActivity and the counterpart of
 * SquatEndTimeClickListener. It seeds the activity's shared pickerHour and pickerMinute from
 * startCalendar and opens a 12-hour dialog. On confirmation it stores the pick in startCalendar
 * and uses endTimeView and endCalendar to decide whether the label may change. Accepted times go
 * to startTimeView through formatTime; rejected ones raise the timenotvalid toast.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatActivity;

import java.util.Calendar;

/**
 * Opens a 12-hour time picker preset to the current start time. The chosen time goes into
 * startCalendar.
 */
public class SquatStartTimeClickListener implements View.OnClickListener {
    /**
     * Unlike the end-time listener, this field is private. It is read only inside onClick and the
     * dialog callback.
     */
    private final SquatActivity activity;

    public SquatStartTimeClickListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is seeded with the 24-hour value, for example 15 for 3 pm. The 12-hour dialog
        // still shows that as 3 PM.
        activity.pickerHour = activity.startCalendar.get(Calendar.HOUR_OF_DAY);
        activity.pickerMinute = activity.startCalendar.get(Calendar.MINUTE);

        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // startCalendar takes the new time even when it is rejected below; only the label
                // keeps its old text.
                activity.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                activity.startCalendar.set(Calendar.MINUTE, minute);

                // With no end time yet, any start time is accepted.
                if (TextHelper.textEquals(activity.endTimeView, "")) {
                    activity.startTimeView.setText(activity.formatTime(hourOfDay, minute));
                } else {
                    // Otherwise the start must be strictly before the end: start 10:00 with end
                    // 10:00 shows timenotvalid.
                    if (activity.startCalendar.getTimeInMillis() < activity.endCalendar.getTimeInMillis()) {
                        if (!TextHelper.textEquals(activity.endTimeView, "")) {
                            if (activity.startCalendar.getTimeInMillis() < activity.endCalendar.getTimeInMillis()) {
                                activity.startTimeView.setText(activity.formatTime(hourOfDay, minute));
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.timenotvalid), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            activity.startTimeView.setText(activity.formatTime(hourOfDay, minute));
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.timenotvalid), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, activity.pickerHour, activity.pickerMinute, false).show();
    }
}
