/*
 * Listens to one border download: success needs no action, and onError calls delete on the target
 * file, ignoring its boolean result.
 */
package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

// Download callbacks for the border files of RDesignList_Activity — a failure deletes the file again.
public class RDesignListBorderCallback implements OnDownloadListener {
    /**
     * Target path of the download, fixed at construction.
     */
    public final File file;

    /**
     * The activity is not stored; file is the border file being downloaded.
     */
    public RDesignListBorderCallback(RDesignList_Activity activity, File file) {
        this.file = file;
    }

    @Override
    public void onDownloadComplete() {
    }

    @Override
    public void onError(Error result) {
        file.delete();
    }
}
