/*
 * Download listener for one flower file of SDesignList_Activity; onDownloadComplete is empty and
 * only onError acts.
 */
package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

/**
 * Implements OnDownloadListener; a failed flower download deletes its file again. The activity argument is not
 * kept.
 */
public class SDesignFlowerDownloadListener implements OnDownloadListener {
    /**
     * Target path; onError deletes it and ignores whether that worked.
     */
    public final File file;

    public SDesignFlowerDownloadListener(SDesignList_Activity activity, File file) {
        this.file = file;
    }

    @Override
    public void onError(Error data) {
        file.delete();
    }

    @Override
    public void onDownloadComplete() {}
}
