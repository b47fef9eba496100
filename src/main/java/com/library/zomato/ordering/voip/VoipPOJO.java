/*
 * Holds the payload of a voice-call message for Gson. Each field carries @Expose and is mapped by
 * @SerializedName to the snake-case JSON key shown, so a Gson set to require @Expose still reads
 * and writes all six fields. The class is Serializable, so the object can also be placed in
 * intents or bundles.
 */
package com.library.zomato.ordering.voip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoipPOJO implements Serializable {

    @Expose
    @SerializedName("packet")
    private String packet;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("number")
    private String number;

    @Expose
    @SerializedName("tab_id")
    private String tabId;

    @Expose
    @SerializedName("telecom_id")
    private String telecomId;

    /**
     * A primitive long, so an absent JSON key leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    public String getPacket() {
        return packet;
    }

    public void setPacket(String packet) {
        this.packet = packet;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTelecomId() {
        return telecomId;
    }

    public void setTelecomId(String telecomId) {
        this.telecomId = telecomId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
