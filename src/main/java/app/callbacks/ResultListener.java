package app.callbacks;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Completion listener of a download request: a finished download arrives as onEmpty, an error as
 * onResult.
 */
public interface ResultListener extends OnDownloadListener {

    void onEmpty();

    void onResult(CallbackResult result);

    @Override
    default void onDownloadComplete() {
        onEmpty();
    }

    @Override
    default void onError(Error error) {
        onResult(new CallbackResult(null, error));
    }
}
