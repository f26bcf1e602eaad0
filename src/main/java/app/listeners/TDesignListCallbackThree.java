package app.listeners;

import app.callbacks.LoadCallback;
import app.callbacks.LoadError;
import com.obrizo.card.maker.activity.TDesignList_Activity;

/** LoadCallback for TDesignList_Activity. */
public class TDesignListCallbackThree implements LoadCallback {
    /**
     * Callback that ignores both load success and failure. The activity is not kept.
     */
    public TDesignListCallbackThree(TDesignList_Activity activity) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(LoadError error) {
    }
}
