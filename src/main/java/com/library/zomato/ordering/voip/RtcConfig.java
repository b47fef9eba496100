/*
 * Holds the ICE server list and three WebRTC media constraint sets used to set up a peer
 * connection, taking any piece the caller leaves null from private default factories. The
 * constructors and createDefault choose between caller values and those defaults. setIceServers
 * can later merge new servers with the current ones. Only iceServers can change after
 * construction; the three constraint objects stay fixed once built.
 */
package com.library.zomato.ordering.voip;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;

public class RtcConfig {

    public List<PeerConnection.IceServer> iceServers;
    public final MediaConstraints offerConstraints;
    public final MediaConstraints sdpConstraints;
    public final MediaConstraints pcConstraints;

    public RtcConfig(List<PeerConnection.IceServer> iceServers, MediaConstraints offerConstraints, MediaConstraints sdpConstraints, MediaConstraints pcConstraints) {
        // A null argument falls back to its default: an empty ArrayList for servers, the fixed
        // offer constraints, or an empty constraint object.
        this.iceServers = (iceServers == null) ? createIceServerList() : iceServers;
        this.offerConstraints = (offerConstraints == null) ?createOfferConstraints() :offerConstraints;
        this.sdpConstraints = (sdpConstraints == null) ? createSdpConstraints() : sdpConstraints;
        this.pcConstraints = (pcConstraints == null) ? createPcConstraints() : pcConstraints;
    }

    public RtcConfig(MediaConstraints offerConstraints, MediaConstraints sdpConstraints, MediaConstraints pcConstraints) {
        this.iceServers = createIceServerList();
        this.offerConstraints = (offerConstraints == null) ?createOfferConstraints() :offerConstraints;
        this.sdpConstraints = (sdpConstraints == null) ? createSdpConstraints() : sdpConstraints;
        this.pcConstraints = (pcConstraints == null) ? createPcConstraints() : pcConstraints;
    }

    /**
     * The caller's list is not kept apart: setIceServers appends the current, empty default list
     * to it and then stores that same list object. A null list throws NullPointerException,
     * because the current list is never null at that point.
     */
    public RtcConfig(List<PeerConnection.IceServer> iceServers) {
        this.iceServers = createIceServerList();
        this.offerConstraints = createOfferConstraints();
        this.sdpConstraints = createSdpConstraints();
        this.pcConstraints =  createPcConstraints();
        setIceServers(iceServers);
    }

    public RtcConfig() {
        this.iceServers = createIceServerList();
        this.offerConstraints = createOfferConstraints();
        this.sdpConstraints = createSdpConstraints();
        this.pcConstraints = createPcConstraints();
    }

    /**
     * Gives the same result as the no-argument constructor, because every argument here is
     * non-null and no fallback runs.
     */
    public static RtcConfig createDefault() {
        MediaConstraints offerConstraints = RtcConfig.createOfferConstraints();
        MediaConstraints sdpConstraints = RtcConfig.createSdpConstraints();
        MediaConstraints pcConstraints = RtcConfig.createPcConstraints();
        List<PeerConnection.IceServer> iceServers = RtcConfig.createIceServerList();
        return new RtcConfig(iceServers, offerConstraints, sdpConstraints, pcConstraints);
    }

    /**
     * Asks to receive audio but not video. The DTLS-SRTP key agreement flag goes in the optional
     * list, and the receive flags go in the mandatory list.
     */
    private static MediaConstraints createOfferConstraints() {
        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement","true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
        return mediaConstraints;
    }

    private static MediaConstraints createSdpConstraints() {
        // Create SDP constraints.
        return new MediaConstraints();
    }

    private static MediaConstraints createPcConstraints() {
        MediaConstraints mediaConstraints = new MediaConstraints();
        return mediaConstraints;
    }

    /**
     * Public so a caller can get a fresh, empty, mutable list to fill before passing it to
     * setIceServers.
     */
    public static java.util.List<PeerConnection.IceServer> createIceServerList() {
        return new ArrayList<PeerConnection.IceServer>();
    }

    // The current servers are appended to the given list, which then replaces them.
    public void setIceServers(java.util.List<PeerConnection.IceServer> iceServers) {
        // Example: current servers [A] and an argument of [B, C] leave the field holding the
        // caller's list as [B, C, A]. The argument must be non-null and mutable, because addAll
        // writes into it.
        if(this.iceServers != null) {
            iceServers.addAll(this.iceServers);
        }
        this.iceServers = iceServers;
    }
}
