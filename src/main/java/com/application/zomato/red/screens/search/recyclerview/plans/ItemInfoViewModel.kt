/*
 * Shows up to three text lines of an info row. The item starts as an empty ItemInfoData, so the
 * getters work before any binding. setItem replaces it and notifies binding, and null text in the
 * bound item reads as "".
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.view.View
import com.application.zomato.red.screens.search.recyclerview.ItemInfoData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ItemInfoViewModel : ItemViewModel<Any>() {

    private var item = ItemInfoData("","", "")

    override fun setItem(item: Any?) {
        bindItem(item as ItemInfoData?)
    }

    fun bindItem(newItem: ItemInfoData?) {
        if (newItem == null) return
        item = newItem
        notifyChange()
    }

    val firstText: String?
        get() = item.firstText ?: ""

    val secondText: CharSequence?
        get() = item.secondText ?: ""

    val thirdText: CharSequence?
        get() = item.thirdText ?: ""

    /**
     * The whole row is hidden when item.visible is false.
     */
    val visibility: Int
        get() = if (item.visible) View.VISIBLE else View.GONE
}
