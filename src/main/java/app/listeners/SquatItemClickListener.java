/*
 * Selects one row of the Squat details list. It stores the row's position on the activity and
 * rebinds every row of the adapter. It then refreshes the description and hides the details panel.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SquatActivity;

public class SquatItemClickListener implements View.OnClickListener {
    private final SquatActivity.DetailAdapter holder;
    private final int position;

    public SquatItemClickListener(SquatActivity.DetailAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.activity.selectedIndex = position;
        holder.notifyDataSetChanged();
        holder.activity.updateDescription();
        holder.activity.ly_details.setVisibility(View.GONE);
    }
}
