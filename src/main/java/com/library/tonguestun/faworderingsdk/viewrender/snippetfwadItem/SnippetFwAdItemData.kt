/*
 * Holds an ad row's content: image URL, styled description, background drawable, padding, action
 * label, and an opaque key that is passed back on click.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem

import android.graphics.drawable.Drawable
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetFwAdItemData(
    val imageUrl: String? = null,
    val description: ZTextData? = null,
    val background: Drawable? = null,
    val padding: PaddingData? = null,
    val actionText: String? = null,
    val key: Any? = null,
): UniversalRvData
