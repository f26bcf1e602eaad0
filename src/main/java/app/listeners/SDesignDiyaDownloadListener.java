/*
 * Holds only the file path; onDownloadComplete does nothing, and onError acts on that path alone.
 */
package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

// Callbacks for SDesignList_Activity — a failed diya download deletes its file again.
public class SDesignDiyaDownloadListener implements OnDownloadListener {
    public final File file;

    /**
     * The activity is not stored; file is the diya file being downloaded.
     */
    public SDesignDiyaDownloadListener(SDesignList_Activity activity, File file) {
        this.file = file;
    }

    @Override
    public void onDownloadComplete() {
    }

    @Override
    public void onError(Error result) {
        // The boolean result of delete is dropped, so a file that cannot be removed stays without
        // notice.
        file.delete();
    }
}
