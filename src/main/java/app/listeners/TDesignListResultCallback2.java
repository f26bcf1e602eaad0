package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

// Callback for TDesignList_Activity — no-op.
public class TDesignListResultCallback2 implements e.d.d_2 {

    /**
     * The activity argument is not stored, and a() ignores its result.
     */
    public TDesignListResultCallback2(TDesignList_Activity activity) {
    }

    @Override
    public void a(e.d.g_2 result) {
    }
}
