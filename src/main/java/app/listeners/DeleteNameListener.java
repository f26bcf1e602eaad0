/*
 * Removes one name and mobile row of TributeActivity's addNameLayout, or hides nameTextLayout when
 * the container is empty.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TributeActivity;

/**
 * Delete button of one name and mobile row of the tribute form.
 */
public class DeleteNameListener implements View.OnClickListener {

    public final TributeActivity activity;
    /**
     * The row this listener removes, given when the row is made.
     */
    public final View view;

    public DeleteNameListener(TributeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // While the container has children, only the given row is removed. With no children, the
        // name layout is hidden instead.
        if (activity.addNameLayout.getChildCount() > 0) {
            activity.addNameLayout.removeView(view);
        } else {
            activity.nameTextLayout.setVisibility(View.GONE);
        }
    }
}
