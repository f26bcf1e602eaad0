/*
 * Empty pause listener for the flower downloads of RDesignList_Activity; pausing changes nothing
 * here.
 */
package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;
import com.downloader.OnPauseListener;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class RDesignListFlowerPauseListener implements OnPauseListener {

    public RDesignListFlowerPauseListener(RDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
