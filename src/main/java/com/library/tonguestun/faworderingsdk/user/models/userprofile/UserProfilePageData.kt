/*
 * Profile page payload: an optional title plus the attributes holding snippets and meta, compared
 * by value.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * pageTitle is private, so outside this class it shows only through equals, hashCode and toString.
 */
class UserProfilePageData(
    @Expose @SerializedName("page_title") private val pageTitle: String? = null,
    @Expose @SerializedName("attributes") val attributes: UserProfileAttributes?
) {
    /**
     * Compares titles, then delegates to UserProfileAttributes.equals, so it inherits that class's
     * identity match for containers.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else (other is UserProfilePageData &&
                this.pageTitle == other.pageTitle &&
                this.attributes == other.attributes)
    }

    /**
     * Same 31-based combination as UserProfileAttributes, with null as 0, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = pageTitle?.hashCode() ?: 0
        result = 31 * result + (attributes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FwUserProfileResponseData(pageTitle=$pageTitle, attributes=$attributes)"
    }
}
