/*
 * Empty progress listener for the diya downloads of RDesignList_Activity; each Progress value
 * passed in is dropped unread.
 */
package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Implements OnProgressListener with an empty body; the activity argument is unused.
 */
public class RDesignListDiyaProgressListener implements OnProgressListener {

    public RDesignListDiyaProgressListener(RDesignList_Activity activity) {
    }

    @Override
    public void onProgress(Progress result) {
    }
}
