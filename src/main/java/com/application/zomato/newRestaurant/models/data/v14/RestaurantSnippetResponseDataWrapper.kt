/*
 * Pairs a snippet's layout config with its data, read from the keys layout_config and data. The
 * @JsonAdapter hands parsing of this type to SnippetJsonDeserializerRes, so that class fills both
 * values, and snippetData is typed Any? so it can hold whatever type is parsed.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.organisms.snippets.models.LayoutData

@JsonAdapter(SnippetJsonDeserializerRes::class)
open class RestaurantSnippetResponseDataWrapper (@SerializedName(LAYOUT_DATA_KEY) @Expose val snippetType: LayoutData?, @SerializedName(DATA_KEY) @Expose val snippetData: Any?) : RestaurantSectionItem {
    companion object {
        const val LAYOUT_DATA_KEY = "layout_config"
        const val DATA_KEY = "data"
    }
}
