package app.callbacks;

import com.downloader.Error;

/**
 * The error a download ended with.
 */
public class LoadError {
    public final Error error;

    public LoadError(Error error) {
        this.error = error;
    }
}
