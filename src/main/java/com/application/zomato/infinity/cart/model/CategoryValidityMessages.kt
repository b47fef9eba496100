/*
 * Holds the server-sent texts shown when a category's selection rules are met or broken, read by
 * Gson from snake_case keys. Every field is nullable, so a key absent from the response leaves
 * that message null.
 */
package com.application.zomato.infinity.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryValidityMessages(
    @Expose @SerializedName("requirement_msg")
    val requirementMessage: String?,
    @Expose @SerializedName("no_item_selected_msg")
    val noItemSelectedMessage: String?,
    @Expose @SerializedName("not_enough_item_selected_msg")
    val notEnoughItemSelectedMessage: String?,
    @Expose @SerializedName("need_one_more_item_selected_msg")
    val needOneMoreItemSelectedMessage: String?,
    @Expose @SerializedName("single_select_msg")
    val singleSelectMessage: String?,
    @Expose @SerializedName("max_limit_msg")
    val maxLimitMessage: String?)
