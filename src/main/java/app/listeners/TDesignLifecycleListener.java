package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

import app.callbacks.LifecycleCallback;

/**
 * Lifecycle Callback
 */
public class TDesignLifecycleListener implements LifecycleCallback{
    /**
     * The activity argument is not kept; onPause does nothing.
     */
    public TDesignLifecycleListener(TDesignList_Activity activity) {
    }

    @Override
    public void onPause() {

    }
}
