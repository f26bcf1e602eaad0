package app.listeners;

import e.d.d_2;
import e.d.g_2;
import com.obrizo.card.maker.activity.RDesignList_Activity;

public class RDesignListCallback3  implements d_2 {
    /**
     * The activity argument is not kept.
     */
    public RDesignListCallback3(RDesignList_Activity activity){}

    /**
     * The result is ignored.
     */
    @Override
    public void a(g_2 result) { }
}
