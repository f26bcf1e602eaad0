/*
 * Handles a tap on a detail row of the rip screen. The row's position becomes selectedIndex, the
 * whole list is rebound, the preview is refreshed and the details panel is hidden.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RipActivity;

public class RipItemClickListener implements View.OnClickListener {
    public final RipActivity.DetailAdapter holder;
    public final int position;

    public RipItemClickListener(RipActivity.DetailAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.activity.selectedIndex = position;
        holder.notifyDataSetChanged();

        holder.activity.refreshPreview();
        holder.activity.detailsLayout.setVisibility(View.GONE);
    }
}
