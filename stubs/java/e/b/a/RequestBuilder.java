// Stand-in for Glide's com.bumptech.glide.RequestBuilder as RipDesignActivity uses it: the constructor, apply(options),
// e() (an option of the inlined chain; the stand-in keeps no options beyond the decode type), load(path) and
// into(target). A load decodes the file at the path to a Bitmap and hands it to the target on the main thread; a
// file that does not decode hands nothing on.
package e.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import e.b.a.r.RequestOptions;
import e.b.a.r.j.c_2;

public class RequestBuilder<T> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Class<T> transcodeClass;
    private RequestOptions options;
    private String path;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public RequestBuilder<T> e() {
        return this;
    }

    public RequestBuilder<T> load(String path) {
        this.path = path;
        return this;
    }

    public <Y extends c_2<T>> Y into(final Y target) {
        Class<?> type = options != null ? options.decodeType : transcodeClass;
        if (type != Bitmap.class) {
            throw new UnsupportedOperationException("The Glide stand-in decodes to Bitmap only, not " + type);
        }
        final Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    target.b(bitmap, null);
                }
            });
        }
        return target;
    }
}
