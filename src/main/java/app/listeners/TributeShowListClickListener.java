/*
 * Makes the list visible before notifying the adapter, so its rows rebind against the current data
 * each time the list opens.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TributeActivity;

// Shows the details list of TributeActivity and refreshes its adapter.
public class TributeShowListClickListener implements View.OnClickListener {

    public final TributeActivity activity;

    public TributeShowListClickListener(TributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.detailsLayout.setVisibility(View.VISIBLE);
        // The adapter is used without a null check, so one must already be set on detailsRecycler.
        activity.detailsRecycler.getAdapter().notifyDataSetChanged();
    }
}
