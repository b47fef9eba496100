/*
 * Holds the parsed content of a view-pager snippet. Gson fills the page list from the JSON key
 * "benefits" and the logo from "logo", and both stay null when those keys are absent.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * autoScrollDuration has no Gson annotations and is a var, so it starts at 4000 unless set, and it
 * can be changed after parsing.
 */
data class ViewPagerSnippetType1Data(
    @SerializedName("benefits")
    @Expose
    val items: List<ViewPagerSnippetType1ItemData>? = null,

    @SerializedName("logo")
    @Expose
    val logo: ImageData? = null,

    var autoScrollDuration: Long = 4000): BaseSnippetData(), UniversalRvData
