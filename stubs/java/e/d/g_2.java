// Stand-in for PRDownloader's com.downloader.Progress (e.d.g_2), handed to OnProgressListener.a: bytes written so far
// and the total (-1 when the server gives no length).
package e.d;

public class g_2 {
    public final long currentBytes;
    public final long totalBytes;

    public g_2(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
