/*
 * Gson model of the get_tags response. Container maps the response object, whose tags and status
 * fields ChatInitHelper reads; it uses tags only when status equals success.
 */
package com.library.zomato.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatTags {
    @Expose
    @SerializedName("tags")
    String tags;
    @Expose
    @SerializedName("status")
    String status;

    public ChatTags() {
    }

    public String getTags() {
        return this.tags;
    }

    public String getStatus() {
        return this.status;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("response")
        ChatTags chatTags;

        public Container() {
        }

        public ChatTags getChatTags() {
            return this.chatTags;
        }
    }
}
