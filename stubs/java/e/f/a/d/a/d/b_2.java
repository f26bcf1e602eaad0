// Stand-in for Play Core's InstallStateUpdatedListener (e.f.a.d.a.d.b_2): a(state) gets an
// com.google.android.play.core.install.InstallState.
package e.f.a.d.a.d;

public interface b_2 {
    void a(Object state);
}
