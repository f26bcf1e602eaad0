/*
 * Connects the endless-scroll base class to SquatListActivity's paging state. The activity's
 * loading and endReached flags answer the base class's checks, and loadMore moves to the next page
 * before calling loadItems.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.card.maker.storage.EndlessScrollListener;

import com.obrizo.card.maker.activity.SquatListActivity;

public class SquatEndlessScrollListener extends EndlessScrollListener {
    public final SquatListActivity activity;

    public SquatEndlessScrollListener(SquatListActivity activity, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public boolean isLoading() {
        return activity.loading;
    }

    @Override
    public boolean isLastPage() {
        return activity.endReached;
    }

    @Override
    public void loadMore() {
        // loading is set before loadItems runs, so isLoading reports true while this page is being
        // fetched. offset is the count already held: with 20 items the next load starts at 20.
        activity.loading = true;
        activity.page++;
        activity.offset = activity.items.size();
        activity.loadItems();
    }
}
