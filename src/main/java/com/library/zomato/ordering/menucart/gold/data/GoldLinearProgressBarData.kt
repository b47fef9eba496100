/*
 * Holds Gson-mapped linear progress bar content: a button under the button key and progress data
 * under the progress key, both null when not given.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.rv.data.ProgressBarData

data class GoldLinearProgressBarData(
        @Expose @SerializedName("button") val buttonData: ButtonData? = null,
        @Expose @SerializedName("progress") val progressBarData: ProgressBarData? = null
)
