package com.library.zomato.ordering.crystalrevolution.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.crystal.v4.response.NextPageDataSelectPaymentMethod
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.crystalrevolution.tracking.data.ScratchCardTrackingData
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSeparatorRenderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType1Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType2Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType33Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType4Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType6Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.EmptySnippetRenderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.RestaurantRatingRenderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.RiderTipRenderer
import com.library.zomato.ordering.crystalrevolution.viewmodel.CrystalFragmentVMImpl
import com.zomato.commons.common.EventObserver
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.emptyStates.EmptyStateController
import com.zomato.ui.android.utils.dialer.PhoneDialer
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.zdatakit.callbacks.ClickListener

/**
 * The order-tracking (crystal) screen of one tab ("tabId" in the arguments, with the
 * "source_tracking" it was opened from): the tab's crystal snippets in a list, with loading and
 * retry states; a tapped snippet's deeplink opens through the ordering SDK. The response's floating
 * scratch card shows in the floating container, through ScratchCardManager.
 */
class CrystalFragment : BaseFragment(), ScratchCardManager.CardActionListener {

    private var viewModel: CrystalFragmentVMImpl? = null
    private var emptyStateController: EmptyStateController? = null
    private var scratchCardManager: ScratchCardManager? = null

    companion object {
        fun newInstance(tabId: String, source: String?): CrystalFragment {
            return CrystalFragment().apply {
                arguments = Bundle().apply {
                    putString("tabId", tabId)
                    putString("source_tracking", source)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_crystal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabId = arguments?.getString("tabId").orEmpty()
        val source = arguments?.getString("source_tracking")
        val vm = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CrystalFragmentVMImpl(tabId, source) as T
        }).get(CrystalFragmentVMImpl::class.java)
        viewModel = vm

        val adapter = UniversalAdapter(
            listOf(
                CrystalSnippetType1Renderer(vm),
                CrystalSnippetType2Renderer(vm),
                CrystalSnippetType33Renderer(vm),
                CrystalSnippetType4Renderer(vm),
                CrystalSnippetType6Renderer(vm),
                RestaurantRatingRenderer(vm),
                RiderTipRenderer(vm),
                EmptySnippetRenderer(),
                CrystalSeparatorRenderer()
            )
        )
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        emptyStateController = EmptyStateController(view.findViewById(R.id.overlay_viewholder)).apply {
            setRefreshListener(object : ClickListener {
                override fun onClick(view: View) {
                    viewModel?.loadData()
                }
            })
        }

        vm.getSnippetsLiveData().observe(viewLifecycleOwner, Observer { adapter.replaceItems(it) })
        vm.getLoadingLiveData().observe(viewLifecycleOwner, Observer { showState(it == true, vm.getErrorLiveData().value == true) })
        vm.getErrorLiveData().observe(viewLifecycleOwner, Observer { showState(vm.getLoadingLiveData().value == true, it == true) })
        vm.getActionEvent().observe(viewLifecycleOwner, EventObserver { action ->
            when (val data = action.actionData) {
                // The server gives the number already masked; it is dialled as given.
                is MaskCallAction -> data.number?.let { PhoneDialer(activity, it, -1).openDialer(it) }
                // Paying a placed order: the payment screen takes what the server gives, as from a next page.
                is NextPageDataSelectPaymentMethod -> activity?.let {
                    PostOrderPaymentActivity.start(it, data.amount ?: 0.0, data.tabId, data.displayAmount,
                        data.additionalParams, data.resId ?: 0, "", "")
                }
                else -> openUrl((data as? DeeplinkActionData)?.url)
            }
        })
        vm.getDeeplinkEvent().observe(viewLifecycleOwner, EventObserver { openUrl(it) })
        vm.observeBundleData().observe(viewLifecycleOwner, EventObserver { openTipsCartSheet(it) })
        vm.getCrystalResponse().observe(viewLifecycleOwner, Observer { response ->
            if (scratchCardManager == null && response?.floatingViewData != null) {
                val details = response.orderDetails
                scratchCardManager = ScratchCardManager(view.context, childFragmentManager, view.findViewById(R.id.floating), vm,
                    response.floatingViewData, ScratchCardTrackingData(tabId, details?.resId?.toString(), details?.status?.name))
            }
        })

        if (savedInstanceState == null || vm.getCrystalResponse().value == null) {
            vm.loadData()
        }
    }

    // The view model polls the order's status while the screen shows.
    override fun onStart() {
        super.onStart()
        viewModel?.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.onStop()
    }

    override fun onCardToggled(scratchCard: View?, makeVisible: Boolean) {
        scratchCardManager?.updateCards(scratchCard, makeVisible)
    }

    private fun openUrl(url: String?) {
        val activity = activity
        if (!url.isNullOrEmpty() && activity != null) {
            OrderSDK.getInstance().openUrl(activity, url)
        }
    }

    private fun openTipsCartSheet(bundleData: Bundle) {
        TipsCartBottomSheet().apply {
            setOrderPlacedListener(object : TipsCartBottomSheet.OrderPlacedListener {
                override fun onOrderPlaced() {
                    // A paid tip reloads the tracking data.
                    viewModel?.loadData()
                }
            })
        }.also { it.arguments = bundleData }
            .also { it.show(childFragmentManager, TipsCartBottomSheet::class.java.simpleName) }
    }

    private fun showState(loading: Boolean, error: Boolean) {
        emptyStateController?.apply {
            setVisible(loading || error)
            showProgress(loading)
            showNoContent(!loading && error)
        }
    }
}
