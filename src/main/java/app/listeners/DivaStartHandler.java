package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

// No-op start listener for the diya downloads of TDesignList_Activity.
public class DivaStartHandler implements e.d.e_2 {

    /**
     * The activity argument is not stored, and a() has no effect.
     */
    public DivaStartHandler(TDesignList_Activity activity) {
    }

    @Override
    public void a() {
    }
}
