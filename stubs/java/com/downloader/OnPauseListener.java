// Stand-in for PRDownloader's com.downloader.OnPauseListener. The stand-in never pauses a download.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
