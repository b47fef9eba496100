/*
 * Describes one list item with a title and a subtitle, each with its own gravity that defaults to
 * start, plus an optional background drawable and padding.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippettwotext

import android.graphics.drawable.Drawable
import android.view.Gravity
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.ui.lib.data.text.ZTextData

class SnippetTwoTextData(
    val title: ZTextData? = null,
    val titleGravity: Int = Gravity.START,
    val subTitle: ZTextData? = null,
    val subTitleGravity: Int = Gravity.START,
    val background: Drawable? = null,
    val padding: PaddingData? = null
) : RecyclerViewItemTypes {
    /**
     * Returns a fixed view-type number through RecyclerViewItemTypes.
     */
    override fun getType(): Int {
        return 43950
    }
}
