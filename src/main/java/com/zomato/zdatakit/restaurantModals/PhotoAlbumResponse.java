/*
 * Models a JSON reply whose "response" object carries one integer status, read through
 * getResponse().getStatus().
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhotoAlbumResponse {

    @Expose
    @SerializedName("response")
    private AlbumResponseStatus response;

    public AlbumResponseStatus getResponse() {
        return response;
    }

    /**
     * The status is a boxed Integer, so it is null rather than zero when the key is missing.
     */
    public class AlbumResponseStatus {

        @Expose
        @SerializedName("status")
        private Integer status;

        public Integer getStatus() {
            return status;
        }
    }

}
