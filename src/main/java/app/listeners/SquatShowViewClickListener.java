/*
 * A click handler that shows the details panel and tells the details list's adapter to rebind
 * every row, so the panel shows current data.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SquatActivity;

public class SquatShowViewClickListener implements View.OnClickListener {
    public final SquatActivity activity;

    public SquatShowViewClickListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.ly_details.setVisibility(View.VISIBLE);
        // The details list must have an adapter set before this click, or getAdapter() returns
        // null here.
        activity.rv_details.getAdapter().notifyDataSetChanged();
    }
}
