/*
 * Shows a membership refund or cancellation page as a list of snippets from
 * RefundFeedbackViewModel, with up to two bottom buttons. On view creation it reads a serialized
 * init model from the arguments, picks a data source by page type, builds the ViewModel and starts
 * a load. Observers then switch the screen between loader, content and error overlay states.
 * Button, snippet and bottom sheet clicks all end in handleAction, which dispatches on action type
 * and payload class. A refund action observes a separate status LiveData, and on success it
 * publishes a refresh event and closes the activity.
 */
package com.application.zomato.red.screens.cancelmembership

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.red.screens.cancelmembership.repository.CancelMembershipRepository
import com.application.zomato.red.screens.cancelmembership.repository.RefundInfoByIdRepository
import com.application.zomato.red.screens.cancelmembership.repository.RefundInfoRepository
import com.application.zomato.red.screens.cancelmembership.repository.RefundInfoSource
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipResponse
import com.application.zomato.red.screens.cancelmembership.data.CancelReasonRequest
import com.application.zomato.red.screens.cancelmembership.data.GoldRefundInfoNextPageActionData
import com.application.zomato.red.screens.cancelmembership.data.MembershipRefundPageType
import com.application.zomato.red.screens.cancelmembership.data.RefundAmountData
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipInitModel
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetRenderer
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetView
import com.application.zomato.red.screens.cancelmembership.snippets.MembershipRefundHeaderRenderer
import com.library.zomato.ordering.utils.RefreshEvents
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.network.Resource
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ActionButtonRenderer
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ZImageTextSnippetType16
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType16Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.callbacks.ClickListener

/**
 * Implements the callback interfaces of its own renderers and of the refund info bottom sheet, so
 * their clicks are handled here.
 */
