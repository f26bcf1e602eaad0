package app.listeners;

import app.callbacks.LifecycleCallback;
import com.obrizo.card.maker.activity.SDesignList_Activity;

/**
 * Pause callback that does nothing and keeps no activity reference.
 */
public class SDesignPauseListener implements LifecycleCallback {
    public SDesignPauseListener(SDesignList_Activity activity) {
    }

    @Override
    public void onPause() {
    }
}
