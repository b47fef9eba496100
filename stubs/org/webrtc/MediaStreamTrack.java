// Stand-in for org.webrtc (Google WebRTC for Android, not served by a registry): only the members the app calls.
package org.webrtc;

public class MediaStreamTrack {
    private boolean enabled = true;

    public boolean enabled() { return enabled; }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
