/*
 * Describes one page of the view pager. Gson maps its title, subtitle, three images and click
 * action from JSON keys, and each one is null when its key is absent. Serializable lets a page go
 * through Java serialization.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

import java.io.Serializable

/**
 * Note that the JSON key "left_image" fills titleImage. alwaysShowBottomSpace has no JSON key; it
 * is a mutable flag that defaults to false.
 */
data class ViewPagerSnippetType1ItemData(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,

        @SerializedName("subtitle")
        @Expose
        val subtitle: TextData? = null,

        @SerializedName("left_image")
        @Expose
        val titleImage: ImageData? = null,

        @SerializedName("header_image")
        @Expose
        val headerImage: ImageData? = null,

        @SerializedName("bg_image")
        @Expose
        val bgImage: ImageData? = null,

        @SerializedName("click_action")
        @Expose
        val clickAction: ActionItemData? = null,

        var alwaysShowBottomSpace: Boolean = false
) : Serializable
