package com.application.zomato.infinity.cart.viewmodels

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.infinity.utils.InfinityObservableViewModel
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

/**
 * Model of the infinity cart sheet: its title, the adapter of the cart's rows (made by the sheet
 * with its renderers) and the rows' item animator.
 */
class InfinityCartViewModel(val adapter: UniversalAdapter) : InfinityObservableViewModel() {

    var title: String = ""
        set(value) {
            field = value
            // notifyChange refreshes every bound property of this model, not just the title.
            notifyChange()
        }

    /**
     * A new animator on every call.
     */
    fun getItemAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()
}
