/*
 * Holds no fields and reacts to no event; it fills the start-or-resume slot of the flower
 * downloads.
 */
package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;
import com.downloader.OnStartOrResumeListener;

// No-op start listener for the flower downloads of RDesignList_Activity.
public class RDesignListFlowerStartListener implements OnStartOrResumeListener {

    /**
     * The activity argument is not stored, and onStartOrResume() has no effect.
     */
    public RDesignListFlowerStartListener(RDesignList_Activity activity) {
    }

    @Override
    public void onStartOrResume() {
    }
}
