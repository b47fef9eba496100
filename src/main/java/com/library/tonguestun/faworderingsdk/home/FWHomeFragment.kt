/*
 * Drives a home screen that shows a mixed list of rows (cafe snippet, tiles, search, menu items,
 * overlays) from a HomeViewModel in one UniversalAdapter. The view model is built lazily and then
 * cast to many renderer and rating listener interfaces, so that one object must implement all of
 * them or the casts throw ClassCastException. onFragmentViewReady binds the layout, attaches the
 * adapter and registers LiveData observers, then starts the first fetch. Event bus observers,
 * subscribed in onStart, pass refresh, rating, quantity and cart-clear signals into the view
 * model. A rating mini fragment and a cafe-change tooltip sit over the list and toggle the view
 * model's ratingsDisabled and ordersDisabled flags.
 */
package com.library.tonguestun.faworderingsdk.home

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.PageSourceTag
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.databinding.FwHomeBinding
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.events.KeyProviderC
import com.library.tonguestun.faworderingsdk.events.ClearCartEvent
import com.library.tonguestun.faworderingsdk.events.HideRatingOverlayEvent
import com.library.tonguestun.faworderingsdk.events.OrderRatingEvent
import com.library.tonguestun.faworderingsdk.events.RefreshHomeEvent
import com.library.tonguestun.faworderingsdk.favourites.FwFavouritesItemActivity
import com.library.tonguestun.faworderingsdk.home.models.CafeChangePromptData
import com.library.tonguestun.faworderingsdk.home.api.HomeRepositoryImpl
import com.library.tonguestun.faworderingsdk.home.api.HomeService
import com.library.tonguestun.faworderingsdk.home.rv.TileRenderer
import com.library.tonguestun.faworderingsdk.home.rv.TileViewModel
import com.library.tonguestun.faworderingsdk.home.rv.search.SearchItemRenderer
import com.library.tonguestun.faworderingsdk.home.rv.search.SearchItemViewModel
import com.library.tonguestun.faworderingsdk.home.rv.singletile.SingleTileRenderer
import com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileRenderer as TileItemRenderer
import com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel as TileItemViewModel
import com.library.tonguestun.faworderingsdk.location.LocationNavigator
import com.library.tonguestun.faworderingsdk.location.LocationSelectionListener
import com.library.tonguestun.faworderingsdk.location.activity.LocationRepositoryHolder
import com.library.tonguestun.faworderingsdk.location.models.AddressProvider
import com.library.tonguestun.faworderingsdk.menu.MenuActivity
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.library.tonguestun.faworderingsdk.menu.interactor.MenuInteractor
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemData
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewRenderer
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogFragment
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingInteraction
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingMiniFragment
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingDialogModel
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.overlay.RvOverlayData
import com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay.NitroOverlayRenderer
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetRenderer
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextListener
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewRenderer
import com.library.tonguestun.faworderingsdk.zbenefits.ZomatoBenefitsActivity
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.nitro.nitroTooltip.NitroTooltip
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.tags.ZTriangle
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.util.concurrent.Executors

class FWHomeFragment : LazyStubFragment(), LocationSelectionListener {

    /**
     * Stays null until onFragmentViewReady, so every use goes through safe calls.
     */
    private var binding: FwHomeBinding? = null
    /**
     * Gets the payment-method update from onSecondaryClick. It may be null, and then the call is
     * skipped.
     */
    private var listener: HomeScreen? = null
    /**
     * Holds the cafe-change tooltip currently built. It is replaced on each prepareTooltip and
     * dismissed before a new one is shown and in onStop.
     */
    private var tooltip: NitroTooltip? = null

    /**
     * Built on first access. createAdapter reads viewModel, so this also forces the view model to
     * be created.
     */
    val adapter: UniversalAdapter by lazy {
        createAdapter()
    }

