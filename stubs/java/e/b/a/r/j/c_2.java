// Stand-in for Glide's com.bumptech.glide.request.target.CustomTarget (e.b.a.r.j.c_2): b(resource, transition) =
// onResourceReady (resource is declared Object, as the project's subclasses override it), c(Drawable) = onLoadCleared.
package e.b.a.r.j;

import android.graphics.drawable.Drawable;

import e.b.a.r.k.b_2;

public abstract class c_2<T> {
    public abstract void b(Object resource, b_2 transition);

    public abstract void c(Drawable placeholder);
}
