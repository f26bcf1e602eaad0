package app.callbacks;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Completion listener of a download request: a finished download arrives as onSuccess, an error
 * as onFailure.
 */
public interface LoadCallback extends OnDownloadListener {

    void onSuccess();

    void onFailure(LoadError error);

    @Override
    default void onDownloadComplete() {
        onSuccess();
    }

    @Override
    default void onError(Error error) {
        onFailure(new LoadError(error));
    }
}
