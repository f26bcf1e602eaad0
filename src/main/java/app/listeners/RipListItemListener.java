/*
 * Drives multi-select in the RipList grid: a long press enters selection mode, and taps then
 * toggle items.
 */
package app.listeners;

import android.view.View;

import app.card.maker.storage.RecyclerItemClickListener;
import com.obrizo.card.maker.activity.RipListActivity;

import java.util.ArrayList;

public class RipListItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final RipListActivity activity;

    public RipListItemListener(RipListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Outside selection mode a plain tap does nothing here.
        if (activity.selectionMode) activity.toggleSelection(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (!activity.selectionMode) {
            // A fresh list drops any selection left from an earlier session; actionMode is started
            // only if none is active.
            activity.selectedItems = new ArrayList<>();
            activity.selectionMode = true;
            if (activity.actionMode == null) activity.actionMode = activity.startActionMode(activity.actionModeCallback);
        }
        // Runs in both cases, so a long press during selection just toggles that item.
        activity.toggleSelection(position);
    }
}
