package app.listeners;

import e.d.d_2;
import e.d.g_2;
import com.obrizo.card.maker.activity.TDesignList_Activity;

/**
 * The activity argument is not stored.
 */
public class TDesignListCallback3 implements d_2 {

    public TDesignListCallback3(TDesignList_Activity activity){}

    /**
     * Does nothing with the result.
     */
    @Override
    public void a(g_2 result) { }


}
