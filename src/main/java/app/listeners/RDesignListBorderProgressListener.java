/*
 * Empty progress listener for the border downloads of RDesignList_Activity; no progress value is
 * read, so nothing on screen follows the download.
 */
package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class RDesignListBorderProgressListener implements OnProgressListener {

    public RDesignListBorderProgressListener(RDesignList_Activity activity) {


    }

    @Override
    public void onProgress(Progress result) {

    }
}
