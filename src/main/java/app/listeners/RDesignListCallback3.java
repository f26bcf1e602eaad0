package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.obrizo.card.maker.activity.RDesignList_Activity;

public class RDesignListCallback3  implements OnProgressListener {
    /**
     * The activity argument is not kept.
     */
    public RDesignListCallback3(RDesignList_Activity activity){}

    /**
     * The result is ignored.
     */
    @Override
    public void onProgress(Progress result) { }
}
