/*
 * DhGsonResponseObject is a Gson model that holds four string values from a response: composite,
 * server_checksum, secret and envelope. Each one defaults to "" and has a plain getter and setter.
 * No logic here ties the values together.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DhGsonResponseObject implements Serializable{
    /**
     * Package-private fields with "" defaults, so a missing key reads as empty rather than null.
     */
    @Expose
    @SerializedName("composite")
    String composite = "";

    @Expose
    @SerializedName("server_checksum")
    String serverChecksum = "";

    @Expose
    @SerializedName("secret")
    String secret = "";


    /**
     * Read from "envelope"; kept as an opaque string here.
     */
    @Expose
    @SerializedName("envelope")
    String envelope = "";

    public String getComposite() {
        return composite;
    }

    public void setComposite(String composite) {
        this.composite = composite;
    }

    public String getServerChecksum() {
        return serverChecksum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getEnvelope() {
        return envelope;
    }

    public void setEnvelope(String envelope) {
        this.envelope = envelope;
    }
}
