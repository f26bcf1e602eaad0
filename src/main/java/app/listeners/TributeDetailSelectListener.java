/*
 * Click handler for a row of TributeActivity's DetailAdapter. It makes the row the owner's
 * selected position, rebinds the list, refreshes the description and closes the details panel.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TributeActivity;

/** OnClickListener for TributeActivity.DetailAdapter. */
public class TributeDetailSelectListener implements View.OnClickListener {
    public final TributeActivity.DetailAdapter holder;
    public final int position;

    /**
     * position is captured when the row is bound, so each row needs its own listener instance.
     */
    public TributeDetailSelectListener(TributeActivity.DetailAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is stored before notifyDataSetChanged so the rebind sees the new selection.
        holder.owner.selectedPosition = position;
        holder.notifyDataSetChanged();
        holder.owner.refreshDescription();
        // The details panel is hidden only after the description has been refreshed.
        holder.owner.detailsLayout.setVisibility(View.GONE);
    }
}
