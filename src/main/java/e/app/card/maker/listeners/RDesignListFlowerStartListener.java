package e.app.card.maker.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

// No-op start listener for the flower downloads of RDesignList_Activity.
public class RDesignListFlowerStartListener implements e.d.e_2 {

    /**
     * The activity argument is not stored, and a() has no effect.
     */
    public RDesignListFlowerStartListener(RDesignList_Activity activity) {
    }

    @Override
    public void a() {
    }
}
