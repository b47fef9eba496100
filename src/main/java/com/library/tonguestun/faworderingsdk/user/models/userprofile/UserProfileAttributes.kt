/*
 * Holds the profile page's list of snippet containers and its meta block, compared by value.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class UserProfileAttributes(
    @Expose @SerializedName("data") val data: ArrayList<UserProfileResponseContainer>?,
    @Expose @SerializedName("meta") val meta: UserProfileMeta? = null
) {
    /**
     * List equality checks elements in order, and neither the containers nor UserProfileMeta
     * define equals, so those match only as the same objects.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else (other is UserProfileAttributes &&
                this.data == other.data &&
                this.meta == other.meta)
    }

    /**
     * Combines both nullable fields with the 31 multiplier, null counting as 0, so equal objects
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserProfileResponseContainerAttribute(data=$data, meta=$meta)"
    }
}
