/*
 * A click handler for one flower option. A null file at its position hides the flower overlay with
 * INVISIBLE, so the overlay keeps its space. Any other file is loaded into the overlay through
 * TextHelper.loadImageFile.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import app.util.TextHelper;

import com.obrizo.card.maker.activity.TributeDesignActivity;

public class TributeDesignImageClickListener implements View.OnClickListener {
    public final TributeDesignActivity.FlowerAdapter adapter;
    /**
     * Fixed when the listener is created, so it must still index the same entry in files when the
     * click arrives.
     */
    public final int position;

    public TributeDesignImageClickListener(TributeDesignActivity.FlowerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.files.get(position) == null) {
            adapter.activity.flowerImage.setVisibility(View.INVISIBLE);
        } else {
            adapter.activity.flowerImage.setVisibility(View.VISIBLE);
            TributeDesignActivity.FlowerAdapter adapter = this.adapter;
            ImageView imageView = adapter.activity.flowerImage;
            TextHelper.loadImageFile(adapter.files.get(position), imageView);
        }
    }
}
