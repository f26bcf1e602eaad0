/*
 * Adapts EndlessScrollListener to the template grid by reading the loading and end-of-list flags
 * from TemplateActivity. loadMore marks a load in progress and bumps loadState before asking the
 * activity for the next items.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.card.maker.storage.EndlessScrollListener;
import com.obrizo.card.maker.activity.TemplateActivity;

public class TemplateScrollListener extends EndlessScrollListener {
    public final TemplateActivity activity;

    public TemplateScrollListener(TemplateActivity activity, GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);

        this.activity = activity;
    }

    @Override
    public boolean isLoading() {
        return activity.isLoading;
    }

    @Override
    public boolean isLastPage() {
        return activity.reachedEnd;
    }

    @Override
    public void loadMore() {
        // Setting isLoading first makes isLoading() report true for the whole load.
        activity.isLoading = true;
        activity.loadState++;

        // The offset already counts every row read, shown or skipped (TemplateActivity.loadItems).
        activity.loadItems();
    }
}
