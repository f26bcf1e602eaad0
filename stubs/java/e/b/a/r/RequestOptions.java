// Stand-in for Glide's com.bumptech.glide.request.RequestOptions: only the decode type (RequestManager.DECODE_TYPE_BITMAP).
package e.b.a.r;

public class RequestOptions {
    public final Class<?> decodeType;

    public RequestOptions(Class<?> decodeType) {
        this.decodeType = decodeType;
    }
}
