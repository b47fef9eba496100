/*
 * Gson model for one tab: state colours, images, visibility flags, badge checksum, sub-tabs, track
 * id and title. The private id string is turned into a TabEnum on every read of tabEnum. Unlike
 * the other fields, subtabs has a public setter.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Tab {
    @Expose
    @SerializedName("active_state_color")
    var activeStateColor: String? = null
        private set
    @Expose
    @SerializedName("subtabs")
    var subtabs: List<SubTab>? = null
    @Expose
    @SerializedName("inactive_state_color")
    var inactiveStateColor: String? = null
        private set
    @Expose
    @SerializedName("images")
    var images: TabImages? = null
        private set
    /**
     * These flags keep their default of false when the JSON leaves them out.
     */
    @Expose
    @SerializedName("should_hide_search")
    var shouldHideSearch: Boolean = false
        private set
    @Expose
    @SerializedName("should_hide_location")
    var shouldHideLocation: Boolean = false
        private set
    @Expose
    @SerializedName("badge_checksum")
    var badgeChecksum: String? = null
        private set

    @Expose
    @SerializedName("id")
    private var id: String = ""

    @Expose
    @SerializedName("track_id")
    var trackId: String = ""
        private set

    @Expose
    @SerializedName("title")
    var title: String = ""
        private set

    /**
     * valueOf needs an exact constant name; an id that matches none gives TAB_TYPE_INVALID, so
     * callers must handle that value instead of catching an exception.
     */
    val tabEnum: TabEnum get() {
        return try {
            TabEnum.valueOf(id)
        } catch (e: IllegalArgumentException) {
            TabEnum.TAB_TYPE_INVALID
        }
    }
}
