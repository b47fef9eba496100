/*
 * Holds the display values for a selected-cafe row. Every field is optional and defaults to null,
 * and the view model reads each one through null-safe getters, adding fallbacks where the layout
 * needs them.
 */
package com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet

import android.graphics.drawable.Drawable
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.ZTextData

class SelectedCafeSnippetData(
    val leftIcon: IconData? = null,
    val title: ZTextData? = null,
    val rightText: ZTextData? = null,
    val background: Drawable? = null,
    val padding: PaddingData? = null,
    val margin: MarginData? = null): RecyclerViewItemTypes {
  /**
   * Fixed item type constant that identifies this row kind in the list.
   */
  override fun getType(): Int {
    return 43950
  }
}
