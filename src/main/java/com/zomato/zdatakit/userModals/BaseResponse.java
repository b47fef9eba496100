/*
 * Models the status, message and code of a JSON reply. Container reads it from under a "response"
 * key.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    @Expose
    @SerializedName("message")
    String message = "";

    @Expose
    @SerializedName("code")
    String code;

    @Expose
    @SerializedName("status")
    String status = "";

    /**
     * Falls back to the empty string when the JSON set message to null.
     */
    public String getMessage() {
        return message != null ? message : "";
    }

    /**
     * The match ignores case, so "SUCCESS" and "Success" both count. An absent status keeps the
     * empty default and gives false.
     */
    public boolean isSuccess() {
        return getStatus().equalsIgnoreCase("success");
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("response")
        private BaseResponse resp = new BaseResponse();

        public BaseResponse getResp() {
            return resp;
        }
    }
}
