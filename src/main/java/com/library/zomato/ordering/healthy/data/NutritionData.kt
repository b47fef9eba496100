/*
 * Gson-mapped nutrition block holding a calorie tag, a nutrient list and a disclaimer, all
 * nullable; the calorie tag is read from either the "calorie" or "calories" key.
 */
package com.library.zomato.ordering.healthy.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.molecules.TextImageTagData
import java.io.Serializable

data class NutritionData(
    @Expose @SerializedName("calorie", alternate = ["calories"]) val calorie: TextImageTagData?,
        @Expose @SerializedName("nutrients") val nutrients: List<NutrientsData>?,
        @Expose @SerializedName("disclaimer_text") val disclaimerText: TextData?
): Serializable
