/*
 * Makes the panel visible before notifying the adapter, so its rows rebind against the current
 * data each time the panel opens.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.PanidholActivity;

// Shows the details panel of PanidholActivity and refreshes its list.
public class PanidholShowClickListener implements View.OnClickListener {

    public final PanidholActivity activity;

    public PanidholShowClickListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.detailsLayout.setVisibility(View.VISIBLE);
        // The adapter is used without a null check, so one must already be set on detailsRecycler.
        activity.detailsRecycler.getAdapter().notifyDataSetChanged();
    }
}
