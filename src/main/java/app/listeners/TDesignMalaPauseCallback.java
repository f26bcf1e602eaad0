/*
 * Fills the OnPauseListener slot for mala downloads. It has no fields, so a pause touches no
 * state.
 */
package app.listeners;

import com.downloader.OnPauseListener;
import com.obrizo.card.maker.activity.TDesignList_Activity;

/** Pause listener of TDesignList_Activity's mala downloads. */
public class TDesignMalaPauseCallback implements OnPauseListener {
    /**
     * The activity argument is not kept, and pausing does nothing.
     */
    public TDesignMalaPauseCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
