package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.obrizo.card.maker.activity.SDesignList_Activity;

public class SDesignListCallback3 implements OnProgressListener {

    public SDesignListCallback3(SDesignList_Activity activity){ }

    @Override
    public void onProgress(Progress result) { }

}
