/*
 * Click handler for one entry of TributeDesignActivity's BorderAdapter. It looks up the file at
 * its fixed position in the adapter's files list. For a null entry it hides bgFrameImage;
 * otherwise it shows the view and loads the file into it through TextHelper.loadImageFile.
 */
package app.listeners;

import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.activity.TributeDesignActivity;

public class TributeDesignBorderClickListener implements View.OnClickListener {

    private final TributeDesignActivity.BorderAdapter holder;
    private final int position;

    public TributeDesignBorderClickListener(TributeDesignActivity.BorderAdapter holder, int position){
        this.holder = holder;
        this.position = position;
    }

    /**
     * Each item carries its own position.
     */
    @Override
    public void onClick(View view) {
        // A null entry means "no frame". It hides the frame view instead of loading anything.
        if (holder.files.get(position) == null) {
            // INVISIBLE, not GONE, keeps the frame view's space in the layout while nothing is
            // drawn.
            holder.activity.bgFrameImage.setVisibility(View.INVISIBLE);
        } else {
            // The view is made visible before the file loads into it.
            holder.activity.bgFrameImage.setVisibility(View.VISIBLE);
            TextHelper.loadImageFile(holder.files.get(position), holder.activity.bgFrameImage);
        }
    }
}
