/*
 * Adds the user found under the "user" key to the fields of BaseResponse; Container unwraps it
 * from a "response" key.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFollowResponse extends BaseResponse implements Serializable {
    @Expose
    @SerializedName(value = "user")
    UserCompact followedUser;

    public UserCompact getUser(){
        return followedUser;
    }

    public static class Container implements Serializable {
        /**
         * Starts as an empty response, so getResp has an object to return when the payload has no
         * "response" key.
         */
        @Expose
        @SerializedName(value = "response")
        private UserFollowResponse resp = new UserFollowResponse();

        public UserFollowResponse getResp() {
            return resp;
        }
    }
}
