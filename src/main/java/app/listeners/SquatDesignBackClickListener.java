/*
 * Passes the click to the activity's onBackPressed, so this button shares the system back key's
 * path, including any override the activity defines.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SquatDesignActivity;

// Back button on SquatDesignActivity — delegates to onBackPressed().
public class SquatDesignBackClickListener implements View.OnClickListener {

    public final SquatDesignActivity activity;

    public SquatDesignBackClickListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
