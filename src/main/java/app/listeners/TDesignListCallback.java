package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class TDesignListCallback implements e.d.b_2 {

    public TDesignListCallback(TDesignList_Activity activity) {


    }

    @Override
    public void a() {

    }

    @Override
    public void b(e.d.a result) {

    }
}
