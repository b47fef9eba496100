/*
 * Shows order history as a paged list and acts as the view that an OrderHistoryPresenter drives.
 * When the view is ready, the fragment builds the presenter, wraps the layout root and asks the
 * presenter to load from the fragment arguments. The presenter then calls back through setLoading,
 * setRefreshing and showEmptyState. The first setRefreshing(true) builds the adapter and an
 * endless scroll listener that asks the presenter for more. Card actions from the adapter go to
 * other screens or back to the presenter.
 */
package com.library.zomato.ordering.order.history

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.library.zomato.ordering.order.history.recyclerview.OrderHistoryAdapter
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.zomato.ui.android.baseClasses.TabBackPressHandler
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.helpers.EndlessScrollListener
import com.zomato.ui.android.mqtt.MqttClientHolder
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.scroll.ScrollListenerWrapper
import com.zomato.zdatakit.callbacks.ClickListener

class OrderHistoryFragment : LazyStubFragment(), OrderHistoryView, OrderHistoryAdapter.OrderActionListener, TabBackPressHandler {

    /**
     * Set once the view is ready and null before that; every use goes through a safe call.
     */
    private var viewRefs: OrderHistoryViews? = null
    private var presenter: OrderHistoryPresenter? = null
    /**
     * Built on the first setRefreshing(true), so a setRefreshing(false) before that updates
     * nothing.
     */
    private var adapter: OrderHistoryAdapter? = null
    /**
     * Set together with the adapter; onSecondaryClick resets it only when it is an
     * EndlessScrollListener.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private var disablePageHeader = false
    override fun onFragmentViewReady(view: View, savedState: Bundle?) {

        // With no arguments, or no such key, the header stays enabled.
        disablePageHeader = arguments?.getBoolean("KEY_DISABLE_PAGE_HEADER") ?: false
        val context = activity
        presenter =
            OrderHistoryPresenter(this, context?.let { MqttClientHolder.getOrCreateClient(it) })

        viewRefs = OrderHistoryViews(view.findViewById(R.id.root))

        // The views are looked up first so that view callbacks from the presenter reach them; with
        // null refs those callbacks do nothing.
        presenter?.loadFromBundle(arguments)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // A refresh builds items with buildItems(true) unless the page header is disabled; the
        // other branch always passes false.
        if (isRefreshing) updatePaymentMethod()
        else
            adapter?.setItems(presenter?.buildItems(false))
    }

    private fun updatePaymentMethod() {

        val recyclerAdapter = viewRefs?.recyclerView?.adapter
        // After the first call an adapter is attached, so only its items are replaced and no
        // second scroll listener is added.
        if (recyclerAdapter != null) {
            val orderHistoryAdapter = recyclerAdapter as OrderHistoryAdapter?
            orderHistoryAdapter?.updateItems(presenter?.buildItems(!disablePageHeader))
            return
        }

        val layoutManager = LinearLayoutManager(context)
        adapter = OrderHistoryAdapter(
            presenter?.buildItems(!disablePageHeader),
            this,
            OrderHistoryArguments.fromBundle(arguments).extraTopPadding
        )
        viewRefs?.recyclerView?.layoutManager = layoutManager
        viewRefs?.recyclerView?.adapter = adapter
        // Each onLoadMore from this listener only asks the presenter to load more; the page number
        // and item count it receives are not used.
        scrollListener = object : EndlessScrollListener(layoutManager, 10) {
            override fun onLoadMore(page: Int, totalItemCount: Int, recyclerView: RecyclerView) {
                presenter?.loadMore()
            }
        }
        // The listener is added in wrapped form, while scrollListener keeps the unwrapped object
        // that onSecondaryClick resets.
        viewRefs?.recyclerView?.addOnScrollListener(ScrollListenerWrapper.wrap(scrollListener))
    }

    override fun showEmptyState(showEmptyView: Boolean) {
        val emptyStateView = viewRefs?.emptyStatesView
        if (emptyStateView != null) {
            // The view shows only for the no-content state, and progress is cleared so the two
            // never show together.
            emptyStateView.view.visibility = if (showEmptyView) View.VISIBLE else View.GONE
            emptyStateView.showProgress(false)
            emptyStateView.showNoContent(showEmptyView)
            // Each call installs a new refresh listener that reloads from the same arguments as
            // the first load.
            emptyStateView.setRefreshListener(object : ClickListener {
                override fun onClick(view: View) {
                    presenter?.loadFromBundle(arguments)
                }
            })
        }
    }

    override fun setLoading(isLoading: Boolean) {

        val emptyStateView = viewRefs?.emptyStatesView

        if (emptyStateView != null) {
            emptyStateView.view.visibility = if (isLoading) View.VISIBLE else View.GONE
            // No-content is hidden so that loading shows only the progress; false hides the whole
            // empty-state view.
            emptyStateView.showNoContent(false)
            emptyStateView.showProgress(isLoading)
        }
    }

    override fun onSecondaryClick() {
        // The listener is null until the list is first built, and then nothing is reset.
        if (scrollListener is EndlessScrollListener) {
            (scrollListener as EndlessScrollListener).resetLoading()
        }
    }

    override fun showMessage(message: String) {
        activity?.apply {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun navigateToCart(args: Bundle) {
        activity?.apply {
            OrderSDK.startMenu(this, args, null, "Order_History")
        }

    }

    override fun onItemClick(adapterPosition: Int, item: OrderItemCardData) {
        activity?.apply {
            CrystalActivity.launch(this, item.tabId, "order_history")
            presenter?.trackOrderTap(adapterPosition, item)
        }
    }

    override fun removeTab(tabId: String) {
        // Stops the progress shown on the card with this tabId.
        adapter?.stopTabProgressOnError(tabId)
    }

    /**
     * A later page failed: the endless listener is reset so that the next scroll asks again.
     */
    override fun onLoadMoreFailed() {
        onSecondaryClick()
    }

