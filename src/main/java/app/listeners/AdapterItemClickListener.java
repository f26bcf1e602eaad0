/*
 * Handles a tap on one row of a DetailAdapter list, using the row position fixed when the listener
 * was built, then hides the details panel.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.PanidholActivity;

public class AdapterItemClickListener implements View.OnClickListener {
    public final PanidholActivity.DetailAdapter adapter;
    public final int position;

    public AdapterItemClickListener(PanidholActivity.DetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Stored before the refresh and updateDescription so both can read the new position.
        adapter.activity.selectedIndex = position;
        adapter.notifyDataSetChanged();
        adapter.activity.updateDescription();
        adapter.activity.detailsLayout.setVisibility(View.GONE);
    }
}
