/*
 * Carries an optional alert parsed from the "alert" key of an instruction response, null when no
 * alert is sent.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData

data class InstructionResponse(
    @Expose @SerializedName("alert") val alertData: AlertData?
)
