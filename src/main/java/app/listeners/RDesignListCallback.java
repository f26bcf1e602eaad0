package app.listeners;

import app.callbacks.LoadCallback;
import app.callbacks.LoadError;
import com.obrizo.card.maker.activity.RDesignList_Activity;

/** LoadCallback for RDesignList_Activity. */
public class RDesignListCallback implements LoadCallback {
    /**
     * Callback that ignores both load success and failure. The activity is not kept.
     */
    public RDesignListCallback(RDesignList_Activity activity) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(LoadError error) {
    }
}
