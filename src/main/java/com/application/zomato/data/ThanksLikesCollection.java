/*
 * Holds the users who liked or thanked a review, along with the thanks and likes counts. The
 * counts are not added: getTotalCount returns the larger of the two. setTotalCount stores its
 * value as the thanks count and zeroes likes, so the getter returns exactly that value. The
 * anonymous count has no Gson annotation and is changed here only through its setter.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.Follow;

import java.io.Serializable;
import java.util.ArrayList;

public class ThanksLikesCollection implements Serializable {

    @SerializedName(value = "users")
    @Expose
    ArrayList<Follow.Container> users = new ArrayList<>();

    @SerializedName(value = "thanks_count")
    @Expose
    int thanksCount = 0;

    @SerializedName(value = "likes_count")
    @Expose
    int likesCount = 0;

    int anonymousCount = 0;

    public ThanksLikesCollection() {

    }

    /**
     * @return list of users who have liked/thanked review
     */
    public ArrayList<Follow> getUsers() {
        ArrayList<Follow> list = new ArrayList<>();
        // Returns an empty list, not null, when no users were parsed.
        if (users == null)
            return list;
        for (Follow.Container e : users)
            list.add(e.getFollowObject());

        return list;
    }

    /**
     * @param users set list of users who have liked/thanked review
     */
    public void setUsers(ArrayList<Follow> users) {
        // Builds a new container list on each call, so this replaces the users rather than
        // appending to them.
        this.users = new ArrayList<>();
        for (Follow follow : users) {
            Follow.Container container = new Follow.Container();
            container.setFollowObject(follow);
            this.users.add(container);
        }
    }

    /**
     * @return total likes/thanks count of review
     */
    public int getTotalCount() {
        // Example: 5 thanks and 3 likes give 5; with 4 of each, the result is 4.
        return thanksCount > likesCount ? thanksCount : likesCount;
    }

    /**
     * @param totalCount total set likes/thanks count of review
     */
    public void setTotalCount(int totalCount) {
        thanksCount = totalCount;
        likesCount = 0;
    }

    public int getAnonymousCount() {
        return anonymousCount;
    }

    public void setAnonymousCount(int anonymousCount) {
        this.anonymousCount = anonymousCount;
    }
}
