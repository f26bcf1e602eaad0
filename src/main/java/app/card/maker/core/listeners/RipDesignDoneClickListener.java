/*
 * Works only by writing RipDesignActivity's public fields: savedPath, the visibility of the
 * layouts, design lists and done button, and exitOnBack. The screen's state lives in those fields,
 * so this listener and the activity must agree on their meaning.
 */
package app.card.maker.core.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RipDesignActivity;

// Clears the saved image and shows the action layout again, hiding the edit panels.
public class RipDesignDoneClickListener implements View.OnClickListener {

    public final RipDesignActivity activity;

    public RipDesignDoneClickListener(RipDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With savedPath null, the next save click writes a new image instead of reopening the old
        // one.
        activity.savedPath = null;
        activity.actionLayout.setVisibility(View.VISIBLE);
        activity.editLayout.setVisibility(View.GONE);
        // All five design lists are hidden, whichever tab was open, so returning to editing starts
        // with no list shown.
        activity.borderList.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        activity.divaList.setVisibility(View.GONE);
        activity.flowerList.setVisibility(View.GONE);
        activity.malaList.setVisibility(View.GONE);
        // The done button hides itself, as it belongs to the edit state that is being left.
        activity.doneButton.setVisibility(View.GONE);
        // exitOnBack is set true along with showing the action layout again.
        activity.exitOnBack = true;
    }
}
