package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class SDesignListPauseCallback implements e.d.c_2 {

    public SDesignListPauseCallback(SDesignList_Activity activity) {


    }

    @Override
    public void onPause() {
    }
}
