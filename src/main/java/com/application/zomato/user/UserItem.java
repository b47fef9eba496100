/*
 * Row model for one user in a follow list, holding the id, name, counts, image and display flags.
 * The list adapter matches rows by userId and copies counts and the following flag into existing
 * rows. It also flips following when the follow button is tapped.
 */
package com.application.zomato.user;

import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.userModals.Follow;

public class UserItem extends AdapterItem {

    /**
     * Identity used by the adapter to find, dedupe, update and remove rows; two items with equal
     * ids count as the same row.
     */
    private int userId;
    private String name;
    private int followerCount;
    private int followingCount;
    /**
     * Changed in place by the adapter on each follow tap and set to false by the presenter on
     * event 301.
     */
    private boolean following;
    /**
     * Read through getThumbUrl whenever a row is bound, so it must be non-null for any item shown.
     */
    private Follow.ProfileImage profileImage;
    /**
     * pending and highlighted start as false and change only through their setters.
     */
    private boolean pending;
    private boolean highlighted;

    public UserItem(int userId, String name, int followerCount, int followingCount, boolean following, Follow.ProfileImage profileImage) {
        this.userId = userId;
        this.name = name;
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.following = following;
        this.profileImage = profileImage;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public Follow.ProfileImage getProfileImage() {
        return profileImage;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    private boolean verified;
    private boolean celebrity;

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setCelebrity(boolean celebrity) {
        this.celebrity = celebrity;
    }
}
