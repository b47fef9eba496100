/*
 * Gson-mapped review block for a menu, a list of review items plus an optional horizontal list
 * action.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import java.io.Serializable

data class MenuReviewData(
        @SerializedName("items") @Expose val reviews: List<MenuReviewItemData>?,
        @SerializedName("list_action") @Expose val listAction: ZHorizontalListActionData?) : Serializable
