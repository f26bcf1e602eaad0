package app.listeners;

import app.callbacks.LifecycleCallback;
import com.obrizo.card.maker.activity.TDesignList_Activity;

/** LifecycleCallback for TDesignList_Activity. */
public class TDesignListCallback2 implements LifecycleCallback {
    /**
     * The activity argument is not kept, and pausing does nothing.
     */
    public TDesignListCallback2(TDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
