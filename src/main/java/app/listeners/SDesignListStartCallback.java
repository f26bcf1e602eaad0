/*
 * Receives download start or resume events for the design list screen and ignores them; the
 * activity argument is not stored.
 */
package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;
import com.downloader.OnStartOrResumeListener;

public class SDesignListStartCallback implements OnStartOrResumeListener {

    public SDesignListStartCallback(SDesignList_Activity activity) {


    }

    @Override
    public void onStartOrResume() {

    }
}
