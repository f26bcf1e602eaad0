/*
 * Sets the Tribute screen's details layout to GONE on click, so it no longer takes space; nothing
 * here makes it visible again.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TributeActivity;

/**
 * Delegate target for hiding extra details.
 */
public class TributeHideClickListener implements View.OnClickListener {
    private final TributeActivity activity;

    public TributeHideClickListener(TributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailsLayout.setVisibility(View.GONE);
    }
}
