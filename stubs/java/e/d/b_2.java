// Stand-in for PRDownloader's com.downloader.OnDownloadListener (e.d.b_2): a() = onDownloadComplete, b(error) = onError.
package e.d;

public interface b_2 {
    void a();

    void b(a error);
}
