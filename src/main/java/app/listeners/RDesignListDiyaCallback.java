package app.listeners;

import app.callbacks.LoadCallback;
import app.callbacks.LoadError;
import com.obrizo.card.maker.activity.RDesignList_Activity;

import java.io.File;

/** LoadCallback for RDesignList_Activity. */
public class RDesignListDiyaCallback implements LoadCallback {
    public final File file;

    /**
     * Callback that ignores load success and deletes the diya file again on failure. The activity
     * is not kept.
     */
    public RDesignListDiyaCallback(RDesignList_Activity activity, File file) {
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
