/*
 * Sends a click on its view to the Tribute screen's onBackPressed, so the button behaves like the
 * system back action.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TributeActivity;

/**
 * Delegate target for back navigation.
 */
public class TributeBackClickListener implements View.OnClickListener {
    private final TributeActivity activity;

    public TributeBackClickListener(TributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
