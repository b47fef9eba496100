/*
 * Records one like: its timestamp, its source and the user who gave it, as Gson maps them from
 * JSON. Container unwraps a like sent under a "like" key.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;

public class ZLike implements Serializable
{
    /**
     * Unlike the timestamp in ZComment, this one is exposed and read from the "timestamp" key.
     */
    @Expose
    @SerializedName(value = "timestamp")
    long timestamp;

    @Expose
    @SerializedName(value = "source")
    String source;

    @Expose
    @SerializedName(value = "user")
    UserCompact user;

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public UserCompact getUser()
    {
        return user;
    }

    public void setUser(UserCompact user)
    {
        this.user = user;
    }

    /**
     * Unwraps a single like sent under the "like" key of a response.
     */
    public static class Container implements Serializable
    {
        @Expose
        @SerializedName(value = "like")
        ZLike like;

        public ZLike getLike()
        {
            return like;
        }

        public void setLike(ZLike like)
        {
            this.like = like;
        }
    }
}
