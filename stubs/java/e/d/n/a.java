// Stand-in for PRDownloader's com.downloader.request.DownloadRequest (e.d.n.a): the listener fields m (start or
// resume), n (pause), k (progress), and d(listener) = start, which returns the download's id. The download runs off
// the main thread through OkHttp (served with Retrofit) and writes the body into dirPath/fileName, over any file
// there; the listeners are called on the main thread: m, then k as bytes arrive, then the listener's a() when the
// file is written, or its b(error). Null listeners are skipped. Nothing pauses or cancels a download.
package e.d.n;

import android.os.Handler;
import android.os.Looper;

import e.d.b_2;
import e.d.c_2;
import e.d.e_2;
import e.d.g_2;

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

public class a {
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final d_2 builder;
    public e_2 m;
    public c_2 n;
    public e.d.d_2 k;

    public a(d_2 builder) {
        this.builder = builder;
    }

    public int d(final b_2 listener) {
        final int id = nextId.getAndIncrement();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        });
        return id;
    }

    private void download(final b_2 listener) {
        final e_2 startListener = m;
        if (startListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startListener.a();
                }
            });
        }
        e.d.a error;
        try (Response response = client.newCall(new Request.Builder().url(builder.url).build()).execute()) {
            if (response.isSuccessful()) {
                write(response.body());
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a();
                        }
                    });
                }
                return;
            }
            error = new e.d.a(response.code(), null);
        } catch (IOException | RuntimeException ex) {
            error = new e.d.a(0, ex);
        }
        if (listener != null) {
            final e.d.a failure = error;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.b(failure);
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
                final e.d.d_2 progressListener = k;
                if (progressListener != null) {
                    final g_2 progress = new g_2(done, total);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressListener.a(progress);
                        }
                    });
                }
            }
        }
    }
}
