/*
 * GsonGenericAccessUuidResponse extends GsonGenericResponseObject with a uuid string read from
 * "uuid", defaulting to "". The nested container reads it from under a "response" key and starts
 * with an empty instance. That way getAccessUuidResponse is non-null unless the JSON or the setter
 * supplies null.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GsonGenericAccessUuidResponse extends GsonGenericResponseObject implements Serializable {

    /**
     * Defaults to "" so a response without "uuid" reads as empty rather than null.
     */
    @Expose @SerializedName("uuid") String uuid = "";

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static class GsonGenericAccessUuidResponseContainer implements Serializable {

        /**
         * The initializer keeps a default object in place when "response" is missing.
         */
        @Expose @SerializedName("response") GsonGenericAccessUuidResponse accessUuidResponse = new GsonGenericAccessUuidResponse();

        public GsonGenericAccessUuidResponse getAccessUuidResponse() {
            return accessUuidResponse;
        }

        public void setAccessUuidResponse(GsonGenericAccessUuidResponse accessUuidResponse) {
            this.accessUuidResponse = accessUuidResponse;
        }
    }
}
