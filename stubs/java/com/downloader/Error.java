// Stand-in for PRDownloader's com.downloader.Error, handed to OnDownloadListener.onError: the HTTP status of a failed
// response (0 when none came) and the exception of a failed connection or write (null when none).
package com.downloader;

/**
 * Public fields here; the library's Error gives getters such as isServerError and
 * isConnectionError.
 */
public class Error {
    public final int responseCode;
    public final Throwable cause;

    public Error(int responseCode, Throwable cause) {
        this.responseCode = responseCode;
        this.cause = cause;
    }
}