    /**
     * Scoped to this fragment through ViewModelProvider. CartInteractor.getInstance() must be a
     * MenuInteractor or the cast throws.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProvider(
            this@FWHomeFragment,
            HomeViewModel.HomeViewModelFactory(
                HomeInteractor(
                    HomeRepositoryImpl(RetrofitClient.create(HomeService::class.java)),
                    Executors.newSingleThreadExecutor(),
                    CartInteractor.getInstance() as MenuInteractor
                )
            )
        )[HomeViewModel::class.java]
    }

    /**
     * A RefreshHomeEvent from the bus reloads the home data.
     */
    private val refreshObserver = Observer<Event> {
        viewModel.reload()
    }

    /**
     * Payloads that are not a FwOrderRatingDialogModel are dropped by the safe cast.
     */
    private val ratingObserver = Observer<Event> {
        val data = it.data as? FwOrderRatingDialogModel
        data?.let { viewModel.setOrderRatingDialogModel(it) }
    }

    private val hideOverlayObserver = Observer<Event> {
        hideOrderRatingMiniFragment()
    }

    /**
     * Generic types are erased at runtime, so as? only checks that the payload is a Pair before
     * its two values go to setQuantity.
     */
    private val quantityObserver = Observer<Event> {
        val data = it.data as? Pair<String, Int>
        data?.apply { viewModel.setQuantity(first, second) }
    }

    /**
     * A ClearCartEvent clears the stored quantities. The quantityMap observer then pushes the
     * change into the menu rows.
     */
    private val reloadObserver = Observer<Event> {
        viewModel.clearQuantities()
    }

    override fun getLayoutResId() = R.layout.fw_home_fragment

    companion object Factory {

        /**
         * Takes no arguments; the listener is set separately through setListener.
         */
        fun create(): FWHomeFragment {
            val fragment = FWHomeFragment()
            return fragment
        }
    }

    fun setListener(listener: HomeScreen?) {
        this.listener = listener
    }