class GoldRefundMembershipFragment : Fragment(), BottomSheetGoldRefundInfo.ActionListener,
    GoldRefundInfoSnippetView.Interaction, ActionButtonViewModel.ActionListener, ZImageTextSnippetType16.Interaction {

    /**
     * Built when the fragment is constructed, with renderers that report back to this fragment;
     * the same adapter is reattached if the view is recreated.
     */
    private val adapter = UniversalAdapter(createRenderers())
    private var viewModel: RefundFeedbackViewModel? = null
    private lateinit var overlay: NitroOverlay<NitroOverlayData>
    private var messageListener: MessageListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cancel_membership, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        // The init model is read from arguments, which are kept across recreation.
        initViewModel(arguments)
        // setupOverlay reads this lateinit field, so it must be assigned before that call.
        overlay = view.findViewById(R.id.overlay) as NitroOverlay<NitroOverlayData>
        setupOverlay()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        messageListener = context as? MessageListener
    }

    private fun setupRecyclerView() {
        val rv = view?.findViewById<RecyclerView>(R.id.rv)
        rv?.apply {
            layoutManager = LinearLayoutManager(this@GoldRefundMembershipFragment.context)
            adapter = this@GoldRefundMembershipFragment.adapter
            addItemDecoration(SpacingDecoration(SpacingConfigProvider(this@GoldRefundMembershipFragment.adapter)))
        }
    }

    private fun createRenderers() = listOf<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>(
        TextItemRenderer(),
        ImageTextSnippetType16Renderer(this),
        ActionButtonRenderer(this),
        GoldRefundInfoSnippetRenderer(this),
        MembershipRefundHeaderRenderer()
    )

    private fun initViewModel(bundle: Bundle?) {
        val initModel = bundle?.getSerializable("init_model") as? RefundMembershipInitModel
        val pageStrategy = createPageStrategy(initModel)
        val factory = RefundFeedbackViewModel.RefundFeedbackViewModelFactory(pageStrategy, CancelMembershipRepository())
        // ViewModelProvider hands back the existing ViewModel for this fragment if there is one,
        // so the factory and page strategy only take effect the first time. refresh still runs on
        // every view creation.
        viewModel = ViewModelProvider(this, factory).get(RefundFeedbackViewModel::class.java)
        viewModel?.refresh()
    }

    private fun setupOverlay() {
        val data = NitroOverlayData().apply {
            // Starts in the same overlay type that showLoader sets, so a loading state shows
            // before the first result arrives.
            overlayType = 2
            sizeType = 1
            progressBarType = 1
            ncvRefreshClickListener = object : ClickListener {
                override fun onClick(file: View) {
                    // Retry from the overlay reloads through the same ViewModel.
                    viewModel?.refresh()
                }

            }
        }
        overlay.setItem(data)
    }

    private fun observeViewModel() {
        // The title goes to the parent fragment if there is one, otherwise to the hosting context,
        // but only if that object implements MessageListener; otherwise it is dropped.
        viewModel?.titleLiveData?.observe(this, Observer { title ->
            ((parentFragment ?: context) as? MessageListener)?.onMessage(title)
        })
        viewModel?.resultLiveData?.observe(this, Observer {
            // A null resource or any other status leaves the screen unchanged.
            when (it?.status) {
                Resource.Status.SUCCESS -> showContent(it.data!!)
                Resource.Status.LOADING -> showLoader()
                Resource.Status.ERROR -> showNoContent(it.message)
                else -> {}
            }
        })
        viewModel?.buttonsLiveData?.observe(this, ButtonsObserver())
    }

    private fun showContent(list: List<UniversalRvData>) {
        view?.findViewById<FrameLayout>(R.id.loader_container)?.visibility = View.GONE
        // Type 0 is the value used once content is on screen, in contrast to 2 for loading and 1
        // for the error state.
        overlay.setOverlayType(0)
        adapter.replaceItems(list)
    }

    private fun showLoader() {
        view?.findViewById<FrameLayout>(R.id.loader_container)?.visibility = View.VISIBLE
        overlay.setOverlayType(2)
    }

    private fun showNoContent(msg: String?) {
        view?.findViewById<FrameLayout>(R.id.loader_container)?.visibility = View.VISIBLE
        // Changes the overlay's current data instead of building new data, then switches it to
        // type 1 with an empty state built from the error message, which may be null.
        val data = overlay.data?.apply {
            overlayType = 1
            noContentViewData = MembershipDeepLinkHelper.buildEmptyState(msg)
        }
        overlay.setItem(data)
    }

    /**
     * The observed value is cast to a nullable list of ButtonData. Index 0 drives the primary
     * button and index 1 drives the secondary one.
     */
    private inner class ButtonsObserver<T> : Observer<T> {
        override fun onChanged(list: T) {
            bindButtons(list as List<ButtonData>?)
        }

        private fun bindButtons(list: List<ButtonData>?) {
            // The primary button is hidden only when the list is null or empty. A button without a
            // clickAction is still bound but gets no click listener.
            list?.getOrNull(0)?.let { data ->
                (view?.findViewById<ZButton>(R.id.primaryButton)).apply {
                    this?.bind(data)
                    data.clickAction?.let { action ->
                        this?.setOnClickListener {
                            // Tracking is sent before the action, so it goes out even when the
                            // action finishes the activity.
                            InitProviderHolder.trackingProvider?.sendBatch((data as? Trackable)?.trackingDataList)
                            handleAction(action)
                        }
                    }
                }
            } ?: run {
                view?.findViewById<ZButton>(R.id.primaryButton)?.run { visibility = View.GONE }
            }
            // The secondary button is also hidden when it has no click action
            list?.getOrNull(1)?.let { data ->
                (view?.findViewById<ZButton>(R.id.secondaryButton)).run {
                    this?.bind(data)
                    data.clickAction?.let { action ->
                        this?.setOnClickListener {
                            InitProviderHolder.trackingProvider?.sendBatch((data as? Trackable)?.trackingDataList)
                            handleAction(action)
                        }
                    }
                }
            } ?: run {
                view?.findViewById<ZButton>(R.id.secondaryButton)?.run { visibility = View.GONE }
            }
        }
    }

    override fun onActionItemClick(actionItemData: ActionItemData) = handleAction(actionItemData)

    private fun handleAction(data: ActionItemData) {
        // Without an attached activity, every action is ignored.
        val activity = activity ?: return

        // "dismiss_page" is checked first and closes the activity whatever the payload is.
        when (data.actionType) {
            "dismiss_page" -> activity.finish()
            else -> when (data.actionData) {
                // Otherwise the payload class decides. RefundAmountData starts a refund request,
                // with a missing amount sent as 0.0f. Info data opens a bottom sheet in the child
                // fragment manager. A cancel reason finishes with feedback. Any other payload goes
                // to UiKitActionRouter.
                null -> {}
                is RefundAmountData -> observeRefundResult(viewModel?.fetchRefundStatus((data.actionData as RefundAmountData).refundAmount ?: 0.0f))
                is GoldRefundInfoNextPageActionData -> MembershipDeepLinkHelper.showRefundInfoSheet(childFragmentManager, data.actionData as GoldRefundInfoNextPageActionData)
                is CancelReasonRequest -> finishWithFeedback((data.actionData as CancelReasonRequest), activity)
                else -> UiKitActionRouter.handleActionItem(activity, data)
            }
        }
    }

    private fun finishWithFeedback(request: CancelReasonRequest, activity: FragmentActivity) {
        // Feedback is submitted only when a reasonId is present; refundId is passed as it is, even
        // if null.
        request.reasonId?.run { viewModel?.submitFeedback(this, request.refundId) }
        // The feedback screen opens only if the ViewModel has page data, but the activity is
        // finished in either case.
        viewModel?.pageData?.let { RefundGoldFeedbackActivity.start(activity, it) }
        activity.finish()
    }

    /**
     * A null status, for example when there is no ViewModel, means nothing is observed and the
     * click has no visible effect.
     */
    private fun observeRefundResult(status: LiveData<Resource<CancelMembershipResponse?>>?) {
        status?.observe(this, Observer<Resource<CancelMembershipResponse?>> {
            when (it?.status) {
                Resource.Status.SUCCESS -> {
                    // The response's own clickAction goes back through handleAction before the
                    // activity closes.
                    it.data?.clickAction?.let { action -> handleAction(action) }
                    // Other screens listening on DefaultEventBus get a refresh signal after a
                    // successful refund.
                    DefaultEventBus.getInstance().publish(Event(RefreshEvents, null))
                    activity?.finish()
                }
                Resource.Status.LOADING -> showLoader()
                Resource.Status.ERROR -> {
                    view?.findViewById<FrameLayout>(R.id.loader_container)?.visibility = View.GONE
                    context?.run {
                        Toast.makeText(this, it.message ?: resources.getText(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
                        // After an error this LiveData stops being observed, so a later tap
                        // observes a fresh call. This only happens when a context is available.
                        status.removeObservers(this@GoldRefundMembershipFragment)
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * The bottom sheet and action-button callbacks pass on only the action item, and a null item
     * is ignored.
     */
    override fun onAction(label: String?, trackingData: String, extra: String?, actionItemData: ActionItemData?) {
        actionItemData?.let { handleAction(it) }
    }

    override fun onActionClick(actionItemData: ActionItemData?) {
        actionItemData?.let { handleAction(it) }
    }

    /**
     * Type 16 snippet taps act only when the snippet data has a clickAction.
     */
    override fun onClick(data: ImageTextSnippetDataType16?) {
        data?.clickAction?.let { handleAction(it) }
    }

    /**
     * The refund-success type can match only when initModel is non-null, so the non-null assertion
     * below follows from this check. A null model or any other type uses RefundInfoRepository.
     */
    private fun createPageStrategy(initModel: RefundMembershipInitModel?): RefundInfoSource = if(initModel?.type == MembershipRefundPageType.TYPE_REFUND_SUCCESS) {
        RefundInfoByIdRepository(initModel!!)
    } else {
        RefundInfoRepository()
    }


    /**
     * Receives the page title from titleLiveData, as implemented by the parent fragment or the
     * host.
     */
    interface MessageListener {
        fun onMessage(msg: String?)
    }

    companion object {
        /**
         * The argument key must match the one initViewModel reads. A null model is stored as it is
         * and later leads to the default page strategy.
         */
        fun newInstance(initModel: RefundMembershipInitModel?) =
            GoldRefundMembershipFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("init_model", initModel)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
