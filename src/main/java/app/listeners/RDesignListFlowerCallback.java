/*
 * Download listener for one flower file of RDesignList_Activity; completion is ignored, and the
 * file field is what onError deletes.
 */
package app.listeners;


import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.obrizo.card.maker.activity.RDesignList_Activity;

import java.io.File;

/**
 * The activity is ignored; a failed flower download (onError) deletes its file again.
 */
public class RDesignListFlowerCallback implements OnDownloadListener {
    /**
     * Fixed at construction, so each file needs its own listener instance.
     */
    public final File file;
    public RDesignListFlowerCallback(RDesignList_Activity ignored, File file) {
        this.file = file;
    }
    @Override public void onDownloadComplete() { }
    @Override public void onError(Error error) { file.delete(); }
}
