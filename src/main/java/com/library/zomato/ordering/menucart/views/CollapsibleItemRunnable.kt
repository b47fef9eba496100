/*
 * Runnable asking the menu fragment's view model to show the given collapsible data's items
 * against the adapter's current list; it does nothing when there is no view model.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData

class CollapsibleItemRunnable(private val data: MenuCollapsibleItemData, private val fragment: MenuFragment, private val copy: MenuCollapsibleItemData) : Runnable {
    override fun run() {
        fragment.viewModel?.showCollapsibleItems(fragment.adapter.getItems(), data)
    }
}
