// Stand-in for org.webrtc (Google WebRTC for Android, not served by a registry): only the members the app calls.
package org.webrtc;

public class AudioSource {
}
