/*
 * Immutable row model for a snippet with a status icon, a title and a subtitle. Each text has its
 * own gravity, defaulting to Gravity.START, and the background, padding and margin are optional.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetimagewithtwotext

import android.graphics.drawable.Drawable
import android.view.Gravity

import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetImageWithTwoTextData(
    val statusIconUrl: String? = null,
    val title: ZTextData? = null,
    val titleGravity: Int = Gravity.START,
    val subTitle: ZTextData? = null,
    val subTitleGravity: Int = Gravity.START,
    val background: Drawable? = null,
    val padding: PaddingData? = null,
    val margin: MarginData? = null
) :
    UniversalRvData
