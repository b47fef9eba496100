/*
 * Exposes the last non-null SnippetBenefitInfoData to data binding. Missing padding becomes 0 and
 * a missing margin becomes an empty MarginData. notifyChange after each item makes bound views
 * refresh.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo

import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.text.ZTextData

class SnippetBenefitInfoViewModel : ItemViewModel<Any>(){

    private var data: SnippetBenefitInfoData? = null

    /**
     * Throws ClassCastException for items of another type.
     */
    override fun setItem(item: Any?) {
        setData(item as SnippetBenefitInfoData?)
    }

    fun setData(item: SnippetBenefitInfoData?) {
        // A null item keeps the previous item.
        if (item == null) return
        data = item
        notifyChange()
    }

    val title: ZTextData?
        get() = data?.title

    val imageUrl: String?
        get() = data?.imageUrl

    val description: ZTextData?
        get() = data?.description

    /**
     * Only the bottom, start and top paddings are exposed, each 0 when no value is set.
     */
    val paddingBottom: Int
        get() = data?.padding?.bottomPadding ?: 0

    val paddingStart: Int
        get() = data?.padding?.startPadding ?: 0

    val paddingTop: Int
        get() = data?.padding?.topPadding ?: 0

    val margin: MarginData
        get() = data?.margin ?: MarginData()
}
