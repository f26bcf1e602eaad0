/*
 * Answers the downloader's progress callback for TDesignList_Activity with an empty body, so a
 * diya download's progress is shown nowhere.
 */
package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.obrizo.card.maker.activity.TDesignList_Activity;

/**
 * The activity argument is not stored.
 */
public class DivaProgressHandler implements OnProgressListener {

    public DivaProgressHandler(TDesignList_Activity activity){}

    /**
     * Does nothing with the result.
     */
    @Override
    public void onProgress(Progress result) { }


}