    /**
     * Reading viewModel here creates it before any view exists. The cafe id falls back to an empty
     * string when there is no address or no cafe.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cafeId = (AddressProvider.addresses.value
            ?.cafe?.id) ?: ""

        FawAnalytics.trackCafeteriaHomePageOpen(
            cafeteriaId = cafeId,
            numberOfActiveCounters = (viewModel.getSelectedCount()).toString(),
            numberOfLiveCounters = "",
            isQuickOrderEnable = ""
        )
    }

    /**
     * Order matters here. The lifecycle owner and view model are bound and the observers are
     * registered before fetchHomeData, so the first result reaches the adapter.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding = getBinding<FwHomeBinding>()
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        setupObservers()
        viewModel.fetchHomeData()

        LocationRepositoryHolder.clear()
    }

    private fun setupObservers() {

        // Each non-null list replaces every row in the adapter. The view model is then asked to
        // publish the menu and track rows 0 to 1 as visible.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.replaceItems(it)
                viewModel.publishMenu()
                viewModel.trackVisibleRange(0, 1)
            }
        }

        // A non-null tag from a cafe selection opens the menu screen for that tag.
        viewModel.cafeSelectEvent.observe(viewLifecycleOwner) { message ->
            message?.let { tag ->
                MenuActivity.launch(tag, activity)
            }
        }

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Falls back to 0 for both values when the layout manager is not a
                // LinearLayoutManager. For example, with 20 items a fetch starts once the last
                // visible position reaches 18, because 17 + 3 is not above 20. It also needs no
                // load in progress and the view model to report that it needs a refresh.
                val lastVisibleItem =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                val itemCount =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.itemCount
                        ?: 0
                // Load more once the list is scrolled to within three items of its end
                if (lastVisibleItem + 3 > itemCount && viewModel.isLoadingData().not() && viewModel.isNeedsRefresh()) {
                    viewModel.fetchHomeData()
                }
            }
        })

        // A finished load goes through triggerRefresh, which only fetches when the view model
        // decides it is needed.
        viewModel.loadedEvent.observe(viewLifecycleOwner, Observer {
            triggerRefresh()
        })

        // The overlay row is added only when no RvOverlayData row is already in the adapter.
        viewModel.overlayEvent.observe(viewLifecycleOwner) { nitroOverlayData ->
            nitroOverlayData ?: return@observe
            var shouldAdd = true
            for (item in adapter.getItems()) {
                if (item is RvOverlayData) {
                    shouldAdd = false
                }
            }
            if (shouldAdd) {
                adapter.insertItem(nitroOverlayData)
            }
        }

        // An error event removes RvOverlayData rows from the list.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            for (item in adapter.getItems()) {
                if (item is RvOverlayData) {
                    val index = adapter.getItems().indexOf(item)
                    adapter.removeItemAt(index)
                }
            }
        }

        // A reload event asks the user to pick a location again.
        viewModel.reloadEvent.observe(viewLifecycleOwner) {
            openLocationPicker()
        }

        // Starts the benefits screen only while the fragment is attached to an activity.
        viewModel.promoClickEvent.observe(viewLifecycleOwner) {
            activity?.apply { startActivity(Intent(this, ZomatoBenefitsActivity::class.java)) }
        }

        viewModel.locationChangedEvent.observe(viewLifecycleOwner) {
            FwFavouritesItemActivity.start(activity as Activity, viewModel.getSelectedCount())
        }

        // Routes the link through DeepLinkRouter2, tagged with the home page source.
        viewModel.deeplinkEvent.observe(viewLifecycleOwner) { deeplink ->
            deeplink?.apply {
                DeepLinkRouter2.openDeepLink(
                    context, this,
                    PageSourceTag.HOME_SOURCE_TAG.value
                )
            }
        }

        viewModel.ratingDialogEvent.observe(viewLifecycleOwner) { data ->
            showOrderRatingMiniFragment(data)
        }

        viewModel.overlayRatingEvent.observe(viewLifecycleOwner) { data: FwOrderRatingDialogModel ->
            showOrderRatingDialogFragment(data)
        }

        viewModel.ratingDoneEvent.observe(viewLifecycleOwner) {
            hideOrderRatingMiniFragment()
        }

        // Walks every row and updates only MenuItemData rows whose quantity differs from the map
        // entry, notifying just that position. Example: with map {"a": 2}, row a at quantity 1
        // becomes 2, and row b at 3 with no entry becomes 0.
        viewModel.quantityMap.observe(viewLifecycleOwner) {
            it?.apply {
                val size = adapter.itemCount
                for (i in 0 until size) {
                    if (adapter.getItemOrNull(i) is MenuItemData) {
                        val data = adapter.getItemOrNull(i) as? MenuItemData
                        val dataQuantity = data?.quantity
                        if (dataQuantity != this[data?.itemId]) {
                            (adapter.getItemOrNull(i) as? MenuItemData)?.quantity = this[data?.itemId] ?: 0
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }

        }

        // Tooltips are skipped while a rating overlay is up or while ordersDisabled is set. In
        // this class, that flag is set when a tooltip shows and cleared only by its next button.
        viewModel.menuEvent.observe(viewLifecycleOwner) { pagePrompt ->
            if (pagePrompt != null && !viewModel.ratingsDisabled && !viewModel.ordersDisabled) {
                showTooltipFor(pagePrompt)
            }
        }

        // A retry is handled like a secondary click, which asks the listener to update the payment
        // method.
        viewModel.retryEvent.observe(viewLifecycleOwner) {
            onSecondaryClick()
        }

        // The activity and empty-string checks come before the non-null assertions on both values.
        viewModel.bannerLinkEvent.observe(viewLifecycleOwner) { message ->
            if (activity != null && !TextUtils.isEmpty(message)) {
                FoodAtWorkSDK.communicator.openDeepLink(activity!!, message!!)
            }
        }
    }

    private fun triggerRefresh() {
        viewModel.fetchHomeDataIfNeeded()
    }

    /**
     * Passes this fragment as the LocationSelectionListener and uses the parent fragment manager.
     */
    private fun openLocationPicker() {
        LocationNavigator.showLocationPicker(
            null,
            fragmentManager, this, PageSourceTag.HOME_SOURCE_TAG.value
        )
    }

