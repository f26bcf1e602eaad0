/*
 * Download listener for one border file of SDesignList_Activity; completion has no effect.
 */
package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

/**
 * Deletes the border file again when its download fails, so a later load requests it anew; the
 * activity argument is not kept.
 */
public class SDesignBorderDownloadListener implements OnDownloadListener {
    /**
     * Path removed by onError; set once at construction.
     */
    public final File file;

    public SDesignBorderDownloadListener(SDesignList_Activity activity, File file) {
        this.file = file;
    }

    @Override
    public void onDownloadComplete() {

    }

    @Override
    public void onError(Error result) {
        // The result of delete is ignored, so a failed removal goes unnoticed.
        file.delete();
    }
}
