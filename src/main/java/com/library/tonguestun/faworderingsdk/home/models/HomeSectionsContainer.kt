/*
 * Gson wrapper whose data array lists the home section entries; it is null when absent.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeSectionsContainer {
    @Expose
    @SerializedName("data")
    val data: ArrayList<HomeSectionData>? = null
}
