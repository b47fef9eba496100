/*
 * Drives one order-tracking tab. loadData fetches the tab's CrystalResponse, and showResponse
 * stores it, rebuilds the snippet list and passes it to statusMapper. schedulePoll then starts a
 * StatusPoller after the interval the response gives, but only between onStart and onStop, with at
 * most one poller alive. Snippet interaction callbacks lead to performAction, and the screen reads
 * everything back through the many observe and get methods, several of which expose the same
 * LiveData under two names. onCleared stops polling and cancels any load still running.
 */
package com.library.zomato.ordering.crystalrevolution.viewmodel

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.library.zomato.ordering.polling.LifecycleAwarePoller
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.library.zomato.ordering.crystalrevolution.data.ActiveOrder
import com.library.zomato.ordering.crystalrevolution.data.AddItemToAdapterData
import com.library.zomato.ordering.crystalrevolution.data.AnnouncementData
import com.library.zomato.ordering.crystalrevolution.data.CallMaskingData
import com.library.zomato.ordering.crystalrevolution.data.CrystalActionResponse
import com.library.zomato.ordering.crystalrevolution.data.DeliveryBgData
import com.library.zomato.ordering.crystalrevolution.data.HeaderData
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataWrapper
import com.library.zomato.ordering.crystalrevolution.data.MapData
import com.library.zomato.ordering.crystalrevolution.data.MarkerData
import com.library.zomato.ordering.crystalrevolution.data.OrderDetails
import com.library.zomato.ordering.crystalrevolution.data.OrderStatusData
import com.library.zomato.ordering.crystalrevolution.data.RemoveItemFromAdapterData
import com.library.zomato.ordering.crystalrevolution.data.SendInstructionsCallback
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.library.zomato.ordering.crystalrevolution.data.interactions.RateDishAction
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.crystalrevolution.data.snippets.dishrating.DishRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.CrystalGoldPlanTimer
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.GoldSnippetType1State
import com.library.zomato.ordering.crystalrevolution.util.StringMatcher
import com.library.zomato.ordering.crystalrevolution.util.curator.CrystalCurator
import com.library.zomato.ordering.crystalrevolution.util.curator.CrystalSnippetCurator
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.text.TextData
import com.library.zomato.ordering.crystalrevolution.data.CrystalResponse
import com.library.zomato.ordering.crystalrevolution.data.CrystalResponseWrapper
import com.library.zomato.ordering.crystalrevolution.data.EmptySnippetData
import com.library.zomato.ordering.crystalrevolution.data.snippets.resrating.RestaurantRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.data.snippets.ridertip.RiderTipSnippetData
import com.library.zomato.ordering.crystalrevolution.network.CrystalServiceImpl
import com.library.zomato.ordering.crystalrevolution.services.ScratchCardJobScheduler
import com.library.zomato.ordering.crystalrevolution.view.renderers.RiderTipInteraction
import com.library.zomato.ordering.crystalrevolution.view.viewholder.RestaurantRatingViewHolder
import com.library.zomato.ordering.crystalrevolution.snippets.type1.CrystalSnippetDataType1
import com.library.zomato.ordering.crystalrevolution.snippets.type1.CrystalSnippetInteraction
import com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetDataType2
import com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetInteraction as CrystalSnippetType2Interaction
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetDataType33
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetType33Interaction
import com.library.zomato.ordering.crystalrevolution.snippets.type4.CrystalSnippetDataType4
import com.library.zomato.ordering.crystalrevolution.snippets.type4.CrystalSnippetType4Interaction
import com.library.zomato.ordering.crystalrevolution.snippets.type6.ActionClickListener
import com.library.zomato.ordering.crystalrevolution.snippets.type6.CrystalSnippetDataType6
import com.library.zomato.ordering.crystalrevolution.viewmodel.api.CrystalApi
import com.zomato.commons.common.Event
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.ui.lib.data.CrystalSeparatorType
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import retrofit2.Call
import retrofit2.Response

