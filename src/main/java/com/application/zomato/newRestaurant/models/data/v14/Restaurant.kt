/*
 * Top-level restaurant model read by Gson from JSON: metadata, a list of sections, and the toolbar
 * buttons under the "toolbar" key.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

class Restaurant : UniversalRvData, Serializable {

    @SerializedName("meta_data")
    @Expose
    var metaData: RestaurantMetaData? = null

    @SerializedName("sections")
    @Expose
    var sections: List<RestaurantSectionModel>? = null

    @SerializedName("toolbar")
    @Expose
    var userActionButton : UserActionButtonDataWrapper? = null
        /**
         * Other code can read the toolbar data, but only this class or Gson (by reflection) can
         * set it.
         */
        private set

    /**
     * Returns the first section whose sectionType equals the given string; gives null when
     * sections is null or nothing matches, and ignores later duplicates.
     */
    fun findSection(section: String): RestaurantSectionModel? {
        return sections?.find { it.sectionType == section }
    }
}
