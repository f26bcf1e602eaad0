/*
 * Click handler that sends the tribute design screen's own back button through
 * TributeDesignActivity.onBackPressed. Any override there therefore also governs this button.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TributeDesignActivity;

/**
 * Back button on the tribute design screen; hands off to the activity's back handling.
 */
public class TributeDesignBackClickListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    public TributeDesignBackClickListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
