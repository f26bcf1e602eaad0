/*
 * Triggers paging in a grid when scrolling settles. After each scroll-state change it calls
 * loadMore once the last item is fully visible, provided the subclass reports neither loading nor
 * last page. Subclasses supply those three methods.
 */
package app.card.maker.storage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    @NonNull
    public GridLayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Despite its name, this holds a position: with 12 items, position 11 passes 11 >= 11, and
        // an empty adapter gives -1 >= -1, which also passes.
        int visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition();

        if (!(recyclerView.getAdapter() == null)) {
            if (visibleItemCount >= recyclerView.getAdapter().getItemCount() - 1) {
                if (!isLastPage() && !isLoading()) {
                    loadMore();
                }
            }
        }
    }

    public abstract void loadMore();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();
}
