// Stand-in for Glide's com.bumptech.glide.RequestManager as RipDesignActivity uses it (inlined asBitmap()): the
// fields glide and context, and DECODE_TYPE_BITMAP, the options that decode to a Bitmap.
package e.b.a;

import android.content.Context;
import android.graphics.Bitmap;

import e.b.a.r.RequestOptions;

public class RequestManager {
    public static final RequestOptions DECODE_TYPE_BITMAP = new RequestOptions(Bitmap.class);

    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
