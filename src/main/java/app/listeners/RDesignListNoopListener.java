package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Implements OnProgressListener with an empty body; the activity argument is unused.
 */
public class RDesignListNoopListener implements OnProgressListener {

    public RDesignListNoopListener(RDesignList_Activity activity) {
    }

    @Override
    public void onProgress(Progress result) {
    }
}
