/*
 * Binds a header-style text snippet of three lines from a HeaderRvData. The item starts all-empty
 * so binding works before setItem, and setItem casts it, replaces it and notifies. Visibility
 * follows whether the text is empty, and the text colours use named colours from the item with a
 * fixed NitroTextView colour type as the fallback.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.text.TextUtils
import android.view.View
import com.application.zomato.red.screens.search.recyclerview.HeaderRvData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

class TextSnippetViewModel : ItemViewModel<Any>() {

    private var item = HeaderRvData("","", "", "", "")

    override fun setItem(item: Any?) {
        bindItem(item as HeaderRvData?)
    }

    fun bindItem(newItem: HeaderRvData?) {
        if (newItem == null) return
        item = newItem
        notifyChange()
    }

    val firstText: String?
        get() = item.firstText ?: ""

    /**
     * The first line's visibility follows secondText: an item that has firstText but an empty
     * secondText hides it.
     */
    val firstVisibility: Int
        get() = if (TextUtils.isEmpty(item.secondText)) View.GONE else View.VISIBLE

    val secondText: CharSequence?
        get() = item.secondText ?: ""

    val secondTextColor: Int
        get() = item.secondTextColor?.let { ResourceUtils.getNamedColor(it) }?:NitroTextView.resolveColorType(5)

    val thirdTextColor: Int
        get() = item.thirdTextColor?.let { ResourceUtils.getNamedColor(it) }?:NitroTextView.resolveColorType(5)

    /**
     * The third line is hidden when thirdText is null or empty.
     */
    val thirdVisibility: Int
        get() = if (TextUtils.isEmpty(item.thirdText)) View.GONE else View.VISIBLE

    val thirdText: CharSequence?
        get() = item.thirdText ?: ""

}
