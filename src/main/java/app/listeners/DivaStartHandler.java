/*
 * Answers the downloader's start-or-resume callback for TDesignList_Activity's diya files, so
 * starting or resuming a download runs no code here.
 */
package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.downloader.OnStartOrResumeListener;

// No-op start listener for the diya downloads of TDesignList_Activity.
public class DivaStartHandler implements OnStartOrResumeListener {

    /**
     * The activity argument is not stored, and onStartOrResume has no effect.
     */
    public DivaStartHandler(TDesignList_Activity activity) {
    }

    @Override
    public void onStartOrResume() {
    }
}
