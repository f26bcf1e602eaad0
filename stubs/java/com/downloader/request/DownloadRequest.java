// Stand-in for PRDownloader's com.downloader.request.DownloadRequest: the start-or-resume, pause and progress
// listeners, and start(listener), which returns the download's id. The download runs off the main thread through
// OkHttp (served with Retrofit) and writes the body into dirPath/fileName, over any file there; the listeners are
// called on the main thread: onStartOrResume, then onProgress as bytes arrive, then the listener's
// onDownloadComplete when the file is written, or its onError. Null listeners are skipped. Nothing pauses or cancels
// a download.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final DownloadRequestBuilder builder;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        // Ids count up from 1 on each call, so the same url and path get a new id every time; the
        // library derives the id from url, dirPath and fileName.
        final int id = nextId.getAndIncrement();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        });
        return id;
    }

    private void download(final OnDownloadListener listener) {
        final OnStartOrResumeListener startListener = onStartOrResumeListener;
        if (startListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startListener.onStartOrResume();
                }
            });
        }
        Error error;
        try (Response response = client.newCall(new Request.Builder().url(builder.url).build()).execute()) {
            if (response.isSuccessful()) {
                write(response.body());
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                }
                return;
            }
            error = new Error(response.code(), null);
        } catch (IOException | RuntimeException ex) {
            error = new Error(0, ex);
        }
        if (listener != null) {
            final Error failure = error;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(failure);
                }
            });
        }
    }

    private void write(ResponseBody body) throws IOException {
        final long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        File dir = new File(builder.dirPath);
        dir.mkdirs();
        try (InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(new File(dir, builder.fileName))) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                final OnProgressListener progressListener = onProgressListener;
                if (progressListener != null) {
                    final Progress progress = new Progress(done, total);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressListener.onProgress(progress);
                        }
                    });
                }
            }
        }
    }
}
