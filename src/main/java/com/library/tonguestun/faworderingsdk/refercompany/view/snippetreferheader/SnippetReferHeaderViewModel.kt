/*
 * Binding-side view model for the refer header. It stores the last non-null data item and exposes
 * the image URL and the status bar height to the layout binding.
 */
package com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils

class SnippetReferHeaderViewModel : ItemViewModel<SnippetReferHeaderData?>() {

    private var snippetReferHeaderData: SnippetReferHeaderData? = null

    override fun setItem(data: SnippetReferHeaderData?) {
        setData(data)
    }

    fun setData(data: SnippetReferHeaderData?) {
        // A null item is ignored, so the previous data and bindings stay in place.
        if (data == null) {
            return
        }
        snippetReferHeaderData = data
        // Refreshes every bound property, since both getters read from the stored item.
        notifyChange()
    }

    fun getImageUrl(): String? {
        return snippetReferHeaderData?.imageUrl
    }

    fun getViewUtilsValue(): Int {
        return ViewUtils.getStatusBarHeight()
    }

}
