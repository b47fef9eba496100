/*
 * Abstract base that gives each answer payload a serialized question_id field.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class BaseQuestionModel(@Expose @SerializedName("question_id") private val questionId: Int)
