/*
 * Holds Gson-mapped fab data with a nullable tag, click action and linear progress bar; source has
 * no annotations and no default, and stays mutable.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.ProgressBarData

/**
 * Callers must pass source on every construction.
 */
data class GoldFabData(
        @Expose @SerializedName("tag") val titleData: TagData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("progress_bar_linear") val progressBarData: ProgressBarData? = null,
        var source: Int
)
