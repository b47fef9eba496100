/*
 * Runs an unlock screen built on a RecyclerView. It passes user taps to the repository object it
 * is given, and takes that repository's callbacks (data loaded, unlock failed, errors, progress)
 * to rebuild the item list, refresh bound properties and tell the host through
 * UnlockFlowInteraction. The constructor makes this object the repository's listener before
 * calling start, so callbacks can arrive during construction. The inProgress, overlayVisible and
 * chatEnabled flags each fire a property-change notification on every assignment, and the error
 * and dialog callbacks reset all three together. selectedButton keeps the last tapped button so
 * that a failed unlock can show it again and redraw its row.
 */
package com.application.zomato.red.nitro.unlockflow.models

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.red.nitro.unlockflow.UnlockFlowItemsBuilder
import com.application.zomato.red.nitro.unlockflow.UnlockFlowViewModel.UnlockFlowViewCallbacks
import com.application.zomato.red.nitro.unlockflow.view.UnlockFlowItemDecoration
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.restaurantkit.newRestaurant.data.UnlockedPageData
import com.zomato.ui.android.buttons.zbutton.ZButtonViewData
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.zdatakit.callbacks.ClickListener

class UnlockFlowViewModel internal constructor(
    val repository: com.application.zomato.red.nitro.unlockflow.UnlockFlowViewModel,
    private val interaction: UnlockFlowInteraction
) : RecyclerViewOverlayViewModel<UnlockAdapter>(), UnlockBindings,
    UnlockAdapter.UnlockInteraction, UnlockFlowViewCallbacks {

    /**
     * Both counts are written only by setRemainingCounts, which sets them together.
     */
    private var totalCount = 0
    private var remainingCount = 0

    /**
     * Other classes can read this but only this class can write it, and the setter notifies even
     * when the value does not change.
     */
    var inProgress: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(646)
        }

    /**
     * Backs isLoading. It starts true, and onDataLoaded, showUnlockProgress, onUnlockRequestError
     * and showDialog change it.
     */
    private var overlayVisible = true
        set(value) {
            field = value
            notifyPropertyChanged(640)
        }

    /**
     * Backs isExpanded. showUnlockProgress sets it true, and the error and dialog paths set it
     * back to false.
     */
    private var chatEnabled = false
        set(value) {
            field = value
            notifyPropertyChanged(641)
        }
    private var firstLoad = true

    /**
     * Assigned only in onZButtonClick. onUnlockFailed and selectItem read it to restore and redraw
     * that button's row.
     */
    private var selectedButton: ZButtonViewData? = null
    private var decorationAdded = false

    /**
     * Every call to buildItems reads the repository's current state, and its result replaces the
     * whole adapter list.
     */
    private val itemFactory = UnlockFlowItemsBuilder(repository)

    /**
     * The listener must be set before start, or callbacks fired by start would have no receiver.
     */
    init {
        repository.setListener(this)
        repository.start()
    }

    private fun notifyBindingChanged() {
        notifyPropertyChanged(564)
    }

    /**
     * Sends the restaurant id as the event value and the visit id string as the label, the same
     * pair used by the button-tap event.
     */
    private fun trackUnlockCancelled() {
        EventRequest.builder()
            .setEventName("GoldUnlockFlowUnlockCancelled")
            .setCategory("GoldUnlockFlow")
            .setValue(repository.restaurantId.toString())
            .setLabel(repository.visitIdString)
            .send()
    }

    /**
     * If the repository asks for the request-callback option, this only sets inProgress.
     * onPrimaryClick or onSecondaryClick clear it later. Otherwise the chat is tracked and the
     * host closes the flow.
     */
    fun onUnlockTapped() {
        repository.trackChatClick()
        if (repository.shouldShowRequestCallback()) {
            inProgress = true
        } else {
            repository.trackZomatoRedChat()
            interaction.onFlowClosed()
        }
    }

    val rewardCount: Int
        get() = interaction.rewardCount

    val restaurantImage: String
        get() = repository.featuredImage2

    val backgroundResId: Int
        get() = R.drawable.ic_bg

    val interactionView: View
        get() = interaction.anchorView

    /**
     * Sends the same property id that onDataLoaded sends first.
     */
    fun setRemainingCounts(remaining: Int, total: Int) {
        totalCount = total
        remainingCount = remaining
        notifyPropertyChanged(513)
    }

    fun submitPhoneNumber(phoneNumber: String) {
        repository.requestUnlock(phoneNumber)
    }

    /**
     * getOrNull returns null for a position outside the list, and the block is then skipped. The
     * cancel event is sent in every case.
     */
    fun selectItem(position: Int) {
        ((adapter as com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter<*, *>).getItems().getOrNull(position) as? ZButtonViewData)?.apply {
            visibility = View.VISIBLE
            if (position >= 0)
                selectedButton?.let {
                    adapter.notifyItemChanged(indexOfItem(it))
                }
        }
        trackUnlockCancelled()
    }

    /**
     * Linear scan that compares with ==, so it returns the first equal item. It returns -1 when
     * nothing matches.
     */
    private fun indexOfItem(item: RvItem): Int {
        (adapter as com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter<*, *>).getItems().forEachIndexed { index, i ->
            if (i == item) return index
        }
        return -1
    }

    /**
     * Redraws the row only when the item is found. It still returns the index, which can be -1,
     * and onZButtonClick passes that to the host.
     */
    private fun scrollToItem(item: RvItem): Int {
        val i = indexOfItem(item)
        if (i >= 0)
            adapter.notifyItemChanged(i)
        return i
    }

    fun retryLoad(i: Int) {
        repository.onUnlockClick()
    }

    override fun createAdapter2(): UnlockAdapter = UnlockAdapter(this)

    /**
     * The flag is set after the first call even when view is null, so later attaches never add a
     * second decoration.
     */
    override fun attachTo(view: RecyclerView?) {
        super.attachTo(view)
        if (!decorationAdded) {
            view?.addItemDecoration(UnlockFlowItemDecoration())
            decorationAdded = true
        }
    }


    override val primaryText: String get() = ResourceUtils.getString(R.string.close)

    override fun onPrimaryClick() {
        inProgress = false
    }

    override val secondaryText: String get() = ResourceUtils.getString(R.string.app_help)

    override fun onSecondaryClick() {
        inProgress = false
        repository.trackZomatoRedChat()
        interaction.onFlowClosed()
    }

    override val tertiaryText: String get() = ResourceUtils.getString(R.string.app_chat_with_zomato_support)

    /**
     * If the repository already has a phone number, the unlock is requested directly. If not, the
     * host gets the name, country code and country id to collect the missing details.
     */
    override fun onTertiaryClick() {
        repository.trackRequestCallback()
        if (repository.hasPhoneNumber())
            repository.onUnlockRequested()
        else {
            interaction.submitUserDetails(
                repository.userName,
                repository.userCountryCode,
                repository.userCountryId
            )
        }
    }

    override val imageUrl: String get() = ResourceUtils.getString(R.string.app_request_a_callback)

    override val isLoading: Boolean get() {
        return overlayVisible
    }

    override val isExpanded: Boolean get() {
        return chatEnabled
    }

    /**
     * Tells the host the unlock started, makes the tapped button visible again and redraws its
     * row, then reports the failure.
     */
    override fun onUnlockFailed() {
        interaction.onUnlockStarted()
        selectedButton?.apply {
            visibility = View.VISIBLE
            scrollToItem(this)
        }
        interaction.onUnlockFailed()
    }

    /**
     * Notifies the bound properties and hides the overlay before rebuilding the rows from the
     * loaded repository data.
     */
    override fun onDataLoaded() {
        notifyPropertyChanged(513)
        notifyPropertyChanged(508)
        notifyPropertyChanged(512)
        notifyPropertyChanged(511)
        hideOverlay()
        notifyBindingChanged()
        adapter.replaceItems2(itemFactory.buildItems())
    }

    /**
     * Tells the host the page loaded and then that it unlocked, and after that rebuilds the rows.
     */
    override fun onUnlocked(unlockedPageData: UnlockedPageData) {
        interaction.onUnlockPageLoaded()
        interaction.onPageUnlocked()
        adapter.replaceItems2(itemFactory.buildItems())
    }

    override fun onPreUnlock() {
        interaction.onPaymentStarted()
    }

    override fun onContentReady() {
        notifyBindingChanged()
        adapter.replaceItems2(itemFactory.buildItems())
    }

    /**
     * Configures the overlay with the same two type values as onRedDataError. Its refresh action
     * retries fetchUnlockedPage.
     */
    override fun onUnlockedPageError() {
        overlay.overlayType = 1
        overlay.ncvType = 1
        overlay.setNcvRefreshClickListener(object : ClickListener {
            override fun onClick(v: View) {
                repository.fetchUnlockedPage()
            }
        })
        onRestaurantClicked(overlay)
    }

    /**
     * Same overlay setup as the unlocked-page error, but refresh retries fetchRedData.
     */
    override fun onRedDataError() {
        overlay.overlayType = 1
        overlay.ncvType = 1
        overlay.setNcvRefreshClickListener(object : ClickListener {
            override fun onClick(v: View) {
                repository.fetchRedData()
            }
        })
        onRestaurantClicked(overlay)
    }

    override fun showLoading() {
        showLoading3()
    }

    /**
     * Puts all three flags back to their initial values (chatEnabled false, overlayVisible true,
     * inProgress false) before telling the host about the failure.
     */
    override fun onUnlockRequestError() {
        chatEnabled = false
        overlayVisible = true
        inProgress = false
        interaction.onUnlockFailed()
    }

    /**
     * The opposite of the reset: chatEnabled becomes true and overlayVisible becomes false, and
     * inProgress is left unchanged.
     */
    override fun showUnlockProgress() {
        chatEnabled = true
        overlayVisible = false
    }

    /**
     * Resets the flags as on a request error. The host gets the dialog only when both the title
     * and the message are non-null.
     */
    override fun showDialog(titleString: String?, msgString: String?) {
        chatEnabled = false
        overlayVisible = true
        inProgress = false
        if (titleString != null && msgString != null)
            interaction.onDialogResult(titleString, msgString)
    }

    /**
     * A null button is ignored. Otherwise the button is hidden and remembered before tracking, so
     * onUnlockFailed can restore it.
     */
    override fun onZButtonClick(data: ZButtonViewData?) {
        data ?: return
        data.visibility = View.INVISIBLE
        selectedButton = data
        EventRequest.builder()
            .setEventName("GoldUnlockFlowUnlockButtonTapped")
            .setCategory("GoldUnlockFlow")
            .setValue(repository.restaurantId.toString())
            .setLabel(repository.visitIdString)
            .send()
        // The place id and name are null when LocationKit has no instance or no place.
        OrderAnalyticsTracker.trackGoldUnlockTapped(
            repository.restaurantId,
            repository.unlockButtonText,
            repository.unlockButtonText,
            ZomatoApp.getInstance().isLocationAvailable,
            "GoldUnlockFlow",
            LocationKit.instance?.place?.placeId,
            LocationKit.instance?.place?.placeName,
            repository.restaurantName,
            repository.redRatingText2,
            repository.cuisines2,
            repository.averageCostOfTwo2,
            repository.isDeliveringNow2
        )
        // If the button is no longer in the list, scrollToItem returns -1 and that value goes to
        // the host unchanged.
        interaction.scrollToPosition(scrollToItem(data))
    }

    override fun onCodeCopied(code: String) {
        interaction.applyCode(code)
    }

    override fun onShareText(shareText: String) {
        repository.trackShareCode()
        interaction.shareText(shareText)
    }

    override fun onOpenLink(deeplink: String) {
        interaction.openDeeplink(deeplink)
    }

    override fun onActionClicked(deeplink: String) {
        interaction.openDeeplink(deeplink)
    }

    /**
     * Id 0 starts the unlock and id 1 opens the repository's deeplink. Any other id is ignored.
     */
    override fun onWideButtonClick(id: Int, data: String?) {
        when (id) {
            0 -> repository.onUnlockClick()
            1 -> {
                repository.trackSeeGoldRestaurants()
                interaction.openDeeplink(repository.deeplink)
            }
        }
    }

    /**
     * A non-empty type is treated as a deeplink and ends the handling. Otherwise trackingData
     * picks the action. For example, type "" with trackingData "notes" and a null snippetType
     * calls showHelpText with "notes". Any other trackingData value does nothing.
     */
    override fun onAction(type: String?, trackingData: String, snippetType: String?, itemData: ActionItemData?) {
        if (type != null && type.isNotEmpty().takeIf { it } != null) {
            interaction.openDeeplink(type)
            return
        }
        when (trackingData) {
            "chat" -> {
                onUnlockTapped()
            }
            "notes" -> {
                interaction.showHelpText(repository.helpTextList, snippetType ?: trackingData)
            }
        }
    }

    /**
     * Opens any click action. Tracking happens only when the action data is a DeeplinkActionData,
     * and a missing title or subtitle is sent as an empty string.
     */
    override fun onClick(data: ImageTextSnippetDataType15?) {
        data?.clickAction?.let {
            interaction.openAction(it)
        }
        val deeplinkActionData = (data?.clickAction?.actionData as? DeeplinkActionData)
        deeplinkActionData?. run {
            OrderAnalyticsTracker.trackGoldHomeBannerTapped(
                data?.titleData?.text ?: "",
                data?.subtitleData1?.text ?: "",
                deeplinkActionData.url
            )
        }
    }

    /**
     * Host callbacks through which the view model asks for navigation, dialogs, sharing and
     * scrolling, and reads the anchor view and the reward count.
     */
    interface UnlockFlowInteraction {
        fun onPageUnlocked()
        fun onPaymentStarted()
        fun onUnlockStarted()
        fun onUnlockFailed()
        fun onUnlockPageLoaded()
        fun onFlowClosed()
        fun scrollToPosition(offset: Int)
        fun shareText(text: String)
        fun openDeeplink(deeplink: String)
        fun applyCode(code: String)
        fun submitUserDetails(name: String, phoneCode: String, phone: String)
        fun onDialogResult(dialogTitle: String, dialogMsg: String)
        fun showHelpText(helpText: ArrayList<String>, type: String)
        fun openAction(action: ActionItemData)
        val anchorView: View
        val rewardCount: Int
    }

    companion object
}
