/*
 * Shows one order's status as a recycler list driven by OrderStatusViewModel2. The view model is
 * created lazily from the fragment's arguments and is backed by the shared object from
 * OrderStatusRepositoryProvider. Once the view is ready, the fragment binds the view model and
 * attaches the adapter. It then observes each of the view model's LiveData events, turns them into
 * UI actions such as toasts, dialogs, new activities or deep links, and finally asks the view
 * model to refresh the order. Several renderers and the rating dialog receive the view model, so
 * their interactions go back to it. Destroying the fragment clears the cached repository so the
 * next screen builds a fresh one.
 */
package com.library.tonguestun.faworderingsdk.orderstatus

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.PageSourceTag
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.databinding.OrderStatusBinding
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.feedback.FeedbackActivity
import com.library.tonguestun.faworderingsdk.listeners2.ChangeListener
import com.library.tonguestun.faworderingsdk.listeners2.ListenerRegistry
import com.library.tonguestun.faworderingsdk.orderdetail.OrderDetailFragment
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogFragment
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingDialogModel
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.itemdetails.OrderItemDetailAdapter
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.rating.OrderRatingData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.rating.OrderRatingViewRenderer
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderaction.SnippetOrderActionViewRenderer
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderstatus.SnippetOrderCounterStatusRenderer
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus.SnippetOrderTokenStatusRenderer
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.thankyou.ThankYouRenderer
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo.SnippetCounterInfoRenderer
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewRenderer
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup

class OrderStatusFragment : LazyStubFragment(), ChangeListener {

