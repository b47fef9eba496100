/*
 * Reads a status and a message from JSON. A Container unwraps the response key and defaults to an
 * empty instance. Status stays a string but is read and written as a boolean.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferralPromoAppliedResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Uses an exact, case-sensitive match, so "Success" returns false, and a null status returns
     * false without throwing.
     */
    public boolean isStatus() {
        return "success".equals(status);
    }

    public void setStatus(boolean success) {
        if(success)
            this.status = "success";
        else
            this.status = "failed";
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("response")
        private ReferralPromoAppliedResponse referralPromoAppliedResponse;

        /**
         * Without a response key, the default instance has a null status, which isStatus reads as
         * false.
         */
        public Container() {
            referralPromoAppliedResponse = new ReferralPromoAppliedResponse();
        }

        public ReferralPromoAppliedResponse getReferralPromoAppliedResponse() {
            return referralPromoAppliedResponse;
        }
    }
}
