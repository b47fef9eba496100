package com.library.zomato.ordering.voip;

/**
 * A peer's id and its connection status, as the peer controller reports it to VoipPeerClient.
 */
public class PeerStatus {
    private final String id;
    private final String status;

    /**
     * Both values are kept as given, nulls included; the status is a label such as CONNECTING or
     * MESSAGE.
     */
    public PeerStatus(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
