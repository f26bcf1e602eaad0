package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class RDesignListPauseCallback implements e.d.c_2 {

    public RDesignListPauseCallback(RDesignList_Activity activity) {


    }

    @Override
    public void onPause() {
    }
}
