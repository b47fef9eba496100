/*
 * Gson model for the side menu header, with a title, subtitle, click action, image and the icons
 * read from "right_icons". Every property is private, so other code cannot read a field directly.
 * The custom toString prints all five values.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZImageData

data class HeaderData2(
    @Expose
    @SerializedName("title")
    private val title: TextData?,
    @Expose
    @SerializedName("subtitle")
    private val subtitle: TextData?,
    @Expose
    @SerializedName("click_action")
    private val clickAction: ActionItemData?,
    @Expose
    @SerializedName("image")
    private val image: ZImageData?,
    @Expose
    @SerializedName("right_icons")
    private val icon: List<IconData>
) {
    /**
     * The output is labelled HeaderData rather than with the class name.
     */
    override fun toString(): String {
        return "HeaderData(title=$title, subtitle=$subtitle, clickAction=$clickAction, image=$image, icon=$icon)"
    }
}
