/*
 * Fills the start-or-resume slot of a border download in RDesignList_Activity without reacting to
 * either event; the class holds no state.
 */
package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;
import com.downloader.OnStartOrResumeListener;

// No-op listener used by RDesignList_Activity.
public class RDesignListBorderStartListener implements OnStartOrResumeListener {

    /**
     * The activity argument is not stored, and onStartOrResume() has no effect.
     */
    public RDesignListBorderStartListener(RDesignList_Activity activity) {
    }

    @Override
    public void onStartOrResume() {
    }
}
