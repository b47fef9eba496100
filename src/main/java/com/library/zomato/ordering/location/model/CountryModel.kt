/*
 * Gson-mapped country entry with a title and an image URL that defaults to empty. Its
 * ZomatoLocation suggestions are read from the JSON key "data".
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountryModel : Serializable {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("image_url")
    @Expose
    var imageUrl: String = ""

    @SerializedName("data")
    @Expose
    var locationSuggestions: ArrayList<ZomatoLocation>? = null
}
