/*
 * Forwards a click to the design activity's onBackPressed, so the clicked view gets the same
 * handling as the system Back key.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.PanidholDesingActivity;

public class PanidholDesignBackListener implements View.OnClickListener {
    public final PanidholDesingActivity activity;

    public PanidholDesignBackListener(PanidholDesingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
