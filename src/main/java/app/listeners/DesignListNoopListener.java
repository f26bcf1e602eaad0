package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Implements OnProgressListener with an empty body; the activity argument is unused.
 */
public class DesignListNoopListener implements OnProgressListener {

    public DesignListNoopListener(SDesignList_Activity activity) {
    }

    @Override
    public void onProgress(Progress result) {
    }
}
