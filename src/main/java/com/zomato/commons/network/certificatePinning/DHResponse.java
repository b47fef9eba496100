/*
 * Serializable Gson model for a response carrying a server checksum string and an envelope string,
 * each left null when its JSON key is missing.
 */
package com.zomato.commons.network.certificatePinning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DHResponse implements Serializable {

    @Expose
    @SerializedName("server_checksum")
    String serverChecksum;

    public String getServerChecksum() {
        return serverChecksum;
    }

    @Expose
    @SerializedName("envelope")
    String envelope;

    public String getEnvelope() {
        return envelope;
    }
}
