/*
 * Sets up the order-tracking screen. onCreate builds the view model from the arguments,
 * onViewCreated wires the empty state and the view model's live data, and onStart and onStop start
 * and stop the view model. The loading and error flags combine into one empty-state view. Action
 * events dial a number, open post-order payment or open a deeplink. The scratch card manager is
 * made once per view, from the first response that carries floating data, and is dropped with the
 * view.
 */
package com.library.zomato.ordering.crystalrevolution.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystal.v4.response.NextPageDataSelectPaymentMethod
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.crystalrevolution.tracking.data.ScratchCardTrackingData
import com.library.zomato.ordering.crystalrevolution.viewmodel.CrystalFragmentVMImpl
import com.zomato.commons.common.EventObserver
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.emptyStates.EmptyStateController
import com.zomato.ui.android.utils.dialer.PhoneDialer
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zdatakit.callbacks.ClickListener

/**
 * The order-tracking (crystal) screen of one tab ("tabId" in the arguments, with the
 * "source_tracking" it was opened from): it hosts the map part (CrystalTopFragment) and the
 * snippets sheet (CrystalBottomSheetFragment), which get its view model through provide(), with
 * loading and retry states; a tapped snippet's deeplink opens through the ordering SDK. The
 * response's floating scratch card shows in the floating container, through ScratchCardManager.
 */
class CrystalFragment : BaseFragment(), ScratchCardManager.CardActionListener {

    /**
     * Null before onCreate; provide and the retry listener allow for that.
     */
    private var viewModel: CrystalFragmentVMImpl? = null
    private var emptyStateController: EmptyStateController? = null
    private var scratchCardManager: ScratchCardManager? = null

    companion object {
        /**
         * The arguments are read back in onCreate and onViewCreated; a null source is stored as
         * null.
         */
        fun newInstance(tabId: String, source: String?): CrystalFragment {
            return CrystalFragment().apply {
                arguments = Bundle().apply {
                    putString("tabId", tabId)
                    putString("source_tracking", source)
                }
            }
        }
    }

    // Made before the layout is inflated: the hosted fragments ask for it as they are created.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing tabId becomes an empty string, which the view model receives as is.
        val tabId = arguments?.getString("tabId").orEmpty()
        val source = arguments?.getString("source_tracking")
        // The factory runs only when no view model exists for this fragment yet. After a
        // configuration change, the kept view model keeps its original tabId and source.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CrystalFragmentVMImpl(tabId, source) as T
        }).get(CrystalFragmentVMImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_crystal, container, false)
    }

    /** The hosted fragments' view model (CrystalOrderViewModel, CrystalMapControls) is this screen's. */
    override fun <T> provide(clazz: Class<T>): T? {
        val vm = viewModel
        // Only a type the view model implements is answered with it. Every other request, and any
        // request before onCreate, goes to BaseFragment's provide.
        return if (vm != null && clazz.isInstance(vm)) clazz.cast(vm) else super.provide(clazz)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabId = arguments?.getString("tabId").orEmpty()
        val vm = viewModel ?: return

        // Retry reloads through the view model, and the result shows through the loading and error
        // observers below.
        emptyStateController = EmptyStateController(view.findViewById(R.id.overlay_viewholder)).apply {
            setRefreshListener(object : ClickListener {
                override fun onClick(view: View) {
                    viewModel?.loadData()
                }
            })
        }

        // Each observer reads the other flag's current value, so the shown state always combines
        // both. Loading false with error true shows no-content; loading true shows progress
        // whatever the error flag says.
        vm.getLoadingLiveData().observe(viewLifecycleOwner, Observer { showState(it == true, vm.getErrorLiveData().value == true) })
        vm.getErrorLiveData().observe(viewLifecycleOwner, Observer { showState(vm.getLoadingLiveData().value == true, it == true) })
        vm.getActionEvent().observe(viewLifecycleOwner, EventObserver { action ->
            when (val data = action.actionData) {
                // The server gives the number already masked; it is dialled as given.
                is MaskCallAction -> data.number?.let { PhoneDialer(activity, it, -1).openDialer(it) }
                // Paying a placed order: the payment screen takes what the server gives, as from a next page.
                is NextPageDataSelectPaymentMethod -> activity?.let {
                    // A missing amount or resId is sent as 0, and the last two arguments are empty
                    // strings.
                    PostOrderPaymentActivity.start(it, data.amount ?: 0.0, data.tabId, data.displayAmount,
                        data.additionalParams, data.resId ?: 0, "", "")
                }
                else -> openUrl((data as? DeeplinkActionData)?.url)
            }
        })
        // Deeplink events use the same openUrl, which ignores null or empty urls and a fragment
        // with no activity.
        vm.getDeeplinkEvent().observe(viewLifecycleOwner, EventObserver { openUrl(it) })
        vm.getCrystalResponse().observe(viewLifecycleOwner, Observer { response ->
            if (scratchCardManager == null && response?.floatingViewData != null) {
                // The null check above means the manager is made once per view. Later responses,
                // even with new floating data, do not replace it until onDestroyView clears it.
                val details = response.orderDetails
                scratchCardManager = ScratchCardManager(view.context, childFragmentManager, view.findViewById(R.id.floating), vm,
                    response.floatingViewData, ScratchCardTrackingData(tabId, details?.resId?.toString(), details?.status?.name))
            }
        })

        // Loads on first creation. On recreation it loads only when the kept view model has no
        // response yet; otherwise the observers above receive the kept values again.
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view because it holds the old view's floating container and context.
        // The next onViewCreated builds a new one from the next response that carries floating
        // data.
        scratchCardManager = null
    }

    // The activity's results reach the hosted fragments, as the activity passes them to this one.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only child fragments that are added get the result, after the base class has handled it.
        childFragmentManager.fragments.forEach { if (it.isAdded) it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCardToggled(scratchCard: View?, makeVisible: Boolean) {
        // A toggle before the manager exists is ignored.
        scratchCardManager?.updateCards(scratchCard, makeVisible)
    }

    private fun openUrl(url: String?) {
        val activity = activity
        if (!url.isNullOrEmpty() && activity != null) {
            OrderSDK.getInstance().openUrl(activity, url)
        }
    }

    /**
     * Visible while loading or failed. When both flags are true, progress shows and no-content
     * does not.
     */
    private fun showState(loading: Boolean, error: Boolean) {
        emptyStateController?.apply {
            setVisible(loading || error)
            showProgress(loading)
            showNoContent(!loading && error)
        }
    }
}
