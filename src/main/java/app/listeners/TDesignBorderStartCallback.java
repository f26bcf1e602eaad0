/*
 * Fills the downloader's OnStartOrResumeListener slot for border downloads. A download that starts
 * or resumes triggers no UI change and no stored state.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;
import com.obrizo.card.maker.activity.TDesignList_Activity;


/**
 * Start listener of the border downloads
 */
public class TDesignBorderStartCallback implements OnStartOrResumeListener {
    /**
     * The activity argument is not kept; onStartOrResume does nothing.
     */
    public TDesignBorderStartCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onStartOrResume() {

    }
}
