package app.callbacks;

import com.downloader.Error;
import com.downloader.Progress;

/**
 * What a download reported: its progress, or the error it ended with (the other one is null).
 */
public class CallbackResult {
    public final Progress progress;
    public final Error error;

    public CallbackResult(Progress progress, Error error) {
        this.progress = progress;
        this.error = error;
    }
}
