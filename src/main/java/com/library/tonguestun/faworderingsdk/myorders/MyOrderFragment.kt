/*
 * Shows a list of orders that grows page by page, using the MyOrderType read from the arguments.
 * The view model is built over a paginator and the orders service. Its LiveData streams drive
 * small observers that append a page, clear the list, add one item or drop a trailing overlay row.
 * A scroll listener asks for the next page near the end of the list. A message event opens the
 * order status screen. Use newInstance so the type argument is set.
 */
package com.library.tonguestun.faworderingsdk.myorders

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.databinding.MyOrderFragmentBinding
import com.library.tonguestun.faworderingsdk.myorders.network.OrdersService as OrdersApi
import com.library.tonguestun.faworderingsdk.myorders.network.RestaurantSectionCuratorImpl as OrdersFetcherImpl
import com.library.tonguestun.faworderingsdk.myorders.rv.MyOrdersAdapter as OrderListAdapter
import com.library.tonguestun.faworderingsdk.myorders.MyOrdersViewModel as MyOrderViewModel
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusActivity
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.overlay.RvOverlayData
import com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceStringProvider
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class MyOrderFragment : LazyStubFragment() {
    /**
     * The view model is created lazily so the arguments are read only when it is first used.
     * ViewModelProvider hands back an existing instance across configuration changes, so the
     * factory is only used on first creation.
     */
    private val viewModel by lazy {
        val arguments = arguments
        // If the argument is missing or of the wrong type, the list falls back to ALL_ORDERS.
        val myOrderType = (arguments?.getSerializable("MY_ORDER_TYPE_BUNDLE_KEY") as? MyOrderType) ?: MyOrderType.ALL_ORDERS
        ViewModelProvider(
            this, MyOrderViewModel.MyOrdersViewModelFactory(
                ResourceStringProvider(),
                myOrderType,
                MyOrdersPaginator(
                    OrdersFetcherImpl(RetrofitClient.instance.createService(OrdersApi::class.java))
                )
            )
        ).get(MyOrderViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.my_order_fragment

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val dataBinding = getBinding<MyOrderFragmentBinding>()
        // Setting the view lifecycle owner lets LiveData bound in the layout update, and stop when
        // the view is destroyed.
        dataBinding?.lifecycleOwner = viewLifecycleOwner
        dataBinding?.setMyOrders(viewModel)
        val rvAdapter = OrderListAdapter(viewModel)
        dataBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        dataBinding?.recyclerView?.adapter = rvAdapter
        // Every observer is tied to viewLifecycleOwner, so observers are removed in onDestroyView
        // and a fresh set is attached when the view is rebuilt.
        viewModel.orderItems.observe(viewLifecycleOwner, ListObserver(rvAdapter))
        viewModel.refreshEvent.observe(viewLifecycleOwner, ResetObserver(rvAdapter))
        viewModel.messageEvent.observe(viewLifecycleOwner) {
            showOrderStatus(it)
        }
        viewModel.loadingItem.observe(viewLifecycleOwner, ItemObserver(rvAdapter))
        dataBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The check is posted so that it runs after the current scroll callback returns,
                // not inside it.
                recyclerView.post {
                    val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    // Example: the last visible position is 17, giving 20. With 19 items, 20 > 19
                    // is true and a fetch starts. With 20 items it is false. So the fetch fires
                    // only when at most one row lies below the last visible one.
                    val pastVisibleItems: Int =
                        (linearLayoutManager?.findLastVisibleItemPosition()
                            ?: 0) + 3
                    val visibleItemCount = recyclerView.layoutManager as? LinearLayoutManager
                    // Fetch the next page once the list is scrolled close to its end
                    if (pastVisibleItems > (visibleItemCount?.itemCount
                            ?: 0) && !viewModel.isOrdersLoading() && viewModel.hasMorePages()
                    ) {
                        // The loading and more-pages checks stop repeated scroll callbacks from
                        // starting a second request while one is running, or after the last page.
                        viewModel.refetchOrders()
                    }
                }
            }
        })

        // An empty-state signal only strips a trailing overlay row and adds nothing.
        viewModel.emptyStateEvent.observe(viewLifecycleOwner, OverlayObserver(rvAdapter))
        // A retry event leaves the list through FoodAtWorkSDK.navigateToUserState instead of
        // fetching again here.
        viewModel.retryEvent.observe(viewLifecycleOwner) {
            onSecondaryClick()
        }
        // A load starts every time the view is ready, including after the view is rebuilt.
        viewModel.reloadOrders()
    }

    private fun onSecondaryClick() {
        activity?.let { FoodAtWorkSDK.navigateToUserState(it) }
    }

    /**
     * Only the first value of the pair is passed on; the Boolean is not used here.
     */
    private fun showOrderStatus(orderDetails: Pair<String, Boolean>?) {
        orderDetails?.let {
            OrderStatusActivity.launch(activity, it.first)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the type under the same key that the viewModel initializer reads back.
         */
        fun newInstance(orderType: MyOrderType): MyOrderFragment {
            return MyOrderFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("MY_ORDER_TYPE_BUNDLE_KEY", orderType)
                }
            }
        }
    }

    /**
     * Appends each emitted page to the adapter. A null or empty list is ignored, so the current
     * rows stay as they are.
     */
    private class ListObserver(private val adapter: OrderListAdapter) :
        Observer<ArrayList<RecyclerViewItemTypes>?> {
        override fun onChanged(t: ArrayList<RecyclerViewItemTypes>?) {
            updateList(t)
        }

        private fun updateList(list: ArrayList<RecyclerViewItemTypes>?) {
            if (!ListUtils.isEmpty(list) && list != null) {
                // An RvOverlayData in the last slot is removed first so that new rows are not
                // placed below it.
                if (!ListUtils.isEmpty((adapter as ItemListAdapter<*, *>).getItems()) && (adapter as ItemListAdapter<*, *>).getItems()[adapter.itemCount - 1] is RvOverlayData) {
                    adapter.removeItemAt(adapter.itemCount - 1)
                }
                adapter.addItems2(list)
            }
        }
    }

    /**
     * Clears every row when the view model signals a refresh, so the next page starts an empty
     * list.
     */
    private class ResetObserver(private val adapter: OrderListAdapter) : Observer<Void> {
        override fun onChanged(t: Void?) {
            onReset(t)
        }

        private fun onReset(t: Void?) {
            adapter.clearItems()
        }
    }

    /**
     * Adds one emitted item and first removes a trailing overlay row. A null item changes nothing.
     */
    private class ItemObserver(private val adapter: OrderListAdapter) : Observer<RecyclerViewItemTypes> {
        override fun onChanged(t: RecyclerViewItemTypes?) {
            onItemAdded(t)
        }

        private fun onItemAdded(t: RecyclerViewItemTypes?) {
            t?.let {
                if (!ListUtils.isEmpty((adapter as ItemListAdapter<*, *>).getItems()) && (adapter as ItemListAdapter<*, *>).getItems()[adapter.itemCount - 1] is RvOverlayData) {
                    adapter.removeItemAt(adapter.itemCount - 1)
                }
                adapter.addItem(it)
            }
        }
    }

    /**
     * Only removes a trailing overlay row; the signal carries no data.
     */
    private class OverlayObserver(private val adapter: OrderListAdapter) :
        Observer<Void> {
        override fun onChanged(t: Void?) {
            removeOverlay(t)
        }

        private fun removeOverlay(t: Void?) {
            if (!ListUtils.isEmpty((adapter as ItemListAdapter<*, *>).getItems()) && (adapter as ItemListAdapter<*, *>).getItems()[adapter.itemCount - 1] is RvOverlayData) {
                adapter.removeItemAt(adapter.itemCount - 1)
            }
        }
    }
}
