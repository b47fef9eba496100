/*
 * Describes a list item with optional left and right icons, a title, right-side text, background,
 * padding and margin; contentId, key and the title text are what a click reports to the listener.
 */
package com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.ViewBackgroundData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.ZTextData

class SnippetSimpleTextWithIconData(
    val leftIcon: IconData? = null,
    val title: ZTextData? = null,
    val rightIcon: IconData? = null,
    val rightText: String? = null,
    val background: ViewBackgroundData? = null,
    val padding: PaddingData? = null,
    val margin: MarginData? = null,
    val contentId: Any? = null,
    val key: Any? = null,
) : RecyclerViewItemTypes {
    /**
     * Returns a fixed view-type number through RecyclerViewItemTypes.
     */
    override fun getType(): Int {
        return 43950
    }
}
