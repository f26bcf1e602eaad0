// Stand-in for Material Components' com.google.android.material.snackbar.Snackbar, as MainActivity.showUpdateSnackbar
// uses it through its internals: s (the two style attributes it reads), the 4-argument constructor, g (the bar's
// view, holding the content at child 0), i (duration) and i(), u (has an action) and r (its callback for the
// manager e.f.a.c.w.p). Shown, the bar is added at the bottom of its parent; dismissed, it is removed. No animation.
package com.google.android.material.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.obrizo.card.maker.R;

import e.f.a.c.w.p;

public class Snackbar {
    /** snackbarButtonStyle, snackbarTextViewStyle: when the theme sets both, the mtrl layout is used. */
    public static final int[] s = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final ViewGroup parent;
    public final ViewGroup g;
    public int i;
    public boolean u;

    // The manager calls these on any thread; the view work runs on the main thread.
    public final p.b_2 r = new p.b_2() {
        @Override
        public void show() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showView();
                }
            });
        }

        @Override
        public void dismiss(final int event) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideView();
                }
            });
        }
    };

    public Snackbar(Context context, ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        if (parent == null) {
            throw new IllegalArgumentException("Transient bottom bar must have non-null parent");
        }
        if (content == null || contentViewCallback == null) {
            throw new IllegalArgumentException("Transient bottom bar must have non-null content");
        }
        this.parent = parent;
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFF323232);
        bar.addView(content);
        g = bar;
    }

    /** The duration: -2 indefinite, -1 short, 0 long, or milliseconds. */
    public int i() {
        return i;
    }

    /** Asks the manager to dismiss this bar; event 1 is a click on the action. */
    public void dispatchDismiss(int event) {
        p.b().dismiss(r, event);
    }

    private void showView() {
        if (g.getParent() == null) {
            parent.addView(g);
            ViewGroup.LayoutParams lp = g.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                ((CoordinatorLayout.LayoutParams) lp).gravity = Gravity.BOTTOM;
            } else if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).gravity = Gravity.BOTTOM;
            }
            g.setLayoutParams(lp);
        }
        p.b().onShown(r);
    }

    private void hideView() {
        if (g.getParent() instanceof ViewGroup) {
            ((ViewGroup) g.getParent()).removeView(g);
        }
        p.b().onDismissed(r);
    }
}
