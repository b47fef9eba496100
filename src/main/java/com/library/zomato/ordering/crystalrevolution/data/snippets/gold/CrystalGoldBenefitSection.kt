/*
 * Groups a gold benefits block read from bg_color, benefits_data and action_button, with every
 * field defaulting to null so a missing key leaves that part unset.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.gold

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data
import java.io.Serializable

/**
 * Java serialization of this object fails if a non-null nested value's class is not Serializable.
 */
data class CrystalGoldBenefitSection(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("benefits_data")
    @Expose
    val benefitsData: ViewPagerSnippetType1Data? = null,
    @SerializedName("action_button")
    @Expose
    val buttonData: ButtonData? = null
) : Serializable
