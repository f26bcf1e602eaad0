/*
 * Drives multi-select on the Tribute list. A long press enters selection mode with an empty list
 * and starts the action mode if none is running. From then on, single taps toggle items.
 */
package app.listeners;

import android.view.View;

import app.card.maker.storage.RecyclerItemClickListener;
import com.obrizo.card.maker.activity.TributeListActivity;

import java.util.ArrayList;

/**
 * Delegate target for item selection and long-press.
 */
public class TributeListSelectionListener implements RecyclerItemClickListener.OnItemClickListener {
    private final TributeListActivity activity;

    public TributeListSelectionListener(TributeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Outside selection mode, a plain tap does nothing here.
        if (activity.selectionMode) activity.toggleSelection(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (!activity.selectionMode) {
            activity.selectedItems = new ArrayList<>();
            activity.selectionMode = true;
            if (activity.actionMode == null) activity.actionMode = activity.startActionMode(activity.actionCallback);
        }
        // The long-pressed item is toggled both when entering the mode and when already in it.
        activity.toggleSelection(position);
    }
}
