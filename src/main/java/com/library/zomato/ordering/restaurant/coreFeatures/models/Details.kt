/*
 * Gson model that wraps the JSON "sections" array of Section entries.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Details (
        @Expose @SerializedName("sections") val sections: List<Section>
        )
