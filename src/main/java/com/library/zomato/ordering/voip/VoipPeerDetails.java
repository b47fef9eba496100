/*
 * Gson model of the other party in a call, parsed from "peer_details" and passed to VoipService as
 * an intent extra. Only name and image have getters; channel_name is serialized but not exposed.
 */
package com.library.zomato.ordering.voip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoipPeerDetails{

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("channel_name")
    @Expose
    private String channelName;

    public VoipPeerDetails(String name, String image, String channelName) {
        this.name = name;
        this.image = image;
        this.channelName = channelName;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
