package app.listeners;

import app.callbacks.CallbackResult;
import app.callbacks.ResultListener;

import com.obrizo.card.maker.activity.RDesignList_Activity;

import java.io.File;

/**
 * The activity is ignored; a failed flower download (onResult) deletes its file again.
 */
public class RDesignListFlowerCallback implements ResultListener {
    public final File file;
    public RDesignListFlowerCallback(RDesignList_Activity ignored, File file) {
        this.file = file;
    }
    @Override public void onEmpty() { }
    @Override public void onResult(CallbackResult result) { file.delete(); }
}
