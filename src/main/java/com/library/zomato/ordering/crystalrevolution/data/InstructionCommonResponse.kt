/*
 * Wraps the "response" object of an instruction call, leaving instructionResponse null if the key
 * is missing.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InstructionCommonResponse(
    @Expose @SerializedName("response") val instructionResponse: InstructionResponse?
)
