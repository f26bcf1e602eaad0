// Stand-in for PRDownloader's com.downloader.OnStartOrResumeListener (e.d.e_2): a() = onStartOrResume.
package e.d;

public interface e_2 {
    void a();
}
