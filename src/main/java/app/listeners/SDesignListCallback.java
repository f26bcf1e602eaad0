package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class SDesignListCallback implements e.d.b_2 {

    public SDesignListCallback(SDesignList_Activity activity) {


    }

    @Override
    public void a() {

    }

    @Override
    public void b(e.d.a result) {

    }
}
