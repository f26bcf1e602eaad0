package e.app.card.maker.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class RDesignListFlowerPauseListener implements e.d.c_2 {

    public RDesignListFlowerPauseListener(RDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
