package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

import e.d.c_2;

/**
 * Implements c_2 with an empty onPause; the activity argument is not kept.
 */
public class RDesignListPauseListener implements c_2 {

    public RDesignListPauseListener(RDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
