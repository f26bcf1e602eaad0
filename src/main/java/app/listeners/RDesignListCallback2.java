package app.listeners;

import app.callbacks.CompletionListener;

import com.obrizo.card.maker.activity.RDesignList_Activity;

/**
 * The activity is ignored, and the completion callback does nothing.
 */
public class RDesignListCallback2 implements CompletionListener {
    public RDesignListCallback2(RDesignList_Activity ignored) {
    }
    @Override public void onComplete() { }
}
