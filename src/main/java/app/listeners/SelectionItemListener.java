/*
 * Drives multi-select on the panidhol list. A plain tap toggles an item only while selection mode
 * is on. A long press first turns selection mode on with a new empty selection and an action mode,
 * then toggles the pressed item.
 */
package app.listeners;

import android.view.View;

import app.card.maker.storage.RecyclerItemClickListener;
import com.obrizo.card.maker.activity.PanidholListActivity;

import java.util.ArrayList;

public class SelectionItemListener implements RecyclerItemClickListener.OnItemClickListener{

    public final PanidholListActivity activity;

    public SelectionItemListener(PanidholListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.selectionMode) activity.toggleSelection(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {

        if (!activity.selectionMode) {
            activity.selectedItems = new ArrayList<>();
            activity.selectionMode = true;
            // An action mode is started only when none is held, so a second one is never stacked.
            if (activity.actionMode == null) {
                activity.actionMode = activity.startActionMode(activity.actionModeCallback);
            }
        }
        activity.toggleSelection(position);
    }
}
