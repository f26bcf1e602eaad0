/*
 * Start-or-resume callback for flower downloads of TDesignList_Activity. The downloader can call
 * it at any time without changing the activity or any field here.
 */
package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.downloader.OnStartOrResumeListener;

// No-op listener used by TDesignList_Activity.
public class TDesignFlowerStartCallback implements OnStartOrResumeListener {

    /**
     * The activity argument is not stored, and onStartOrResume has no effect.
     */
    public TDesignFlowerStartCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onStartOrResume() {
    }
}
