package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TributeListActivity;

/**
 * Back button on the tribute list; acts the same as the system back key.
 */
public class BackClickListener implements View.OnClickListener {
    public final TributeListActivity activity;

    public BackClickListener(TributeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so any back handling the activity overrides runs here too.
        activity.onBackPressed();
    }
}
