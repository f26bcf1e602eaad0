package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class SDesignListStartCallback implements e.d.e_2 {

    public SDesignListStartCallback(SDesignList_Activity activity) {


    }

    @Override
    public void a() {

    }
}
