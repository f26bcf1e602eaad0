/*
 * Download callback for one border file of TDesignList_Activity. Success leaves the file where it
 * is. When the downloader reports an error, the file at that path is deleted.
 */
package app.listeners;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.obrizo.card.maker.activity.TDesignList_Activity;

import java.io.File;

/** Download listener of TDesignList_Activity's border files. */
public class TDesignBorderDownloadCallback implements OnDownloadListener {
    /**
     * Set once in the constructor and final, so onError always deletes the same path the callback
     * was built with.
     */
    public final File file;

    /**
     * Callback that ignores load success and deletes the border file again on failure. The
     * activity is not kept.
     */
    public TDesignBorderDownloadCallback(TDesignList_Activity activity, File file) {
        this.file = file;
    }

    @Override
    public void onDownloadComplete() {
    }

    @Override
    public void onError(Error error) {
        file.delete();
    }
}
