/*
 * One category within a menu. It carries display texts, icon and background colour, its item list,
 * validity messages, a footer button, and other categories referenced by ID string. The selection
 * rules come from min_item_count, max_item_count and the Int flag in
 * infinity_is_category_optional.
 */
package com.application.zomato.infinity.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

/**
 * The limit and optional fields are nullable Ints and this class checks nothing. A caller
 * comparing a selection count to them must pick its own defaults when they are null, for example
 * when min is missing.
 */
data class InfinityCategoryModel(
    @Expose @SerializedName("id")
    val categoryID: String?,
    @Expose @SerializedName("infinity_selection_type")
    val categoryType: String?,
    @Expose @SerializedName("name")
    val categoryTitle: TextData?,
    @Expose @SerializedName("description")
    val categorySubTitle: TextData?,
    @Expose @SerializedName("suffix_icon")
    val suffixIcon: IconData?,
    @Expose @SerializedName("bg_color")
    val backgroundColor: ColorData?,
    @Expose @SerializedName("min_item_count")
    val minItemCount: Int?,
    @Expose @SerializedName("max_item_count")
    val maxItemCount: Int?,
    @Expose @SerializedName("infinity_is_category_optional")
    val optionItem: Int?,
    @Expose @SerializedName("items")
    val menuItemList: List<InfinityMenuItemModel>?,
    @Expose @SerializedName("category_validity_msgs")
    val categoryValidityMessages: CategoryValidityMessages?,
    @Expose @SerializedName("footer")
    val footerText: ButtonData?,
    @Expose @SerializedName("ref_categories")
    val referenceCategories: List<String>?
)
