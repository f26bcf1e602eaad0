/*
 * Empty progress listener for the border downloads of SDesignList_Activity; no Progress value is
 * read.
 */
package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Does nothing, and the activity argument is not kept.
 */
public class SDesignBorderProgressListener implements OnProgressListener {

    public SDesignBorderProgressListener(SDesignList_Activity activity) {


    }

    @Override
    public void onProgress(Progress result) {

    }
}
