/*
 * Fills the downloader's OnPauseListener slot for border downloads. Pausing a download changes no
 * state and shows nothing.
 */
package app.listeners;

import com.downloader.OnPauseListener;
import com.obrizo.card.maker.activity.TDesignList_Activity;


/**
 * Pause listener of the border downloads
 */
public class TDesignBorderPauseCallback implements OnPauseListener {
    /**
     * The activity argument is not kept; onPause does nothing.
     */
    public TDesignBorderPauseCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onPause() {

    }
}
