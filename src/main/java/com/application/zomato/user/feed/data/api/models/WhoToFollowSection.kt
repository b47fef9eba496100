/*
 * Serializable section suggesting users to follow, with title and subtitle text, a list of
 * UserCompact entries and a deeplink. Setters are private, so the values come from deserialization
 * and are read-only to other code.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.UserCompact
import java.io.Serializable

class WhoToFollowSection : Serializable {
    @SerializedName(value = "title")
    @Expose
    var title: String? = null
        private set

    @SerializedName(value = "subtitle")
    @Expose
    var subtitle: String? = null
        private set

    @SerializedName(value = "users")
    @Expose
    var users: List<UserCompact>? = null
        private set

    @SerializedName(value = "deeplink")
    @Expose
    var deeplink: String? = null
        private set
}
