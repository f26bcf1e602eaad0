/*
 * Download callback for a flower file. The file reference is fixed at construction, success does
 * nothing, and onError deletes that same file.
 */
package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

/**
 * Deletes the flower file again when its download fails; the activity argument is not kept.
 */
public class TDesignFlowerDownloadCallback implements OnDownloadListener {
    public final File file;

    public TDesignFlowerDownloadCallback(TDesignList_Activity activity, File file) {
        this.file = file;
    }

    @Override
    public void onDownloadComplete() {

    }

    @Override
    public void onError(Error result) {
        // The boolean returned by delete is not checked, so a deletion that fails passes without
        // notice.
        file.delete();
    }
}
