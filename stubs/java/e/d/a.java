// Stand-in for PRDownloader's com.downloader.Error (e.d.a), handed to OnDownloadListener.b: the HTTP status of a
// failed response (0 when none came) and the exception of a failed connection or write (null when none).
package e.d;

public class a {
    public final int responseCode;
    public final Throwable cause;

    public a(int responseCode, Throwable cause) {
        this.responseCode = responseCode;
        this.cause = cause;
    }
}
