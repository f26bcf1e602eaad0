/*
 * Forwards a click to the list activity's back handling, so the view acts like the system back
 * button.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.PanidholListActivity;

public class PanidholBackListener implements View.OnClickListener {
    public final PanidholListActivity activity;

    public PanidholBackListener(PanidholListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
