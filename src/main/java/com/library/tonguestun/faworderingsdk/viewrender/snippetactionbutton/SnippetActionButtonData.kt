/*
 * Describes one action-button row for a recycler list: its style, label, click action, enabled
 * state and margin, plus a fixed view-type number.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton

import com.library.tonguestun.faworderingsdk.pendingInfo.models.ButtonActionData
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData

class SnippetActionButtonData (
    val buttonType: String = "solid",
    val buttonText: String? = null,
    val buttonAction: ButtonActionData?,
    var enabled : Boolean = true,
    val margin: MarginData? = null
) : RecyclerViewItemTypes {
    /**
     * Constant for every instance, so all action-button items report the same type.
     */
    override fun getType(): Int = 43771
}
