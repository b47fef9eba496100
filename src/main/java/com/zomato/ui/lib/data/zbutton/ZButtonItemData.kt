package com.zomato.ui.lib.data.zbutton

import android.view.Gravity
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * A button row of a list: its layout width and height (null wraps the content), style and size
 * names, text, icons, the action its tap fires, colours, and margins/paddings.
 * staticColor and staticStrokeColor are colour ints that win over buttonColor. A text-only button
 * draws its text in textColor, else in the colour of the theme attribute colorAttr.
 */
class ZButtonItemData(
    val widthType: Int? = null,
    val heightType: Int? = null,
    val buttonType: String? = null,
    val buttonDimension: String? = null,
    val text: TextData? = null,
    val prefixIcon: IconData? = null,
    val suffixIcon: IconData? = null,
    val action: ActionItemData? = null,
    val buttonColor: ColorData? = null,
    var staticColor: Int? = null,
    var staticStrokeColor: Int? = null,
    var isEnabled: Boolean? = null,
    val gravity: Int = Gravity.CENTER,
    val isIconContinuous: Boolean = false,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    val isTextOnly: Boolean = false,
    val colorAttr: Int = android.R.attr.textColorSecondary,
    val textColor: Int? = null
) : Serializable {
    /**
     * Read-only aliases of text, prefixIcon and suffixIcon for callers that use these names; they
     * hold no state of their own.
     */
    val textData: TextData? get() = text
    val startIcon: IconData? get() = prefixIcon
    val endIcon: IconData? get() = suffixIcon
}
