/*
 * Shows the payment-success content as a list driven by ZomatoPaySuccessViewModel. The order id
 * and source from the starter argument build a ZomatoPaySuccessPageRepoImpl for the view model.
 * The view model's items Resource switches the overlay between loading, content and error, its
 * titleText goes to the hosting ToolbarTitleListener, and its message events open deep links.
 * Reloads come from view creation, the overlay's retry click and RefreshEvents on the shared event
 * bus. The rating, action and action-button callbacks either route action items or submit ratings
 * to the view model.
 */
package com.application.zomato.zomatoPay.success

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.deals.dealsListing.view.snippets.ZLottieAnimationRenderer
import com.application.zomato.infinity.misc.viewrenderers.SpaceRenderer
import com.application.zomato.zomatoPay.success.models.ZomatoPayGoldRatingActionData
import com.application.zomato.zomatoPay.success.repo.PaySuccessRepository
import com.application.zomato.zomatoPay.success.repo.UniversalSpacingProvider
import com.application.zomato.zomatoPay.success.repo.ZomatoPaySuccessPageRepoImpl
import com.application.zomato.zomatoPay.success.viewRenderer.ActionRenderer
import com.application.zomato.zomatoPay.success.viewRenderer.LottieSnippetRenderer
import com.application.zomato.zomatoPay.success.viewRenderer.TextLottieSnippetRenderer
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayFooterRenderer
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayInfoHeaderRenderer
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayRatingData
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayRatingRenderer
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayRatingView
import com.application.zomato.zomatoPay.views.MultiColorTextViewRenderer
import com.library.zomato.ordering.utils.RefreshEvents
import com.zomato.commons.common.EventObserver
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ActionButtonRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ComposableListViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.callbacks.ClickListener
import kotlinx.android.synthetic.main.fragment_zomatopay_success.*

