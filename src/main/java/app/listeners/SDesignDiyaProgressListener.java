/*
 * Empty progress listener for the diya downloads of SDesignList_Activity; it keeps no state and
 * reads nothing.
 */
package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.obrizo.card.maker.activity.SDesignList_Activity;

public class SDesignDiyaProgressListener implements OnProgressListener {

    public SDesignDiyaProgressListener(SDesignList_Activity activity){ }

    @Override
    public void onProgress(Progress result) { }

}
