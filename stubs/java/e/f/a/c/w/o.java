// Stand-in for Material Components' obfuscated snackbar action wrapper (e.f.a.c.w.o, what Snackbar.setAction sets on
// the action button): runs the app's listener, then dismisses the snackbar.
package e.f.a.c.w;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class o implements View.OnClickListener {
    private final Snackbar snackbar;
    private final View.OnClickListener listener;

    public o(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        // 1 = dismissed by the action
        snackbar.dispatchDismiss(1);
    }
}
