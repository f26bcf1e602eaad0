package app.callbacks;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Fits both the progress slot and the completion listener of a download request: progress and
 * errors arrive as onResult, a finished download as onComplete.
 */
public interface ResultCallback extends OnProgressListener, OnDownloadListener {

    void onResult(CallbackResult result);

    default void onComplete() {
    }

    @Override
    default void onProgress(Progress progress) {
        onResult(new CallbackResult(progress, null));
    }

    @Override
    default void onDownloadComplete() {
        onComplete();
    }

    @Override
    default void onError(Error error) {
        onResult(new CallbackResult(null, error));
    }
}
