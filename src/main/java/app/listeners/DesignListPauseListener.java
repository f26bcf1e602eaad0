package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import com.downloader.OnPauseListener;

/**
 * Implements OnPauseListener with an empty onPause; the activity argument is not kept.
 */
public class DesignListPauseListener implements OnPauseListener {

    public DesignListPauseListener(SDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
