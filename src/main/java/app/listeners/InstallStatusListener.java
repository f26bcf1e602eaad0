package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.obrizo.card.maker.activity.MainActivity;

import e.f.a.d.a.d.b_2;

public class InstallStatusListener implements b_2 {

    public final MainActivity activity;

    public InstallStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object state) {
        // Only install status 11 brings up the update snackbar; every other state is ignored.
        if (((InstallState) state).c() == 11) {
            activity.showUpdateSnackbar();
        }
    }
}
