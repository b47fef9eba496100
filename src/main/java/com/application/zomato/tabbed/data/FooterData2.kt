/*
 * Gson model for the side menu footer, holding the side bar items parsed from the "items" key.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FooterData2(
    @Expose
    @SerializedName("items")
    val items: List<SideBarItem>?
) {
    override fun toString(): String {
        return "FooterData(items=$items)"
    }
}
