/*
 * Shows a restaurant page as a RecyclerView feed under a collapsing app bar, and keeps the header,
 * bookmark icon and order cards in step with the data behind them. onCreate merges saved state or
 * arguments into a working bundle and builds a RestaurantViewModel; the view model pushes rows
 * back through an anonymous RestaurantItemListener, which writes them into a UniversalAdapter that
 * onViewCreated creates. headerState and pageState are shared by the lifecycle and scroll
 * handlers: pausing posts delayed header changes on a main-thread handler, and resuming cancels
 * them and restores the last header state. Changes to the cart count preference update the order
 * and takeaway cards in the card stack, deferred until the page is resumed. The host activity must
 * implement RestaurantViewCallbacks or attaching fails.
 */
package com.application.zomato.newRestaurant.view

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.databinding.BaseRestaurantFragmentBinding
import com.application.zomato.newRestaurant.listeners.RestaurantCompositeListener
import com.application.zomato.newRestaurant.listeners.RestaurantItemListener
import com.application.zomato.newRestaurant.listeners.RestaurantViewCallbacks
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.data.v14.BaseUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.BookmarkUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaData
import com.application.zomato.newRestaurant.models.data.v14.ReviewUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.UserActionButton
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseAdditionalActionCardData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.CardStackItemsRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantRatingRendererData
import com.application.zomato.newRestaurant.viewmodel.ItemResInfoBarData
import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel
import com.application.zomato.newRestaurant.uiHelpers.PageSpacingDecoration
import com.application.zomato.newRestaurant.widgets.floating.UserActionStates
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.nitro.menu.customisation.AppBarStateChangeListener
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.CompactNumberFormatter
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.utils.AppIndexing
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.toro.CacheManager
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.DummyViewData
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.utils.applyPadding
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.getToolbarIconColor
import com.zomato.ui.lib.utils.setTopInsetPadding
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.application.zomato.newRestaurant.viewrenderers.ActionCardItemViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.CardStackItemsRenderer
import com.application.zomato.newRestaurant.viewrenderers.ChefDetailsRenderer
import com.application.zomato.newRestaurant.viewrenderers.CostDetailRenderer
import com.application.zomato.newRestaurant.viewrenderers.DailyMenuSectionViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.FakeReviewAdvisoryRenderer
import com.application.zomato.newRestaurant.viewrenderers.FoodDeliveryItemRenderer
import com.application.zomato.newRestaurant.viewrenderers.FooterRenderer
import com.application.zomato.newRestaurant.viewrenderers.FunctionBookingRenderer
import com.application.zomato.newRestaurant.viewrenderers.HorizontalDeeplinkButtonListRenderer
import com.application.zomato.newRestaurant.viewrenderers.IconLabelViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.ItemRecommendedByRenderer
import com.application.zomato.newRestaurant.viewrenderers.ItemResBannerUpdateRenderer
import com.application.zomato.newRestaurant.viewrenderers.ItemResInfoBarRenderer
import com.application.zomato.newRestaurant.viewrenderers.ItemResTextViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.OrderActiveStateItemRenderer
import com.application.zomato.newRestaurant.viewrenderers.OrderInactiveStateItemRenderer
import com.application.zomato.newRestaurant.viewrenderers.ParagraphRenderer
import com.application.zomato.newRestaurant.viewrenderers.ResRatingHistogramRenderer
import com.application.zomato.newRestaurant.viewrenderers.ResRatingStreakRenderer
import com.application.zomato.newRestaurant.viewrenderers.ResStatusDetailsViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.ResTrustworthyRenderer
import com.application.zomato.newRestaurant.viewrenderers.RestaurantAddressCardViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.RestaurantEventItemRenderer
import com.application.zomato.newRestaurant.viewrenderers.RestaurantPostItemViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.RestaurantRatingRenderer
import com.application.zomato.newRestaurant.viewrenderers.RestaurantReviewRenderer
import com.application.zomato.newRestaurant.viewrenderers.ReviewHighlightsViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.ReviewTagsPillViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.SectionBookingViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.SectionDescriptionViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.SectionHeaderViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.SuspiciousReviewViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.TableBookingItemViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.TableBookingTimingViewRenderer
import com.application.zomato.newRestaurant.viewrenderers.TagRenderer
import com.application.zomato.newRestaurant.viewrenderers.TitleSubtitleButtonAlertRenderer
import com.application.zomato.newRestaurant.viewrenderers.TitleSubtitleButtonRenderer
import com.library.zomato.ordering.restaurant.renderers.BasicInfoRenderer
import com.library.zomato.ordering.restaurant.renderers.CoreFeatureRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.HorizontalRvRenderer
import com.zomato.ui.android.video.viewRenderer.VideoSelectiveControlsType1Renderer
import com.zomato.ui.android.video.viewRenderer.horizontalContainerVR.HorizontalContainerViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.DummyViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType42ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType5ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType8ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType13Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType4Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZButtonRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.common.AppIndexInfo

import kotlin.reflect.KClass

/**
 * Listens to order preferences so a change to the cart count can refresh the order and takeaway
 * action cards on this page.
 */
