/*
 * Fills the OnProgressListener slot for mala downloads of TDesignList_Activity. It keeps no
 * fields, so progress callbacks cannot reach or update the activity.
 */
package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

// Callback for TDesignList_Activity — no-op.
public class TDesignMalaProgressCallback implements OnProgressListener {

    /**
     * The activity argument is not stored, and onProgress ignores its result.
     */
    public TDesignMalaProgressCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onProgress(Progress result) {
    }
}
