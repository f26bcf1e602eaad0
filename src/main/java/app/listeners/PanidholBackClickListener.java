/*
 * Routes the click through the activity's onBackPressed, so any back handling the activity
 * overrides there also runs for this button.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.PanidholActivity;

// Back button on PanidholActivity — delegates to onBackPressed().
public class PanidholBackClickListener implements View.OnClickListener {

    public final PanidholActivity activity;

    public PanidholBackClickListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
