/*
 * Mala download callback for TDesignList_Activity, with the same shape as the border and flower
 * callbacks. Only onError acts, and it deletes the file given at construction.
 */
package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

// Callbacks for TDesignList_Activity — a failed mala download deletes its file again.
public class TDesignMalaDownloadCallback implements OnDownloadListener {
    public final File file;

    /**
     * The activity is not stored; file is the mala file being downloaded.
     */
    public TDesignMalaDownloadCallback(TDesignList_Activity activity, File file) {
        this.file = file;
    }

    @Override
    public void onDownloadComplete() {
    }

    @Override
    public void onError(Error result) {
        // No existence check is needed first, because File.delete returns false when the file is
        // missing.
        file.delete();
    }
}
