package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class TDesignListResultCallback implements e.d.d_2 {

    public TDesignListResultCallback(TDesignList_Activity activity) {


    }

    @Override
    public void a(e.d.g_2 result) {

    }
}
