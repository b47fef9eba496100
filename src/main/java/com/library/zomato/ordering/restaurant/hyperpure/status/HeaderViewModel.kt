/*
 * View model behind the hyperpure header layout. bindData stores the header item, formats its
 * title as markdown and keeps its image string. It then notifies observers so the binding
 * refreshes. Title and image fall back to empty values, so they never return null, even before any
 * data is bound.
 */
package com.library.zomato.ordering.restaurant.hyperpure.status

import com.library.zomato.ordering.restaurant.hyperpure.models.HyperPureHeaderData
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class HeaderViewModel: ItemViewModel<HyperPureHeaderData>() {

    private var headerData: HyperPureHeaderData? = null

    val title: CharSequence
        get() = _title ?: ""
    val image: String
        get() = _image ?: ""

    private var _title: CharSequence? = null
    private var _image: String? = null

    override fun setItem(i: HyperPureHeaderData?) {
        bindData(i as HyperPureHeaderData?)
    }

    private fun applyData(headerData: HyperPureHeaderData?){
        this.headerData = headerData

        _title = MarkdownFormatter.format(headerData?.title.orEmpty())
        _image = this.headerData?.image.orEmpty()

        notifyChange()
    }

    fun bindData(data: HyperPureHeaderData?) {
        applyData(data)
    }

}
