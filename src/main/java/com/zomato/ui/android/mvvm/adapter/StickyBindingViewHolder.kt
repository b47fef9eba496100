/*
 * A binding view holder that drives sticky behaviour from loading callbacks and scroll events.
 * onShowLoading toggles the view model's sticky state and starts listening to the parent
 * RecyclerView's scrolls. Each scroll passes the provider and this holder, as a ViewDataProvider,
 * to the view model. onHideLoading notifies the view model and stops listening. Without a
 * StickyContainerInfoProvider no listener is ever registered.
 */
package com.zomato.ui.android.mvvm.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ViewDataProvider
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

abstract class StickyBindingViewHolder<DATA : RvItem, VIEW_MODEL : StickyViewModel<DATA>>(
    binding: ViewDataBinding,
    viewModel: VIEW_MODEL,
    private var stickyInfoProvider: StickyContainerInfoProvider?
) :
    BindingViewHolder<DATA, VIEW_MODEL>(binding, viewModel), ViewDataProvider, LoadingStateListener {

    /**
     * Reads the item's position on screen; index 1 of the array is the y coordinate in pixels.
     */
    override val viewTop: Int
        get() {
            val arr = IntArray(2)
            itemView.getLocationOnScreen(arr)
            return arr[1]
        }

    override fun onShowLoading() {
        if (stickyInfoProvider == null) return
        viewModel.toggleSticky()
        (itemView.parent as? RecyclerView)?.addOnScrollListener(scrollListener)
    }

    /**
     * notifyStuck runs even without a provider, although in that case no listener was ever added.
     */
    override fun onHideLoading() {
        ZLogger.logInfo("rvtest", "onDetachFromWindow")
        viewModel.notifyStuck()
        if (stickyInfoProvider != null)
            (itemView.parent as? RecyclerView)?.removeOnScrollListener(scrollListener)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            ZLogger.logInfo("rvtest", "onScrolled")
            // Scrolls delivered while this item is detached are dropped, so the view model never
            // measures a view that is off screen.
            if (itemView.isAttachedToWindow.not()) return
            stickyInfoProvider?.let {
                viewModel.onRvScrolled(it, this@StickyBindingViewHolder)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            ZLogger.logInfo("rvtest", "onScrollStateChanged")
        }
    }
}
