package com.library.tonguestun.faworderingsdk.viewrender.singletextleftright

import android.graphics.drawable.Drawable
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Represents the data object needed for the [SnippetLeftRightTextViewRenderer].
 *
 * Provide a [ZTextData] object for left and right text
 * drawable for the custom background
 * [PaddingData] used for customising the padding of the content inside the layout
 * [leftTextLetterSpacing] sets the letter spacing on the left text
 * a [key] passed to the left and right text click callbacks
 */
class SnippetLeftRightTextData(
    val leftText: ZTextData? = null,
    val rightText: ZTextData? = null,
    val background: Drawable? = null,
    val padding: PaddingData? = null,
    val leftTextLetterSpacing: Float? = null,
    val key: Any? = null
) : UniversalRvData
