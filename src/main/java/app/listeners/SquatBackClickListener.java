/*
 * Forwards a click to the squat activity's onBackPressed, so the on-screen back button behaves
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SquatActivity;

public class SquatBackClickListener implements View.OnClickListener {

    public final SquatActivity activity;

    public SquatBackClickListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
