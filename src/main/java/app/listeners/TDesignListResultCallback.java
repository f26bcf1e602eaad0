package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class TDesignListResultCallback implements OnProgressListener {

    public TDesignListResultCallback(TDesignList_Activity activity) {


    }

    @Override
    public void onProgress(Progress result) {

    }
}
