/*
 * Handles the click that adds one name-and-mobile row to the tribute form's row container, showing
 * the container and its label first. Each row gets its own delete button, which removes that row.
 * A new row is attached only while the container holds fewer than seven children.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeActivity;

public class TributeAddRowClickListener implements View.OnClickListener {
    public final TributeActivity activity;

    public TributeAddRowClickListener(TributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addNameLayout.setVisibility(View.VISIBLE);
        activity.nameTextLayout.setVisibility(View.VISIBLE);
        // Inflated without attaching, so the addView below can skip the row once the limit is
        // reached.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_name_form, activity.addNameLayout, false);
        ImageView addImageView = inflate.findViewById(R.id.btn_delete);
        activity.addNameLayout.requestFocus();
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is hidden only in the branch where the container already has no
                // children. Removing a row through the first branch leaves the label visible.
                if (activity.addNameLayout.getChildCount() > 0) {
                    activity.addNameLayout.removeView(inflate);
                } else {
                    activity.nameTextLayout.setVisibility(View.GONE);
                }
            }
        });
        int childCount = activity.addNameLayout.getChildCount();
        // With six rows present a seventh is added. At seven, the freshly inflated row is dropped.
        if (childCount < 7) {
            activity.addNameLayout.addView(inflate);
        }
        activity.nameTextLayout.setVisibility(View.VISIBLE);
    }
}
