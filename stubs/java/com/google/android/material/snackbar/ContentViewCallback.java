// Stand-in for Material Components' com.google.android.material.snackbar.ContentViewCallback: only the type, which
// SnackbarContentLayout implements and the Snackbar constructor takes. The stand-in does not animate.
package com.google.android.material.snackbar;

public interface ContentViewCallback {
}