    /**
     * Each renderer gets the same view model, cast to the listener type it needs. The
     * RendererGroup from createHeaderAdapter adds the horizontally grouped tile items.
     */
    private fun createAdapter(): UniversalAdapter {
        return UniversalAdapter(
            listOf<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>(
                SelectedCafeSnippetRenderer(viewModel as SelectedCafeSnippetViewModel.Listener),
                SeparatorRenderer2(),
                SingleTileRenderer(viewModel as TileItemViewModel.TileSelectListener),
                TileRenderer(viewModel as TileViewModel.Interaction),
                SearchItemRenderer(viewModel as SearchItemViewModel.SearchClickListener),
                createHeaderAdapter(),
                ViewSeperatorViewRenderer(),
                SnippetSimpleTextWithIconViewRenderer(viewModel as SnippetSimpleTextWithIconViewModel.ItemActionListener),
                MenuItemViewRenderer(viewModel as MenuItemViewRenderer.ItemActionListener),
                SnippetLeftRightTextViewRenderer(viewModel as SnippetLeftRightTextListener),
                NitroOverlayRenderer()
            )
        )
    }

    /**
     * A null model shows nothing. Setting ratingsDisabled first keeps the menuEvent observer from
     * opening a tooltip under the overlay.
     */
    private fun showOrderRatingMiniFragment(data: FwOrderRatingDialogModel?) {
        data ?: return

        viewModel.ratingsDisabled = true

        val orderRatingMiniFragment = OrderRatingMiniFragment.newInstance(data)
        orderRatingMiniFragment.setInteraction(viewModel as OrderRatingInteraction)

        // The mini fragment goes into the overlay container of the child fragment manager under a
        // fixed tag.
        childFragmentManager
            .beginTransaction()
            .add(
                R.id.fw_home_overlay_content_layout,
                orderRatingMiniFragment,
                "OrderRatingMiniFragment"
            )
            .commit()

        // Makes the overlay visible and clickable and stops clicks on the content below it.
        binding?.fwHomeOverlayContentLayout?.visibility = View.VISIBLE
        binding?.fwHomeOverlayContentLayout?.isClickable = true
        binding?.fwHomeContentLayout?.isClickable = false
    }

    /**
     * Reverses the overlay and click state set by showOrderRatingMiniFragment. It calls
     * publishMenu only after ratingsDisabled is false again.
     */
    private fun hideOrderRatingMiniFragment() {
        binding?.fwHomeOverlayContentLayout?.visibility = View.GONE
        binding?.fwHomeOverlayContentLayout?.isClickable = false
        binding?.fwHomeContentLayout?.isClickable = true
        viewModel.ratingsDisabled = false
        viewModel.publishMenu()
    }

    /**
     * Shows the full rating dialog on the parent fragment manager, with the view model handling
     * its interactions.
     */
    private fun showOrderRatingDialogFragment(data: FwOrderRatingDialogModel) {
        val orderRatingDialogFragment = OrderRatingDialogFragment
            .create(data)

        orderRatingDialogFragment
            .setInteraction(viewModel as OrderRatingInteraction)

        orderRatingDialogFragment
            .show(fragmentManager!!, "OrderRatingDialogFragment")
    }

    /**
     * Wraps the tile item renderer in a RendererGroup, with the view model as its snap position
     * listener and null as the middle argument.
     */
    private fun createHeaderAdapter(): RendererGroup {
        val rendererClasses = mutableListOf<ViewRenderer2<*, *>>(
            TileItemRenderer(
                viewModel as TileItemViewModel.TileSelectListener
            )
        )
        return RendererGroup(
            rendererClasses,
            null,
            viewModel as RendererGroup.SnapPositionListener
        )
    }

