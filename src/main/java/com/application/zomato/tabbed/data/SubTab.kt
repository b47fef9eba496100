/*
 * Gson model for a sub-tab inside a tab, with a title, icon, search params and extra data. The raw
 * page type string stays private and is turned into a PageTypeEnum on every read.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubTab {
    @Expose
    @SerializedName("extra_data")
    var extraData: ExtraData? = null
        private set

    @Expose
    @SerializedName("search_params")
    var searchParams: HashMap<String, String?>? = null
        private set

    @Expose
    @SerializedName("page_type")
    private var pageType: String = ""

    @Expose
    @SerializedName("title")
    var title: String = ""
        private set

    @Expose
    @SerializedName("icon")
    var icon: String = ""
        private set

    /**
     * Matching is exact and case-sensitive; a string with no matching constant gives PAGE_INVALID
     * instead of throwing.
     */
    val pageTypeEnum: PageTypeEnum get() {
        return try {
            PageTypeEnum.valueOf(pageType)
        } catch (e: IllegalArgumentException) {
            PageTypeEnum.PAGE_INVALID
        }
    }

    /**
     * Reads the track id from extra data and falls back to an empty string when extra data is
     * absent.
     */
    val extraTrackId: String get() {
        return extraData?.trackId ?: ""
    }
}
