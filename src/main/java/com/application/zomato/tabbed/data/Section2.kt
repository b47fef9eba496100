/*
 * Gson model for one side menu section: a title, an optional tag and click action, and its own
 * side bar items. SideMenuData holds a list of these under "sections".
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData

data class Section2(
    @Expose
    @SerializedName("title")
    val title: TextData?,
    @Expose
    @SerializedName("tag")
    val tag: TagData?,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData?,
    @Expose
    @SerializedName("items")
    val items: List<SideBarItem>?
) {
    override fun toString(): String {
        return "Section(title=$title, tagData=$tag, clickAction=$clickAction, items=$items)"
    }
}
