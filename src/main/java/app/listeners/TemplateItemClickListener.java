/*
 * Handles taps on template items for multi-select. A long press starts selection mode with an
 * empty selection list and an action mode, then toggles the pressed item. A plain tap toggles an
 * item only while selection mode is on and is ignored otherwise.
 */
package app.listeners;

import android.view.View;

import app.card.maker.storage.RecyclerItemClickListener;

import com.obrizo.card.maker.activity.TemplateActivity;

import java.util.ArrayList;

public class TemplateItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final TemplateActivity activity;

    public TemplateItemClickListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.isSelecting) {
            activity.toggleSelection(position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (!activity.isSelecting) {
            // Replaces any earlier list, so each new selection session starts empty.
            activity.selectedItems = new ArrayList<>();
            activity.isSelecting = true;
            // The null check avoids starting a second action mode while one is still held.
            if (activity.actionMode == null) {
                activity.actionMode = activity.startActionMode(activity.actionModeCallback);
            }
        }
        // Runs on every long press, so a long press during selection toggles the item just like a
        // tap.
        activity.toggleSelection(position);
    }
}
