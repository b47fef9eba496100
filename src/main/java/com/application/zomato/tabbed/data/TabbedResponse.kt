/*
 * Root Gson model of the tabbed response. It carries the tab list and active tab, plus data for
 * the whole page: title, location, red data, unread count, side menu, header snippet and search
 * deeplinks. Each Tab leads on to its sub-tabs, and the side menu data leads on to sections and
 * items. Every setter is private, so callers can only read the object once Gson has filled it.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.restaurantkit.newRestaurant.data.RedData

class TabbedResponse {
    @Expose
    @SerializedName("status")
    var status: String? = null
        private set
    @Expose
    @SerializedName("title")
    var title: String? = null
        private set
    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null
        private set
    @Expose
    @SerializedName("tabs")
    var tabs: MutableList<Tab>? = null
        private set
    @Expose
    @SerializedName("active_tab")
    var activeTab: String? = null
        private set
    @Expose
    @SerializedName("red_data")
    var redData: RedData? = null
        private set
    @Expose
    @SerializedName("location")
    var location: ZomatoLocation? = null
        private set
    /**
     * Stays 0 when the key is missing, because Gson sets only the fields present in the JSON.
     */
    @Expose
    @SerializedName("unread_notifications")
    var unreadNotifications: Int = 0
        private set
    @Expose
    @SerializedName("side_menu_data")
    var sideMenuData: SideMenuData? = null
        private set

    @Expose
    @SerializedName("header_data")
    var headerData: SnippetHeaderData? = null
        private set

    @Expose
    @SerializedName("search_deeplinks")
    var searchDeeplinks: HashMap<String, String>? = null
        private set

    /**
     * This is a nullable Boolean, so a missing key stays null and can be told apart from an
     * explicit false.
     */
    @Expose
    @SerializedName("show_faw_tour")
    var showFawTour: Boolean? = null
        private set
}
