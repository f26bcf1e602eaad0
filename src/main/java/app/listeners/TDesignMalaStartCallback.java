/*
 * Fills the OnStartOrResumeListener slot for mala downloads. It has no fields, so building one per
 * download carries no state, and nothing happens on start.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;
import com.obrizo.card.maker.activity.TDesignList_Activity;

/** Start listener of TDesignList_Activity's mala downloads. */
public class TDesignMalaStartCallback implements OnStartOrResumeListener {
    /**
     * The activity argument is not kept, and the start does nothing.
     */
    public TDesignMalaStartCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onStartOrResume() {
    }
}
