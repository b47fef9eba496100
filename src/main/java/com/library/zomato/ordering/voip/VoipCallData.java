/*
 * Holds the details, peer and POJO parts of a VoIP call, read by Gson from the voip_details,
 * voip_peer and voip_pojo keys. The fields are exposed through getters only. The two-argument
 * constructor leaves voipPojo null.
 */
package com.library.zomato.ordering.voip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoipCallData {

    /**
     * SerializedName fixes the JSON key; Expose matters only to Gson instances set to exclude
     * fields without it.
     */
    @SerializedName("voip_details")
    @Expose
    private VoipConfig voipDetails;

    @SerializedName("voip_peer")
    @Expose
    private VoipPeerDetails voipPeer;

    @SerializedName("voip_pojo")
    @Expose
    private VoipPOJO voipPojo;

    public VoipCallData(VoipConfig voipDetails, VoipPeerDetails voipPeer) {
        this.voipDetails = voipDetails;
        this.voipPeer = voipPeer;
    }

    public VoipCallData(VoipConfig voipDetails, VoipPeerDetails voipPeer, VoipPOJO voipPojo) {
        this.voipDetails = voipDetails;
        this.voipPeer = voipPeer;
        this.voipPojo = voipPojo;
    }

    public VoipConfig getVoipDetails() {
        return voipDetails;
    }

    public VoipPeerDetails getVoipPeer() {
        return voipPeer;
    }

    public VoipPOJO getVoipPojo() {
        return voipPojo;
    }
}
