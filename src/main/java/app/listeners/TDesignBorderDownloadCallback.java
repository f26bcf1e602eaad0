package app.listeners;

import app.callbacks.LoadCallback;
import app.callbacks.LoadError;
import com.obrizo.card.maker.activity.TDesignList_Activity;

import java.io.File;

/** LoadCallback for TDesignList_Activity. */
public class TDesignBorderDownloadCallback implements LoadCallback {
    public final File file;

    /**
     * Callback that ignores load success and deletes the border file again on failure. The
     * activity is not kept.
     */
    public TDesignBorderDownloadCallback(TDesignList_Activity activity, File file) {
        this.file = file;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(LoadError error) {
        file.delete();
    }
}
