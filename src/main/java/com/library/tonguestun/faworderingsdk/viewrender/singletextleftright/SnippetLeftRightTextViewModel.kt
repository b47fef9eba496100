/*
 * Backs a data-bound left/right text row: setItem casts and stores a SnippetLeftRightTextData, the
 * getters supply the layout, and the click handlers pass the row's key to an optional listener.
 */
package com.library.tonguestun.faworderingsdk.viewrender.singletextleftright

import android.graphics.drawable.Drawable
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.text.ZTextData

class SnippetLeftRightTextViewModel(private val listener: SnippetLeftRightTextListener?) : ItemViewModel<Any>() {
    private var data: SnippetLeftRightTextData? = null

    override fun setItem(item: Any?) {
        setData(item as SnippetLeftRightTextData?)
    }

    fun setData(data: SnippetLeftRightTextData?) {
        // A null item is ignored, so the previously bound data stays in place and no change is
        // signalled.
        if (data == null) return
        this.data = data
        notifyChange()
    }

    fun getBackground(): Drawable? = data?.background

    fun getPadding(): PaddingData? = data?.padding

    fun getLeftText(): ZTextData? = data?.leftText

    fun getRightText(): ZTextData? = data?.rightText

    /**
     * Letter spacing is 0f when no value is set.
     */
    fun getLeftTextLetterSpacing(): Float = data?.leftTextLetterSpacing ?: 0f

    fun onLeftTextClicked() {
        // Before any data is set, the listener receives a null key. With no listener, the click
        // does nothing.
        listener?.onLeftTextClick(data?.key)
    }

    fun onRightTextClicked() {
        listener?.onRightTextClick(data?.key)
    }
}
