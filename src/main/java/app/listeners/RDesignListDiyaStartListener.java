/*
 * Start-or-resume listener for the diya downloads of RDesignList_Activity that keeps no state and
 * has no effect.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;

import com.obrizo.card.maker.activity.RDesignList_Activity;

/**
 * The activity is ignored, and the start callback does nothing.
 */
public class RDesignListDiyaStartListener implements OnStartOrResumeListener {
    public RDesignListDiyaStartListener(RDesignList_Activity ignored) {
    }
    @Override public void onStartOrResume() { }
}
