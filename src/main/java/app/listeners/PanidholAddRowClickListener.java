/*
 * Handles the click that adds one name-and-mobile row to the activity's row container. It first
 * clears any error on the add button and shows the container and its label. Each row gets its own
 * delete button, which removes that row. A new row is attached only while the container holds
 * fewer than seven children.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.PanidholActivity;

public class PanidholAddRowClickListener implements View.OnClickListener {
    public final PanidholActivity activity;

    public PanidholAddRowClickListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addNameButton.setError(null);
        activity.addNameLayout.setVisibility(View.VISIBLE);
        activity.textNameLayout.setVisibility(View.VISIBLE);
        // Inflated with attachToRoot false, so the row takes the container's layout params but is
        // not attached yet. The addView below attaches it only after the seven-row check.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_name_form, activity.addNameLayout, false);
        ImageView addImageView = inflate.findViewById(R.id.btn_delete);
        activity.addNameLayout.requestFocus();
        // The delete handler captures this row's view, so each button removes only the row it was
        // inflated with.
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PanidholAddRowClickListener.this.activity.addNameLayout.getChildCount() > 0) {
                    PanidholAddRowClickListener.this.activity.addNameLayout.removeView(inflate);
                }
            }
        });
        int childCount = PanidholAddRowClickListener.this.activity.addNameLayout.getChildCount();
        // With six rows present a seventh is added. At seven, the freshly inflated row is dropped
        // and the container stays unchanged.
        if (childCount < 7) {
            PanidholAddRowClickListener.this.activity.addNameLayout.addView(inflate);
        }
        PanidholAddRowClickListener.this.activity.textNameLayout.setVisibility(View.VISIBLE);
    }
}
