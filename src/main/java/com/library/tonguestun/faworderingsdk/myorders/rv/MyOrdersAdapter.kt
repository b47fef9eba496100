/*
 * Creates view holders for the my-orders list by mapping each item's numeric view type to a holder
 * factory. The optional repository is passed to the factories whose rows raise events. Each number
 * here must match the getType value of the item it renders; for example,
 * OrderStatusWithRepeatOrderData returns 43741, which selects MyOrdersStatusHolder.
 */
package com.library.tonguestun.faworderingsdk.myorders.rv

import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.EventListener
import com.library.tonguestun.faworderingsdk.menu.rv.separator.SeparatorRvViewHolder
import com.library.tonguestun.faworderingsdk.myorders.rv.items.status.MyOrdersStatusHolder
import com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment.TotalPaymentViewHolder
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.tokenitem.OrderTokenItemHolder
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext.TwoTextItemHolder
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.overlay.NitroOverlayHolder

class MyOrdersAdapter(private val repository: MyOrdersRepository? = null) : ItemAdapter<RecyclerViewItemTypes>() {
    /**
     * An unrecognised view type yields null instead of throwing.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? =
            when (viewType) {
                43707 -> SeparatorRvViewHolder.create(parent)
                43724 -> OrderTokenItemHolder.create(parent, repository)
                43725 -> TwoTextItemHolder.create(parent, repository)
                // Must stay equal to OrderStatusWithRepeatOrderData.getType, or status rows will
                // get no holder.
                43741 -> MyOrdersStatusHolder.create(parent, repository)
                43742 -> TotalPaymentViewHolder.create(parent, repository)
                // This holder receives no repository, so it cannot forward events through it.
                43755 -> NitroOverlayHolder(parent.context, 4)
                else -> null
            }

    /**
     * A repository is simply an EventListener; MyOrdersStatusItemViewModel receives it as the
     * listener for click events.
     */
    interface MyOrdersRepository : EventListener
}
