// Stand-in for Play Core's com.google.android.play.core.install.InstallState, handed to the install listeners.
package com.google.android.play.core.install;

public class InstallState {
    /**
     * Status only; the library's InstallState also gives byte counts and an error code.
     */
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