    /**
     * Subscribes the five bus observers each time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        DefaultEventBus.getInstance().subscribe(RefreshHomeEvent, refreshObserver)
        DefaultEventBus.getInstance().subscribe(OrderRatingEvent, ratingObserver)
        DefaultEventBus.getInstance().subscribe(HideRatingOverlayEvent, hideOverlayObserver)
        DefaultEventBus.getInstance().subscribe(KeyProviderC, quantityObserver)
        DefaultEventBus.getInstance().subscribe(ClearCartEvent, reloadObserver)
    }

    /**
     * Removes the same five observers from the bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        DefaultEventBus.getInstance().unsubscribe(RefreshHomeEvent, refreshObserver)
        DefaultEventBus.getInstance().unsubscribe(OrderRatingEvent, ratingObserver)
        DefaultEventBus.getInstance().unsubscribe(HideRatingOverlayEvent, hideOverlayObserver)
        DefaultEventBus.getInstance().unsubscribe(KeyProviderC, quantityObserver)
        DefaultEventBus.getInstance().unsubscribe(ClearCartEvent, reloadObserver)
    }

    /**
     * Dismisses a tooltip that is still showing, so at most one built here is on screen.
     */
    private fun showTooltipFor(promptData: CafeChangePromptData?) {
        if (tooltip != null && tooltip!!.isShowing()) {
            tooltip!!.dismiss()
        }

        // Works out the side before looking up the anchor row. A promoIndex row that is not
        // attached ends the method with no tooltip.
        val isBelow = isTooltipBelowTarget(viewModel.promoIndex)
        // findViewByPosition finds only the rows currently attached to the RecyclerView. If the
        // row at that adapter position is not attached, no tooltip is shown.
        val target =
            binding?.recyclerView?.layoutManager?.findViewByPosition(viewModel.promoIndex) ?: return
        prepareTooltip(isBelow, target, promptData)
    }

