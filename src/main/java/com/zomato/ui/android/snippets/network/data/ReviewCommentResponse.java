/*
 * Gson model for the review comments reply. It keeps the raw containers and getComments unwraps
 * them, dropping containers without a comment.
 */
package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.zdatakit.restaurantModals.ZComment;

import java.io.Serializable;
import java.util.ArrayList;

public class ReviewCommentResponse implements Serializable {

    @SerializedName(value = "comments")
    @Expose
    ArrayList<ZComment.Container> commentsContainers;

    public ArrayList<ZComment.Container> getCommentsContainers() {
        return commentsContainers;
    }

    public void setCommentsContainers(ArrayList<ZComment.Container> commentsContainers) {
        this.commentsContainers = commentsContainers;
    }

    public ArrayList<ZComment> getComments() {
        // A new list on each call; it is empty, not null, when the comments key is missing or
        // empty.
        ArrayList<ZComment> comments = new ArrayList<>(1);
        if (!ListUtils.isEmpty(commentsContainers)) {
            for (ZComment.Container commentsContainer : commentsContainers) {
                // Skips containers whose comment is null, so the result may be shorter than the
                // container list: three containers with one empty give two comments.
                if (commentsContainer.getComment() != null)
                    comments.add(commentsContainer.getComment());
            }
        }
        return comments;
    }
}
