/*
 * Empty pause listener for the border downloads of RDesignList_Activity; pausing triggers no
 * cleanup or state change.
 */
package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;
import com.downloader.OnPauseListener;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class RDesignListBorderPauseListener implements OnPauseListener {

    public RDesignListBorderPauseListener(RDesignList_Activity activity) {


    }

    @Override
    public void onPause() {
    }
}
