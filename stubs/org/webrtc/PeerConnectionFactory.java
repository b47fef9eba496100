// Stand-in for org.webrtc (Google WebRTC for Android, not served by a registry): only the members the app calls.
package org.webrtc;

import android.content.Context;

/**
 * Initialization does nothing here, and sources, tracks and streams ignore their arguments, unlike
 * WebRTC's native factory.
 */
public class PeerConnectionFactory {
    public static class InitializationOptions {
        public static Builder builder(Context context) { return new Builder(); }

        public static class Builder {
            public Builder setEnableInternalTracer(boolean enable) { return this; }

            public InitializationOptions createInitializationOptions() { return new InitializationOptions(); }
        }
    }

    public static class Builder {
        public PeerConnectionFactory createPeerConnectionFactory() { return new PeerConnectionFactory(); }
    }

    public static void initialize(InitializationOptions options) {
    }

    public static Builder builder() { return new Builder(); }

    public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(); }

    public AudioTrack createAudioTrack(String id, AudioSource source) { return new AudioTrack(); }

    public MediaStream createLocalMediaStream(String label) { return new MediaStream(); }
}
