/*
 * Forwards a click to RipListActivity's onBackPressed, so the clicked view behaves like the system
 * Back key.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RipListActivity;

public class RipListBackClickListener implements View.OnClickListener {
    public final RipListActivity activity;

    public RipListBackClickListener(RipListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
