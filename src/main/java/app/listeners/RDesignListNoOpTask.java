package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

// No-op listener used by RDesignList_Activity.
public class RDesignListNoOpTask implements e.d.e_2 {

    /**
     * The activity argument is not stored, and a() has no effect.
     */
    public RDesignListNoOpTask(RDesignList_Activity activity) {
    }

    @Override
    public void a() {
    }
}
