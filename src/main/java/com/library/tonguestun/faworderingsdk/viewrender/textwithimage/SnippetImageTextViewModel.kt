/*
 * Exposes the title, image URL and padding of the bound SnippetImageTextData to the layout, and
 * each getter returns null while no item is set.
 */
package com.library.tonguestun.faworderingsdk.viewrender.textwithimage

import com.library.tonguestun.faworderingsdk.viewrender.snippetimagetext.SnippetImageTextData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel
import com.zomato.ui.lib.data.text.ZTextData

class SnippetImageTextViewModel: SingleItemViewModel<SnippetImageTextData>() {
    fun getTitle(): ZTextData? = item?.title

    fun getImageUrl(): String? = item?.imageUrl

    fun getPadding(): PaddingData? = item?.padding

}
