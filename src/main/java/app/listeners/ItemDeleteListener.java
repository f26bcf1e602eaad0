/*
 * Removes one relatives row from PanidholActivity's addNameLayout when its delete button is
 * tapped.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.PanidholActivity;

/**
 * Delete button of one relatives row on PanidholActivity; removes only the row it was made for.
 */
public class ItemDeleteListener implements View.OnClickListener {

    public final PanidholActivity activity;
    /**
     * The row this listener removes, given when the row is made.
     */
    public final View view;

    public ItemDeleteListener(PanidholActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Same as the delete button of a row added by PanidholAddRowClickListener.
        if (activity.addNameLayout.getChildCount() > 0) {
            activity.addNameLayout.removeView(view);
        }
    }
}
