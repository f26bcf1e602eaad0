// Stand-in for Glide's com.bumptech.glide.Glide as RipDesignActivity reaches it (inlined Glide.with(activity)):
// get(Context) and the field requestManagerRetriever.
package e.b.a;

import android.content.Context;

public class Glide {
    private static Glide glide;

    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this);

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }
}
