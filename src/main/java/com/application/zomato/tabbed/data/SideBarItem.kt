/*
 * Gson model for one side menu row with a title, click action and icon. It is the item type used
 * by sections, by the footer and by the menu's bottom sections.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData

data class SideBarItem(
    @Expose
    @SerializedName("title")
    val title: TextData?,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData?,
    @Expose
    @SerializedName("icon")
    val icon: IconData?
) {
    override fun toString(): String {
        return "SideBarItem(title=$title, clickAction=$clickAction, iconData=$icon)"
    }
}
