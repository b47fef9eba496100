/*
 * Models a reply that carries a status, a message and the details of one photo under the "photo"
 * key, with a getter and setter for each. Container holds it under "response".
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;

public class ReviewPhotoLikeResponse implements Serializable {

    /**
     * No field here has a default, so each is null when its key is absent.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("photo")
    private ZPhotoDetails zPhotoDetails;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ZPhotoDetails getzPhotoDetails() {
        return zPhotoDetails;
    }

    public void setzPhotoDetails(ZPhotoDetails zPhotoDetails) {
        this.zPhotoDetails = zPhotoDetails;
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("response")
        ReviewPhotoLikeResponse response;

        /**
         * This is the only constructor, so code that builds a Container must supply the response.
         * A null argument is stored as given.
         */
        public Container(ReviewPhotoLikeResponse photoResponse) {
            this.response = photoResponse;
        }

        public ReviewPhotoLikeResponse getResponse() {
            return response;
        }

        public void setResponse(ReviewPhotoLikeResponse response) {
            this.response = response;
        }
    }
}
