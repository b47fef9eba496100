/*
 * Holds the content of a benefit-info row: title and description text, image URL, background,
 * padding and margin, all optional and null by default.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo

import android.graphics.drawable.Drawable
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * It overrides no members of UniversalRvData.
 */
class SnippetBenefitInfoData(
    val title: ZTextData? = null,
    val imageUrl: String? = null,
    val description: ZTextData? = null,
    val background: Drawable? = null,
    val padding: PaddingData? = null,
    val margin: MarginData? = null
)  : UniversalRvData {

}
