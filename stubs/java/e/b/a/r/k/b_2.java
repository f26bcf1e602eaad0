// Stand-in for Glide's com.bumptech.glide.request.transition.Transition (e.b.a.r.k.b_2): a parameter type only; the
// stand-in passes null (no transition).
package e.b.a.r.k;

public interface b_2 {
}
