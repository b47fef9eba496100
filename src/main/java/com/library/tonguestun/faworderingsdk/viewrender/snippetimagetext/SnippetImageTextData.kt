/*
 * Immutable row model for a snippet with a title and an image; the background and padding are
 * optional, and every field defaults to null.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetimagetext

import android.graphics.drawable.Drawable

import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetImageTextData(
    val title: ZTextData? = null, val imageUrl: String? = null,
    val background: Drawable? = null, val padding: PaddingData? = null
) :
    UniversalRvData
