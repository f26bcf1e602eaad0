/*
 * Fills the downloader's OnProgressListener slot for border downloads of TDesignList_Activity. No
 * progress is displayed or stored, so nothing here shows a download advancing.
 */
package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.obrizo.card.maker.activity.TDesignList_Activity;


/**
 * Progress listener of the border downloads
 */
public class TDesignBorderProgressCallback implements OnProgressListener {
    /**
     * The activity argument is not kept; onProgress does nothing with the progress.
     */
    public TDesignBorderProgressCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onProgress(Progress progress) {

    }
}
