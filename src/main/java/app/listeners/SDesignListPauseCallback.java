/*
 * Receives download pause events for the design list screen and ignores them, keeping no activity
 * reference.
 */
package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;
import com.downloader.OnPauseListener;

public class SDesignListPauseCallback implements OnPauseListener {

    public SDesignListPauseCallback(SDesignList_Activity activity) {


    }

    @Override
    public void onPause() {
    }
}
