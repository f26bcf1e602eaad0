/*
 * Forwards a click to RipActivity's onBackPressed, giving the clicked view the same handling as
 * the system Back key.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RipActivity;

public class RipBackClickListener implements View.OnClickListener {
    public final RipActivity activity;

    public RipBackClickListener(RipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
