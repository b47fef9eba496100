/*
 * Gson model for the comment object inside a ResponseData, holding only its id wrapper.
 */
package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentData {
    @Expose
    @SerializedName(value = "comment")
    private IdData comment;

    public IdData getComment() {
        return comment;
    }
}
