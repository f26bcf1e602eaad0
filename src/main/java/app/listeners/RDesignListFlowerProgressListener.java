/*
 * Fills the progress slot of a flower download in RDesignList_Activity with an empty handler; it
 * keeps no state and updates nothing.
 */
package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.obrizo.card.maker.activity.RDesignList_Activity;

public class RDesignListFlowerProgressListener  implements OnProgressListener {
    /**
     * The activity argument is not kept.
     */
    public RDesignListFlowerProgressListener(RDesignList_Activity activity){}

    /**
     * The result is ignored.
     */
    @Override
    public void onProgress(Progress result) { }
}
