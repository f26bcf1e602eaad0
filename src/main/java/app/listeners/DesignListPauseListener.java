package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import e.d.c_2;

/**
 * Implements c_2 with an empty onPause; the activity argument is not kept.
 */
public class DesignListPauseListener implements c_2 {

    public DesignListPauseListener(SDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
