/*
 * Handles a click on one position of the tribute design adapter. It stores that position as the
 * activity's selected index. The mala image is then hidden when the adapter holds no file there,
 * or applied and shown.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TributeDesignActivity;

public class TributeDesignSelectListener implements View.OnClickListener {

    private final TributeDesignActivity.MalaAdapter holder;
    private final int position;

    public TributeDesignSelectListener(TributeDesignActivity.MalaAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The index is written before applyMala runs because that method receives only the
        // activity and can learn the choice only from its fields.
        int selectedIndex = this.holder.activity.selectedIndex = this.position;
        if (holder.files.get(selectedIndex) == null) {
            holder.activity.malaImage.setVisibility(View.INVISIBLE);
        } else {
            TributeDesignActivity.applyMala(holder.activity);
            holder.activity.malaImage.setVisibility(View.VISIBLE);
        }
    }
}
