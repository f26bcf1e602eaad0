/*
 * Sends a tap on the settings screen's back control to the activity's onBackPressed, so it behaves
 * like the system Back button.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SettingActivity;

/** OnClickListener for SettingActivity. */
public class SettingBackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
