/*
 * Download pause callback that ignores the activity it is given and does nothing on pause.
 */
package app.listeners;

import com.downloader.OnPauseListener;
import com.obrizo.card.maker.activity.SDesignList_Activity;

public class SDesignPauseListener implements OnPauseListener {
    public SDesignPauseListener(SDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