    companion object {
        /**
         * Arguments use the same keys as the activity's intent extras, and the view model block
         * below reads them back.
         */
        fun newInstance(orderId: String, refreshingEnabled: Boolean): OrderStatusFragment {
            val fragment = OrderStatusFragment()
            val bundle = Bundle()
            bundle.putString("ORDER_ID_BUNDLE_KEY", orderId)
            bundle.putBoolean("REFRESHING_ENABLED_BUNDLE_KEY", refreshingEnabled)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Built on first use in onFragmentViewReady. Its renderers capture viewModel, so the view
     * model is created at that same point.
     */
    private val adapter by lazy { createAdapter() }
    private val viewModel: OrderStatusViewModel2 by lazy {
        // A missing order ID becomes an empty string, and a missing flag means refreshing is on.
        val orderId = (arguments?.getString("ORDER_ID_BUNDLE_KEY")
                ?: "")
        val refreshingEnabled =
            arguments?.getBoolean("REFRESHING_ENABLED_BUNDLE_KEY") ?: true

        // provideRepository returns the already cached object if one exists and ignores this
        // orderId, until clearRepository runs in onDestroy.
        ViewModelProvider(
            this, OrderStatusViewModel2.OrderStatusViewModelFactory(
                OrderStatusRepositoryProvider.provideRepository(orderId),
                refreshingEnabled
            )
        ).get(OrderStatusViewModel2::class.java)
    }

    /**
     * Registration with ListenerRegistry lasts from attach to detach, so this fragment receives
     * change callbacks only while attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ListenerRegistry.addListener(this)
    }

    override fun onDetach() {
        ListenerRegistry.removeListener(this)
        super.onDetach()
    }

    override fun getLayoutResId(): Int {
        return R.layout.order_status_fragment
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // The binding may be null, so every use of it below is null-safe.
        val fragmentBinding = getBinding<OrderStatusBinding>()

        fragmentBinding?.apply { lifecycleOwner = viewLifecycleOwner }
        fragmentBinding?.setViewModel(viewModel)
        fragmentBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        fragmentBinding?.recyclerView?.adapter = adapter
        // A null list is ignored rather than clearing the adapter.
        viewModel.items.observe(
            viewLifecycleOwner,
            Observer<List<UniversalRvData>?> { items -> if (items != null) adapter.replaceItems(items) })
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer { updatePaymentMethod() })
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer<String> { s -> showToast(s) })
        // A non-null message opens FeedbackActivity together with the order ID from the arguments.
        viewModel.snackbarMessage
            .observe(viewLifecycleOwner, Observer<String> { s ->
                s?.run { FeedbackActivity.start(activity, s, arguments?.getString("ORDER_ID_BUNDLE_KEY")) }
            })
        viewModel.backEvent.observe(viewLifecycleOwner, Observer<Void> { openRedChat() })
        // A null emission is skipped; otherwise only rows of type OrderRatingData are touched.
        viewModel.rvItemEvent
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                it ?: return@Observer
                // Swap every rating item for the new item type and redraw it
                for (itemData in adapter.getItems()) {
                    if (itemData !is OrderRatingData) continue
                    // The row's position is looked up so that only that row is replaced and
                    // redrawn.
                    val index = adapter.getItems().indexOf(itemData)
                    adapter.setItem(index, it)
                    adapter.notifyItemChanged(index)
                }
            })
        // Any retry emission closes the hosting activity.
        viewModel.retryEvent
            .observe(viewLifecycleOwner, Observer { activity?.finish() })
        viewModel.ratingDialogEvent
            .observe(viewLifecycleOwner, Observer<FwOrderRatingDialogModel> { showRatingDialog(it) })
        viewModel.dismissEvent
            .observe(viewLifecycleOwner, Observer { showOrderDetail() })
        // Each non-null value is opened as a deep link, tagged with the order status page as its
        // source.
        viewModel.toastMessage
            .observe(viewLifecycleOwner, Observer<String> {
                it?.run {
                    DeepLinkRouter2.openDeepLink(
                        context,
                        it,
                        PageSourceTag.ORDER_STATUS_PAGE.value
                    )
                }
            })
        // Starts loading only after every observer above is attached.
        viewModel.refreshOrder()
    }


    private fun showRatingDialog(model: FwOrderRatingDialogModel?) {
        model ?: return
        val ratingDialogFragment =
            OrderRatingDialogFragment.create(model)
        // The dialog reports its interactions to viewModel. fragmentManager!! throws if the
        // fragment is no longer attached.
        ratingDialogFragment.setInteraction(viewModel)
        ratingDialogFragment.show(fragmentManager!!, "OrderRatingDialogFragment")
    }

    private fun openRedChat() {
        try {
            // Opens the URL from the SDK communicator in whatever app handles ACTION_VIEW.
            // Failures, including no app being able to handle it, are logged and swallowed.
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(FoodAtWorkSDK.communicator.getRedChatUrl())
            )

            activity?.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            ZCrashLogger.logException(e)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

    }

    private fun showToast(msg: String?) {
        // Null and empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Does nothing when the fragment has no activity.
     */
    private fun updatePaymentMethod() = activity?.let { FoodAtWorkSDK.navigateToUserState(it) }


    /**
     * Called by OrderStatusActivity with the result data, which is passed unchanged to the view
     * model.
     */
    fun handleActivityResult(data: Intent?) {
        viewModel.handleFeedbackIntent(data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared repository makes the next provideRepository call build a new one for
        // its own order ID.
        OrderStatusRepositoryProvider.clearRepository()
    }


    /**
     * Each renderer draws the item types it supports. Renderers given viewModel can send
     * interactions to it.
     */
    private fun createAdapter() = UniversalAdapter(
        listOf(
            SnippetOrderCounterStatusRenderer(viewModel),
            SnippetOrderTokenStatusRenderer(),
            ViewSeperatorViewRenderer(),
            SnippetTwoTextViewRenderer(),
            OrderItemDetailAdapter(),
            SnippetOrderActionViewRenderer(viewModel),
            SnippetSimpleTextWithIconViewRenderer(null),
            SnippetLeftRightTextViewRenderer(null),
            createFwadRenderer(),
            OrderRatingViewRenderer(viewModel),
            ThankYouRenderer(),
            SnippetCounterInfoRenderer()

        )
    )


    /**
     * Wraps the ad item renderer in a RendererGroup, which the adapter takes as a single entry.
     */
    private fun createFwadRenderer(): RendererGroup {
        return RendererGroup(
            mutableListOf<ViewRenderer<*, *>>(
                SnippetFwAdItemRenderer(
                    viewModel
                )
            ))
    }

    private fun showOrderDetail() {
        // Shows the detail sheet with an empty argument, and only while a fragment manager is
        // available.
        fragmentManager?.let {
            OrderDetailFragment.newInstance("").show(
                it,
                "OrderDetailFragment"
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
