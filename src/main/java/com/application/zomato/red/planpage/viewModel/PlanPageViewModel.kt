/*
 * Builds and drives a plan page: it fetches GoldPlanData through PlanPageRepository, turns each
 * server section into RecyclerView rows, and routes row callbacks to purchase, deeplink and
 * analytics actions. Loading starts in init and restarts through initPlanData on retry, location
 * change or expiry, and a successful response replaces all adapter items and hides the overlay.
 * Plan selection state (selectedPlan, horizontalPlans, stickyButton, disclaimerData) is set while
 * the plan section is built, and later taps change it in place before a refresh. When
 * args.startForResult is true, the page hands a GoldPlanResult back through the communicator
 * instead of buying, and several sections drop their calls to action. Network and timer callbacks
 * only act while viewCommunicator is set, and onDestroy clears it and cancels the countdown.
 */
package com.application.zomato.red.planpage.viewModel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.app.AppHelper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.newRestaurant.ServerTimeProvider
import com.application.zomato.nitro.home.listfragment.rv.data.HomeHorizontalRvData
import com.application.zomato.red.data.ActivationPlanSection
import com.application.zomato.red.data.BannerSection
import com.application.zomato.red.data.BaseFaqPlanSection
import com.application.zomato.red.data.BenefitSection
import com.application.zomato.red.data.DeeplinkRestaurantCompact
import com.application.zomato.red.data.FaqPlanSection
import com.application.zomato.red.data.GoldActivationData
import com.application.zomato.red.data.FaqPlanTagSection
import com.application.zomato.red.data.GoldLightningSection
import com.application.zomato.red.data.GoldRestaurantTilesData
import com.application.zomato.red.data.GoldSuperShareSection
import com.application.zomato.red.data.HeaderWithBenefitsSection
import com.application.zomato.red.data.HeadingPlanSection
import com.application.zomato.red.data.InfoActionSection
import com.application.zomato.red.data.MembershipSection
import com.application.zomato.red.data.OfferPlanSection
import com.application.zomato.red.data.PerksSection
import com.application.zomato.red.data.PerksSectionItem
import com.application.zomato.red.data.PlanData
import com.application.zomato.red.data.PlanSection
import com.application.zomato.red.data.PlanSectionItem
import com.application.zomato.red.data.ProductShowcaseSection
import com.application.zomato.red.data.PurchaseOrder
import com.application.zomato.red.data.RedConfig
import com.application.zomato.red.data.RestaurantsPlanSection
import com.application.zomato.red.data.SearchPlanSection
import com.application.zomato.red.data.SearchPlanSectionItem
import com.application.zomato.red.data.StorySection
import com.application.zomato.red.data.SuspendedPlanSection
import com.application.zomato.red.data.TabbedPlanSection
import com.application.zomato.red.planpage.model.PlanPageRepository
import com.application.zomato.red.planpage.model.data.ActivationRequest
import com.application.zomato.red.planpage.model.data.GoldPlanData
import com.application.zomato.red.planpage.model.data.GoldSignupData
import com.application.zomato.red.planpage.model.data.PlanRequestParams
import com.application.zomato.red.planpage.model.data.Sections
import com.application.zomato.red.planpage.view.DualButtonDialog
import com.application.zomato.red.planpage.view.EdittextSupportLinearLayoutManager
import com.application.zomato.red.purchase.PurchaseTask
import com.application.zomato.red.screens.search.recyclerview.GoldMembershipBenefitSectionRVData
import com.application.zomato.red.screens.search.recyclerview.GoldPlanBenefitType1Data
import com.application.zomato.red.screens.search.recyclerview.GoldPlanBenefitType2Data
import com.application.zomato.red.screens.search.recyclerview.GoldPlanItemData
import com.application.zomato.red.screens.search.recyclerview.GoldSuperPowerSectionData
import com.application.zomato.red.screens.search.recyclerview.GoldTabbedPlanSectionRVData
import com.application.zomato.red.screens.search.recyclerview.HeaderRvData
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.application.zomato.red.screens.search.recyclerview.ItemGoldBannerData
import com.application.zomato.red.screens.search.recyclerview.ItemInfoData
import com.application.zomato.red.screens.search.recyclerview.DeeplinkImageItem
import com.application.zomato.red.screens.search.recyclerview.PlanFaqTagData
import com.application.zomato.red.screens.search.recyclerview.PlanHeaderItem
import com.application.zomato.red.screens.search.recyclerview.PlanItemData
import com.application.zomato.red.screens.search.recyclerview.PlanSectionListItem
import com.application.zomato.red.screens.search.recyclerview.SnippetItemData
import com.application.zomato.red.screens.search.recyclerview.PlanSectionRvItem
import com.application.zomato.red.screens.search.recyclerview.PlanTimerItem
import com.application.zomato.red.screens.search.recyclerview.PlanTutorialItem
import com.application.zomato.red.screens.search.recyclerview.SearchPlanPairItem
import com.application.zomato.red.screens.search.recyclerview.SearchViewHolderFactory
import com.application.zomato.red.screens.search.recyclerview.SectionSpacingDecoration
import com.application.zomato.red.screens.search.recyclerview.SuspendedPlanSectionItem
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.application.zomato.red.image.RedBannerLoader
import com.library.zomato.ordering.location.ZomatoLocationUpdateListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.library.zomato.ordering.utils.OrderEvents
import com.library.zomato.ordering.utils.OrderUtils
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.CleverTapEvent
import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.network.ResultCallback
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData
import com.zomato.restaurantkit.newRestaurant.models.kt.HorizontalRvData
import com.zomato.ui.android.buttons.WideButton
import com.zomato.ui.android.dialogs.ShowcaseData
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.utils.decodeHexEntity
import com.zomato.ui.lib.utils.formatDuration
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.restaurantModals.ClickActionData
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel

/**
 * Implements the factory's ItemActionHandler, so each row callback raised by
 * SearchViewHolderFactory ends up in one of the overrides below. It also implements the location
 * listener, so picking a new location reloads the whole page.
 */
