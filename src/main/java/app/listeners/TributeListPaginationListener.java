/*
 * Feeds the base scroll listener's paging checks from the Tribute list activity's reachedEnd and
 * loading flags. When more items are needed, it advances the page and requests the next items.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.card.maker.storage.EndlessScrollListener;
import com.obrizo.card.maker.activity.TributeListActivity;

/**
 * Delegate target for scroll pagination.
 */
public class TributeListPaginationListener extends EndlessScrollListener {
    private final TributeListActivity activity;

    public TributeListPaginationListener(TributeListActivity activity, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override public boolean isLastPage() { return activity.reachedEnd; }
    @Override public boolean isLoading() { return activity.loading; }

    @Override
    public void loadMore() {
        activity.loading = true;
        activity.page++;
        // The offset equals the number of items already held; for example, 20 loaded items make
        // the next request start at 20.
        activity.offset = activity.items.size();
        activity.loadItems();
    }
}
