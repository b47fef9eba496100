/*
 * An immutable recycler item model for a button with a title, an optional subtitle, an action and
 * a gradient colour, where every instance reports one fixed view type.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv.zukbutton

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class ZUKButtonRvData(
    val buttonTitle: String,
    val buttonSubtitle: String?,
    val buttonAction: String,
    val gradientColor: Int,
    val enabled: Boolean,
    val clickIfDisabled: Boolean
) : RecyclerViewItemTypes {
    override fun getType(): Int = 43771
}
