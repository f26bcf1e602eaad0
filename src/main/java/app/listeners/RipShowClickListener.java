/*
 * Shows the RipActivity details panel and asks the list's adapter to rebind every row, so the rows
 * reflect current data when the panel appears.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RipActivity;

public class RipShowClickListener implements View.OnClickListener {
    public final RipActivity activity;

    public RipShowClickListener(RipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailsLayout.setVisibility(View.VISIBLE);
        activity.detailsList.getAdapter().notifyDataSetChanged();
    }
}
