/*
 * Deletes the target file when a download reports an error, so an unfinished diya file does not
 * stay on disk.
 */
package app.listeners;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.obrizo.card.maker.activity.TDesignList_Activity;

import java.io.File;

/**
 * Download listener of a diya file: a failure deletes the file again. The parent is not stored.
 */
public class DivaDownloadHandler implements OnDownloadListener {
        /**
         * The download target, kept so onError can delete it.
         */
        public final File file;

        public DivaDownloadHandler(TDesignList_Activity parent, File file) {
            this.file = file;
        }

        @Override
        public void onDownloadComplete() {
        }

        @Override
        public void onError(Error error) {
            // Only a non-null error removes the file.
            if (error != null) {
                file.delete();
            }
        }
    }
