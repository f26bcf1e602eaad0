/*
 * A click handler that hides the details panel with GONE, so the panel also gives up its layout
 * space.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SquatActivity;

public class SquatHideViewClickListener implements View.OnClickListener {
    public final SquatActivity activity;

    public SquatHideViewClickListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.ly_details.setVisibility(View.GONE);
    }
}
