/*
 * Holds the tracking setup that a search result carries: a common payload string, plus tap and
 * impression action sets that each name a tracker table and a generic action. SearchTracking reads
 * the payload through getCommonPayload, which drops every backslash and the quotes next to braces.
 * For example, the stored text "{\"a\":1}", quotes included, becomes {"a":1}.
 */
package com.library.zomato.ordering.nitro.home.searchV2.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson builds this class through the adapter, not through field-by-field reflection, so the Expose
 * and SerializedName names on the top-level fields are matched by the adapter's own key lookups.
 */
@JsonAdapter(SearchTrackingDataTypeAdapter::class)
class SearchTrackingData(
    @Expose
    @SerializedName("common_payload")
    private val commonPayload: String? = null,
    @Expose
    @SerializedName("on_tap")
    internal val onTap: TapActionSet? = null,
    @Expose
    @SerializedName("on_impression")
    internal val onImpression: BaseActionSet? = null
) : Serializable {

    // Unescapes the payload so that embedded JSON objects are no longer quoted strings
    fun getCommonPayload(): String? = commonPayload
            ?.replace("\\", "")
            ?.replace("\"{", "{")
            ?.replace("}\"", "}")

    open class BaseActionSet : Serializable {
        @Expose
        @SerializedName("table")
        val table: String? = null

        @Expose
        @SerializedName("generic")
        val genericAction: Action? = null

    }

    /**
     * Extends the base set, so a tap set also has table and generic; the extra keys each hold an
     * Action for one tap target.
     */
    class TapActionSet : BaseActionSet(), Serializable {

        @Expose
        @SerializedName("photo_tap")
        val photo: Action? = null

        @Expose
        @SerializedName("more_photos_tap")
        val morePhotos: Action? = null

        @Expose
        @SerializedName("daily_menu_tap")
        val dailyMenu: Action? = null

        @Expose
        @SerializedName("order_now_tap")
        val order: Action? = null

        @Expose
        @SerializedName("book_a_table_tap")
        val book: Action? = null

        @Expose
        @SerializedName("text_menu_tap")
        val textMenu: Action? = null

        @Expose
        @SerializedName("view_all_outlets_tap")
        val viewAllOutlets: Action? = null

    }

    class Action : Serializable {
        @Expose
        @SerializedName("action")
        val action: String? = null
    }

}
