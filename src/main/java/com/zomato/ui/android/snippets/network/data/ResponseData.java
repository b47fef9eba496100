/*
 * Gson model for the reply to adding or editing a comment, wrapping a CommentData under the
 * response key.
 */
package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseData {
    @Expose
    @SerializedName(value = "response")
    private CommentData response;

    public CommentData getResponse() {
        return response;
    }
}
