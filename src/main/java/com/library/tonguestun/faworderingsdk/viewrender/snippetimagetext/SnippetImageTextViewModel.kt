/*
 * Exposes a SnippetImageTextData item to a data-bound layout. setItem casts the item and hands it
 * to setData, which stores it and calls notifyChange so that bound views read the getters again.
 * With nothing stored, the getters give null, or 0 for padding.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetimagetext

import android.graphics.drawable.Drawable

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.text.ZTextData

class SnippetImageTextViewModel : ItemViewModel<Any>() {
    private var data: SnippetImageTextData? = null

    override fun setItem(item: Any?) {
        // A non-null item of another type throws ClassCastException here.
        setData(item as SnippetImageTextData?)
    }

    fun setData(item: SnippetImageTextData?) {
        // A null item is ignored, so whatever was shown before stays shown.
        if (item == null) return
        data = item
        notifyChange()
    }

    val background: Drawable?
        get() = data?.background

    val title: ZTextData?
        get() = data?.title

    val imageUrl: String?
        get() = data?.imageUrl

    /**
     * Gives 0 when the item or its padding is missing, so the layout always gets a number.
     */
    val paddingTop: Int
        get() = data?.padding?.topPadding ?: 0

    val paddingEnd: Int
        get() = data?.padding?.endPadding ?: 0

    val paddingBottom: Int
        get() = data?.padding?.bottomPadding ?: 0

    val paddingStart: Int
        get() = data?.padding?.startPadding ?: 0
}
