/*
 * Fills the OnPauseListener slot for flower downloads of TDesignList_Activity. A pause is accepted
 * without any reaction.
 */
package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.downloader.OnPauseListener;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class TDesignFlowerPauseCallback implements OnPauseListener {

    public TDesignFlowerPauseCallback(TDesignList_Activity activity) {


    }

    @Override
    public void onPause() {
    }
}
