package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class SDesignListResultCallback implements e.d.d_2 {

    public SDesignListResultCallback(SDesignList_Activity activity) {


    }

    @Override
    public void a(e.d.g_2 result) {

    }
}
