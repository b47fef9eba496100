/*
 * Holds Gson-mapped models for a filter screen. A container groups filter items under a title and
 * type, with an optional search entry and action button, while button states and date/time picker
 * types carry their own small payloads. FilterItem and FilterButtonState both implement
 * FilterInterface, so callers can key either one by a string ID. Several fields are vars, so
 * parsed objects can be changed in place after loading.
 */
package com.library.zomato.ordering.searchv14.filterv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.searchv14.data.SearchData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

data class FilterObject (
    val id: String? = null
){

    /**
     * modelID and FilterItem.parentModelID both map the JSON name modal_key, so a container and
     * its items can carry the same key.
     */
    data class FilterContainer(
            @SerializedName("title")
        @Expose
            val textData: TextData?,
            @SerializedName("filter_type")
        @Expose
            val filterType: String?,
            @SerializedName("modal_key")
        @Expose
            val modelID: String?,
            @SerializedName("search")
        @Expose
            val searchData: SearchData.SearchItem?,
            @SerializedName("filters")
        @Expose
            val filterItemList: List<FilterItem>?,
            @SerializedName("top_label")
        @Expose
            val topLabel: String?,
            @SerializedName("bottom_label")
        @Expose
            val bottomLabel: String?,
            @SerializedName("action_button")
        @Expose
            var actionButton: ButtonData?,
            @SerializedName("_is_selected_by_user")
        @Expose
            var isSelectedByUser: Boolean,
            @SerializedName("_subtitle")
        @Expose
            var subTitle: String
    ) {

        object FilterContainerType {
            const val RATING_SLIDER = "rating_slider"
            const val DISCOUNT_SLIDER = "discount_slider"
            const val SLIDER = "slider"
            const val RADIO = "radio"
            const val CHECKBOX = "checkbox"
        }

    }


    /**
     * The default getID returns an empty string, so any implementer that does not override it
     * shares that single ID.
     */
    interface FilterInterface {
        fun getID(): String = ""
    }

    /**
     * Worked getID cases: a parentModelID of "" with a key of "veg" gives "veg", because
     * isNotEmpty fails; a null parentModelID with a null key gives "".
     */
    data class FilterItem(
            @SerializedName("title")
        @Expose
            val textData: TextData?,
            @SerializedName("post_key")
        @Expose
            val key: String?,
            @SerializedName("is_applied")
        @Expose
            var isApplied: Boolean = false,
            @SerializedName("is_hidden")
        @Expose
            val isHidden: Boolean = false,
            @SerializedName("is_default")
        @Expose
            val isDefaultApplied: Boolean = false,
            @SerializedName("modal_key")
        @Expose
            val parentModelID: String?,
            @SerializedName("active_color")
        @Expose
            val activeColorData: ColorData?,
        @SerializedName("_originalSuggestedPosition")
        @Expose
            var originalSuggestedPosition: Int?
    ) : FilterInterface {
        // Prefers the parent's modal key when present, otherwise falls back to the post key.
        override fun getID(): String = if(parentModelID!=null && parentModelID.isNotEmpty()) parentModelID else key?:""
    }

    data class FilterButtonState(
            @SerializedName("title")
        @Expose
            val textData: TextData?,
            @SerializedName("color")
        @Expose
            val colorData: ColorData?,
            @SerializedName("count")
        @Expose
            var count: Int = 0
    ) : FilterInterface {
        /**
         * The ID comes from the title text, so two states whose titles have the same text get
         * equal IDs, and a missing title or text gives "".
         */
        override fun getID(): String = textData?.text?:""
    }

    data class TimeDatePickerModel(
            @SerializedName("type")
        @Expose
            val type: String?
    ) {

        object Type {
            const val TIME = "time"
            const val DATE = "date"
        }
    }

    companion object {
        /**
         * As a const val, this string is inlined at compile time wherever it is referenced.
         */
        const val FILTER_TYPE_SPECIALS = "zomato_red_special_discount_modal"
    }

}
