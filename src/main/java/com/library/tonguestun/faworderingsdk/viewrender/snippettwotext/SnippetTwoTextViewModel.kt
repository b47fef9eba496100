/*
 * Binds a SnippetTwoTextData to a layout. setItem casts the list item and stores it, and each
 * getter reads from it with a default, so the layout can bind before any data arrives.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippettwotext

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.text.ZTextData

class SnippetTwoTextViewModel : ItemViewModel<Any>() {
    private var item: SnippetTwoTextData? = null
    override fun setItem(item: Any?) {
        setData(item as SnippetTwoTextData?)
    }

    fun setData(data: SnippetTwoTextData?) {
        // A null item is ignored, so the item bound before, and its values, stay shown.
        if (data == null) {
            return
        }
        this.item = data
        notifyChange()
    }

    fun getTitleGravity(): Int {
        return item?.titleGravity ?: Gravity.START
    }

    fun getSubTitleGravity(): Int {
        return item?.subTitleGravity ?: Gravity.START
    }

    fun getBackground(): Drawable? {
        return item?.background
    }

    fun getPadding(): PaddingData? {
        return item?.padding
    }

    fun getTitle(): ZTextData? {
        return item?.title
    }

    fun getSubTitle(): ZTextData? {
        return item?.subTitle
    }

    fun getSubTitleVisibility(): Int {
        // The subtitle is hidden as GONE when its text is null or empty, and shown otherwise.
        return if (!TextUtils.isEmpty(item?.subTitle?.text)) View.VISIBLE else View.GONE
    }
}
