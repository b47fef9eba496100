// Stand-in for org.webrtc (Google WebRTC for Android, not served by a registry): only the members the app calls.
package org.webrtc;

public class PeerConnection {
    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }
}
