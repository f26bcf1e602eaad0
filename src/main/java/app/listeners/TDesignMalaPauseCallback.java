package app.listeners;

import app.callbacks.LifecycleCallback;
import com.obrizo.card.maker.activity.TDesignList_Activity;

/** LifecycleCallback for TDesignList_Activity. */
public class TDesignMalaPauseCallback implements LifecycleCallback {
    /**
     * The activity argument is not kept, and pausing does nothing.
     */
    public TDesignMalaPauseCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
