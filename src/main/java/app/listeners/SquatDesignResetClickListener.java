/*
 * Takes the activity out of editing back to its tab view, hiding every edit list and the done
 * button and setting back to finish.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SquatDesignActivity;

// Clears the saved image and shows the tab layout again, hiding the edit panels.
public class SquatDesignResetClickListener implements View.OnClickListener {

    public final SquatDesignActivity activity;

    public SquatDesignResetClickListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With savedPath cleared, the next save click writes a new image instead of opening the
        // earlier file.
        activity.savedPath = null;
        activity.tabLayout.setVisibility(View.VISIBLE);
        activity.editLayout.setVisibility(View.GONE);
        activity.borderRecycler.setVisibility(View.GONE);
        activity.frameRecycler.setVisibility(View.GONE);
        activity.divaRecycler.setVisibility(View.GONE);
        activity.flowerRecycler.setVisibility(View.GONE);
        activity.malaRecycler.setVisibility(View.GONE);
        activity.doneButton.setVisibility(View.GONE);
        // Set last, after the views are hidden, so back from this state finishes rather than
        // stepping out of an edit panel.
        activity.finishOnBack = true;
    }
}
