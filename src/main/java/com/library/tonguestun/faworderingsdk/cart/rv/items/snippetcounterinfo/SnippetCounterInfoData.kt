/*
 * Describes a counter info row: an image, a title and a subtitle, plus optional padding, margin
 * and background. Every field is nullable, so any part can be left out.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo

import android.graphics.drawable.Drawable
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetCounterInfoData(
    val counterImageUrl: String? = null,
    val counterTitle: String? = null,
    val counterSubTitle: String? = null,
    val padding: PaddingData? = null,
    val margin: MarginData? = null,
    val background: Drawable? = null
) : UniversalRvData
