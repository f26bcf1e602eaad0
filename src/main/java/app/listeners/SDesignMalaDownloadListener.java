package app.listeners;

import app.callbacks.CallbackResult;
import app.callbacks.ResultListener;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import java.io.File;

/**
 * The activity is ignored; a failed mala download (onResult) deletes its file again.
 */
public class SDesignMalaDownloadListener implements ResultListener {
    public final File file;
    public SDesignMalaDownloadListener(SDesignList_Activity ignored, File file) {
        this.file = file;
    }
    @Override public void onEmpty() { }
    @Override public void onResult(CallbackResult result) { file.delete(); }
}
