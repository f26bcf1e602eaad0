/*
 * Empty pause listener for the diya downloads of RDesignList_Activity; the class keeps no fields.
 */
package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

import com.downloader.OnPauseListener;

/**
 * Implements OnPauseListener with an empty onPause; the activity argument is not kept.
 */
public class RDesignListDiyaPauseListener implements OnPauseListener {

    public RDesignListDiyaPauseListener(RDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
