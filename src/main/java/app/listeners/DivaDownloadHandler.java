package app.listeners;

import app.callbacks.CallbackResult;
import app.callbacks.ResultCallback;
import com.obrizo.card.maker.activity.TDesignList_Activity;

import java.io.File;

/**
 * Result callback of a diya download: a failure deletes the file again. The parent is not stored.
 */
public class DivaDownloadHandler implements ResultCallback {
        public final File file;

        public DivaDownloadHandler(TDesignList_Activity parent, File file) {
            this.file = file;
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onResult(CallbackResult result) {
            if (result.error != null) {
                file.delete();
            }
        }
    }