class ZomatoPaySuccessFragment : Fragment(),
    ZomatoPayRatingView.RatingInteraction,
    ActionRenderer.Listener,
    ActionButtonViewModel.ActionListener {

    companion object {
        fun newInstance(starter: ZomatoPaySuccessStarter): ZomatoPaySuccessFragment {
            val fragment = ZomatoPaySuccessFragment()
            val args = Bundle()
            // The key "extra_starter" must match the one read in onCreate.
            args.putSerializable("extra_starter", starter)
            fragment.arguments = args
            return fragment
        }
    }

    private var starter: ZomatoPaySuccessStarter? = null

    private lateinit var viewModel: ZomatoPaySuccessViewModel
    private lateinit var adapter: UniversalAdapter

    // Touches viewModel, so it must not fire before onViewCreated assigns it; it is subscribed
    // only after that assignment.
    private val refreshObserver = object : Observer<Event> {
        override fun onChanged(t: Event) {
            viewModel.refresh()
        }
    }

    private lateinit var overlay: NitroOverlay<NitroOverlayData>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_zomatopay_success, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.getSerializable("extra_starter") as? ZomatoPaySuccessStarter)?.let {
            starter = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to this fragment, so the factory's repository is used only when
        // no view model exists yet for this owner.
        viewModel = ViewModelProvider(
            this,
            ZomatoPaySuccessViewModel.ZomatoPaySuccessViewModelFactory(createViewModelFactory())
        ).get(ZomatoPaySuccessViewModel::class.java)

        // The adapter must exist before observeViewModel and setupRecyclerView, because item
        // updates and both decorations read from it.
        adapter = UniversalAdapter(createRenderers())

        overlay = view.findViewById(R.id.overlay)

        setupOverlay()

        observeViewModel()

        setupRecyclerView()

        // The items observer is already registered, so the first LOADING state is handled by
        // resetContent.
        viewModel.refresh()

        // Paired with the unsubscribe in onDestroy; each RefreshEvents post reloads the page
        // through refreshObserver.
        DefaultEventBus.getInstance().subscribe(RefreshEvents, refreshObserver)
    }

    override fun onDestroy() {
        DefaultEventBus.getInstance().unsubscribe(RefreshEvents, refreshObserver)
        super.onDestroy()
    }

    private fun setupRecyclerView() {
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(context)
        rv.addItemDecoration(SpacingDecoration(UniversalSpacingProvider(adapter)))
        // A background colour is returned only when the item is a BgColorHolder with a non-null
        // bgColor and the fragment has a context. Every other case yields null, including an index
        // past the end of the list, which getOrNull turns into null.
        rv.addItemDecoration(ItemBackgroundDecoration(object : ColorItemDecoration.ColorProvider {
            override fun getColorAt(index: Int): Int? {
                val item = adapter.getItems().getOrNull(index)
                if (item is BgColorHolder) {
                    item.bgColor?.let { bgColor ->
                        context?.let {
                            return it.getColorFromData(bgColor)
                        }
                    }
                }
                return null
            }
        }))
    }

    private fun setupOverlay() {
        overlay.apply {
            setItem(NitroOverlayData().apply {
                overlayType = 2
                sizeType = 1
                progressBarType = 1
                // The overlay's retry click reloads through the same refresh path as the initial
                // load.
                ncvRefreshClickListener = ClickListener {
                    viewModel.refresh()
                }
            })
        }
    }

    private fun observeViewModel() {
        // EventObserver consumes each message event once, and its payload is treated as a deep
        // link.
        viewModel.message.observe(viewLifecycleOwner, EventObserver { deepLink ->
            openDeepLink(deepLink)
        })

        viewModel.titleText.observe(viewLifecycleOwner, Observer { title ->
            ((parentFragment ?: context) as? ToolbarTitleListener)?.setToolbarTitle(title)
        })

        viewModel.items.observe(viewLifecycleOwner, Observer { resource ->
            resource?.let {
                when (it.status) {
                    // A SUCCESS resource's data is unwrapped with !!, so it must be non-null.
                    // LOADING empties the adapter, and ERROR rebuilds the overlay's empty state
                    // from the message.
                    Resource.Status.SUCCESS -> showContent(it.data!!)
                    Resource.Status.LOADING -> resetContent()
                    Resource.Status.ERROR -> showNoContentState(it.message)
                    else -> { }
                }
            }
        })
    }

    fun openDeepLink(deepLink: String?) {
        context?.let {
            LoginHelper.handleDeepLink(it, deepLink)
        }
    }

    private fun showContent(items: List<UniversalRvData>) {
        // The overlay type is set to 0 here, 2 in resetContent and 1 in showNoContentState, the
        // three states this screen moves between.
        overlay.setOverlayType(0)
        adapter.replaceItems(items)
    }

    private fun resetContent() {
        adapter.clearItems()
        overlay.setOverlayType(2)
    }

    private fun showNoContentState(message: String?) {
        // Reuses the overlay's current data so the settings from setupOverlay, including the retry
        // listener, stay in place; if getData returns null, setItem receives null.
        val data = overlay.getData()?.apply {
            overlayType = 1
            noContentViewData = createEmptyStateData(message)
        }
        overlay.setItem(data)
    }

    private fun createEmptyStateData(message: String?): EmptyStateData {
        return EmptyStateData().apply {
            // There are three outcomes. Offline gives type 0, and online with a null or empty
            // message gives type 1. Online with text such as "Order not found" gives type -1, with
            // the empty-cart image and that text as the title.
            if (NetworkUtils.isAppNetworkConnected()) {
                if (TextUtils.isEmpty(message)) {
                    type = 1
                } else {
                    type = -1
                    imageRes = EmptyStateImages.emptyCartIconRes
                    title = message ?: ResourceUtils.getString(R.string.nothing_here_yet)
                }
            } else {
                type = 0
            }
        }
    }

    private fun createViewModelFactory(): PaySuccessRepository {
        // A null starter yields an empty order id and a null source instead of failing here.
        return ZomatoPaySuccessPageRepoImpl(
            starter?.orderId ?: "",
            starter?.source
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun createRenderers(): List<ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>> {
        // The nested ComposableListViewRenderer gets its own list of ten renderers, which leaves
        // out ZomatoPayRatingRenderer and ZLottieAnimationRenderer. The unchecked casts unify the
        // renderers' differing generic types into one list type.
        return listOf(
            ZomatoPayRatingRenderer(this),
            ZLottieAnimationRenderer(-1, ResourceUtils.getDimensionPixelOffset(R.dimen.collection_separator_width), 2),
            TextItemRenderer(),
            SeparatorRenderer2(),
            ActionButtonRenderer(this),
            MultiColorTextViewRenderer(),
            SpaceRenderer(),
            ActionRenderer(this),
            TextLottieSnippetRenderer(),
            ZomatoPayFooterRenderer(),
            ZomatoPayInfoHeaderRenderer(),
            LottieSnippetRenderer(),
            ComposableListViewRenderer(listOf(
                TextItemRenderer(),
                SeparatorRenderer2(),
                ActionButtonRenderer(this),
                MultiColorTextViewRenderer(),
                SpaceRenderer(),
                ActionRenderer(this),
                TextLottieSnippetRenderer(),
                ZomatoPayFooterRenderer(),
                ZomatoPayInfoHeaderRenderer(),
                LottieSnippetRenderer()
            ) as MutableList<ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>)
        ) as List<ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>
    }

    override fun onRatingChanged(data: ZomatoPayRatingData?): Boolean {
        // A rating below minRating takes the click-action path. With rating 2, minRating 3, a
        // clickAction and a live activity, the rating is copied into
        // ZomatoPayGoldRatingActionData, the action is routed, and the result is false. With no
        // clickAction, or with a destroyed or finishing activity, the result is true and nothing
        // is submitted. A rating at or above minRating, such as 4 against 3, is submitted and
        // returns true. Null data compares 0 against Int.MAX_VALUE, so it returns true without
        // submitting.
        return if ((data?.rating?:0) < (data?.minRating?:Int.MAX_VALUE)) {
            data?.clickAction?.let {
                (activity?.takeIf { !it.isDestroyed && !it.isFinishing })?.let { actualActivity ->
                    (it.actionData as? ZomatoPayGoldRatingActionData)?.rating = data.rating
                    UiKitActionRouter.handleActionItem(actualActivity, it)
                    false
                }
            } ?: run {
                true
            }
        } else {
            viewModel.submitRating(data)
            true
        }
    }

    override fun onAction(data: String?, trackingData: String, offerText: String?, actionItem: ActionItemData?) {
        // The action item is routed when the fragment has an activity. Otherwise, or when there is
        // no item, the plain deep-link string is opened instead.
        actionItem?.let {
            activity?.let {
                UiKitActionRouter.handleActionItem(it, actionItem)
                return
            }
        }
        openDeepLink(data)
    }

    override fun onActionItemClick(actionItem: ActionItemData) {
        activity?.let {
            UiKitActionRouter.handleActionItem(it, actionItem)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The host implements this to receive titleText values from the observer in observeViewModel.
    interface ToolbarTitleListener {
        fun setToolbarTitle(title: String)
    }

}
