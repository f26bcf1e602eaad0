/*
 * Answers the downloader's pause callback for the diya downloads with an empty body, so pausing
 * runs no code here.
 */
package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.downloader.OnPauseListener;

/**
 * Pause listener for the diya downloads of TDesignList_Activity. Does nothing, and the activity
 * argument is not kept.
 */
public class DivaPauseHandler implements OnPauseListener {

    public DivaPauseHandler(TDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
