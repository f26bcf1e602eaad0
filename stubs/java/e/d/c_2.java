// Stand-in for PRDownloader's com.downloader.OnPauseListener (e.d.c_2). The stand-in never pauses a download.
package e.d;

public interface c_2 {
    void onPause();
}
