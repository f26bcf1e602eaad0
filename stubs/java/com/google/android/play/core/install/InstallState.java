// Stand-in for Play Core's com.google.android.play.core.install.InstallState, handed to the install listeners
// (e.f.a.d.a.d.b_2): c() = installStatus (11 = downloaded).
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int c() {
        return installStatus;
    }
}
