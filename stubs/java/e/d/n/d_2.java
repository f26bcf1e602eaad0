// Stand-in for PRDownloader's com.downloader.request.DownloadRequestBuilder (e.d.n.d_2): what to download (url) and
// where to (dirPath/fileName); e.d.n.a is built from it.
package e.d.n;

public class d_2 {
    final String url;
    final String dirPath;
    final String fileName;

    public d_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
