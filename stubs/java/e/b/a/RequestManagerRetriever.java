// Stand-in for Glide's com.bumptech.glide.manager.RequestManagerRetriever: get(activity) gives its RequestManager.
package e.b.a;

import android.content.Context;

public class RequestManagerRetriever {
    private final Glide glide;

    RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public RequestManager get(Context context) {
        return new RequestManager(glide, context);
    }
}