/**
 * The order-tracking (crystal) screen's view model for one tab: loads the tab's crystal response
 * and turns its banners and items into the snippets the screen lists; snippet taps come back as
 * action events for the screen to perform.
 */
class CrystalFragmentVMImpl(private var tabId: String, private val source: String?) : ViewModel(),
    CrystalSnippetInteraction, CrystalSnippetType2Interaction, CrystalSnippetType4Interaction,
    CrystalSnippetType33Interaction, ActionClickListener, RestaurantRatingViewHolder.RatingInteraction, RiderTipInteraction,
    CrystalOrderViewModel {

    /**
     * The last response shown. schedulePoll reads the poll interval from it, refreshSnippets
     * rebuilds from it, and the tip, dish rating and path colour handlers read its order details.
     */
    internal val crystalResponseLiveData = MutableLiveData<CrystalResponse>()
    /**
     * The list the screen renders, returned by both getSnippetsLiveData and observeRvItems. Only
     * showResponse and refreshSnippets write it, and both go through buildSnippets.
     */
    private val snippets = MutableLiveData<List<UniversalRvData>>()
    internal val loadingLiveData = MutableLiveData<Boolean>()
    private val error = MutableLiveData<Boolean>()
    /**
     * Each snippet tap that carries an action ends here through performAction. getActionEvent and
     * observeActionItem return this same LiveData.
     */
    private val actionEvent = MutableLiveData<Event<ActionItemData>>()
    private val deeplinkEvent = MutableLiveData<Event<String>>()
    private val bundleEvent = MutableLiveData<Event<Bundle>>()
    /**
     * The load in flight, kept so that the next loadData or onCleared can cancel it.
     */
    private var call: Call<CrystalResponseWrapper>? = null

    fun getCrystalResponse(): LiveData<CrystalResponse> = crystalResponseLiveData
    fun getSnippetsLiveData(): LiveData<List<UniversalRvData>> = snippets
    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData
    fun getErrorLiveData(): LiveData<Boolean> = error
    fun getActionEvent(): LiveData<Event<ActionItemData>> = actionEvent
    fun getDeeplinkEvent(): LiveData<Event<String>> = deeplinkEvent
    override fun observeBundleData(): LiveData<Event<Bundle>> = bundleEvent

    override fun getTabId(): String = tabId

    /**
     * Fetches the tab's crystal response; a newer load cancels one still running.
     */
    fun loadData() {
        // A load cancelled here still calls onFailureImpl, where the isCanceled check stops it
        // from clearing the new spinner or raising an error.
        call?.cancel()
        loadingLiveData.value = true
        error.value = false
        // StatusPoller.fetchWork makes the same request with the same arguments, so a poll asks
        // for exactly what the first load asked for.
        call = CrystalApi.createApi().getCrystalOrder(tabId, 0, 0, source.orEmpty(), "")
        call?.enqueue(object : ApiCallback<CrystalResponseWrapper>() {
            override fun onResponseImpl(call: Call<CrystalResponseWrapper>?, response: Response<CrystalResponseWrapper>?) {
                // A null response, a null body and a body without crystalResponse all end as an
                // error, and the spinner is cleared in every case.
                val data = response?.body()?.crystalResponse
                loadingLiveData.value = false
                if (data == null) {
                    error.value = true
                    return
                }
                // The order matters: showResponse must store the response first, because
                // schedulePoll takes its interval from crystalResponseLiveData.
                showResponse(data)
                schedulePoll()
            }

            override fun onFailureImpl(call: Call<CrystalResponseWrapper>?, t: Throwable?) {
                if (call?.isCanceled == true) return
                loadingLiveData.value = false
                error.value = true
                // The error resource goes to statusMapper as well, so the map, list and header
                // state sees the failure too.
                statusMapper.apply(Resource.error(t?.message))
            }
        })
    }

    private fun showResponse(data: CrystalResponse) {
        // The timestamp getGoldTimerRemaining counts down from. Each poll result resets it.
        loadedAt = System.currentTimeMillis()
        crystalResponseLiveData.value = data
        snippets.value = buildSnippets(data)
        statusMapper.apply(Resource.success(data))
    }

    /** The response's polling_data asks for the order again every polling_time seconds. */
    private fun pollInterval(data: CrystalResponse?): Long = (data?.orderDetails?.pollingData?.pollingTime ?: 0) * 1000L

    /**
     * While the screen shows, the order is asked for again after the interval the last response
     * gives; each poll's response is shown, until one asks for no more.
     */
    private inner class StatusPoller : LifecycleAwarePoller<CrystalResponse>() {
        /**
         * A blocking execute inside the suspend fetch. A missing body or crystalResponse yields
         * null.
         */
        override suspend fun fetchWork(): CrystalResponse? =
            CrystalApi.createApi().getCrystalOrder(tabId, 0, 0, source.orEmpty(), "").execute().body()?.crystalResponse

        override fun getPollingInterval(work: CrystalResponse): Long? = pollInterval(work)

        /**
         * A response whose interval works out to 0 ends the polling.
         */
        override fun shouldPoll(work: CrystalResponse): Boolean = pollInterval(work) > 0

        override fun onPollResult(result: CrystalResponse) = showResponse(result)
    }

    private fun schedulePoll() {
        // Any pending start is cleared first, so that repeated calls from loadData and onStart
        // leave at most one pending. This runs even when the guard below returns.
        pollHandler.removeCallbacksAndMessages(null)
        val interval = pollInterval(crystalResponseLiveData.value)
        // Nothing is scheduled while the screen is stopped, while a poller is already running, or
        // when the last response asks for no polling.
        if (!started || poller != null || interval <= 0) return
        // For example, with a 15000 ms interval the poller starts 15 seconds after this call, on
        // the main thread.
        pollHandler.postDelayed({
            poller = StatusPoller().also {
                it.explicitStart(null, object : LifecycleAwarePoller.PollerListener<CrystalResponse> {
                    override fun onSuccess(result: CrystalResponse) {
                        // The reference is cleared on success and on failure, so that a later
                        // schedulePoll can start a new poller.
                        poller = null
                        showResponse(result)
                    }

                    override fun onFailure(exception: Exception) {
                        poller = null
                    }
                })
            }
        }, interval)
    }

    private fun stopPolling() {
        // Stops in both places: the delayed start still waiting in the handler, and a poller
        // already running.
        pollHandler.removeCallbacksAndMessages(null)
        poller?.stop()
        poller = null
    }

    /**
     * Banners first, then the items, keeping the snippets the screen has renderers for.
     */
    private fun buildSnippets(data: CrystalResponse): List<UniversalRvData> {
        // Banners come before items, and a null list counts as empty. Null entries and snippet
        // data that is not UniversalRvData are dropped. For example, banners [A] and items [null,
        // B] give [A, B] when A and B are both listed types.
        return (data.banners.orEmpty() + data.items.orEmpty())
            .mapNotNull { it?.snippetData as? UniversalRvData }
            .filter {
                // Only these types stay in the list. A snippet of any other type is left out.
                it is CrystalSnippetDataType1 || it is CrystalSnippetDataType2 || it is CrystalSnippetDataType4 ||
                    it is CrystalSnippetDataType6 || it is CrystalSnippetDataType33 ||
                    it is EmptySnippetData || it is CrystalSeparatorType || it is RestaurantRatingSnippetData ||
                    it is RiderTipSnippetData
            }
    }

    private fun performAction(action: ActionItemData?) {
        // A null action emits nothing, which covers a tapped button that has no clickAction.
        action?.let { actionEvent.value = Event(it) }
    }

    /**
     * Each of these tap handlers forwards the clickAction of the part that was tapped. When that
     * button is missing, the action is null and nothing is emitted.
     */
    override fun onRightButtonClicked(data: CrystalSnippetDataType1) = performAction(data.rightButton?.clickAction)

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) = performAction(data.bottomButton?.clickAction)

    override fun onItemClicked(data: CrystalSnippetDataType1) = performAction(data.clickAction)

    override fun onLeftButtonClick(data: CrystalSnippetDataType2) = performAction(data.leftButton?.clickAction)

    override fun onRightButtonClick(data: CrystalSnippetDataType2) = performAction(data.rightButton?.clickAction)

    override fun onItemClick(data: CrystalSnippetDataType4) = performAction(data.clickAction)

    override fun onSnippetClicked(data: CrystalSnippetDataType33) = performAction(data.clickAction)

    override fun onTextAction(deeplink: String) {
        // An empty deeplink emits nothing.
        if (deeplink.isNotEmpty()) deeplinkEvent.value = Event(deeplink)
    }

    override fun onActionClicked(actionItemData: ActionItemData) = performAction(actionItemData)

    /**
     * A picked star rating, and again the rating with its chosen tags' titles, goes to the server.
     */
    override fun onRatingSubmitted(rating: Int, text: String?, tagIds: List<Int>?) =
        CrystalServiceImpl().sendReview(tabId, rating, text.orEmpty())

    /**
     * The rating row's item and right-button taps both forward the given action unchanged.
     */
    override fun onRatingItemClicked(data: ActionItemData?, universalRvData: UniversalRvData?) = performAction(data)

    override fun onRightButtonClicked(data: ActionItemData?, universalRvData: UniversalRvData?) = performAction(data)

    /**
     * A picked tip (or the tip button, with no amount) opens the tip cart for this order: its
     * arguments are what the tip presenter restores (tab, amount, restaurant and order status).
     */
    override fun onTipSelected(tipAmount: Double?) {
        // Without a loaded response, res_id is 0 and order_status is empty.
        val orderDetails = crystalResponseLiveData.value?.orderDetails
        bundleEvent.value = Event(Bundle().apply {
            putString("tabId", tabId)
            // A null amount is sent as 0.0, which is how the tip button below opens the cart.
            putDouble("tipamount", tipAmount ?: 0.0)
            putInt("res_id", orderDetails?.resId ?: 0)
            putString("order_status", orderDetails?.status?.name.orEmpty())
        })
    }

    override fun onTipButtonClicked() = onTipSelected(null)

    /**
     * The scratch card manager calls this once the card is revealed: the reveal job claims the
     * card's cashback for this order.
     */
    override fun attach(context: Context) = ScratchCardJobScheduler(context, tabId).schedule()

    // The order screen's state as its map, list and header read it; ResourceStatusMapper fills it
    // from each response.
    private val statusMapper = ResourceStatusMapper(this)
    /**
     * Set by the screen, run at most once by setMapLoading and then cleared, and also dropped in
     * onDestroyView.
     */
    internal var dismissCallback: (() -> Unit)? = null
    internal var isRatingEnabled = false
    internal var isRefreshEnabled = false
    internal var isFinished = false
    /**
     * Replaced by setAnchorHeight whenever the screen reports a new anchor height.
     */
    internal var splitRatio = 0.5
    internal val curator: CrystalCurator = CrystalSnippetCurator()
    internal val dismissedSnippetIds = HashSet<String>()
    internal var appInstallationChecker: StringMatcher? = null
    internal val visibilityOverrides = HashMap<String?, Boolean?>()
    internal var tipSelection: Pair<Int, String>? = null
    /**
     * Dish stars keyed by item id, filled in by showDishRating.
     */
    internal val dishRatings = HashMap<Int, Int>()
    /**
     * selectedTagText and selectedTagCount hold the title and item count of the last tag
     * selection, whether it was shown or hidden.
     */
    internal var selectedTagText: String? = null
    internal var selectedTagCount: Int? = null
    /**
     * Stored by setBottomOffset and returned by getMapPadding.
     */
    private var mapPadding = 0
    /**
     * True from onStart until onStop. schedulePoll does nothing while it is false.
     */
    private var started = false
    /**
     * Non-null while a poll runs, which keeps schedulePoll from starting a second one.
     */
    private var poller: LifecycleAwarePoller<CrystalResponse>? = null
    /**
     * Uses the main looper, so the delayed poll start and its LiveData writes happen on the main
     * thread.
     */
    private val pollHandler = Handler(Looper.getMainLooper())
    private var loadedAt = 0L
    /**
     * Written by setScrollPosition: any position above 0 counts as open.
     */
    private var bottomSheetOpen = false
    /**
     * Gold snippet states keyed by order plan id. updateGoldState writes them and refreshGoldPlan
     * clears them all.
     */
    private val goldStates = HashMap<String, GoldSnippetType1State>()
    internal val noDataEvent = MutableLiveData<Event<Boolean>>()
    internal val mapDataLiveData = MutableLiveData<MapData>()
    internal val mapVisibilityEvent = MutableLiveData<Event<Boolean>>()
    internal val announcementLiveData = MutableLiveData<Event<Pair<AnnouncementData?, OrderStatusData?>>>()
    internal val rvItemsLiveData = MutableLiveData<List<UniversalRvData?>?>()
    internal val bannerItemsLiveData = MutableLiveData<List<UniversalRvData?>?>()
    internal val noBannersLiveData = MutableLiveData<Boolean>()
    internal val deliveryBgLiveData = MutableLiveData<DeliveryBgData>()
    internal val appRatingLiveData = MutableLiveData<Boolean>()
    internal val orderDetailsLiveData = MutableLiveData<Event<OrderDetails>>()
    internal val overlayDefaultLiveData = MutableLiveData<NitroOverlayData>()
    internal val overlayNoCacheLiveData = MutableLiveData<NitroOverlayData>()
    internal val showLoaderEvent = MutableLiveData<Event<Boolean>>()
    private val headerTexts = MutableLiveData<Pair<TextData, TextData>>()
    private val activeOrders = MutableLiveData<List<ActiveOrder>>()
    private val actionResponse = MutableLiveData<CrystalActionResponse>()
    private val closeEvent = MutableLiveData<Event<Boolean>>()
    private val refreshEvent = MutableLiveData<Event<Boolean>>()
    private val scrollProgress = MutableLiveData<Float>()
    private val callMasking = MutableLiveData<CallMaskingData>()
    private val maskCallEvent = MutableLiveData<Event<MaskCallAction>>()
    private val rvDataEvent = MutableLiveData<Event<UniversalRvData>>()
    private val addItemEvent = MutableLiveData<Event<AddItemToAdapterData>>()
    private val removeItemEvent = MutableLiveData<Event<RemoveItemFromAdapterData>>()
    private val alertEvent = MutableLiveData<Event<AlertData>>()
    private val alert = MutableLiveData<AlertData>()
    private val alertActionEvent = MutableLiveData<Event<AlertActionData>>()
    private val visibilityCheck = MutableLiveData<Void>()
    private val instructionsEvent = MutableLiveData<Event<InstructionsDataWrapper>>()
    private val instructionsUpdateEvent = MutableLiveData<Event<InstructionsDataWrapper>>()
    private val toastEvent = MutableLiveData<Event<String>>()
    private val errorEvent = MutableLiveData<Event<String>>()
    private val mapRefreshEvent = MutableLiveData<Event<Boolean>>()
    private val mapLoading = MutableLiveData<Boolean>()
    private val removedSnippet = MutableLiveData<UniversalRvData?>()
    private val mapPath = MutableLiveData<Pair<MapData, ArrayList<Int>>>()
    private val markerEvent = MutableLiveData<Event<MarkerData>>()

    /**
     * Rebuilds the list from the stored response without a network call. It does nothing before
     * the first response arrives.
     */
    internal fun refreshSnippets() = crystalResponseLiveData.value?.let { snippets.value = buildSnippets(it) }
    internal fun handleHeaderData(headerData: HeaderData) {
        // Active orders are always replaced, with a null list becoming empty and null entries
        // dropped.
        activeOrders.value = headerData.activeOrders.orEmpty().filterNotNull()
        // When either the title or the subtitle is null, the function returns before the header
        // texts change.
        headerTexts.value = Pair(headerData.title ?: return, headerData.subtitle ?: return)
    }
    internal fun refreshGoldPlan() = goldStates.clear()
    internal fun handleResponseUpdate(data: CrystalResponse?) {
        // Emitted only when the response has order status data. The announcement paired with it
        // may be null.
        data?.orderStatusData?.let { announcementLiveData.value = Event(Pair(data.announcementData, it)) }
    }
    internal fun buildOverlayDefault() = NitroOverlayData().apply { setOverlayType(2); setSizeType(1) }
    internal fun buildOverlayNoCache() = NitroOverlayData().apply {
        // The no-cache overlay picks its ncv type from connectivity at build time: 1 when the app
        // network is connected, otherwise 0.
        setOverlayType(1); setSizeType(1); setNcvType(if (NetworkUtils.isAppNetworkConnected()) 1 else 0)
    }

    override fun setBottomOffset(offset: Int) { mapPadding = offset }
    override fun observeCrystalResponse(): LiveData<CrystalResponse> = crystalResponseLiveData
    override fun observeCrystalActionResponse(): LiveData<CrystalActionResponse> = actionResponse
    override fun observeActionItem(): LiveData<Event<ActionItemData>> = actionEvent
    override fun observeTextPair(): LiveData<Pair<TextData, TextData>> = headerTexts
    override fun observeStringEvent(): LiveData<Event<String>> = deeplinkEvent
    override fun observeActiveOrders(): LiveData<List<ActiveOrder>> = activeOrders
    override fun observeOverlayOne(): LiveData<NitroOverlayData> = overlayDefaultLiveData
    override fun observeOverlayTwo(): LiveData<NitroOverlayData> = overlayNoCacheLiveData
    override fun observeFlagOne(): LiveData<Boolean> = loadingLiveData
    override fun observeFlagTwo(): LiveData<Boolean> = appRatingLiveData
    override fun observeFlagThree(): LiveData<Boolean> = noBannersLiveData
    override fun observeEventFlagOne(): LiveData<Event<Boolean>> = noDataEvent
    override fun observeFlagFour(): LiveData<Boolean> = error
    override fun observeFlagFive(): LiveData<Boolean> = mapLoading
    override fun observeOrderDetails(): LiveData<Event<OrderDetails>> = orderDetailsLiveData
    override fun observeBundleEvent(): LiveData<Event<Bundle>> = bundleEvent
    override fun observeEventFlagTwo(): LiveData<Event<Boolean>> = closeEvent
    override fun observeEventFlagThree(): LiveData<Event<Boolean>> = mapVisibilityEvent
    override fun onRetry() = loadData()
    /**
     * onReset clears the refresh flag and onRefresh sets it; both then reload the tab.
     */
    override fun onReset() { isRefreshEnabled = false; loadData() }
    override fun onCloseClicked() { closeEvent.value = Event(true) }
    override fun onRefresh() { isRefreshEnabled = true; loadData() }
    /** The plan's duration counts down from when the response came. */
    override fun getGoldTimerRemaining(timer: CrystalGoldPlanTimer?): Long = ((timer?.duration ?: 0) * 1000L - (System.currentTimeMillis() - loadedAt)).coerceAtLeast(0)
    /**
     * For example, position 0 counts as closed and 1 counts as open.
     */
    override fun setScrollPosition(position: Int) { bottomSheetOpen = position > 0 }
    override fun selectOrder(activeOrder: ActiveOrder?) {
        // Switching orders takes the new tab id and reloads it. An order without a tab id is
        // ignored.
        activeOrder?.orderDetails?.tabId?.let { setTabId(it); onReset() }
    }
    /**
     * A null state returns before writing, so the plan keeps its earlier state.
     */
    override fun updateGoldState(orderPlanId: String, newState: GoldSnippetType1State?) { goldStates[orderPlanId] = newState ?: return }
    override fun onResume() {}
    override fun onStart() {
        // The flag is raised before schedulePoll, whose guard checks it.
        started = true
        schedulePoll()
    }
    override fun onPause() {}
    override fun onStop() {
        started = false
        // onStop lowers the flag and stops polling. The stored interval stays, so the next onStart
        // can schedule again.
        stopPolling()
    }
    override fun onDestroyView() { dismissCallback = null }
    /**
     * In Play Core, 2 is UpdateAvailability.UPDATE_AVAILABLE.
     */
    override fun handleUpdateResult(updateResult: AppUpdateInfo): Boolean = updateResult.updateAvailability() == 2

    override fun observeRefreshEvent(): LiveData<Event<Boolean>> = refreshEvent
    override fun observeLoaderVisibility(): LiveData<Event<Boolean>> = showLoaderEvent
    override fun observeScrollProgress(): MutableLiveData<Float> = scrollProgress
    override fun observeCallMasking(): LiveData<CallMaskingData> = callMasking
    override fun observeMaskCall(): LiveData<Event<MaskCallAction>> = maskCallEvent
    override fun performMaskCallAction(actionData: MaskCallAction) { maskCallEvent.value = Event(actionData) }
    override fun observeRvDataEvent(): LiveData<Event<UniversalRvData>> = rvDataEvent
    override fun observeRvItems(): LiveData<List<UniversalRvData>> = snippets
    override fun observeAddItem(): LiveData<Event<AddItemToAdapterData>> = addItemEvent
    override fun observeRemoveItem(): LiveData<Event<RemoveItemFromAdapterData>> = removeItemEvent
    override fun observeAlertEvent(): LiveData<Event<AlertData>> = alertEvent
    override fun observeAlert(): LiveData<AlertData> = alert
    override fun observeAlertAction(): LiveData<Event<AlertActionData>> = alertActionEvent
    override fun observeVoidEvent(): LiveData<Void> = visibilityCheck
    /**
     * Clears only the alert that persists. The one-shot alertEvent is left as it was.
     */
    override fun dismissAlert() { alert.value = null }
    /** A dish's stars are kept for the next build of the list and sent to the server. */
    override fun showDishRating(data: DishRatingSnippetData) {
        // Nothing is stored or sent unless the click action is a RateDishAction with an item id
        // and the snippet has a rating value.
        val id = (data.clickAction?.actionData as? RateDishAction)?.itemId ?: return
        val rating = data.rating?.value ?: return
        dishRatings[id] = rating
        // The restaurant id goes as a string, empty when no response has loaded yet.
        CrystalServiceImpl().sendItemAction(tabId, crystalResponseLiveData.value?.orderDetails?.resId?.toString().orEmpty(), id.toString(), rating)
    }
    /**
     * A null tab id falls back to this screen's tab.
     */
    override fun showInstructions(tabId: String?, instructions: MutableList<InstructionData>) =
        CrystalServiceImpl().sendInstructionList(tabId ?: this.tabId, instructions, object : SendInstructionsCallback {
            override fun onSendInstructionsSuccess(alertData: AlertData) = showAlert(alertData, false)
            // A failure reaches the screen as an error message, empty when the throwable has none.
            override fun onSendInstructionsFail(throwable: Throwable?) { errorEvent.value = Event(throwable?.message.orEmpty()) }
        })
    override fun showItemSelection(position: Int, title: String?, items: List<Int>) { selectedTagText = title; selectedTagCount = items.size }
    override fun hideItemSelection(position: Int, title: String?, items: List<Int>) { selectedTagText = title; selectedTagCount = items.size }
    /**
     * Always reports the action as handled, even when it is null and nothing is emitted.
     */
    override fun handleItemAction(action: ActionItemData?, data: UniversalRvData?): Boolean { performAction(action); return true }
    override fun updateSnippetProgress(data: UniversalRvData?, progress: Float) {}
    override fun observeInstructions(): LiveData<Event<InstructionsDataWrapper>> = instructionsEvent
    override fun observeInstructionsUpdate(): LiveData<Event<InstructionsDataWrapper>> = instructionsUpdateEvent
    override fun showAlert(alert: AlertData, showBlockerIfNoInternet: Boolean) {
        // Writes both the persistent alert and a one-shot event carrying the same data.
        this.alert.value = alert
        alertEvent.value = Event(alert)
    }
    override fun observeToastMessage(): LiveData<Event<String>> = toastEvent
    override fun observeErrorMessage(): LiveData<Event<String>> = errorEvent
    override fun isBottomSheetOpen(): Boolean = bottomSheetOpen
    override fun setBlockerVisible(visible: Boolean) { appRatingLiveData.value = visible }
    override fun setLoading(loading: Boolean) { loadingLiveData.value = loading }
    /**
     * Counts 1 before any header arrives, but 0 once an empty list has been set.
     */
    override fun getTabCount(): Int = activeOrders.value?.size ?: 1
    override fun setTabId(tabId: String) { this.tabId = tabId }
    override fun setAnchorHeight(height: Double) { splitRatio = height }
    override fun observeAnnouncementStatus(): LiveData<Event<Pair<AnnouncementData?, OrderStatusData?>>> = announcementLiveData

    override fun observeMapEvent(): LiveData<Event<Boolean>> = mapRefreshEvent
    override fun observeMapFlag(): LiveData<Boolean> = mapLoading
    override fun observeMapEventTwo(): LiveData<Event<Boolean>> = mapVisibilityEvent
    override fun observeMapEventThree(): LiveData<Event<Boolean>> = noDataEvent
    override fun observeRvItemsFlow(): LiveData<List<UniversalRvData?>?>? = bannerItemsLiveData
    override fun observeSnippetList(): LiveData<UniversalRvData?>? = removedSnippet
    override fun observeDeliveryBg(): LiveData<DeliveryBgData> = deliveryBgLiveData
    override fun observeMapData(): LiveData<MapData> = mapDataLiveData
    override fun observeMapPath(): LiveData<Pair<MapData, ArrayList<Int>>> = mapPath
    /**
     * The map counts as visible exactly when map data is present.
     */
    override fun observeMapVisibility(): LiveData<Boolean> = Transformations.map(mapDataLiveData) { it != null }
    override fun observeMarkerData(): LiveData<Event<MarkerData>> = markerEvent
    /** A banner the user closed stays closed for this order (the curator reads the same key). */
    override fun showType33Snippet(snippetDataType33: CrystalSnippetDataType33) {
        // Adds "tabId:bannerId" to the stored set, for example "42:b1" for tab 42 and banner b1.
        // The + creates a new set, which is then written back.
        AppPreferences.setStringSet("closed_banner_tab_ids", AppPreferences.getStringSet("closed_banner_tab_ids", HashSet()) + "$tabId:${snippetDataType33.id}")
        // Tells the screen which row to take out of its list.
        removedSnippet.value = snippetDataType33
    }
    override fun setTextPair(blockerMessage: String?, btnText: String?) {
        headerTexts.value = Pair(TextData(blockerMessage), TextData(btnText))
    }
    override fun refreshMap() { mapRefreshEvent.value = Event(true) }
    override fun getMapZoom(): Int = mapPadding
    override fun getMapPadding(): Int = mapPadding
    override fun setPathColors(colors: IntArray?) {
        // Nothing is emitted until map data exists. Null colours give an empty list.
        val data = mapDataLiveData.value ?: return
        mapPath.value = Pair(data, ArrayList(colors?.toList().orEmpty()))
    }
    /** The map is ready: the response that came while it loaded is applied now. */
    override fun setMapLoading(loading: Boolean) {
        // The callback runs once here and is then cleared, so a later call only updates the flags.
        mapLoading.value = loading
        isFinished = true
        dismissCallback?.invoke()
        dismissCallback = null
    }

    override fun onCleared() {
        // Stops pending and running polls and cancels the load in flight, so nothing writes to
        // this view model after it is cleared.
        stopPolling()
        call?.cancel()
    }
}
