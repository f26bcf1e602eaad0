/*
 * Fills the OnProgressListener slot for flower downloads. Each Progress object is received and
 * dropped without being read.
 */
package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class TDesignFlowerProgressCallback implements OnProgressListener {

    public TDesignFlowerProgressCallback(TDesignList_Activity activity) {


    }

    @Override
    public void onProgress(Progress result) {

    }
}
