/*
 * Gson model for the management comments reply. Gson fills the raw list of containers, and
 * getManagementComments unwraps each container into a new list.
 */
package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ManagementComment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so instances can travel in Bundles or Intents when every element is Serializable
 * too.
 */
public class ManagementCommentResponse implements Serializable {
    @SerializedName(value = "management_comments")
    @Expose
    ArrayList<ManagementComment.Container> managementCommentContainers;

    public ArrayList<ManagementComment.Container> getManagementCommentContainers() {
        return managementCommentContainers;
    }

    public void setManagementCommentContainers(ArrayList<ManagementComment.Container> managementCommentContainers) {
        this.managementCommentContainers = managementCommentContainers;
    }

    /**
     * Returns an empty list when the management_comments key was missing, because the list
     * is left null; null containers inside the list would fail.
     */
    public ArrayList<ManagementComment> getManagementComments() {
        // A new list on each call, so changes to it do not touch the stored containers.
        ArrayList<ManagementComment> comments = new ArrayList<>(1);
        if (managementCommentContainers == null) {
            return comments;
        }
        for (ManagementComment.Container container : managementCommentContainers) {
            // Whatever the container returns is added, null included; nothing is filtered, unlike
            // ReviewCommentResponse.getComments.
            comments.add(container.getManagementComment());
        }
        return comments;
    }
}
