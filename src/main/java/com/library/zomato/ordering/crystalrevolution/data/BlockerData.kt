/*
 * Carries a blocker read from JSON: its type and the alert data attached to it, and both are null
 * when their keys are missing.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData

data class BlockerData(
    @SerializedName("type")
    @Expose
    val type: BlockerType?,
    @SerializedName("alert")
    @Expose
    val alert: AlertData?
)
