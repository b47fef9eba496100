/*
 * Groups the Gson-mapped models of a search response: placeholder text, location, billboard and
 * filter data, each kept as a class nested in SearchData. Filter data is layered: FilterInfo holds
 * a FilterDialogObject for the modal plus a list of rail filter items, and the dialog object holds
 * its title, button state and containers. StrippedFilterInfo carries no JSON mapping and pairs a
 * key with a set of values.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * Only id is a property; the nested classes are not inner, so they hold no reference to a
 * SearchData instance.
 */
data class SearchData(val id:String? = null) {

    /**
     * Serializable, and because filterSet is a Set, each value appears in it at most once.
     */
    data class StrippedFilterInfo(val filterKey:String,val filterSet:Set<String>):Serializable

    data class SearchItem(@Expose @SerializedName("placeholder")
                          val placeholder:String?)

    /**
     * Coordinates are Double?, so a missing latitude or longitude stays null instead of 0.0.
     */
    data class LocationInfo(@Expose @SerializedName("location_id")
                           val locationId:String?,
                           @Expose @SerializedName("location_type")
                           val locationType:String?,
                           @Expose @SerializedName("longitude")
                           val longitude:Double?,
                           @Expose @SerializedName("latitude")
                           val latitude:Double?,
                           @Expose @SerializedName("location_name")
                           val locationName:String?)

    data class BillBoardInfo(@Expose @SerializedName("image")
                             val image: ImageData?,
                             @Expose @SerializedName("title")
                             val title: TextData?,
                             @Expose @SerializedName("subtitle")
                             val subtitle: TextData?)

    /**
     * filterListKey defaults to null when the class is built in code.
     */
    data class FilterInfo(@Expose @SerializedName("modal_filters")
                          val filterDialogObject: FilterDialogObject?,
                          @Expose @SerializedName("rail_filters")
                          val railFilters: List<FilterObject.FilterItem>?,
                          @Expose @SerializedName("filter_list_key")
                          val filterListKey: String? = null)

    /**
     * Every field is nullable, so callers must handle a missing title, button state or container
     * list.
     */
    data class FilterDialogObject(@SerializedName("title") @Expose val title: TextData?,
                                  @SerializedName("filter_button_state") @Expose val filterButtonState: FilterObject.FilterButtonState?,
                                  @SerializedName("modals") @Expose val filterContainerList: List<FilterObject.FilterContainer>?)
}
