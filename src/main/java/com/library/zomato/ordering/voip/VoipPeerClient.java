/*
 * Contract for sending signaling packets, with or without a payload, or messages, and for adding
 * or removing media streams, optionally tied to a PeerStatus.
 */
package com.library.zomato.ordering.voip;

import org.webrtc.MediaStream;

public interface VoipPeerClient {
    void sendPacket(PeerStatus peerStatus);
    void sendPacketWithPayload(PeerStatus peerStatus, Object payload);
    void sendMessage(VoipMessage message);
    void addLocalStream(MediaStream stream);
    void addStreamWithPacket(MediaStream stream, PeerStatus peerStatus);
    void removePacket(PeerStatus peerStatus);
    void removeStreamWithPacket(MediaStream stream, PeerStatus peerStatus);
}
