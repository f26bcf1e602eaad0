/*
 * Hides the RipActivity details panel on click; View.GONE also removes it from layout so it takes
 * no space.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RipActivity;

public class RipHideClickListener implements View.OnClickListener {
    public final RipActivity activity;

    public RipHideClickListener(RipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailsLayout.setVisibility(View.GONE);
    }
}
