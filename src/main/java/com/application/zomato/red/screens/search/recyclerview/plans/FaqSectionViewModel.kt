/*
 * Binds one FAQ section row in a RecyclerView list. The adapter passes an untyped item to setItem,
 * which casts it, stores it and calls notifyChange so that data binding reads every derived getter
 * again. The visibility getters show the selected-state extras only while item.isSelected is true.
 * The text getters fall back to "" when the item, its data or a tag is missing. A tap goes through
 * a DelayedClickListener to the optional listener together with the bound item.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.view.View
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.adapter.ItemListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class FaqSectionViewModel(
    val listener: FaqSectionListener?
) : ItemViewModel<Any>() {

    var item: ItemFaqSectionData? = null
        private set

    override fun setItem(item: Any?) {
        // The cast throws ClassCastException if the adapter passes any other type. A null passes
        // the cast, and bindItem then ignores it.
        bindItem(item as ItemFaqSectionData?)
    }

    fun bindItem(newItem: ItemFaqSectionData?) {
        // A null item keeps the previous binding and skips notifyChange, so the views keep showing
        // the old row.
        if (newItem == null) return
        item = newItem
        notifyChange()
    }

    val selectedVisibility: Int
        get() = if (item?.isSelected == true) View.VISIBLE else View.GONE

    val bannerImageVisibility: Int
        get() = if (item?.isSelected == true && !bannerImage.isNullOrEmpty()) View.VISIBLE else View.GONE

    val firstTagVisibility: Int
        get() = if (item?.isSelected == true && !firstTag.equals("")) View.VISIBLE else View.GONE

    val secondTagVisibility: Int
        get() = if (item?.isSelected == true && !secondTag.isNullOrEmpty()) View.VISIBLE else View.GONE

    val isSelected: Boolean
        get() = item?.isSelected == true

    val title: String?
        get() = item?.data?.title ?: ""

    val subtitle: CharSequence
        get() = item?.data?.subtitle ?: ""

    val bannerImage: String?
        get() = item?.data?.bannerImage ?: ""

    /**
     * getOrNull keeps short tag lists from throwing. With a one-element tag list, firstTag is that
     * tag and secondTag is "".
     */
    val firstTag: String?
        get() = item?.data?.tags?.getOrNull(0) ?: ""

    val secondTag: String?
        get() = item?.data?.tags?.getOrNull(1) ?: ""

    fun createClickListener() = DelayedClickListener(object : DelayedClickListener.ClickCallback {
        override fun onClick(view: View?) {
            // Before the first bind, item is null and a tap does nothing.
            item?.let {
                listener?.onFaqSectionClick(it)
            }
        }
    })

    interface FaqSectionListener : ItemListener {
        fun onFaqSectionClick(item: ItemFaqSectionData)
    }
}
