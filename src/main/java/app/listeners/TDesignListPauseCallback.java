package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class TDesignListPauseCallback implements e.d.c_2 {

    public TDesignListPauseCallback(TDesignList_Activity activity) {


    }

    @Override
    public void onPause() {
    }
}