    private fun prepareTooltip(
        isBelow: Boolean,
        target: View,
        promptData: CafeChangePromptData?
    ) {
        // Next clicks left before the tooltip closes; further clicks shake it instead
        var counter = 1

        // The tooltip cannot be cancelled or closed by an outside touch, so only its own buttons
        // close it.
        val builder =
            NitroTooltip.Builder(context)
                .anchorTo(target)
                .setCancelable(false)

        // Gravity.TOP puts the tooltip above the target row, which happens when
        // isTooltipBelowTarget returns false.
        tooltip =
            (if (!isBelow) builder.setPosition(Gravity.TOP) else builder.setPosition(Gravity.BOTTOM))

                .setOutsideTouchable(false)
                .setAnimated(false)
                .setClippingEnabled(true)
                .setFocusable(false)
                .setPadding(ResourceUtils.getDimension2(R.dimen.sushi_spacing_pico))
                .setHasShadow(false)
                .setLayout(R.layout.layout_cafe_changed_tooltip)
                .setDraggable(false)
                .setBackgroundColor(Color.WHITE)
                .setElevation(0.0f)

                .setOnSkipClick(View.OnClickListener {
                    tooltip?.dismiss()
                    openLocationPicker()
                })

                .setOnNextClick(View.OnClickListener {
                    // The first next click takes counter from 1 to 0, closing the tooltip and
                    // setting ordersDisabled back to false. Any later click shakes the content
                    // view sideways for 400 ms.
                    counter--

                    if (counter == 0) {
                        tooltip?.dismiss()
                        viewModel.ordersDisabled = false
                    } else
                        tooltip?.getContentView()?.let { view ->
                            val animator = ObjectAnimator.ofFloat(
                                view, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f,
                                -6f, 0f
                            )
                            animator.duration = 400
                            animator.start()
                        }
                })
                .build()

        // Only the secondary button gets this stroke background and white text.
        val btnStroke: Int
        val btnTextClr: Int

        btnStroke = R.drawable.rounded_grey_stroke_4dp
        btnTextClr = ResourceUtils.getColor2(R.color.sushi_white)

        // Above the target, the bottom triangle is shown so it points down at the row; below it,
        // the top triangle is shown instead.
        if (!isBelow) {
            (tooltip?.findViewById(R.id.triangle_view_bottom) as? ZTriangle)?.visibility =
                View.VISIBLE
            (tooltip?.findViewById(R.id.triangle_view_top) as? ZTriangle)?.visibility =
                View.GONE
        } else {
            (tooltip?.findViewById(R.id.triangle_view_top) as? ZTriangle)?.visibility =
                View.VISIBLE
            (tooltip?.findViewById(R.id.triangle_view_bottom) as? ZTriangle)?.visibility =
                View.GONE
        }

        (tooltip?.findViewById(R.id.title) as? ZTextView)?.text = promptData?.title?.text
        (tooltip?.findViewById(R.id.subtitle) as? ZTextView)?.text = promptData?.subTitle?.text
        (tooltip?.findViewById(R.id.primary_button) as? ZTextView)?.let {
            // Texts come from the prompt and stay null when the prompt or its field is null. The
            // primary button closes the tooltip, opens the location picker and records the view.
            it.text = promptData?.primaryButton?.text
            it.setOnClickListener {
                tooltip?.dismiss()
                openLocationPicker()
                viewModel.trackLocationViewed()
            }
        }
        (tooltip?.findViewById(R.id.secondary_button) as? ZTextView)?.let {
            // The secondary button closes the tooltip and records the location as selected without
            // opening the picker.
            it.text = promptData?.secondaryButton?.text
            it.setOnClickListener {
                tooltip?.dismiss()
                viewModel.trackLocationSelected()
            }
            it.setTextColor(btnTextClr)
            it.setBackgroundResource(btnStroke)
        }
        (tooltip?.findViewById(R.id.cross_icon) as? ZIconFontTextView)?.setOnClickListener {
            // The cross icon only closes the tooltip.
            tooltip?.dismiss()
        }

        // Shows the tooltip 300 ms later from the target view's queue and sets ordersDisabled at
        // that moment.
        target.postDelayed({
            tooltip?.show()
            viewModel.ordersDisabled = true
        }, 300)
    }

    // True when the visible rows below the target row are taller in total than those above it
    private fun isTooltipBelowTarget(target: Int): Boolean {
        // The target row's own height counts on neither side. Example: rows 4 to 9 are visible,
        // each 100 px high, with target 6. Above is 200 (rows 4 and 5) and below is 300 (rows 7 to
        // 9), so the result is true and the tooltip goes below. With no layout manager, both
        // totals stay 0 and the result is false.
        val layoutManager = binding?.recyclerView?.layoutManager as? LinearLayoutManager

        var windowHeightAboveTarget = 0
        var windowHeightBelowTarget = 0

        val firstIndex = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastIndex = layoutManager?.findLastVisibleItemPosition() ?: firstIndex

        for (index in firstIndex..lastIndex) {
            if (index < target) {
                windowHeightAboveTarget += layoutManager?.findViewByPosition(index)?.height ?: 0
            } else if (index > target) {
                windowHeightBelowTarget += layoutManager?.findViewByPosition(index)?.height ?: 0
            }
        }

        return windowHeightBelowTarget > windowHeightAboveTarget
    }

    /**
     * Closes a showing tooltip when the fragment stops, so it is not left over a hidden screen.
     */
    override fun onStop() {
        super.onStop()
        if (tooltip != null && tooltip!!.isShowing()) {
            tooltip!!.dismiss()
        }
    }

    /**
     * Forwards to the listener's updatePaymentMethod, and does nothing when no listener is set.
     */
    override fun onSecondaryClick() {
        listener?.updatePaymentMethod()
    }
}
