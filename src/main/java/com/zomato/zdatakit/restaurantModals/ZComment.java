/*
 * Holds one comment as Gson maps it from JSON: its text, author, tag map, like count and liked
 * state, plus a local flag for an edit in progress. getText strips HTML on every read, so the
 * stored text keeps its markup while callers get plain text. Two comments are equal when their ids
 * match. Container unwraps a comment sent under a "comment" key.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.Map;

public class ZComment implements Serializable
{
    @Expose
    @SerializedName(value = "text")
    String text;

    long timestamp;

    @Expose
    @SerializedName(value = "friendly_time")
    String friendlyTimestamp;

    @Expose
    @SerializedName(value = "source")
    String source;

    @Expose
    @SerializedName(value = "id")
    int id;

    @Expose
    @SerializedName(value = "user")
    UserCompact user;

    /**
     * Wrapper around the id-to-tag map; getCommentTagMap and setCommentTagMap reach the map
     * through it.
     */
    @Expose
    @SerializedName(value = "tag_struct_array")
    TagStructArray commentTagMap;

    /**
     * Not annotated, so exposed-only Gson skips it, but Java serialization still carries it.
     */
    private boolean editCommentRunning = false;

    @Expose
    @SerializedName(value = "likers")
    int likers;

    @Expose
    @SerializedName(value = "is_liked")
    boolean isLiked;

    /**
     * Returns null when the wrapper itself is null, as after the five-argument constructor, which
     * never sets it.
     */
    public Map<Integer, String> getCommentTagMap()
    {
        return (commentTagMap != null ? commentTagMap.getTagStructArray() : null);
    }

    /**
     * Writes into the existing wrapper instead of replacing it, so commentTagMap must already be
     * non-null; the no-argument constructor provides one and the five-argument constructor does
     * not.
     */
    public void setCommentTagMap(Map<Integer, String> commentTagMap)
    {
        this.commentTagMap.setTagStructArray(commentTagMap);
    }


    /**
     * Stripping happens on each call and leaves the field untouched, so setText(getText()) would
     * store the text without its markup.
     */
    public String getText()
    {
        return Strings.stripHtml(text);
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public String getFriendlyTimestamp()
    {
        return friendlyTimestamp;
    }

    public void setFriendlyTimeStamp(String friendlyTimestamp)
    {
        this.friendlyTimestamp = friendlyTimestamp;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public UserCompact getUser()
    {
        return user;
    }

    public void setUser(UserCompact user)
    {
        this.user = user;
    }

    public boolean getEditCommentRunning()
    {
        return editCommentRunning;
    }

    public void setEditCommentRunning(boolean editCommentRunning)
    {
        this.editCommentRunning = editCommentRunning;
    }

    /**
     * Compares ids only, so any two comments left at id 0 by the no-argument constructor count as
     * equal.
     */
    @Override
    public boolean equals(Object o)
    {
        return (o instanceof ZComment) && (id == ((ZComment) o).getId());
    }

    /**
     * Fills every reference field with an empty value so that getters and setCommentTagMap do not
     * meet nulls on a fresh instance.
     */
    public ZComment()
    {
        text = "";
        timestamp = 0;
        friendlyTimestamp = "";
        source = "";
        id = 0;
        user = new UserCompact();
        commentTagMap = new TagStructArray();
        editCommentRunning = false;
    }

    /**
     * Builds a comment locally from its author's id, name and avatar thumbnail; note that id is
     * the user's id while commentId becomes the comment's id. The friendly time is fixed to "just
     * now", and the timestamp, source and tag map stay at their Java defaults (0 and null).
     */
    public ZComment(int id, String name, String avatarURL, String text, int commentId)
    {
        UserCompact user = new UserCompact();
        UserCompact.ProfileImage profileImage = new UserCompact.ProfileImage();
        profileImage.setThumbUrl(avatarURL);
        user.setProfileImage(profileImage);
        user.setId(id);
        user.setName(name);
        this.user = user;
        this.text = text;
        friendlyTimestamp = "just now";
        this.id = commentId;
    }

    public int getLikers()
    {
        return likers;
    }

    public void setLikers(int likers)
    {
        this.likers = likers;
    }

    public boolean isLiked()
    {
        return isLiked;
    }

    public void setLiked(boolean isLiked)
    {
        this.isLiked = isLiked;
    }

    /**
     * Unwraps a single comment sent under the "comment" key.
     */
    public static class Container implements Serializable
    {
        @Expose
        @SerializedName(value = "comment")
        ZComment zomatoComment;

        public ZComment getComment()
        {
            return zomatoComment;
        }

        public void setComment(ZComment zomatoComment)
        {
            this.zomatoComment = zomatoComment;
        }
    }
}
