package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class RDesignListResultCallback implements e.d.d_2 {

    public RDesignListResultCallback(RDesignList_Activity activity) {


    }

    @Override
    public void a(e.d.g_2 result) {

    }
}
