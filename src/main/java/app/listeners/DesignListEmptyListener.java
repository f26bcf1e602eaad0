package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import com.downloader.OnStartOrResumeListener;

/**
 * Implements OnStartOrResumeListener with an empty body; the activity argument is not kept.
 */
public class DesignListEmptyListener implements OnStartOrResumeListener {

    public DesignListEmptyListener(SDesignList_Activity activity) {
    }

    @Override
    public void onStartOrResume() {
    }
}
