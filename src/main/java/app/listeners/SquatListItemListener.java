/*
 * Drives multi-select on the squat list. A long press enters selection mode with a new empty
 * selection list, and starts an action mode if none is active. Taps toggle items only while
 * selection mode is on.
 */
package app.listeners;

import android.view.View;

import app.card.maker.storage.RecyclerItemClickListener.OnItemClickListener;
import com.obrizo.card.maker.activity.SquatListActivity;

import java.util.ArrayList;

public class SquatListItemListener implements OnItemClickListener {

    private final SquatListActivity activity;

    public SquatListItemListener(SquatListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.inSelectionMode) {
            activity.toggleSelection(position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (!activity.inSelectionMode) {
            // The fresh list drops any selection kept from an earlier round before the first item
            // is toggled.
            activity.selectedItems = new ArrayList<>();
            activity.inSelectionMode = true;
            // The null check stops a second action mode from starting if one is still open.
            if (activity.actionMode == null) {
                activity.actionMode = activity.startActionMode(activity.actionModeCallback);
            }
        }

        // Runs on every long press, so long pressing during selection mode toggles the item just
        // like a tap.
        activity.toggleSelection(position);
    }
}
