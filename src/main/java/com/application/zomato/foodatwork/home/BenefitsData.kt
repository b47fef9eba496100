/*
 * Gson model holding the benefit snippets; each item is copied and spaced apart when
 * FawHomeViewModel builds its list.
 */
package com.application.zomato.foodatwork.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30

class BenefitsData {
    @Expose
    @SerializedName("items")
    val items: ArrayList<ImageTextSnippetDataType30>? = null
}
