/*
 * Pairs optional text with an attribute color, a static color and spacing; both colors default to
 * the sentinel Int.MIN_VALUE, and spacing defaults to the micro dimension resource.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.R
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

data class TextDataExtended(
    val textData: TextData?,
    val attrColor: Int = Int.MIN_VALUE,
    val staticColor: Int = Int.MIN_VALUE,
    val layoutConfigData: LayoutConfigData =
        LayoutConfigData(R.dimen.sushi_spacing_micro)
) : Serializable
