// Stand-in for Play Core (com.google.android.play:core, not served by a registry here): only the members the app calls.
package com.google.android.play.core.appupdate;

public abstract class AppUpdateInfo {
    public abstract int updateAvailability();
}
