/*
 * Models a tabbed snippet read from JSON: title, subtitle, the list of tabs, the id of the default
 * tab and its color configuration, plus two mutable fields holding a selected tab id and item id.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ViewPagerSnippetType2Data(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("tabs") val tabs: List<ViewPagerSnippetType2TabData>? = null,
    @Expose @SerializedName("default_tab") val defaultTabId: String? = null,
    @Expose @SerializedName("color_configuration") val colorConfigurationData: ViewPagerSnippetType2ColorConfigurationData? = null
) : BaseSnippetData(), UniversalRvData {
    var selectedTabId: String? = null
    var selectedItemId: String? = null
}
