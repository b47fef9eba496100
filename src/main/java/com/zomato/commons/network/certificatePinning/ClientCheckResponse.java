/*
 * Gson model holding one integer read from the JSON key "nxj", which stays zero when the key is
 * absent.
 */
package com.zomato.commons.network.certificatePinning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientCheckResponse {

    @Expose
    @SerializedName("nxj")
    int checksum = 0;

    public int getChecksum() {
        return checksum;
    }
}
