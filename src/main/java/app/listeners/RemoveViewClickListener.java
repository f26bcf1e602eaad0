/*
 * Removes the given view from the squat activity's name container on click. If the container
 * already has no children, the name label section is hidden instead.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SquatActivity;

public class RemoveViewClickListener implements View.OnClickListener {

    public final SquatActivity activity;
    /**
     * The view that gets removed from the container on click.
     */
    public final View view;

    public RemoveViewClickListener(SquatActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int childCount = activity.nameFormContainer.getChildCount();
        if (childCount > 0) {
            activity.nameFormContainer.removeView(view);
        } else {
            activity.ly_textname.setVisibility(View.GONE);
        }
    }
}
