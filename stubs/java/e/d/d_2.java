// Stand-in for PRDownloader's com.downloader.OnProgressListener (e.d.d_2): a(progress) = onProgress.
package e.d;

public interface d_2 {
    void a(g_2 progress);
}
