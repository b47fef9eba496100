/*
 * Builds menu item view holders for a RecyclerView of generic item types, handing each the
 * optional quantity listener.
 */
package com.library.tonguestun.faworderingsdk.menu.adapter

import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewHolder
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

class MenuItemAdapter(private val listener: MenuItemListener? = null) : ItemAdapter<RecyclerViewItemTypes>() {

    /**
     * Adds nothing to QuantityListener; it gives users of this adapter a type to implement.
     */
    interface MenuItemListener : MenuItemViewHolder.QuantityListener

    // 43706 is the view type of menu items
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? = when (viewType) {
        // Any other view type gets no holder; the listener defaults to null.
        43706 -> MenuItemViewHolder.create(parent, listener)
        else -> null
    }
}
