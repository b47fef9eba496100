/*
 * Gson model for a reply that carries a status, a message, a numeric res_id, status and banner
 * texts, a colour code string and instruction text. getResponse flattens most of these into a
 * positional array. The inner Container is the object under "response" and forwards that array.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddedPlacesPostResponse implements Serializable {

    @Expose
    @SerializedName(value = "status")
    private String status;

    @Expose
    @SerializedName(value = "message")
    private String message;

    @Expose
    @SerializedName(value = "res_id")
    private int resId;

    @Expose
    @SerializedName(value = "status_text")
    private String statusText;

    @Expose
    @SerializedName(value = "banner_text")
    private String bannerText;

    @Expose
    @SerializedName(value = "color_code")
    private String colorCodeString;

    @Expose
    @SerializedName(value = "instruction_text")
    private String instructionText;

    /**
     * Slots by position: 0 status, 1 message, 2 resId boxed as Integer, 3 statusText, 4
     * bannerText, 5 colorCodeString. Every literal default is overwritten, so a missing string key
     * yields null, not "failed" or "". instructionText is left out and must be read through its
     * getter.
     */
    public Object[] getResponse() {
        Object[] arresponse = {"failed", "", 0, "","",""};
        arresponse[0] = this.getStatus();
        arresponse[1] = this.getMessage();
        arresponse[2] = this.getResId();
        arresponse[3] = this.getStatusText();
        arresponse[4] = this.getBannerText();
        arresponse[5] = this.getColorCodeString();
        return arresponse;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getResId() {
        return resId;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getColorCodeString() {
        return colorCodeString;
    }

    public String getInstructionText() {
        return instructionText;
    }

    public class Container implements Serializable {
        @Expose
        @SerializedName(value = "response")
        private AddedPlacesPostResponse addedPlacesPostResponse;

        /**
         * Delegates to the wrapped reply, so a payload without a "response" key throws
         * NullPointerException here.
         */
        public Object[] getAddedPlacesPostResponse() {
            return addedPlacesPostResponse.getResponse();
        }
    }

}
