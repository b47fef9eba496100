/*
 * Carries the content and layout of one text item: its text, color choices, side icons, click
 * identifier and action, size types and layout config.
 */
package com.zomato.ui.lib.data.ztextview

import android.view.ViewGroup.LayoutParams
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData

import java.io.Serializable

/**
 * The color ints default to Int.MIN_VALUE rather than 0, since 0 is itself a real color int; width
 * and height default to WRAP_CONTENT.
 */
data class ZTextViewItemData(
    val textData: ZTextData? = null,
    var text: TextData? = null,
    var textColorAttr: Int = Int.MIN_VALUE,
    var staticColor: Int = Int.MIN_VALUE,
    var drawableLeft: IconData? = null,
    var drawableRight: IconData? = null,
    var itemClickIdentifier: String? = null,
    var action: ActionItemData? = null,
    var widthType: Int? = LayoutParams.WRAP_CONTENT,
    var heightType: Int? = LayoutParams.WRAP_CONTENT,
    var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var resolvedColor: Int = Int.MIN_VALUE
) : Serializable