class RestaurantFragment : BaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Read from the "track_res_page" argument, defaulting to true; it stays nullable because
     * arguments may be absent. The value is handed to the repository in loadFeed, and when it is
     * false every resume reloads the data.
     */
    private var trackPage: Boolean? = true

    /**
     * Holds at most one deferred action. Each cart change replaces it, runPendingAction runs it
     * only while pageState is 1, and a run resets it to a no-op so it never runs twice.
     */
    private var pendingAction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before anything else in onCreate and unregistered in onDestroy, so cart
        // changes reach the fragment for its whole created lifetime.
        OrderPreferences.getPreferences().registerOnSharedPreferenceChangeListener(this)
        super.onCreate(savedInstanceState)
        // On recreation the bundle saved under KEY_BUNDLE wins over the arguments, so the page
        // reopens with the data it was first given.
        val restaurantBundle = savedInstanceState?.getBundle(KEY_BUNDLE) ?: arguments
        trackPage = this.arguments?.getBoolean("track_res_page", true)
        // Only a non-empty bundle is kept. savedBundle holds the same object for saving, while
        // bundle receives copies of the entries, so removing a key from bundle leaves savedBundle
        // unchanged.
        restaurantBundle?.let {
            if (it.size() > 0) {
                savedBundle = restaurantBundle
                bundle.putAll(savedBundle)
            }
        }
        // Must come after bundle is filled, because createViewModel hands bundle to the view
        // model. callbacks is already set here because onAttach runs before onCreate.
        initViewModel()
    }

    /**
     * Only in bottom sheet mode: gives the list and shimmer side padding, hides the main toolbar
     * and floating bar, swaps collapsingToolbar for collapsingToolbarView and makes the app bar
     * transparent. It runs last in onViewCreated, after the decorations and adapter are in place.
     */
    private fun collapseHeaderIfNeeded() {
        if (bundle.getBoolean("IS_BOTTOM_SHEET_MODE")) {
            with(binding) {
                ViewBindings.setSidePadding(
                    this?.videoContainer,
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                )
                this?.videoContainer?.applyPadding()
                this?.shimmerView?.applyPadding()
                this?.toolbar?.visibility = View.GONE
                this?.appBarLayout?.setBackgroundColor(Color.TRANSPARENT)
                this?.collapsingToolbarView?.visibility = View.VISIBLE
                this?.collapsingToolbar?.visibility = View.GONE
                this?.root.setTopInsetPadding(this?.collapsingToolbarView)
                this?.floatingBarContainer?.visibility = View.GONE
            }
        }
    }

    /**
     * Creates the UniversalAdapter from the renderer list and adds a page spacing decoration that
     * reads that adapter. Until this runs, adapter is null and setItemsOnAdapter drops any items
     * it is given.
     */
    private fun buildAdapter(impl: RestaurantAdapterInteractionImpl) {
        // The page's rows: one renderer for each data type that the page's sections are curated
        // into; the horizontal lists hold the snippets two to a screen.
        @Suppress("UNCHECKED_CAST")
        fun group(vararg renderers: ViewRenderer2<*, *>) =
            renderers.map { it as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder> }.toMutableList()

        // Renderers built with impl get the fragment's RestaurantAdapterInteractionImpl as their
        // listener; the rest are built without one.
        val listOfRenderers = listOf<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>(
            BasicInfoRenderer(impl),
            CoreFeatureRenderer(impl),
            ItemResInfoBarRenderer(impl),
            ResStatusDetailsViewRenderer(),
            CardStackItemsRenderer(impl),
            ActionCardItemViewRenderer(impl),
            SectionHeaderViewRenderer(impl),
            SectionDescriptionViewRenderer(),
            ParagraphRenderer(),
            RestaurantRatingRenderer(impl),
            ResRatingHistogramRenderer(impl),
            ResRatingStreakRenderer(),
            ResTrustworthyRenderer(impl),
            RestaurantReviewRenderer(impl),
            ReviewHighlightsViewRenderer(impl),
            ReviewTagsPillViewRenderer(impl),
            SuspiciousReviewViewRenderer(impl),
            FakeReviewAdvisoryRenderer(impl),
            ItemRecommendedByRenderer(impl),
            ItemResTextViewRenderer(impl),
            ItemResBannerUpdateRenderer(),
            RestaurantAddressCardViewRenderer(impl),
            HorizontalDeeplinkButtonListRenderer(impl),
            IconLabelViewRenderer(),
            CostDetailRenderer(),
            ChefDetailsRenderer(impl),
            DailyMenuSectionViewRenderer(),
            FoodDeliveryItemRenderer(),
            FunctionBookingRenderer(impl),
            TableBookingItemViewRenderer(impl),
            TableBookingTimingViewRenderer(impl),
            SectionBookingViewRenderer(impl),
            OrderActiveStateItemRenderer(impl),
            OrderInactiveStateItemRenderer(impl),
            TitleSubtitleButtonRenderer(impl),
            TitleSubtitleButtonAlertRenderer(impl),
            RestaurantEventItemRenderer(impl),
            RestaurantPostItemViewRenderer(),
            TagRenderer(),
            FooterRenderer(),
            TextItemRenderer(impl),
            ZButtonRenderer(impl),
            DummyViewRenderer(),
            ImageTextSnippetType5ViewRenderer(impl),
            ImageTextType13Renderer(impl),
            ImageTextSnippetType42ViewRenderer(impl),
            ImageTextSnippetType8ViewRenderer(impl),
            HorizontalContainerViewRenderer(group(VideoSelectiveControlsType1Renderer(impl, 2, false))),
            HorizontalRvRenderer(
                group(
                    ImageTextSnippetType5ViewRenderer(impl, 2),
                    ImageTextSnippetType8ViewRenderer(impl, 2),
                    ImageTextSnippetType42ViewRenderer(impl, 2),
                    ImageTextType4Renderer(impl, 2),
                    ImageTextType13Renderer(impl)
                )
            )
        )

        // Replaces any adapter from an earlier view; onDestroyView sets the field back to null.
        adapter = UniversalAdapter(listOfRenderers)

        // This is the third item decoration on videoContainer, after the spacing and colour
        // decorations added in onViewCreated.
        adapter?.let { universalAdapter ->
            binding?.videoContainer?.addItemDecoration(
                SpacingDecoration(
                    PageSpacingDecoration(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), universalAdapter
                    )
                )
            )
        }
    }

    /**
     * Set in onCreateView. Every view access goes through a safe call, so code that runs with no
     * view does nothing.
     */
    private var binding: BaseRestaurantFragmentBinding? = null
    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    private var callbacks: RestaurantViewCallbacks? = null
    /**
     * Created in onCreate, then destroyed and set to null in onDestroy.
     */
    private var viewModel: RestaurantViewModel? = null
    /**
     * Built in onViewCreated and cleared in onDestroyView; every method that edits rows goes
     * through it with safe calls.
     */
    private var adapter: UniversalAdapter? = null
    /**
     * Local bookmark state, seeded from the page metadata in setMetaData and flipped on each tap
     * of the bookmark icon.
     */
    private var isBookmarkToggled: Boolean = false

    companion object {
        /**
         * Key under which onSaveInstanceState stores savedBundle and onCreate reads it back.
         */
        const val KEY_BUNDLE = "KEY_BUNDLE"
    }

    /**
     * A new instance is made for each view in onViewCreated and cleared in onDestroyView.
     */
    private var compositeListener: RestaurantAdapterInteractionImpl? = null

    /**
     * Last known app bar state, written by expandHeader and collapseHeader and replayed by
     * resetHeader on resume.
     */
    private var headerState = AppBarStateChangeListener.State.EXPANDED

    // 1 while the page is resumed, 2 once it is paused
    private var pageState: Int = 1

    /**
     * Working copy passed to the view model; flags such as IS_BOTTOM_SHEET_MODE and
     * is_res_triggered_from_menu are read from it.
     */
    private var bundle: Bundle = Bundle()
    /**
     * The bundle exactly as received, kept only for onSaveInstanceState.
     */
    private var savedBundle: Bundle = Bundle()
    /**
     * Bound to the main looper for the delayed header changes posted in scheduleOnPause;
     * resetHeader clears every message on it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Saves savedBundle rather than the working bundle, so keys later removed from bundle are
     * present again after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(KEY_BUNDLE, savedBundle)
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /**
     * A host that does not implement RestaurantViewCallbacks fails the cast, and the failure is
     * rethrown as an IllegalAccessException naming the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callbacks = context as RestaurantViewCallbacks
        } catch (ex: Exception) {
            throw IllegalAccessException(
                "The host activity needs to implement " +
                        RestaurantViewCallbacks::class.java.simpleName
            )
        }
    }

    /**
     * Order matters: the view model must exist before loadFeed passes trackPage to its repository,
     * and before it receives the window insets of the current activity.
     */
    private fun initViewModel() {
        viewModel = createViewModel()
        loadFeed()
        viewModel?.setWindowInsets(ViewUtils.getWindowInsets(activity))
    }

    /**
     * While paused (pageState 2) the action stays stored and onResume runs it.
     */
    private fun runPendingAction() {
        if (1 == pageState) {
            pendingAction.invoke()
            pendingAction = {}
        }
    }

    /**
     * resetHeader runs first so it cancels delayed pause work and sets pageState back to 1 before
     * runPendingAction checks that state.
     */
    override fun onResume() {
        super.onResume()

        resetHeader()

        runPendingAction()
        refreshIfUntracked()
    }

    /**
     * Only an explicit false reloads; a null trackPage, from missing arguments, does not.
     */
    private fun refreshIfUntracked() {
        if (trackPage == false) viewModel?.repository?.loadData()
    }

    /**
     * Passes trackPage, which may be null, to repository.setPending.
     */
    private fun loadFeed() {
        viewModel?.repository?.setPending(trackPage)
    }

    /**
     * removeCallbacksAndMessages(null) drops both delayed posts from scheduleOnPause. For example,
     * if the page pauses and resumes within 50 ms, the icons are never hidden, and the header is
     * then redrawn from the saved headerState.
     */
    private fun resetHeader() {
        handler.removeCallbacksAndMessages(null)
        pageState = 1

        setToolbarVisibility(View.VISIBLE)
        when (headerState) {
            AppBarStateChangeListener.State.COLLAPSED -> collapseHeader(View.VISIBLE)
            else -> expandHeader()
        }
    }

    /**
     * Only the "cart_items_count" key is acted on. The stored lambda reads the cart count when it
     * runs, not when the change arrives, so a change received while paused applies the latest
     * count on resume.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        key?.let {
            when (key) {
                "cart_items_count" -> {
                    pendingAction = {
                        updateCardStacks(OrderPreferences.getCartItemsCount())
                    }
                    runPendingAction()
                }
            }
        }
    }

    /**
     * nextIndex is the cart item count. It goes to the takeaway card when the saved cart is a
     * pickup and to the order card otherwise, but only when the cart belongs to this restaurant.
     * The other card, and both cards when there is no saved cart, get 0.
     */
    private fun updateCardStacks(nextIndex: Int) {
        val cardStackViewIndex: Int? =
            findItemIndex(CardStackItemsRendererData::class)

        val currentSavedCart = OrderUtils.getSavedCart()

        val cartResId = currentSavedCart?.resId
        val selectedRestaurantId = getViewModel()?.restaurantId

        // Resetting the next index value to 0 (only when this restaurant is not associated with that orders).
        val nextIndexForTakeAway = if (cartResId == selectedRestaurantId) {
            nextIndex
        } else {
            0
        }

        // findItemIndex returns null when there is no adapter and -1 when no card stack row
        // exists; in both cases nothing is updated.
        if (cardStackViewIndex != null) {
            if (cardStackViewIndex != -1) {
                // getOrNull yields null for an index outside the list, and updateActionCard then
                // does nothing.
                val updatedCardStack = adapter?.getItems()?.let {
                    it.getOrNull(
                        cardStackViewIndex
                    )
                } as? CardStackItemsRendererData

                if (currentSavedCart != null) {
                    if (currentSavedCart.isPickup) {
                        // Takeaway has a saved cart
                        updateActionCard(
                            updatedCardStack,
                            BaseAdditionalActionCardData.ActionCardType.TYPE_TAKEAWAY.type,
                            null,
                            Int.MIN_VALUE,
                            nextIndexForTakeAway,
                            cardStackViewIndex
                        )

                        // The second call sets the other card type to 0.
                        updateActionCard(
                            updatedCardStack,
                            BaseAdditionalActionCardData.ActionCardType.TYPE_ORDER.type,
                            null,
                            Int.MIN_VALUE,
                            0,
                            cardStackViewIndex
                        )

                    } else {
                        // Delivery has a saved cart
                        updateActionCard(
                            updatedCardStack,
                            BaseAdditionalActionCardData.ActionCardType.TYPE_ORDER.type,
                            null,
                            Int.MIN_VALUE,
                            nextIndexForTakeAway,
                            cardStackViewIndex
                        )

                        updateActionCard(
                            updatedCardStack,
                            BaseAdditionalActionCardData.ActionCardType.TYPE_TAKEAWAY.type,
                            null,
                            Int.MIN_VALUE,
                            0,
                            cardStackViewIndex
                        )
                    }
                } else {
                    // No saved cart
                    updateActionCard(
                        updatedCardStack,
                        BaseAdditionalActionCardData.ActionCardType.TYPE_ORDER.type,
                        null,
                        Int.MIN_VALUE,
                        0,
                        cardStackViewIndex
                    )

                    updateActionCard(
                        updatedCardStack,
                        BaseAdditionalActionCardData.ActionCardType.TYPE_TAKEAWAY.type,
                        null,
                        Int.MIN_VALUE,
                        0,
                        cardStackViewIndex
                    )

                }
            }
        }
    }

    /**
     * Looks through the stack's cardItems for the card whose additionalData.type2 equals cardType,
     * sets its itemCount, writes it back at its index and redraws the whole card stack row at
     * cardStackViewIndex. Callers pass null and Int.MIN_VALUE as the starting card and index, so
     * nothing changes when no card matches.
     */
    private fun updateActionCard(
        updatedCardStack: CardStackItemsRendererData?,
        cardType: String,
        actionCard: ActionCardItemRendererData?,
        actionCardIndex: Int,
        itemCount: Int,
        cardStackViewIndex: Int
    ) {
        var takeawayCard = actionCard
        var takeawayCardIndex = actionCardIndex

        updatedCardStack?.cardItems?.forEachIndexed { index, item ->
            val actionCardDat =
                item as? ActionCardItemRendererData

            val additionalData =
                (actionCardDat?.actionCardData?.additionalData as? BaseAdditionalActionCardData)

            // The loop never stops early, so if several cards match, the last one is updated.
            if (additionalData?.type2 == cardType) {
                takeawayCardIndex = index
                takeawayCard = item
            }
        }

        takeawayCard?.let { deliveryCard ->
            if (takeawayCardIndex != Int.MIN_VALUE) {
                // The card is written back only when cardItems is an ArrayList; the itemCount
                // change to the card's data is made either way.
                deliveryCard.actionCardData?.itemCount = itemCount

                (updatedCardStack?.cardItems as? ArrayList)?.set(takeawayCardIndex, deliveryCard)
                adapter?.notifyItemChanged(cardStackViewIndex)
            }

        }
    }

    /**
     * The listener is the view model's only path back into the fragment; every method on it
     * touches the adapter or views through safe calls.
     */
    private fun createViewModel() =
        RestaurantViewModel(
            callbacks,
            object : RestaurantItemListener {
                // Goes through setItemsOnAdapter, the same path setItems uses, but skips the
                // metadata, floating widget, indexing and tracing that setItems does.
                override fun appendItems(items: ArrayList<UniversalRvData>) {
                    items?.let {
                        setItemsOnAdapter(it)
                    }
                }

                // Nothing is scrolled here. idx is passed on as the bookmark count, count is not
                // read, and Int.MIN_VALUE means there is nothing to update. The update also needs
                // an ItemResInfoBarData row.
                override fun scrollToItem(count: Int, idx: Int, isBookmarked: Boolean) {
                    when (idx) {
                        Int.MIN_VALUE -> return
                        else -> {
                            val resPageInfoIndex = findItemIndex(ItemResInfoBarData::class)
                            if (resPageInfoIndex != null && resPageInfoIndex != -1) {
                                scrollToItemAt(isBookmarked, idx, resPageInfoIndex)
                            }
                        }
                    }
                }

                // Full page load: rows first, then the floating action widget, header metadata,
                // app indexing, the end of the open_res_page trace, and finally the bookmark icon.
                override fun setItems(items: ArrayList<UniversalRvData>) {
                    items ?: return

                    setItemsOnAdapter(items)

                    // The floating widget is attached only when the view exists and the restaurant
                    // has user action buttons.
                    binding?.coordinatorLayout?.let { coordinatorLayout ->
                        val actionButons =
                            viewModel?.repository?.getRestaurant()?.userActionButton?.userActionsData
                        val pageMetaData = viewModel?.repository?.getRestaurant()?.metaData

                        setMetaData(pageMetaData)

                        actionButons?.let {
                            callbacks?.attachFloatingWidget(
                                coordinatorLayout,
                                UserActionStates().applyButtons(it)
                            )
                        }
                    }

                    val appIndexInfo: AppIndexInfo.AppIndexInfoSection? =
                        viewModel?.restaurant?.metaData?.appIndexingInfo?.defaultInfo
                    if (appIndexInfo != null) {
                        AppIndexing.indexSection(appIndexInfo)
                    }

                    // Falls back to "0" so the trace always gets a res_id.
                    val resIdFroAnalytics = viewModel?.restaurantId?.toString() ?: "0"
                    TraceManager.stopTrace(
                        "open_res_page", hashMapOf(Pair("res_id", resIdFroAnalytics))
                    )
                    // Runs after setMetaData, so the repository's bookmark button decides the icon
                    // glyph; isBookmarkToggled keeps the value from the metadata.
                    resetBookmarkAction()
                }

                // Only rating data is handled; any other type is ignored. The rating row is
                // replaced only if one already exists, but the floating widget badge is updated
                // either way.
                override fun addItem(data: UniversalRvData) {
                    if (data is RestaurantRatingRendererData) {
                        val index = findItemIndex(RestaurantRatingRendererData::class)
                        if (index != null && index != -1) {

                            val updatedRating = data.restaurantRatingResetData?.rating
                            updatedRating?.let {
                                // The new rating is passed to bookmarkCountChanged, which writes
                                // it as the badge of the review action button.
                                bookmarkCountChanged(it)
                            }

                            adapter?.setItem(index, data)
                        }

                        callbacks?.getFloatingWidget()?.let {
                            // A null rating keeps the widget's current badgeValue.
                            val newRating =
                                data.restaurantRatingResetData?.rating?.toDouble() ?: it.badgeValue
                            it.badgeValue = newRating

                            callbacks?.setFloatingWidget(it)
                        }
                    }
                }

                // Replaces the placeholder row of the given type with items; nothing happens when
                // items is empty or no such placeholder exists.
                override fun setItemsWithTitle(
                    items: ArrayList<UniversalRvData>,
                    type: String
                ) {
                    if (hasPlaceholder(items, type)) return

                }
            },
            bundle
        )

    /**
     * The bookmark icon is greyed and disabled unless bookmarkData.isEnabled is exactly 1.
     * isBookmarkToggled becomes the bookmarked flag, or false when it is null.
     */
    private fun setMetaData(pageMetaData: RestaurantMetaData?) {
        pageMetaData?.let {
            it.bookmarkData?.let { bookmarkData ->

                val isBookmarked = bookmarkData.isEnabled
                if (isBookmarked == null || isBookmarked != 1) {
                    binding?.bookmarkIcon?.isEnabled = false
                    binding?.bookmarkIcon?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_300))
                }

                isBookmarkToggled = bookmarkData.bookmarked ?: false
                setBookmarkState(isBookmarkToggled)
            }
        }


        // The flag is used once: it is removed from the working bundle, so only the first metadata
        // pass for a page opened from the menu hides the icon.
        if (bundle.getBoolean("is_res_triggered_from_menu", false)) {
            bundle.remove("is_res_triggered_from_menu")
            binding?.bookmarkIcon?.visibility = View.GONE
            return
        }
        // The icon is shown only while resumed, so a late load does not undo the icon hiding done
        // by scheduleOnPause.
        if (pageState == 1) binding?.bookmarkIcon?.visibility = View.VISIBLE
    }

    /**
     * Returns true when nothing was inserted and false after a splice. Example: a matching
     * placeholder at 5 and 3 items puts the items at 5 to 7, pushes the placeholder to 8, and then
     * removes it from 8.
     */
    private fun hasPlaceholder(items: ArrayList<UniversalRvData>, type: String): Boolean {
        val rvDataSize = items.size
        if (rvDataSize <= 0) return true

        var placeHolderIndex = Int.MIN_VALUE
        adapter?.getItems()?.let {
            // The labelled run lets return@loop leave forEachIndexed at the first matching
            // placeholder.
            run loop@{
                it.forEachIndexed { index, data ->
                    val dummy = data as? DummyViewData
                    if (dummy?.placeHolderType == type) {
                        placeHolderIndex = index
                        return@loop
                    }
                }
            }
        }

        // Still Int.MIN_VALUE when there is no adapter or no placeholder of this type.
        if (placeHolderIndex < 0) return true

        adapter?.let {
            it.getItems()?.addAll(placeHolderIndex, items)

            // notify the inserted items
            it.notifyItemRangeInserted(placeHolderIndex, rvDataSize)

            // remove the placeholder item, now placed after the inserted items
            val placeholderIndex = placeHolderIndex + rvDataSize
            it.getItems()?.removeAt(placeholderIndex)
            it.notifyItemRemoved(placeholderIndex)
        }

        return false
    }

    /**
     * Updates only the icon glyph from the repository's bookmark button; isBookmarkToggled is not
     * changed.
     */
    private fun resetBookmarkAction() {
        val data =
            getViewModel()?.repository?.getUserActionButton(UserActionButton.bookmarkType)
        val bookmarkData = data as? BookmarkUserActionButtonData
        bookmarkData?.bookmarked?.let {
            setBookmarkState(it)
        }
    }

    /**
     * Does nothing when the repository has no bookmark action button; otherwise it updates that
     * button's data and then the icon.
     */
    private fun scrollToItemAt(isBookmarked: Boolean, idx: Int, resPageInfoIndex: Int) {
        val data =
            getViewModel()?.repository?.getUserActionButton(UserActionButton.bookmarkType)
        data?.let {
            updateBookmarkButton(it, isBookmarked, idx, resPageInfoIndex)
            setBookmarkState(isBookmarked)
        }
    }

    /**
     * Changes only the icon font glyph; colour and visibility are set by the header and metadata
     * methods.
     */
    fun setBookmarkState(isBookmarked: Boolean) {
        if (isBookmarked) {
            binding?.bookmarkIcon?.text =
                ResourceUtils.getString(R.string.icon_font_bookmark_fill)
        } else {
            binding?.bookmarkIcon?.text =
                ResourceUtils.getString(R.string.icon_font_bookmark_add)
        }
    }

    /**
     * bookmarkData must be a BookmarkUserActionButtonData, or the cast throws ClassCastException.
     * The title keeps its colour and font but takes the bookmarked or not-bookmarked text. The
     * count goes to the button data, in compact form to its badge, and to the floating widget.
     */
    private fun updateBookmarkButton(
        bookmarkData: BaseUserActionButtonData?,
        isBookmarked: Boolean,
        resCount: Int,
        resPageInfoIndex: Int
    ) {
        bookmarkData as BookmarkUserActionButtonData

        val bookmarkString =
            ResourceUtils.getString(if (isBookmarked) R.string.bookmarked_restaurant_page else R.string.bookmark_restaurant_page)

        var title = bookmarkData.title

        title =
            TextData(
                bookmarkString,
                title?.color,
                title?.font
            )

        bookmarkData.title = title
        bookmarkData.bookmarked = isBookmarked
        bookmarkData.count = resCount
        bookmarkData.badge = CompactNumberFormatter.formatCount(resCount)

        callbacks?.getFloatingWidget()?.apply {
            bookmarkCount = resCount
            this.isBookmarked = isBookmarked

            callbacks?.setFloatingWidget(this)
        }

        adapter?.apply {
            // The last valid position; for example, 10 rows give 9, so only positions 0 to 9 are
            // redrawn.
            val itemCount = this.getItemCount() - 1
            if (resPageInfoIndex >= 0 && resPageInfoIndex <= itemCount) {

                adapter?.notifyItemChanged(resPageInfoIndex)
            }
        }
    }

    /**
     * Inflated without attaching to the container. Click listeners are bound here because they
     * need the views and the view model, which onCreate has already built.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = BaseRestaurantFragmentBinding.inflate(inflater, container, false)
        bindClickListeners()

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from callbacks, which is set by now; buildAdapter below needs this instance.
        compositeListener = RestaurantAdapterInteractionImpl(callbacks)

        // Reports how far the header has collapsed, as a fraction from 0 to 1. Example: an offset
        // of -150 with a range of 300 gives 0.5. A zero range is skipped to avoid dividing by
        // zero.
        binding?.appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                if (appBarLayout.totalScrollRange > 0) {
                    viewModel?.onScroll(
                        Math.abs((verticalOffset).toFloat()) / appBarLayout.totalScrollRange
                    )
                }
            })

        binding?.videoContainer?.apply {
            setCacheManager(CacheManager.DEFAULT)
            setPlayerSelector(PlaybackErrors.getPlayerSelector())
        }

        // Spacing comes from the row itself when it implements SpacingConfigurationHolder; other
        // rows get null. The adapter is read at layout time, not when the decoration is added.
        binding?.videoContainer?.addItemDecoration(
            SpacingDecoration(object : SpacingDecoration.SpacingProvider {
                override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
                    return (adapter?.getItems().getOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
                }
            }))
        // Only rows that implement BgColorHolder get a background colour, resolved through the
        // current context.
        binding?.videoContainer?.addItemDecoration(ColorItemDecoration(object : ColorItemDecoration.ColorProvider {
            override fun getColorAt(position: Int): Int? {
                return (adapter?.getItems().getOrNull(position) as? BgColorHolder)?.bgColor?.let {
                    context?.getColorFromData(it)
                }
            }
        }))
        binding?.videoContainer?.isNestedScrollingEnabled = true

        binding?.setViewModel(viewModel)

        // Runs before buildAdapter below, so rows delivered while adapter is still null are
        // dropped by setItemsOnAdapter.
        viewModel?.refresh()

        // The field was assigned a non-null value at the start of this method.
        val compositeListener = compositeListener as RestaurantAdapterInteractionImpl

        buildAdapter(compositeListener)

        // Runs last so the bottom sheet padding and toolbar swap apply to a fully set up list.
        collapseHeaderIfNeeded()
    }

    /**
     * Both back buttons share onBackClicked; share passes the restaurant's share data to the host.
     */
    private fun bindClickListeners() {
        binding?.arrowBackIcon?.setOnClickListener {
            onBackClicked()
        }

        binding?.collapsingToolbarView?.findViewById<ZIconFontTextView>(R.id.toolbar_action1)?.setOnClickListener {
            onBackClicked()
        }

        binding?.shareIcon?.setOnClickListener {
            viewModel?.restaurant?.metaData?.share?.let {
                callbacks?.onRestaurantLoaded(it)
            }
        }

        binding?.collapsingToolbarView?.findViewById<ZTextView>(R.id.toolbar_action2)?.visibility = View.GONE

        binding?.bookmarkIcon?.setOnClickListener {
            // Optimistic toggle: the icon flips right away, and the count shown is the stored
            // count plus or minus 1. Example: a count of 41 turned on becomes 42.
            isBookmarkToggled = !isBookmarkToggled

            setBookmarkState(isBookmarkToggled)

            val index = findItemIndex(ItemResInfoBarData::class)
            val data = getViewModel()?.repository?.getUserActionButton(UserActionButton.bookmarkType)

            data?.let {
                val newCount: Int? = if (!isBookmarkToggled) {
                    (data as? BookmarkUserActionButtonData)?.count?.minus(
                        1
                    )
                } else {
                    (data as? BookmarkUserActionButtonData)?.count?.plus(
                        1
                    )
                }
                // The button data and floating widget are updated only when the info bar row
                // exists, but handleActionButton below is always called with the new state.
                if (index != null && index != -1) {
                    if (newCount != null) {
                        scrollToItemAt(
                            isBookmarkToggled, newCount, index
                        )
                    }
                }
            }
            compositeListener?.handleActionButton(
                1,
                isBookmarkToggled
            )
        }

        // With a fixed header no app bar state listener is added, so the header styling does not
        // follow the scroll.
        val transactionInfoModel = viewModel?.getTransactionInfo()
        if (transactionInfoModel?.isHeaderFixed() == true)
            return

        setAppBarListener()
    }

    private fun onBackClicked() {
        // Back is ignored when there is no activity or it is already finishing.
        if (activity != null && !activity?.isFinishing!!)
            activity?.onBackPressed()
    }

    /**
     * COLLAPSED shows the white toolbar; any other state restores the transparent header.
     */
    private fun setAppBarListener() {
        binding?.appBarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: State
            ) {
                when (state) {
                    State.COLLAPSED -> collapseHeader(View.VISIBLE)
                    else -> expandHeader()
                }
            }
        })
    }

    /**
     * White icons over a transparent toolbar and status bar, with the title hidden. Clearing the
     * light status bar keeps the system icons light against the header.
     */
    private fun expandHeader() {
        binding?.arrowBackIcon?.setTextColor(Color.WHITE)
        binding?.toolbar?.setBackgroundColor(Color.TRANSPARENT)
        binding?.titleText?.visibility = View.GONE
        binding?.shareIcon?.setTextColor(Color.WHITE)
        binding?.bookmarkIcon?.setTextColor(Color.WHITE)

        ViewUtils.setStatusBarColorRes(activity, R.color.color_transparent)

        headerState = AppBarStateChangeListener.State.EXPANDED

        activity?.let {
            StatusBarHelper.clearLightStatusBar(it)
        }
    }

    /**
     * visibility is View.VISIBLE when the app bar collapses and View.INVISIBLE from
     * scheduleOnPause. It does nothing without a context. It also forces the bookmark icon visible
     * and records the COLLAPSED state.
     */
    private fun collapseHeader(visibility: Int) {
        context?.let {
            binding?.toolbar?.visibility = visibility
            binding?.arrowBackIcon?.setTextColor(it.getToolbarIconColor())
            binding?.titleText?.visibility = View.VISIBLE
            binding?.toolbar?.setBackgroundColor(Color.WHITE)
            binding?.bookmarkIcon?.visibility = View.VISIBLE
            binding?.bookmarkIcon?.setTextColor(it.getToolbarIconColor())
            binding?.shareIcon?.setTextColor(it.getToolbarIconColor())
            setStatusBarForVisibility(visibility)

            headerState = AppBarStateChangeListener.State.COLLAPSED

            activity?.let { activity ->
                StatusBarHelper.setLightStatusBar(activity)
            }
        }
    }

    /**
     * INVISIBLE gives a transparent status bar; any other value gives white.
     */
    private fun setStatusBarForVisibility(visibility: Int) {
        if (visibility == View.INVISIBLE) {
            ViewUtils.setStatusBarColorRes(activity, R.color.color_transparent)
        } else {
            ViewUtils.setStatusBarColorRes(activity, R.color.sushi_white)
        }
    }

    /**
     * Each call installs a new grid layout manager and a new view pool and sets the adapter again
     * before passing it the items. The item lookup reads the adapter field at call time.
     */
    private fun setItemsOnAdapter(items: ArrayList<UniversalRvData>) {
        val adapter = adapter ?: return
        binding?.videoContainer?.apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(
                this@RestaurantFragment.context,
                itemLookup = object : SpanLayoutConfigGridLayoutManager.ItemLookup {
                    override fun getItem(position: Int): Any? {
                        return this@RestaurantFragment.adapter?.getItemOrNull(position)
                    }
                }
            )
            setAdapter(adapter)
            setHasFixedSize(true)
            adapter.setRecyclerViewPool(RecyclerView.RecycledViewPool())
        }
        adapter.setItems(items)
    }

    override fun onStart() {
        super.onStart()
        viewModel?.onStart()
    }

    /**
     * Stopping calls onPause2 on the view model, while onStart calls its onStart.
     */
    override fun onStop() {
        super.onStop()
        viewModel?.onPause2()
    }

    /**
     * The listener is removed before super, then the view model is destroyed and released.
     */
    override fun onDestroy() {
        OrderPreferences.getPreferences().unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
        viewModel?.onDestroy()
        viewModel = null
    }

    /**
     * Child fragments are removed, and the listener and adapter are released, so later row updates
     * do nothing until the next view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        com.application.zomato.tabbed.FragmentRemover.removeAllFragments(childFragmentManager)
        compositeListener = null
        adapter = null
    }

    fun getCompositeListener(): RestaurantAdapterInteractionImpl? {
        return compositeListener
    }

    fun getViewModel(): RestaurantViewModel? {
        return viewModel
    }

    /**
     * Replaces the row at index; does nothing when there is no adapter.
     */
    fun updateItem(index: Int, data: UniversalRvData) {
        adapter?.setItem(index, data)
    }

    fun updatePage(pageIndex: Int) {
        viewModel?.pageIndex = pageIndex
    }

   /**
    * Writes the given number as the badge of the review action button and redraws the info bar
    * row; addItem calls this with the new rating.
    */
   fun bookmarkCountChanged(resBookmarkCount: Int) {
        val index = findItemIndex(ItemResInfoBarData::class)
        if (index != null && index != -1) {
            updateReviewBadge(resBookmarkCount, index)
        }
    }

    override fun onPause() {
        super.onPause()
        pausePage()
    }

    /**
     * scheduleOnPause runs before pageState becomes 2; its work is posted with a delay, so it runs
     * once the page is already marked paused.
     */
    private fun pausePage() {
        scheduleOnPause()
        pageState = 2
    }

    /**
     * After 50 ms the share, back and bookmark icons are hidden. If the header is collapsed, after
     * 700 ms the toolbar becomes invisible with a transparent status bar. resetHeader cancels both
     * posts on resume.
     */
    fun scheduleOnPause() {
        handler.postDelayed(delayed@{
            setToolbarVisibility(View.GONE)
        }, 50L)

        val state = headerState

        when (state) {
            AppBarStateChangeListener.State.COLLAPSED -> {
                handler.postDelayed({
                    collapseHeader(View.INVISIBLE)
                }, 700L)
            }
            else -> {
            }
        }
    }

    /**
     * Affects only the three header icons, not the toolbar itself.
     */
    fun setToolbarVisibility(visibility: Int) {
        binding?.shareIcon?.visibility = visibility
        binding?.arrowBackIcon?.visibility = visibility
        binding?.bookmarkIcon?.visibility = visibility
    }

    /**
     * data must be a ReviewUserActionButtonData, or the cast throws ClassCastException. The badge
     * is the plain decimal number, not the compact form used for bookmarks. The row is redrawn
     * only when index lies inside the list.
     */
    private fun updateReviewBadge(resBookmarkCount: Int, index: Int) {
        val data =
            getViewModel()?.repository?.getUserActionButton(UserActionButton.reviewType)
        data?.let {
            val rData = data as ReviewUserActionButtonData
            rData.badge = resBookmarkCount.toString()
            val itemCount = adapter?.getItemCount() ?: Int.MAX_VALUE
            adapter?.apply {
                if (index >= 0 && itemCount > index && index != Int.MAX_VALUE) {
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Shows or hides the collapsing toolbar view and the whole app bar together.
     */
    fun setReviewVisibility(visibilityState: Int) {
        binding?.collapsingToolbarView?.visibility = visibilityState
        binding?.appBarLayout?.visibility = visibilityState
    }

    /**
     * Matches the exact runtime class, so subclasses are not found, and returns the first match.
     * The result is null with no adapter or items and -1 when absent; callers check both.
     */
    private fun findItemIndex(clazz: KClass<*>): Int? {
        return adapter?.getItems()?.let { uniiversalRvData ->
            val index =
                uniiversalRvData.indexOfFirst {
                    it::class == clazz
                }
            return@let if (index >= 0) index else -1
        }
    }
}