class PlanPageViewModel(
    bundle: Bundle?,
    viewCommunicator: PlanViewCommunicator
) : RecyclerViewOverlayViewModel<SearchViewHolderFactory>(),
    SearchViewHolderFactory.ItemActionHandler,
    ZomatoLocationUpdateListener {

    /**
     * Nullable so onDestroy can drop it. The repository, purchase and timer callbacks reach the
     * page through it, so a response that arrives after destroy changes nothing.
     */
    private var viewCommunicator: PlanViewCommunicator? = viewCommunicator
    /**
     * Parsed from the launch bundle and left null when there is none. In that case every
     * startForResult check reads as not true, and the page behaves as a normal purchase page.
     */
    private var args: PlanRequestParams? = null
    /**
     * Built from the selected plan while the plan section is laid out. In result mode it lives
     * outside the list; otherwise it is also a list row. Later selection changes rewrite its texts
     * in place rather than building a new one.
     */
    private var stickyButton: WideButton.WideButtonData? = null
    /**
     * Taken from the plan section. When set, proceedToPurchase shows it as a confirmation dialog
     * before buying.
     */
    private var planPopup: PlanSection.PlanPopupData? = null
    /**
     * Kept so that a change of plan can rewrite the disclaimer text in its existing row. It stays
     * null when the plan selected at build time had no disclaimer.
     */
    private var disclaimerData: PlanHeaderItem? = null
    /**
     * The plan that purchases, results, deeplink parameters and tracking all read. It is first
     * chosen by defaultFlag while the plan section is built and is then replaced by taps on plan
     * rows.
     */
    private var selectedPlan: PlanSectionItem? = null
    /**
     * Makes sure SectionSpacingDecoration is added only once, even when attachTo runs again, so
     * the spacing is never applied twice.
     */
    private var decorationAdded = false
    private var attachedRecyclerView: RecyclerView? = null
    /**
     * Absolute adapter position of the suspended-plan row, recorded while building. submitSignup
     * removes the row at this position and inserts the new rows there.
     */
    var sectionStartIndex = 0
        private set
    /**
     * Set to "horizontal", "vertical" or empty from the plan section type, and sent with the
     * buy-tap analytics.
     */
    private var planLayoutType: String? = null
    /**
     * Row models of the horizontal plans, in server order. Each row's position equals its index
     * here, which onPlanSelected relies on to flip the selected flags.
     */
    private var horizontalPlans: ArrayList<PlanSectionRvItem> = ArrayList()
    /**
     * Countdown for the lightning section, created while building. onDestroy cancels it.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    /**
     * Cached adapter position of the timer row that the countdown updates. The value -1 means it
     * has not been located yet, so the next tick scans the list for it.
     */
    var selectedIndex = -1
    private val inviteTrackingTag = "invite"
    /**
     * Filled from the response's trackingData and passed to most analytics calls as the source
     * page.
     */
    var sourcePage: String? = null
    /**
     * Copied from shouldUsePaymentSDK each time a response is turned into rows.
     */
    var usePaymentSdk: Boolean = false
        private set

    /**
     * args is parsed first because fetchPlanData sends it and many builders check startForResult.
     * The retry listener is installed before the first load, so a failed load can be restarted
     * from the overlay.
     */
    init {
        bundle?.let {
            args = PlanRequestParams(it)
        }
        setupOverlay()
        initPlanData()
    }

    interface PlanViewCommunicator : BlurTextViewModel.LinkClickListener {
        fun startPurchase(request: ActivationRequest)
        fun onSuspendedPlanClicked(item: SuspendedPlanSectionItem)
        fun openUrl(url: String)
        fun triggerDeeplink(url: String, trackingData: String? = null)
        fun openThankYouPage(model: GoldThankYouModel, bundle: Bundle?)
        fun showPlanPopup(popup: DualButtonDialog.DialogData, onConfirm: (DualButtonDialog.DialogData) -> Unit)
        fun isLoggedIn(): Boolean
        fun onSignupSucceeded()
        fun showShowcaseDialog(data: ShowcaseData)
        fun showShowcaseClosed()
        fun onTimerFinished()
        fun onClickAction(data: ClickActionData)
        fun shareActivationCode(code: String)
        fun openShowcaseUrl(link: String)
        fun onGoldPlanResult(result: GoldPlanResult)
        fun onPlanDataLoaded()
        fun purchasePlan(planId: Int, amount: Double, tabId: Int, triggerPurchase: Boolean)
        fun onActivationCodeSubmitted(code: String)
    }

    override fun createAdapter2(): SearchViewHolderFactory {
        return SearchViewHolderFactory(this)
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Passes a quarter and a half of the screen height to the layout manager. For a 2000 px
        // screen that is 500 and 1000.
        val height = ViewUtils.getScreenHeight()
        return EdittextSupportLinearLayoutManager(context, height / 4, height / 2)
    }

    private fun setupOverlay() {
        // Retrying from the no-connection overlay reruns the full load, which clears the current
        // rows first.
        overlayData.ncvRefreshClickListener = createRetryClickListener()
    }

    private fun createRetryClickListener(): com.zomato.zdatakit.callbacks.ClickListener {
        return object : com.zomato.zdatakit.callbacks.ClickListener {
            override fun onClick(v: View?) {
                initPlanData()
            }
        }
    }

    /**
     * Turns the sections into rows in server order. It passes the running list size so that a
     * section can record its own absolute position. As a side effect it also updates usePaymentSdk
     * and any selection state set by the sections.
     */
    private fun buildPlanItems(model: GoldPlanData): ArrayList<RvItem> {
        usePaymentSdk = model.shouldUsePaymentSDK
        val list = ArrayList<RvItem>()
        model.sections?.let { sections ->
            for (section in sections) {
                // list.size is the adapter position where this section's first row will land,
                // which is what sectionStartIndex is built from.
                val items = buildSectionItems(section, list.size)
                if (items.isEmpty()) continue
                list.addAll(items)
            }
            // A bottom spacer is added unless the page is in result mode with no sticky button.
            // This check must follow the loop, because stickyButton is only set while the plan
            // section is being built. When there are no sections the list stays empty, with no
            // spacer.
            if (args?.startForResult != true || stickyButton != null) {
                list.add(
                    com.application.zomato.newRestaurant.editorialReview.model.EditorialSpaceData(
                        com.zomato.commons.helpers.ResourceUtils.getDimensionPixelOffset(
                            com.application.zomato.R.dimen.nitro_cart_dummy_bottom_space
                        )
                    )
                )
            }
        }
        return list
    }

    /**
     * Maps one server section to zero or more rows. It also sets selection state, the countdown
     * and sectionStartIndex as side effects, so calling it again from submitSignup can change
     * those fields. An early return hands back only the rows built up to that point.
     */
    private fun buildSectionItems(section: Sections, currentSize: Int): ArrayList<RvItem> {
        val items = ArrayList<RvItem>()
        when (section) {
            is HeadingPlanSection -> {
                items.add(HeaderRvData(section.image, section.heading, section.headingColor, section.subheading, section.subheadingColor))
            }
            is HeaderWithBenefitsSection -> {
                section.benefitsData?.apply {
                    // The auto-scroll duration is set on the section's own data object before it
                    // is wrapped. When a section has no benefits data it adds no rows.
                    autoScrollDuration = 8000L
                    items.add(GoldMembershipBenefitSectionRVData(this))
                }
            }
            is SearchPlanSection -> {
                // The header row appears only when there is an image or a heading to show.
                if (section.image != null || section.heading != null) {
                    items.add(PlanHeaderItem(section.image, section.heading, section.subheading))
                }
                if (!ListUtils.isEmpty(section.items)) {
                    section.items?.forEach {
                        // Each inner list supplies a left entry and an optional right entry for
                        // one pair row. In result mode both entries lose their CTA text, so the
                        // cells offer no action.
                        if (args?.startForResult == true) {
                            it[0].ctaText = null
                            it.getOrNull(1)?.ctaText = null
                        }
                        items.add(SearchPlanPairItem(it[0], it.getOrNull(1)))
                    }
                }
            }
            is ProductShowcaseSection -> {
                if (section.image != null || section.heading != null) {
                    items.add(PlanHeaderItem(section.image, section.heading, section.subheading))
                }
                // In result mode the showcase CTA is removed before the row is created, so no
                // purchase action is offered.
                if (args?.startForResult == true) {
                    section.cta = null
                }
                items.add(
                    com.application.zomato.infinity.misc.viewmodels.InfinityTextVM2.createItemData(
                        section.title,
                        section.subtitle,
                        section.cta,
                        section.footerText
                    )
                )
            }
            is BaseFaqPlanSection -> {
                // Adds the header, then the FAQ rows through addFaqItems, then one
                // ActionButtonData per action button, in server order.
                items.add(PlanHeaderItem(section.image, section.heading, section.subheading))
                addFaqItems(section, items)
                section.actionButtons?.forEach {
                    items.add(
                        ActionButtonData(
                            it.image,
                            it.icon,
                            it.title,
                            it.deeplink,
                            it.backgroundColor,
                            it.ctaIconColor,
                            it.trackingData,
                            subtitle = it.subtitle
                        )
                    )
                }
            }
            is PerksSection -> {
                items.add(PlanHeaderItem(section.image, section.heading, section.subHeading))
                section.items?.forEach {
                    // Each perk's parsed type decides its row. Images become DeeplinkImageItem,
                    // videos are added as they are, and any other type is skipped.
                    when (PerksSectionItem.parseType(it?.getPerksSectionName())) {
                         PerksSectionItem.Type.IMAGE -> {
                            // An image perk without a url returns from buildSectionItems at once.
                            // The rows built so far are kept, while later perks and the video
                            // preload below are skipped.
                            it?.url?.let { url -> items.add(DeeplinkImageItem(url)) } ?: return items
                        }
                         PerksSectionItem.Type.VIDEO -> {
                            items.add(it)
                        }
                        else -> return@forEach
                    }
                }
                // Every perk url, image or video, is handed to the video cache preload after the
                // rows are built.
                com.zomato.ui.android.video.utils.VideoCacheManager.getInstance().preload(
                    ArrayList<String>().apply {
                        addAll(section.items?.mapNotNull { it.url } ?: emptyList())
                    }
                )
            }
            is BenefitSection -> {
                // This header uses an empty image string rather than null.
                items.add(PlanHeaderItem("", section.heading, section.subheading))
                // The tagText of the first entry in each group picks the layout. Type 3 reuses the
                // type 2 row with an extra argument of 1, and unknown or missing tags add nothing.
                // For example, a group whose first entry is tagged "benefit_view_type_2" with a
                // second entry becomes a single two-cell row.
                section.items?.forEach { item ->
                    when (item.getOrNull(0)?.tagText) {
                        "benefit_view_type_1" -> {
                            items.add(GoldPlanBenefitType1Data(item[0]))
                        }
                        "benefit_view_type_2" -> {
                            items.add(
                                GoldPlanBenefitType2Data(
                                    item[0],
                                    item.getOrNull(1)
                                )
                            )
                        }
                        "benefit_view_type_3" -> {
                            items.add(
                                GoldPlanBenefitType2Data(
                                    item[0],
                                    item.getOrNull(1),
                                    1
                                )
                            )
                        }
                        else -> return@forEach
                    }
                }
            }
            is ActivationPlanSection -> {
                // The code-entry row built here is the GoldPlanItemData that comes back to
                // onSearchSubmit with the typed code.
                items.add(PlanHeaderItem(section.image, section.heading, section.subheading))
                items.add(
                    GoldPlanItemData(
                        section.placeHolder,
                        section.ctaIcon,
                        false,
                        ""
                    )
                )
            }
            is InfoActionSection -> {
                items.add(PlanHeaderItem("", section.heading, section.subheading))
                // The button row carries its deeplink in tag and the PLAN_LIST identifier. Its
                // background colour is only overridden when the server sends one, and parsing
                // falls back to the button's current default.
                section.actionButton?.let {
                    items.add(
                        WideButton.WideButtonData(
                            StringUtils.getNonNull(it.title),
                            StringUtils.getNonNull(it.subtitle),
                            it.icon.decodeHexEntity()
                        ).apply {
                            if (!TextUtils.isEmpty(it.backgroundColor)) {
                                backgroundColor = AppHelper.parseColorOrDefault(it.backgroundColor, backgroundColor)
                            }
                            tag = it.deeplink
                            position = WideButton.WideButtonIdentifier.PLAN_LIST.type
                        }
                    )
                }
                // The bottom text is shown as a header row with empty image and heading.
                items.add(PlanHeaderItem("", "", section.bottomText))
            }
            is RestaurantsPlanSection -> {
                items.add(PlanHeaderItem(section.image, section.heading, section.subHeading))
                // Restaurant tiles are added only when the list is non-empty; see
                // addRestaurantTiles.
                addRestaurantTiles(section.tilesData, items)
            }
            is TabbedPlanSection -> {
                section.data?.let {
                    // In result mode, and only when the tabbed section has a background colour, a
                    // spacing row goes in before it.
                    if (args?.startForResult == true && it.colorConfigurationData?.bgColor != null) {
                        items.add(com.application.zomato.newRestaurant.editorialReview.model.EditorialSpaceData(
                            ResourceUtils.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_between)
                        ))
                    }
                    items.add(GoldTabbedPlanSectionRVData(it))
                }
            }
            is PlanSection -> {
                // A plan section without items yields no rows at all. There is then no header,
                // sticky button or disclaimer, and the selection state is left as it was.
                if (section.items == null) return items
                items.add(PlanHeaderItem(null, section.heading, section.subheading))
                when (section.type) {
                    "horizontal_plans" -> {
                        // Horizontal layout: one row per plan. The first plan with defaultFlag 1
                        // is selected; if there is none, the first plan is. For example, flags [0,
                        // 1, 1] select index 1, so selectedPlan becomes items[1] and only that row
                        // is flagged.
                        planLayoutType = PLAN_LAYOUT_HORIZONTAL_TYPE
                        val horizontalData = ArrayList<PlanSectionRvItem>()
                        var selectedPos = -1
                        section.items.forEachIndexed { i, item ->
                            val data = PlanSectionRvItem(item, false, i)
                            if (item.defaultFlag == 1 && selectedPos == -1) selectedPos = i
                            horizontalData.add(data)
                            items.add(data)
                        }
                        if (selectedPos == -1 && horizontalData.isNotEmpty()) selectedPos = 0
                        if (selectedPos != -1) {
                            selectedPlan = section.items[selectedPos]
                            horizontalData[selectedPos].selected = true
                        }
                        horizontalPlans = horizontalData
                    }
                    "vertical_plans" -> {
                        // Vertical layout: a single list row. selectedPlan is cleared first so
                        // that the same first-defaultFlag rule starts fresh; flags [0, 0] fall
                        // back to position 0.
                        planLayoutType = PLAN_LAYOUT_VERTICAL_TYPE
                        selectedPlan = null
                        var selectedPos = 0
                        section.items.forEachIndexed { i, item ->
                            if (item.defaultFlag == 1 && selectedPlan == null) {
                                selectedPlan = item
                                selectedPos = i
                            }
                        }
                        if (selectedPlan == null && section.items.isNotEmpty()) {
                            selectedPlan = section.items[0]
                        }
                        items.add(PlanSectionListItem(section.items, selectedPos))
                    }
                    else -> {
                        // Any other type adds only the header and leaves selectedPlan as it was.
                        planLayoutType = ""
                    }
                }
                // The popup, sticky button and disclaimer all come from the selectedPlan chosen
                // just above, so they must follow the layout step. The property change then lets
                // the bound views refresh.
                planPopup = section.popup
                addStickyButton(items)
                addDisclaimer(items)
                notifyPropertyChanged(222)
            }
            is OfferPlanSection -> {
                items.add(PlanHeaderItem(section.image, section.heading, section.subheading))
                if (!ListUtils.isEmpty(section.items)) {
                    // The "tutorial" type uses tutorial rows. Any other type uses PlanItemData
                    // with its extra text fields left blank.
                    if (section.type == "tutorial") {
                        section.items?.forEach {
                            items.add(PlanTutorialItem(it.image, it.heading, it.subheading))
                        }
                    } else {
                        section.items?.forEach {
                            items.add(
                                PlanItemData(
                                    it.image,
                                    it.heading,
                                    it.subheading,
                                    "",
                                    "",
                                    "",
                                    ""
                                )
                            )
                        }
                    }
                }
            }
            is StorySection -> {
                items.add(PlanHeaderItem(section.image, section.heading, section.subHeading))
                section.items?.forEach {
                    items.add(ItemInfoData(it.image, it.heading, it.subheading))
                }
                (items.lastOrNull() as? ItemInfoData)?.setSelected(false)
            }
            is SuspendedPlanSection -> {
                section.timerConfig?.let {
                    // The server time arrives in seconds and is multiplied into milliseconds; 1000
                    // becomes 1,000,000 ms. Zero or a negative value falls back to the device
                    // clock.
                    val startTime = if (it.currentTime > 0) it.currentTime * 1000 else System.currentTimeMillis()
                    ServerTimeProvider.syncWithServer(startTime)
                }
                // Absolute position of this row: the rows from earlier sections plus those this
                // section added before it. With 6 earlier rows the value is 6.
                sectionStartIndex = currentSize + items.size
                items.add(SuspendedPlanSectionItem(section))
            }
            is BannerSection -> {
                section.items?.let {
                    for (item in it) {
                        // A banner without an image ends the section. Earlier banners are kept and
                        // the remaining ones are dropped.
                        if (item.image == null) return items
                        items.add(
                            ItemGoldBannerData(
                                ZTextData.create(35, item.title),
                                ZTextData.create(24, item.subTitle),
                                item.buttonData,
                                item.image,
                                item.deeplink,
                                item.trackingData
                            )
                        )
                    }
                }
            }
            is MembershipSection -> {
                items.add(
                    SnippetItemData(
                        section.bgImage,
                        section.image,
                        section.heading,
                        section.title,
                        section.subheading,
                        section.headingColor,
                        section.subheadingColor,
                        section.backgroundColor,
                        section.titleColor,
                        section.goldUnlocksData,
                        true
                    )
                )
            }
            is GoldSuperShareSection -> {
                items.add(
                    GoldSuperPowerSectionData(
                        ZTextData.create(26, section.titleData),
                        ZTextData.create(15, section.subTitleData),
                        ZTextData.create(35, section.superCodeBox?.code),
                        ZTextData.create(13, section.superCodeBox?.copy),
                        ZTextData.create(13, section.superInfoBox?.usage),
                        ZTextData.create(13, section.superInfoBox?.expiry),
                        section.buttonShareData,
                        ZTextData.create(12, section.superDisclaimer),
                        section.shareText
                    )
                )
            }
            is GoldLightningSection -> {
                items.add(
                    PlanTimerItem(
                        ZTextData.create(13, section.ribbonText),
                        ZTextData.create(26, section.titleText),
                        ZTextData.create(14, section.subTitleText),
                        ZTextData.create(3, section.footerText),
                        section.timerData?.end ?: 0L,
                        section.timerData?.start ?: 0L,
                        section.clickAction,
                        ""
                    )
                )
                // The end time is read in seconds and multiplied by 1000 to match the millisecond
                // clock in createTimer. A missing end time becomes 1000 ms after the epoch, which
                // is long past, so the countdown has no time left and finishes at once.
                val timer = section.timerData?.end ?: 1L
                countDownTimer = createTimer(timer * 1000)
                countDownTimer?.start()
            }
        }
        return items
    }

    /**
     * time is an absolute end in milliseconds, and the countdown length is that end minus the
     * current time. An end 90,000 ms from now counts down for about 90 s, ticking once a second,
     * and each tick shows the remaining time through formatDuration.
     */
    private fun createTimer(time: Long): CountDownTimer {
        return object : CountDownTimer(time - System.currentTimeMillis(), 1000) {
            override fun onFinish() {
                // On finish it cancels itself and tells the communicator that the timer is over.
                countDownTimer?.cancel()
                viewCommunicator?.onTimerFinished()
            }

            override fun onTick(millisUntilFinished: Long) {
                // On the first tick, or after a reset, it scans the adapter for the first
                // PlanTimerItem and caches that position. Later ticks reuse the position while the
                // row there is still a timer. If it is not, the index resets to -1 without an
                // update on that tick, so the next tick rescans, which keeps the timer working
                // after the list is replaced.
                if (selectedIndex == -1) {
                    // Locate the first timer item and remember its position
                    var index = -1
                    (adapter as com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter<RvItem, *>).getItems().forEachIndexed { i, rvItem ->
                        if (rvItem is PlanTimerItem && index == -1) {
                            index = i
                        }
                    }
                    selectedIndex = index
                    (adapter as SearchViewHolderFactory).updateTimer(selectedIndex, formatDuration(millisUntilFinished))
                } else {
                    (adapter as SearchViewHolderFactory).getItemOrNull(selectedIndex).let {
                        if ((it as? PlanTimerItem) != null) {
                            (adapter as SearchViewHolderFactory).updateTimer(selectedIndex, formatDuration(millisUntilFinished))
                        } else {
                            selectedIndex = -1
                        }
                    }
                }
            }
        }
    }

    private fun addFaqItems(section: BaseFaqPlanSection, items: ArrayList<RvItem>) {
        when (section) {
            is FaqPlanSection -> {
                if (!ListUtils.isEmpty(section.items)) {
                    // Each FAQ gets its list index, which later becomes the value in the FAQ click
                    // event, and a separator row follows every FAQ.
                    section.items?.forEachIndexed { i, item ->
                        item.index = i
                        items.add(ItemFaqSectionData(item))
                        items.add(SeperatorData(0, true))
                    }
                }
            }
            is FaqPlanTagSection -> {
                if (!ListUtils.isEmpty(section.items)) {
                    // All tags share one horizontal row. Up to two tags use one span and more use
                    // two, so 3 tags get 2 spans.
                    items.add(HorizontalRvData(section.items?.map {
                        PlanFaqTagData(it)
                    } ?: emptyList(), RC_OFFERS_COLLECTION_ITEM).apply {
                        setSpanCountAndUpdate(if ((section.items?.size ?: 0) <= 2) 1 else 2)
                    })
                }
            }
        }
    }

    /**
     * A null or empty list adds nothing. Otherwise each tile carries its position, and all the
     * tiles go into one horizontal row with 2 spans.
     */
    private fun addRestaurantTiles(restaurants: ArrayList<DeeplinkRestaurantCompact>, items: ArrayList<RvItem>) {
        if (!ListUtils.isEmpty(restaurants)) {
            val tilesData = ArrayList<GoldRestaurantTilesData>()
            restaurants.forEachIndexed { i, compact -> tilesData.add(GoldRestaurantTilesData(compact, i)) }
            items.add(HomeHorizontalRvData(tilesData, RC_OFFERS_COLLECTION_ITEM).apply { setSpanCountAndUpdate(2) })
        }
    }

    fun getStickyButtonVisibility(): Int {
        // The external sticky button is shown only in result mode when a plan produced one.
        // Otherwise the button is a list row, so the external one stays hidden.
        return if (args?.startForResult == true && stickyButton != null) View.VISIBLE else View.GONE
    }

    fun getStickyButton(): WideButton.WideButtonData? {
        return stickyButton
    }

    /**
     * Builds the button from the selected plan's action texts and an arrow icon. In result mode it
     * is not added to the list; only the property is notified, so the external button appears.
     * With no selected plan, stickyButton keeps its previous value.
     */
    private fun addStickyButton(items: ArrayList<RvItem>) {
        selectedPlan?.let {
            stickyButton = WideButton.WideButtonData(
                it.actionButtonTitle,
                it.actionButtonSubtitle,
                ResourceUtils.getString(com.application.zomato.R.string.icon_font_next_arrow_circle_fill)
            )
            if (args?.startForResult == true) {
                notifyPropertyChanged(59)
                return
            }
            stickyButton?.position = WideButton.WideButtonIdentifier.PLAN_LIST.type
            stickyButton?.let { button -> items.add(button) }
        }
    }

    private fun addDisclaimer(items: ArrayList<RvItem>) {
        // A blank or missing disclaimer adds no row and leaves disclaimerData as it was.
        selectedPlan?.let { plan ->
            if (plan.disclaimer.isNullOrBlank()) return

            disclaimerData = PlanHeaderItem(null, plan.disclaimer, null, 13)
            items.add(disclaimerData as RvItem)
        }
    }

    /**
     * Rewrites the text of the existing disclaimer row, using an empty string when the new plan
     * has no disclaimer. It does nothing when no disclaimer row was built.
     */
    private fun updateDisclaimer() {
        selectedPlan?.let { plan ->
            if (disclaimerData == null) return

            disclaimerData?.setText(plan.disclaimer ?: "")
        }
    }

    /**
     * Changes only the title and subtitle of an existing button. Its icon and position stay as
     * they were, and nothing happens if no button was built.
     */
    private fun updateStickyButton() {
        selectedPlan?.let {
            if (stickyButton == null) return

            stickyButton?.title = it.actionButtonTitle
            stickyButton?.subtitle = it.actionButtonSubtitle
        }
    }

    /**
     * Reuses the button-tap path with the sticky identifier, so a tap without a link is tracked
     * with the "checkout_button_sticky" label.
     */
    fun showStickyButton() {
        if (getStickyButton() != null) {
            onWideButtonClick(WideButton.WideButtonIdentifier.PLAN_STICKY.type)
        }
    }

    /**
     * A non-blank link is opened as a URL. Without one, result mode returns the selected plan
     * (amount 0.0 when missing) and stops. Otherwise the tap is tracked, a logged-out user goes to
     * startPurchase with an empty code, and anyone else goes to proceedToPurchase.
     */
    override fun onWideButtonClick(position: Int, link: String?) {
        if (link.isNullOrBlank()) {
            if (args?.startForResult == true) {
                selectedPlan?.let { viewCommunicator?.onGoldPlanResult(GoldPlanResult(it.planId, it.amount ?: 0.0)) }
                return
            }
            trackButtonTap(if (position == WideButton.WideButtonIdentifier.PLAN_STICKY.type) "checkout_button_sticky" else "")
            // Comparing with false means a missing communicator takes the else branch, where
            // proceedToPurchase also has no communicator to call.
            if (viewCommunicator?.isLoggedIn() == false) {
                selectedPlan?.let {
                    viewCommunicator?.startPurchase(
                        ActivationRequest(
                            it.planId,
                            it.amount,
                            ""
                        )
                    )
                }
            } else {
                proceedToPurchase()
            }
        } else {
            viewCommunicator?.openUrl(StringUtils.getNonNull(link))
        }
    }

    /**
     * The label is attached only when it is non-blank. Plan-selection tracking runs for every
     * label except the widget one.
     */
    private fun trackButtonTap(label: String) {
        EventRequest.builder().setEventName("become_member")
            .setCategory("gold_plan_page")
            .setAction("button_tap")
            .apply {
                if (label.isNotBlank()) {
                    setLabel(label)
                }
            }.send()
        if (label != "checkout_button_widget") {
            trackPlanSelected(selectedPlan?.planId)
        }
    }

    /**
     * Nothing is sent unless both the id and the amount are present. The defaults are tab 0 and no
     * immediate purchase trigger.
     */
    private fun purchasePlan(planId: Int?, amount: Double?, tabId: Int = 0, triggerPurchase: Boolean = false) {
        if (planId != null && amount != null) {
            viewCommunicator?.purchasePlan(planId, amount, tabId, triggerPurchase)
        }
    }

    private fun proceedToPurchase() {
        // The id and amount are read before the dialog opens, so confirming buys the plan that was
        // selected at tap time, even if the selection changes while the dialog is open.
        val planId = selectedPlan?.planId
        val amount = selectedPlan?.amount
        if (planPopup != null) {
            viewCommunicator?.showPlanPopup(planPopup as DualButtonDialog.DialogData) {
                purchasePlan(planId, amount)
            }
        } else {
            purchasePlan(planId, amount)
        }
    }

    /**
     * For horizontal plans it sends the selected row's index (0 when none is flagged) and the plan
     * count; with 3 plans and the second selected, that is 1 and 3. Other layouts send -1 for
     * both.
     */
    private fun trackPlanSelected(selectedPlanId: Int?) {
        if (horizontalPlans.isNotEmpty()) {
            var index = horizontalPlans.indexOfFirst { it.selected }
            if (index < 0) index = 0
            OrderAnalyticsTracker.trackGoldPlanBuyTapped(
                selectedPlan?.title,
                selectedPlanId ?: 0,
                index,
                horizontalPlans.size,
                planLayoutType,
                selectedPlan?.formattedBuyAmount,
                selectedPlan?.formattedShowAmount,
                viewCommunicator?.isLoggedIn() ?: false,
                sourcePage
            )
        } else {
            OrderAnalyticsTracker.trackGoldPlanBuyTapped(
                selectedPlan?.title,
                selectedPlanId ?: 0,
                -1,
                -1,
                planLayoutType,
                selectedPlan?.formattedBuyAmount,
                selectedPlan?.formattedShowAmount,
                viewCommunicator?.isLoggedIn() ?: false,
                sourcePage
            )
        }
    }

    /**
     * For a logged-out user the typed code goes into startPurchase with the selected plan, using 0
     * and 0.0 when there is none; the entry row stops loading and is rebound, and the code is
     * tracked as not applied. A logged-in user's code is checked with the server.
     */
    override fun onSearchSubmit(text: String, enterCodeSnippetData: GoldPlanItemData) {
        if (viewCommunicator?.isLoggedIn() == false) {
            viewCommunicator?.startPurchase(
                ActivationRequest(
                    selectedPlan?.planId ?: 0,
                    selectedPlan?.amount ?: 0.0,
                    text
                )
            )
            enterCodeSnippetData.setLoading(false)
            removeItem(enterCodeSnippetData)
            OrderAnalyticsTracker.trackGoldActivationCodeApplied(
                text,
                "",
                false,
                false,
                sourcePage
            )
        } else {
            applyActivationCode(enterCodeSnippetData, text)
        }
    }

    override fun onShare(code: String) {
        viewCommunicator?.shareActivationCode(code)
    }

    override fun onCopy(code: String) {
        viewCommunicator?.onActivationCodeSubmitted(code)
    }

    private fun applyActivationCode(snippetData: GoldPlanItemData, code: String) {
        // The status is compared to "success" ignoring case. When showCart is 1, the communicator
        // purchases with isActivationCodeApplied passed as the tab id and the purchase trigger
        // set. Any other value submits the order directly. Both outcomes end by rebinding the
        // entry row.
        PlanPageRepository().activateCode(object : ResultCallback<GoldActivationData> {
            override fun onSuccess(data: GoldActivationData) {
                viewCommunicator?.let {
                    if (data.status.equals("success", true)) {
                        snippetData.setLoading(false)
                        snippetData.setErrorShown(false)
                        snippetData.setText("")
                        if (data.data.showCart == 1) {
                            purchasePlan(
                                data.data.planId,
                                data.data.amount,
                                data.data.isActivationCodeApplied,
                                true
                            )
                        } else {
                            submitPurchaseOrder(data.data, snippetData)
                        }
                        OrderAnalyticsTracker.trackGoldActivationCodeApplied(
                            code,
                            "",
                            true,
                            true,
                            sourcePage
                        )
                    } else {
                        // A non-success status shows the server message as the row's error text
                        // and is tracked as not applied.
                        snippetData.setLoading(false)
                        snippetData.setErrorShown(true)
                        snippetData.setText(data.message)
                        OrderAnalyticsTracker.trackGoldActivationCodeApplied(
                            code,
                            data.message,
                            false,
                            true,
                            sourcePage
                        )
                    }

                    removeItem(snippetData)
                }
            }

            override fun onFailure(error: Throwable?) {
                // On a network failure the row stops loading and shows its error flag, two
                // bindable properties are notified and the row is rebound. Its text is left
                // unchanged.
                viewCommunicator?.let {
                    snippetData.setLoading(false)
                    snippetData.setErrorShown(true)
                    notifyPropertyChanged(367)
                    notifyPropertyChanged(148)
                    removeItem(snippetData)
                }
            }
        }, code)
    }

    private fun submitPurchaseOrder(data: PlanData, snippetData: GoldPlanItemData) {
        // The order is sent as form fields built from the returned user and plan data, all as
        // strings.
        val map: MutableMap<String, String> = HashMap()
        map["phone"] = data.user.phone
        map["name"] = data.user._name
        map["email"] = data.user.email
        map["vat_number"] = data.user.vatNumber
        map["plan_id"] = data.planId.toString()
        map["amount"] = data.amount.toString()
        map["is_activation_code_applied"] = data.isActivationCodeApplied.toString()
        // These callbacks drive the entry row. Start shows loading, failure shows "Error!", and a
        // response code of 0 opens the thank-you page with the plan id and the transaction and
        // subscription ids.
        val task: PurchaseTask = object : PurchaseTask() {
            override fun onPurchaseFailed() {
                snippetData.setLoading(false)
                snippetData.setErrorShown(true)
                snippetData.setText("Error!")
                removeItem(snippetData)
            }

            public override fun onPurchaseStarted() {
                snippetData.setLoading(true)
                snippetData.setErrorShown(false)
                snippetData.setText("")
                removeItem(snippetData)
            }

            public override fun onPurchaseSucceeded(response: PurchaseOrder) {
                snippetData.setLoading(false)
                if (response.code == 0) {
                    snippetData.setErrorShown(false)
                    snippetData.setText("")

                    val params = Bundle()
                    params.putInt("Plan_Id", data.planId)
                    params.putString(CleverTapEvent.transactionId, response.transactionID)
                    params.putString(CleverTapEvent.subscriptionId, response.subscriptionId)

                    viewCommunicator?.openThankYouPage(response.thankYouPage, params)
                } else {
                    // Any other response code shows the server message, clears the row title and
                    // publishes GOLD_PURCHASE_FAILED on the default event bus.
                    snippetData.setErrorShown(true)
                    snippetData.setText(response.message)
                    snippetData.title = ""
                    removeItem(snippetData)
                    DefaultEventBus.getInstance().publish(Event(OrderEvents.GOLD_PURCHASE_FAILED))
                }
            }
        }
        task.start(OrderUtils.buildFormBody(map), 0)
    }

    /**
     * Leaves the item in the list and only rebinds its row. It finds the last position whose item
     * equals item and notifies a change there; when no match is found, nothing happens.
     */
    private fun removeItem(item: RvItem?) {
        var index = -1
        (adapter as com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter<RvItem, *>).getItems().forEachIndexed { i, rvItem ->
            if (rvItem == item) {
                index = i
            }
        }
        if (index >= 0) {
            (adapter as SearchViewHolderFactory).notifyItemChanged(index)
        }
    }

    /**
     * data.position indexes horizontalPlans, so exactly that row is flagged and its plan becomes
     * selectedPlan. After tracking, the sticky button and disclaimer are edited in place, and a
     * full refresh redraws all the rows whose state changed.
     */
    override fun onPlanSelected(data: PlanSectionRvItem) {
        val pos = data.position
        for ((i, plan) in horizontalPlans.withIndex()) {
            if (i == pos) {
                plan.selected = true
                selectedPlan = plan.planSection
            } else {
                plan.selected = false
            }
        }
        trackSelectedPlan()
        updateStickyButton()
        updateDisclaimer()
        (adapter as SearchViewHolderFactory).notifyDataSetChanged()
        notifyPropertyChanged(222)
    }

    /**
     * Used by the vertical plan list. It only replaces selectedPlan and does not touch the
     * horizontal flags.
     */
    override fun onItemClicked(data: PlanSectionItem) {
        selectedPlan = data
        updateStickyButton()
        updateDisclaimer()
        notifyPropertyChanged(222)
        (adapter as SearchViewHolderFactory).notifyDataSetChanged()
    }

    private fun trackSelectedPlan() {
        // The plan id is sent as the event category.
        selectedPlan?.let { plan ->
            val planId = plan.planId
            EventRequest.builder().setEventName("gold_plan_page_plan_selected")
                .setCategory(planId.toString()).send()
        }
    }

    /**
     * Appends the selected plan's id and amount to the deeplink; plan 12 with amount 499.0 adds
     * "&plan_id=12&amount=499.0". With no selected plan the deeplink is used unchanged.
     */
    override fun onPlanClicked(itemSearchPlanData: PlanItemData) {
        var url: String? = itemSearchPlanData.ctaDeeplink
        selectedPlan?.planId?.let { id ->
            url += "&plan_id=" + id + "&amount=" + selectedPlan?.amount
        }

        url?.let {
            viewCommunicator?.openUrl(it)
        }
        EventRequest.builder().setEventName(itemSearchPlanData.trackingIdentifier)
            .setCategory("gold_plan_page")
            .setAction("button_tap").send()
    }

    override fun onSectionClicked(
        item: SearchPlanSectionItem,
        position: Int
    ) {
        // Same rule as onPlanClicked. The collection tracking below still reports the deeplink as
        // the server sent it, together with the tapped position.
        var cta = item.ctaDeeplink
        selectedPlan?.planId?.let { id ->
            cta += "&plan_id=" + id + "&amount=" + selectedPlan?.amount
        }
        cta?.let {
            viewCommunicator?.openUrl(it)
        }
        EventRequest.builder().setEventName(item.trackingIdentifier)
            .setCategory("gold_plan_page").setAction("button_tap").send()
        OrderAnalyticsTracker.trackGoldPlanCollectionTapped(
            item.heading,
            item.ctaDeeplink,
            position,
            item.subheading,
            item.ctaText,
            item.trackingIdentifier,
            sourcePage
        )
    }

    override fun onSectionAction(data: SuspendedPlanSectionItem) {
        viewCommunicator?.onSuspendedPlanClicked(data)
    }

    override fun onClick(data: ClickActionData?) {
        data?.let { viewCommunicator?.onClickAction(it) }
    }

    /**
     * This and the next two handlers all end in openActionDeeplink, which only follows deeplink
     * actions.
     */
    override fun onActionClick(actionItemData: ActionItemData) {
        openActionDeeplink(actionItemData)
    }

    override fun onActionItemDeeplinkClicked(data: ActionItemData?) {
        openActionDeeplink(data)
    }

    override fun onItemClick(data: ActionItemData?) {
        openActionDeeplink(data)
    }

    override fun onActionClicked(item: ActionItemData) {
        // Logs a banner-specific event before following the action's deeplink.
        EventRequest.builder()
            .setEventName("GoldPlanPageInfinityBannerAction").send()
        openActionDeeplink(item)
    }

    override fun onTabItemSelected(tabId: String, subPosition: String?) {
        // The tab id becomes the category and the sub-position the action, with null values turned
        // into non-null strings.
        EventRequest.builder().setEventName("gold_plan_widget_plan_selected")
            .setCategory(StringUtils.getNonNull(tabId))
            .setAction(StringUtils.getNonNull(subPosition)).send()
    }

    override fun onActionClick(data: ActionItemData, tabId: String, subPosition: String?) {
        // Logs the widget buy tap. The widget label then keeps trackButtonTap from logging a plan
        // selection before the purchase is attempted.
        EventRequest.builder().setEventName("gold_plan_widget_buy_tapped")
            .setCategory(StringUtils.getNonNull(tabId))
            .setAction(StringUtils.getNonNull(subPosition)).send()
        trackButtonTap("checkout_button_widget")
        purchaseFromDeeplink(data)
    }

    /**
     * In result mode with a plan deeplink, it reads the plan_id and amount query values and
     * returns them; "?plan_id=7&amount=299" gives plan 7 and 299.0. A missing or unparsable value
     * throws, is caught, and falls back to opening the deeplink, just as other modes do.
     */
    private fun purchaseFromDeeplink(data: ActionItemData) {
        try {
            val url = StringUtils.getNonNull((data.actionData as? DeeplinkActionData)?.url)
            val uri = Uri.parse(url)
            if (args?.startForResult == true && RedBannerLoader.isRedPlanDeeplink(uri)) {
                val planId = uri?.getQueryParameter("plan_id")?.toInt() ?: throw NullPointerException()
                val planAmount = (uri.getQueryParameter("amount")?.toDouble() ?: throw NullPointerException())
                viewCommunicator?.onGoldPlanResult(GoldPlanResult(planId, planAmount))
            } else {
                openActionDeeplink(data)
            }
        } catch (ex: Exception) {
            openActionDeeplink(data)
        }
    }

    override fun onAction(url: String?, trackingIdentifier: String?) {
        // An empty url does nothing, not even tracking. The two known identifiers log an extra
        // event before the deeplink is followed.
        if (!url.isNullOrEmpty()) {
            when (trackingIdentifier) {
                "gold_restaurants" -> {
                    EventRequest.builder()
                        .setEventName("GoldPlanPageGoldRestaurantsClick")
                        .setAction("GoldPlanPage").send()
                }
                "gold_bars" -> {
                    EventRequest.builder().setEventName("GoldPlanPageGoldBarsClick")
                        .setAction("GoldPlanPage").send()
                }
            }
            viewCommunicator?.triggerDeeplink(url, null)
        }
    }

    override fun onAction(
        deeplink: String?,
        trackingData: String,
        title: String?,
        item: ActionItemData?
    ) {
        // "chat" logs an extra event. Without a deeplink, nothing else is tracked or opened.
        if (trackingData == "chat") {
            EventRequest.builder().setEventName("GoldPlanPageChatClick")
                .setAction("GoldPlanPage").send()
        }
        deeplink?.let {
            viewCommunicator?.triggerDeeplink(it, trackingData)
            EventRequest.builder().setEventName(trackingData)
                .setCategory("gold_plan_page")
                .setAction("button_tap").send()
            OrderAnalyticsTracker.trackGoldPlanExtraLinksTapped(
                title,
                trackingData,
                deeplink,
                trackingData
            )
        }
    }

    override fun onDeeplinkClicked(deeplink: String, trackingData: String) {
        viewCommunicator?.triggerDeeplink(deeplink, null)
        // The invite tag also gets section tracking, and the event name is the tracking string
        // itself.
        if (trackingData == inviteTrackingTag) {
            OrderAnalyticsTracker.trackGoldSectionTapped(null, null, null, deeplink)
        }
        EventRequest.builder().setEventName(trackingData)
            .setCategory("gold_plan_page").setAction("button_tap").send()
    }

    override fun onRestaurantClicked(restaurantCompact: DeeplinkRestaurantCompact?) {
        // Only a non-empty restaurant deeplink is followed.
        restaurantCompact?.deeplink?.takeIf { !TextUtils.isEmpty(it) }?.let { viewCommunicator?.triggerDeeplink(it, null) }
    }

    override fun attachTo(recyclerView: RecyclerView?) {
        // The base class attaches first. The view is kept for onContainerPosted, and a video
        // container is set up with a cache manager and player selector for playback.
        super.attachTo(recyclerView)
        attachedRecyclerView = recyclerView
        if (!decorationAdded) {
            recyclerView?.addItemDecoration(SectionSpacingDecoration())
            decorationAdded = true
        }
        if (recyclerView is Container) {
            recyclerView.setCacheManager(com.zomato.ui.android.video.toro.CacheManager.DEFAULT)
            recyclerView.setPlayerSelector(com.zomato.ui.android.video.utils.PlaybackErrors.getPlayerSelector())
        }
    }

    /**
     * The page posts this once the loaded plans are laid out: the list starts from its top.
     */
    fun onContainerPosted() {
        attachedRecyclerView?.scrollToPosition(0)
    }

    /**
     * Called from init, retry, location change, expiry and startInitPlanData. Old rows are cleared
     * and loading is shown before the request, so stale rows never appear under the loading state.
     */
    fun initPlanData() {
        (adapter as SearchViewHolderFactory).clearItems()
        showLoading3()
        fetchPlanData()
    }

    private fun fetchPlanData() {
        // Each load uses a new repository instance and sends args as the request parameters.
        PlanPageRepository().fetchPlans(args, object : ResultCallback<GoldPlanData> {
            override fun onSuccess(response: GoldPlanData) {
                viewCommunicator?.let { communicator ->
                    sourcePage = response.trackingData
                    (adapter as SearchViewHolderFactory).replaceItems(buildPlanItems(response))
                    response.redConfig?.let { config -> showRedShowcase(config) }
                    hideOverlay()
                    EventRequest.builder().setEventName("gold_plan_page_load_success").setCategory("gold_plan_page").setAction(response.trackingData ?: "").send()
                    EventRequest.builder().setEventName("GoldPlanPageChatShown").setAction("GoldPlanPage").send()
                    val eventData = hashMapOf<String, Any>(
                        "UserID" to com.application.zomato.startup.AppSettings.getStoredUid(), "CityID" to ZomatoApp.getInstance().currentCityId
                    )
                    CommonsBridge.getInstance().trackEvent(
                        AnalyticsEvent.builder()
                            .setFirebaseEnabled(true)
                            .setAppsflyerEnabled(true)
                            .setEventName("GoldPlanPageViewed")
                            .setEventData(eventData)
                            .build()
                    )
                    // The page-view event includes the sticky button title, which is empty when
                    // the plan section produced no button.
                    OrderAnalyticsTracker.trackGoldPlanPageViewed(
                        sourcePage,
                        stickyButton?.title ?: "",
                        ZomatoApp.getInstance().isLocationAvailable()
                    )
                    communicator.onPlanDataLoaded()
                }
            }

            override fun onFailure(error: Throwable?) {
                viewCommunicator?.let {
                    // The no-connection overlay's retry listener, set in setupOverlay, reloads the
                    // page.
                    showNoConnectionOverlay(1)
                    EventRequest.builder()
                        .setEventName("gold_plan_page_load_failed").setCategory("gold_plan_page")
                        .send()
                }
            }
        })
    }

    /**
     * Runs only for enabled users; when there is no showcase, the closed callback fires right
     * away. A tap prefers the deeplink, then the url, and fires the closed callback in either
     * case. The text colour comes from actionButtonColor and falls back to the red colour
     * resource.
     */
    private fun showRedShowcase(config: RedConfig) {
        if (config.isUserRedEnabled) {
            val showcase = config.redShowcase
            if (showcase != null) {
                val backgroundColor = AppHelper.parseColorOrDefault(
                    showcase.actionButtonColor,
                    ResourceUtils.getColor(com.application.zomato.R.color.color_red)
                )
                val data = ShowcaseData().apply {
                    title = showcase.showcaseTitle
                    message = showcase.showcaseDescription
                    action = object : ClickListener {
                        override fun onClick(view: View) {
                            if (!TextUtils.isEmpty(showcase.deeplink)) {
                                viewCommunicator?.triggerDeeplink(showcase.deeplink, null)
                            } else if (!TextUtils.isEmpty(showcase.url)) {
                                viewCommunicator?.openShowcaseUrl(showcase.url)
                            }
                            viewCommunicator?.showShowcaseClosed()
                        }
                    }
                    textColor = backgroundColor
                    actionText = showcase.actionButtonText
                }
                viewCommunicator?.showShowcaseDialog(data)
            } else {
                viewCommunicator?.showShowcaseClosed()
            }
        }
    }

    override fun onFaqSectionClick(itemFaqSectionData: ItemFaqSectionData) {
        // Works as an accordion: if the tapped FAQ is closed, every other open FAQ is closed and
        // rebound, then the tapped one toggles. With FAQ 2 open, tapping FAQ 4 closes 2 and opens
        // 4; tapping 4 again just closes it.
        var index = -1
        (adapter as com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter<RvItem, *>).getItems().forEachIndexed { i, rvItem ->
            val faqItem = rvItem as? ItemFaqSectionData
            faqItem?.let {
                if (!itemFaqSectionData.isSelected && it.isSelected) it else null
            }?.apply {
                isSelected = false
                (adapter as SearchViewHolderFactory).notifyItemChanged(i)
            }

            if (rvItem == itemFaqSectionData) {
                index = i
            }
        }
        EventRequest.builder().setEventName("GoldPlanPageFAQClick")
            .setAction("GoldPlanPage")
            .setValue(itemFaqSectionData.data.index.toString()).send()
        itemFaqSectionData.isSelected = !itemFaqSectionData.isSelected
        if (index >= 0) {
            (adapter as SearchViewHolderFactory).notifyItemChanged(index)
        }
    }

    override fun onLocationSelected(zomatoLocation: ZomatoLocation) {
        initPlanData()
    }

    /**
     * On success, the suspended row at sectionStartIndex is replaced by rows built from the
     * returned section, inserted one at a time at increasing positions; two rows starting at 6
     * land at 6 and 7. With no section, the row is just removed. Failures are ignored.
     */
    fun submitSignup(email: String?, phone: String, isdCode: Int) {
        PlanPageRepository().signUp(object : ResultCallback<GoldSignupData> {
            override fun onSuccess(response: GoldSignupData) {
                viewCommunicator?.let { communicator ->
                    (adapter as com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter<RvItem, *>).getItems().removeAt(sectionStartIndex)
                    (adapter as SearchViewHolderFactory).notifyItemRemoved(sectionStartIndex)
                    var index = sectionStartIndex
                    response.section?.let { section ->
                        val items = buildSectionItems(section, sectionStartIndex)
                        items.forEach {
                            (adapter as com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter<RvItem, *>).getItems().add(index, it)
                            (adapter as SearchViewHolderFactory).notifyItemInserted(index)
                            index++
                        }
                    }
                    communicator.onSignupSucceeded()
                }
            }

            override fun onFailure(t: Throwable?) {
            }
        }, email, phone, isdCode)
    }

    /**
     * Shows loading only while the communicator is still set.
     */
    fun refreshIfAttached() {
        viewCommunicator?.let {
            showLoading3()
        }
    }

    fun invalidateIfAttached() {
        // Hides the overlay only while the communicator is still set.
        viewCommunicator?.let {
            hideOverlay()
        }
    }

    override fun onClick(type: ImageTextSnippetDataType15?) {
        // Only a deeplink action is tracked and followed; any other click is ignored.
        val url = ((type?.clickAction?.actionData) as? DeeplinkActionData)?.url
        if (url != null) {
            OrderAnalyticsTracker.trackGoldHomeBannerTapped(
                type?.titleData?.text ?: "",
                type?.subtitleData1?.text ?: "",
                url
            )
            EventRequest.builder().setEventName("gold_progressive_bar")
                .setCategory("gold_plan_page").setAction("button_tap").send()

            viewCommunicator?.triggerDeeplink(url, null)
        }
    }

    override fun onExpired() {
        // When the page reports expiry, the whole page reloads.
        initPlanData()
    }

    fun startInitPlanData() {
        initPlanData()
    }

    override fun onDestroy() {
        // Cancelling the timer stops any further ticks, and dropping the communicator turns late
        // network callbacks into no-ops.
        super.onDestroy()
        countDownTimer?.cancel()
        viewCommunicator = null
    }

    private fun openActionDeeplink(data: ActionItemData?) {
        // Non-deeplink actions and blank urls are ignored.
        val deeplink = data?.actionData.let { (it as? DeeplinkActionData)?.url }
        deeplink?.takeIf { it.isNotBlank() }?.let { viewCommunicator?.triggerDeeplink(it, null) }
    }

    companion object {
        /**
         * The two layout strings are stored in planLayoutType for analytics. The number below is
         * passed as the identifier when the horizontal rows are built.
         */
        private const val PLAN_LAYOUT_HORIZONTAL_TYPE = "horizontal"
        private const val PLAN_LAYOUT_VERTICAL_TYPE = "vertical"
        private const val RC_OFFERS_COLLECTION_ITEM = 116
    }
}
