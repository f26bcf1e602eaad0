/*
 * Connects EndlessScrollListener to the paging state of PanidholListActivity: its loading and
 * endReached flags answer the two queries, and loadMore starts the next request.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.card.maker.storage.EndlessScrollListener;
import com.obrizo.card.maker.activity.PanidholListActivity;

public class PanidholPagingListener extends EndlessScrollListener {
    public final PanidholListActivity activity;

    public PanidholPagingListener(PanidholListActivity activity, GridLayoutManager layoutManager) {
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
        activity.loading = true;
        activity.page++;
        // The next page starts after the items already held; for example, 40 loaded items give
        // offset 40.
        activity.offset = activity.items.size();
        activity.loadPage();
    }
}
