/*
 * Root Gson model of the side menu, combining the sections, footer, bottom items and header, with
 * postback params kept as a raw string. TabbedResponse carries it under "side_menu_data".
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SideMenuData(
    @Expose
    @SerializedName("sections")
    val sections: List<Section2>?,
    @Expose
    @SerializedName("footer_data")
    val footerData: FooterData2?,
    @Expose
    @SerializedName("bottom_sections")
    val bottomSections: List<SideBarItem>?,
    @Expose
    @SerializedName("header_data")
    val headerData: HeaderData2?,
    @Expose
    @SerializedName("postback_params")
    val postbackParams: String?
)
