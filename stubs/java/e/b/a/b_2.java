// Stand-in for Glide's Glide class under its obfuscated name (e.b.a.b_2), for its one called member:
// c(Context) = getPhotoCacheDir, Glide's disk-cache folder in the app's cache.
package e.b.a;

import android.content.Context;

import java.io.File;

public class b_2 {
    public static File c(Context context) {
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
