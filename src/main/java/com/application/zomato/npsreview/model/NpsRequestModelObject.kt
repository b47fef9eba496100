/*
 * Pairs one answer payload with a type label; data accepts any BaseQuestionModel subclass.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NpsRequestModelObject(@Expose @SerializedName("type") private val type: String,
                                 @Expose @SerializedName("data") private val data: BaseQuestionModel)
