/*
 * Connects the grid's endless scrolling to RipListActivity's paging state: the loading and
 * noMoreData flags gate further loads, and loadMore advances the page.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.card.maker.storage.EndlessScrollListener;
import com.obrizo.card.maker.activity.RipListActivity;

public class RipListPagingListener extends EndlessScrollListener {
    public final RipListActivity activity;

    public RipListPagingListener(RipListActivity activity, GridLayoutManager layoutManager) {
        super(layoutManager); // Pass GridLayoutManager to EndlessScrollListener
        this.activity = activity;
    }

    @Override
    public boolean isLoading() {
        return activity.loading;
    }

    @Override
    public boolean isLastPage() {
        return activity.noMoreData;
    }

    @Override
    public void loadMore() {
        // Set first so isLoading reports true while this load runs.
        activity.loading = true;
        activity.page++;
        // The next fetch starts after the items already held; with 20 items loaded, offset becomes
        // 20.
        activity.offset = activity.items.size();
        activity.loadItems();
    }
}