    /**
     * Sends a logged-out user to sign in through the host's handler, as OrderSDK.openFavorites does.
     */
    fun openRedChat() {
        activity?.apply {
            OrderSDK.getInstance().openForResult(this, 1, Bundle(), "Order_History")
        }
    }

    override fun showReorderFailure(tabId: String) {
        // A failed reorder clears that tab's progress through stopTabProgress, not through the
        // error variant that removeTab uses.
        adapter?.stopTabProgress(tabId)
    }

    override fun onRepeat(adapterPosition: Int, item: OrderItemCardData) {
        presenter?.reorder(adapterPosition, item)
    }

    override fun onViewSummary(adapterPosition: Int, bindItem: OrderItemCardData?) {
        activity?.apply {
            if (bindItem != null)
                OrderSummaryActivity.start(this, bindItem.tabId)
        }
    }

    override fun showDialog(
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        dialogClickListener: CustomDialog.DialogListener
    ) {
        activity?.apply {
            CustomDialog.Builder(this)
                .setMessage(message)
                .setPositiveText(positiveButtonText)
                .setNegativeText(negativeButtonText)
                .setListener(dialogClickListener)
                .show()
                .setCancelable(false)
        }
    }

    override fun isTabBackPressHandled(): Boolean {
        var isBackPressHandled = false

        val layoutManager = viewRefs?.recyclerView
            ?.let { it.layoutManager as? LinearLayoutManager }

        // When the list is not at its start, back scrolls it to the top instead
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 0) {
            viewRefs?.recyclerView?.scrollToPosition(0)
            isBackPressHandled = true
        }
        // For example, a first visible position of 7 scrolls the list to 0 and returns true. At
        // position 0, or with no linear layout manager, the method returns false and the host
        // handles back.
        return isBackPressHandled
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_order_history
    }

    companion object {

        fun create(orderHistoryConfig: OrderHistoryConfig): OrderHistoryFragment {
            return OrderHistoryFragment().apply {
                // Config values go through createArguments so that fromBundle and
                // onFragmentViewReady read the same keys.
                arguments = OrderHistoryArguments.createArguments(
                    orderHistoryConfig.type,
                    orderHistoryConfig.extraTopPadding,
                    orderHistoryConfig.disablePageHeader
                )
            }
        }
    }
}
