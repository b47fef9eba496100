// Stand-in for org.webrtc (Google WebRTC for Android, not served by a registry): only the members the app calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();

    public boolean addTrack(AudioTrack track) {
        audioTracks.add(track);
        return true;
    }
}
