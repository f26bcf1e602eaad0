/*
 * Adds one more name-entry row to the activity's form container on each click, making the
 * container and its section visible.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatActivity;

public class SquatAddItemListener implements View.OnClickListener {
    public final SquatActivity activity;

    public SquatAddItemListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ly_textname.setVisibility(View.VISIBLE);
        activity.nameFormContainer.setVisibility(View.VISIBLE);
        // Inflated with the container as parent but not attached, so the row gets the container's
        // layout parameters while adding it stays a separate, capped step.
        View nameForm = LayoutInflater.from(activity).inflate(R.layout.item_name_form, activity.nameFormContainer, false);

        ImageView btnDelete = nameForm.findViewById(R.id.btn_delete);
        activity.nameFormContainer.requestFocus();
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only this row, and skips removal when the container is already empty.
                if (activity.nameFormContainer.getChildCount() > 0) {
                    activity.nameFormContainer.removeView(nameForm);
                }
            }
        });
        // Caps the container at seven rows: with seven present, the new row is dropped and never
        // shown.
        if (activity.nameFormContainer.getChildCount() < 7) {
            activity.nameFormContainer.addView(nameForm);
        }
        activity.ly_textname.setVisibility(View.VISIBLE);
    }
}
