/*
 * Download listener for one diya file of RDesignList_Activity. Only failure is handled, by
 * deleting that file, so the file at that path is removed after an error.
 */
package app.listeners;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.obrizo.card.maker.activity.RDesignList_Activity;

import java.io.File;

/** Download listener of RDesignList_Activity's diya files. */
public class RDesignListDiyaCallback implements OnDownloadListener {
    /**
     * Path of the diya file; set once and never changed.
     */
    public final File file;

    /**
     * Callback that ignores load success and deletes the diya file again on failure. The activity
     * is not kept.
     */
    public RDesignListDiyaCallback(RDesignList_Activity activity, File file) {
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
