/*
 * Opens a time picker seeded from funeralTimeCalendar and, once a time is set, writes the hour and
 * minute back into that calendar and shows them through the activity's formatTime.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.obrizo.card.maker.activity.TributeActivity;

import java.util.Calendar;

// Time picker preset from funeralTimeCalendar; stores and shows the chosen time.
public class TributeTimePickerListener implements View.OnClickListener {

    public final TributeActivity activity;

    public TributeTimePickerListener(TributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current hour (0–23) and minute go into pickerHour and pickerMinute, which seed the
        // dialog.
        activity.pickerHour = activity.funeralTimeCalendar.get(Calendar.HOUR_OF_DAY);
        activity.pickerMinute = activity.funeralTimeCalendar.get(Calendar.MINUTE);

        // The final false argument selects a 12-hour clock face; the callback runs only when the
        // user confirms, so cancelling leaves the calendar unchanged.
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker tp, int hour, int minute) {
                        // Only the hour and minute change; the calendar's date and seconds keep
                        // their values.
                        activity.funeralTimeCalendar.set(Calendar.HOUR_OF_DAY, hour);
                        activity.funeralTimeCalendar.set(Calendar.MINUTE, minute);
                        // The picker reports hours 0–23 even on a 12-hour face, e.g. 3:05 PM
                        // arrives as hour 15, minute 5.
                        activity.funeralTimeText.setText(activity.formatTime(hour, minute));
                    }
                }, activity.pickerHour, activity.pickerMinute, false);
        timePickerDialog.show();
    }
}
