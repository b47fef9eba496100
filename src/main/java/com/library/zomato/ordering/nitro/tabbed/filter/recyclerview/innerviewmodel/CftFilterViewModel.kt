/*
 * Adapts a FilterInnerItemData to ZCheckLabel.LabelData2, showing its text as the title with a
 * separator and no subtitle or image. A check change is reported through InnerDataCallback rather
 * than written to the data.
 */
package com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel

import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.data.FilterInnerItemData
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class CftFilterViewModel(cftCallback: InnerDataCallback) :
    ItemViewModel<Any?>(), ZCheckLabel.LabelData2 {
    private val callback: InnerDataCallback
    /**
     * Set by setItem or setData; reading the title or checked state before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: FilterInnerItemData

    init {
        callback = cftCallback
    }

    override fun setItem(item: Any?) {
        setData(item as FilterInnerItemData)
    }

    override fun getTitle(): CharSequence {
        return data.text
    }

    fun setData(item: FilterInnerItemData) {
        this.data = item
        notifyChange()
    }

    fun asCheckLabel(): ZCheckLabel.LabelData2 {
        return this
    }

    override fun getSubTitle(): CharSequence? {
        return null
    }

    override fun isShowSeparator(): Boolean {
        return true
    }

    override fun getImageUrl(): String? {
        return null
    }

    override fun isChecked(): Boolean {
        return data.isSelected
    }

    override fun setChecked(checked: Boolean) {
        // Only a real change is reported and isSelected is left untouched, so the label shows a
        // new state only after new data arrives through setData.
        if (data.isSelected != checked)
            callback.onItemChecked(data)
    }


}
