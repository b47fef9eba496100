/*
 * Gson model for a titled section that holds its ShowCard items under the data key.
 */
package com.application.zomato.zomaland.data.shows

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShowSection {
  
    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("data")
    @Expose
    val data: List<ShowCard>? = null

}
