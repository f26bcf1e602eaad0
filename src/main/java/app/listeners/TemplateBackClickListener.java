/*
 * Back-button handler for TemplateActivity. A tap runs the same onBackPressed path that the system
 * back key uses.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TemplateActivity;

/**
 * Forwards a back-button click to the activity's own back handling.
 */
public class TemplateBackClickListener implements View.OnClickListener {
    public final TemplateActivity activity;

    public TemplateBackClickListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
