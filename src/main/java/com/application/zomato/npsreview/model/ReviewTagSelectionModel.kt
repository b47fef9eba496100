/*
 * Answer payload for a tag question: the question id passes to the base class, and the picked tags
 * go under selected_tags.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import java.util.ArrayList

class ReviewTagSelectionModel(questionId: Int,
                              @Expose @SerializedName("selected_tags") private val selectedTags: ArrayList<ReviewTagItemData>) : BaseQuestionModel(questionId)
