/*
 * Routes callbacks from many snippet kinds to a few outcomes. Most clicks go through
 * resolveActionItem: the view model is offered the action together with the snippet, and if it
 * does not consume it, the action is passed to perform with the current activity. Other callbacks
 * are tracking-only and go to VideoV14EventsTracker or the tracking provider. Some call a view
 * model method directly. A few open UI themselves: a promo sheet, the cart, a full-screen video,
 * the clipboard or a share sheet. The view model is held strongly, while the activity is held
 * weakly and read again on each use, so activity-dependent work is skipped once the activity is
 * gone.
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.R
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.crystalrevolution.data.ActiveOrder
import com.library.zomato.ordering.crystalrevolution.data.snippets.dishrating.DishRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.CrystalGoldPlanTimer
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.GoldSnippetType1State
import com.library.zomato.ordering.crystalrevolution.snippets.type1.CrystalSnippetDataType1
import com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetDataType2
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetDataType33
import com.library.zomato.ordering.crystalrevolution.snippets.type4.CrystalSnippetDataType4
import com.library.zomato.ordering.crystalrevolution.viewmodel.CrystalOrderViewModel
import com.library.zomato.ordering.crystalrevolution.viewmodel.CrystalFragmentVMImpl
import com.library.zomato.ordering.crystalrevolution.view.renderers.RiderTipInteraction
import com.library.zomato.ordering.crystalrevolution.view.viewholder.RestaurantRatingViewHolder
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.home.data.SingleServeCartDataModel
import com.library.zomato.ordering.home.search.fromImageTextSnippet
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.library.zomato.ordering.utils.OrderUtils
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.accessibility.LoginHelper
import java.lang.ref.WeakReference

/**
 * CrystalSnippetActionHandler handles Crystal snippet callbacks (like [onType21Click],
 * [onSecondaryAction]) by forwarding them to the view model or to [ActionDispatcher].
 */
class CrystalSnippetActionHandler(
    activity: FragmentActivity?,
    private val viewModel: CrystalOrderViewModel,
    private val interactionSource: String,
) : CrystalSnippetInteractionProvider {

    /**
     * Holding the activity weakly means this handler does not keep it reachable; once it is
     * collected, the reference reads null and every callback that needs it silently does nothing.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Each access reads the reference again, so two reads can differ; callers capture the value
     * once in a let or withActivity lambda.
     */
    private val activity: FragmentActivity?
        get() = activityRef.get()

    // Runs the block only while the activity is neither finishing nor destroyed.
    private inline fun withActivity(block: (FragmentActivity) -> Unit) {
        // A cleared reference also skips the block, with no fallback or error.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let(block)
    }

    // -------------------------------------------------------------------------
    // 1. Grouped / Delegated Overrides
    // -------------------------------------------------------------------------

    override fun onClick(data: ImageTextSnippetDataType1?) {
        // The snippet is passed with its action so the view model can decide using both; callbacks
        // that pass only the action rely on the interface's default for the second argument.
        resolveActionItem(data?.clickAction, data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType2?) {
        resolveActionItem(data?.clickAction, data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType3?) {
        resolveActionItem(data?.clickAction, data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType4?) {
        resolveActionItem(data?.clickAction, data)
    }

    override fun onInteract(data: ImageTextSnippetDataType5?) {
        resolveActionItem(data?.clickAction, data)
    }

    override fun onInteract(data: ImageTextSnippetDataType6?) {
        resolveActionItem(data?.clickAction, data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType7?) {
        resolveActionItem(data?.clickAction, data)
    }

    override fun onAction(data: ImageTextSnippetDataType9?) {
        resolveActionItem(data?.clickAction, data)
    }

    /**
     * The parameter is non-null here, but a null clickAction still reaches the view model and
     * perform.
     */
    override fun onImageTextSnippetType12Clicked(data: ImageTextSnippetDataType12) {
        resolveActionItem(data.clickAction)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType17?) {
        resolveActionItem(data?.clickAction, data)
    }

    override fun onSnippetClicked(
        data: ImageTextSnippetDataType25?
    ) {
        resolveActionItem(data?.clickAction)
    }

    override fun onSnippetClicked(
        data: ImageTextSnippetDataType23?
    ) {
        resolveActionItem(data?.clickAction)
    }

    override fun onItemClick(
        data: ImageTextSnippetDataType24?
    ) {
        resolveActionItem(data?.clickAction)
    }

    override fun onSnippetClick(type: ImageTextSnippetDataType8?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onImageTextSnippetType13Clicked(data: ImageTextSnippetDataType13) {
        resolveActionItem(data.clickAction)
    }

    override fun onItemClick(data: CrystalSnippetDataType4) {
        resolveActionItem(data.clickAction, data)
    }

    override fun onBannerClick(item: CarouselGalleryItem?) {
        // Only items typed "type_19" are handled; a null item or any other type does nothing. If
        // the payload is not an ImageTextSnippetDataType19, the safe cast gives null and a null
        // action is still resolved.
        when (item?.type) {
            "type_19" -> {
                val snippet = item?.data as? ImageTextSnippetDataType19
                resolveActionItem(snippet?.clickAction)
            }
        }
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType28?) {
        resolveActionItem(data?.clickAction, data)
    }

    override fun onClicked(data: ImageTextSnippetDataType21?) {
        // Both click events are tracked before the action is resolved, so they are sent even if
        // the action then navigates away; the second call takes the separate CleverTap list.
        VideoV14EventsTracker.trackWatchTabSnippetClicked(data?.trackingDataList)
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(
            data?.cleverTapTrackingDataList
        )
        resolveActionItem(data?.clickAction)
    }

    /**
     * Impressions are only tracked; no action is resolved.
     */
    override fun onTracked(data: ImageTextSnippetDataType21?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(data?.trackingDataList)
    }

    override fun onItemClick(data: ImageTextSnippetDataType22?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onDataTracked(data: ImageTextSnippetDataType22?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(data?.trackingDataList)
    }

    override fun onItemTracked(data: ImageTextSnippetDataType18?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(data?.trackingDataList)
    }

    override fun onItemClick(data: ImageTextSnippetDataType18?) {
        VideoV14EventsTracker.trackWatchTabSnippetClicked(data?.trackingDataList)
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(
            data?.cleverTapTrackingDataList
        )
        resolveActionItem(data?.clickAction)
    }

    override fun onClickAction(
        actionItemData: ActionItemData?,
        data: ZVideoShowcaseSnippetData?
    ) {
        resolveActionItem(actionItemData)
    }

    override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        withActivity {
            // The last argument is 1 only when both orientation and forceFullScreen equal 1. For
            // example, orientation 1 with forceFullScreen 0 or a null config gives 0.
            FullScreenVideoPlayer0Activity.launchFromContext(
                it,
                data,
                playbackInfo,
                VIDEO_PLAYBACK_DIRECTION,
                0,
                if (data.fullScreenVideoConfig?.orientation == 1 && data.fullScreenVideoConfig?.forceFullScreen == 1) 1 else 0
            )
        }
    }

    override fun onWatchTimeReported(trackingData: List<TrackingData>?, delay: Long) {
        // The watch time is forwarded with its delay through the showcase-click tracker.
        VideoV14EventsTracker.trackVideoShowcaseClicked(trackingData, delay)
    }

    /**
     * Ad impressions, opens and closes are deliberately ignored by this handler.
     */
    override fun onAdImpression(trackingDataList: List<TrackingData>?) {}
    override fun onAdOpened(trackingDataList: List<TrackingData>?) {}
    override fun onAdClosed(trackingDataList: List<TrackingData>?) {}

    override fun onAdLoadResult(
        productsClicked: Boolean,
        trackingDataList: List<TrackingData>?
    ) {
        // A load result is sent immediately only when products were clicked; otherwise nothing is
        // sent. A null tracking provider also sends nothing.
        if (productsClicked) {
            InitProviderHolder.trackingProvider?.sendImmediate(trackingDataList)
        }
    }

    override fun onAdClicked(tracking: List<TrackingData>?) {
        // Ad clicks are queued with sendBatch rather than sent immediately.
        InitProviderHolder.trackingProvider?.sendBatch(tracking)
    }

    override fun onAction(data: ZHorizontalListActionData?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onClick(data: ImageTextSnippetDataType15?) {
        // Tracking runs only for non-null data. Missing texts become empty strings, and an action
        // whose data is not DeeplinkActionData gives an empty deeplink.
        data?.let {
            val title = it.titleData?.text.orEmpty()
            val subtitle = it.subtitleData1?.text.orEmpty()
            val deeplink = (it.clickAction?.actionData as? DeeplinkActionData)?.url
            OrderAnalyticsTracker.trackGoldHomeBannerTapped(
                title,
                subtitle,
                deeplink.orEmpty()
            )
        }
        // The action is resolved even when data is null, in which case a null action goes to the
        // view model.
        resolveActionItem(data?.clickAction)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        resolveActionItem(data.bottomButton?.clickAction, data)
    }

    /**
     * Always reports ready, so playback never waits on this handler.
     */
    override fun isPlaybackReady(): Boolean = true

    override fun onActionClick(data: ActionItemData?) {
        resolveActionItem(data)
    }

    override fun onItemClick(data: ActionItemData?) {
        resolveActionItem(data)
    }

    fun onActionItemTap(data: ActionItemData?) {
        // Handle tap events for ActionItemData
        resolveActionItem(data)
    }

    // -------------------------------------------------------------------------
    // 2. Core Interface Overrides
    // -------------------------------------------------------------------------

    fun onTextCopy(content: String?) {
        // Unlike onCopy, this does not check whether the activity is finishing, and it passes no
        // confirmation text.
        activity?.let { act ->
            LoginHelper.copyToClipboard(act, content)
        }
    }

    fun onTextSubmitted(text: String?) {
        // Null text returns early, so the view model's tab id is left unchanged.
        viewModel.setTabId(text ?: return)
    }

    /**
     * tabId and option are ignored; only the action is resolved.
     */
    override fun onActionClick(data: ActionItemData, tabId: String, option: String?) {
        resolveActionItem(data)
    }

    /**
     * Tab selection needs no handling here.
     */
    override fun onTabItemSelected(tabId: String, unitName: String?) {}

    override fun onRefresh() {
        // A refresh is treated as a retry of the view model's load.
        viewModel.onRetry()
    }

    /**
     * Countdowns advance only while the view model reports its bottom sheet as open.
     */
    override fun shouldCountdown(): Boolean = viewModel.isBottomSheetOpen()

    // -------------------------------------------------------------------------
    // 3. Additional Type-Specific Overrides
    // -------------------------------------------------------------------------

    override fun onItemClicked(data: CrystalSnippetDataType1) {
        // Only the action is passed here, unlike the button callbacks for the same type, which
        // also pass the snippet.
        resolveActionItem(data.clickAction)
    }

    // Lets the view model handle the action first and dispatches it otherwise.
    override fun resolveActionItem(
        useractionItemData: ActionItemData?,
        useractionItemDataObject: UniversalRvData?
    ) {
        // A false result means the view model did not consume the action; true stops here and
        // perform is not called.
        val handledByVm = viewModel.handleItemAction(useractionItemData, useractionItemDataObject)
        if (!handledByVm) {
            // The activity may already be null at this point; no finishing or destroyed check is
            // made before perform.
            perform(useractionItemData, activity)
        }
    }

    override fun onSnippetClicked(data: CrystalSnippetDataType33) {
        // Type 33 snippets skip resolveActionItem and go straight to the view model.
        viewModel.showType33Snippet(data)
    }

    fun onRatingChanged(rating: Double?) {
        // A null rating returns early, so the anchor height is set only from a real value.
        viewModel.setAnchorHeight(rating ?: return)
    }

    override fun onRatingSubmitted(dishRatingSnippetData: DishRatingSnippetData) {
        // The dish rating payload is handed to the view model unchanged.
        viewModel.showDishRating(dishRatingSnippetData)
    }

    override fun onSelectionChanged(num: Int, key: String?, selectedTagIdList: List<Int>) {
        // The count, key and selected tag ids are forwarded as received; deselection uses the
        // matching hide call below.
        viewModel.showItemSelection(num, key, selectedTagIdList)
    }

    fun onTagDeselected(num: Int, key: String?, selectedTagIdList: MutableList<Int>) {
        viewModel.hideItemSelection(num, key, selectedTagIdList)
    }

    override fun onDismiss(item: ImageTextSnippetDataType24?) {
        // Dismissal only records the banner id in OrderPreferences; a null item or id records
        // nothing, and no action is resolved.
        item?.id?.let { OrderPreferences.addDismissedBanner(it) }
    }

    override fun onTrack(type: String, state: GoldSnippetType1State?) {
        viewModel.updateGoldState(type, state)
    }

    override fun getRemainingMillis(data: CrystalGoldPlanTimer?): Long {
        // The remaining time comes entirely from the view model, which owns the timer state.
        return viewModel.getGoldTimerRemaining(data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType11?) {
        withActivity { act ->
            data?.let {
                // The promo sheet opens only when the activity is live, data is non-null and
                // fromImageTextSnippet yields a promo. It is shown under the tag
                // "PromoDetailsFragment".
                it.fromImageTextSnippet()?.let { promo ->
                    PromoDetailsFragment
                        .create(PromoDetailsFragment.InitModel(promo))
                        .show(act.supportFragmentManager, "PromoDetailsFragment")
                }
            }
        }
    }

    override fun onItemClick(data: ImageTextSnippetDataType29?) {
        (data?.clickAction?.actionData as? SingleServeCartDataModel)?.let {
            activity?.let { act ->
                MenuCartActivity.start(act, it.getMenuCartModel())
            }
        }
    }

    override fun onClick(dataType16: ImageTextSnippetDataType16?) {
        resolveActionItem(dataType16?.clickAction, dataType16)
    }

    override fun onType31Click(data: ImageTextSnippetDataType31?) {
        // The button's action is used, not the snippet's own, and the snippet is not passed along.
        resolveActionItem(data?.buttonData?.clickAction)
    }

    fun onOrderUpdated(order: ActiveOrder) {
        viewModel.selectOrder(order)
    }

    override fun onResCardAction(data: ZResCardBaseData?, actionItemData: ActionItemData?) {
        // An explicit action wins over the card's own. For example, a null actionItemData with a
        // card whose clickAction is set resolves the card's action, and the card is passed either
        // way.
        resolveActionItem(actionItemData ?: data?.clickAction, data)
    }

    override fun onItemBound(horizontalRvData: HorizontalRvData, view: View?) {
        // Only defers to the interface's default behaviour.
        super.onItemBound(horizontalRvData, view)
    }

    /**
     * Title actions are ignored.
     */
    override fun onTitleAction(item: TitleRvData) {}

    // The rider tip and the restaurant's rating go to the view model, which sends them.
    override fun onTipSelected(tipAmount: Double?) {
        (viewModel as? RiderTipInteraction)?.onTipSelected(tipAmount)
    }

    /**
     * If the view model does not implement the cast interface, the safe cast yields null and the
     * event is dropped silently; the same holds for the rating submission below.
     */
    override fun onTipButtonClicked() {
        (viewModel as? RiderTipInteraction)?.onTipButtonClicked()
    }

    override fun onRatingSubmitted(rating: Int, text: String?, tagIds: List<Int>?) {
        (viewModel as? RestaurantRatingViewHolder.RatingInteraction)?.onRatingSubmitted(rating, text, tagIds)
    }

    // The handler is no snippet: it carries no click action of its own.
    override fun getClickAction(): ActionItemData? = null

    override fun onTextAction(text: String) {
        // The text itself is opened as a URL through OrderSDK, and only while the activity is
        // live.
        withActivity { act -> OrderSDK.getInstance().openUrl(act, text) }
    }

    override fun onTextChanged(text: String) {
        (viewModel as? CrystalFragmentVMImpl)?.selectedTagText = text
    }

    override fun onRatingItemClicked(data: ActionItemData?, textData: UniversalRvData?) {
        // The text data stands in as the snippet, so the view model sees it alongside the action.
        resolveActionItem(data, textData)
    }

    override fun onRightButtonClicked(data: ActionItemData?, textData: UniversalRvData?) {
        // Same routing as the rating item click, with the text data as the snippet.
        resolveActionItem(data, textData)
    }

    override fun onActionClicked(actionItemData: ActionItemData) {
        resolveActionItem(actionItemData)
    }

    fun onTertiaryAction(data: ActionItemData?) {
        resolveActionItem(data)
    }

    fun onQuaternaryAction(data: ActionItemData?) {
        resolveActionItem(data)
    }

    override fun onLeftButtonClick(data: CrystalSnippetDataType2) {
        // Each button callback resolves that button's action and passes the whole snippet; a
        // missing button gives a null action.
        resolveActionItem(data.leftButton?.clickAction, data)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        resolveActionItem(data.rightButton?.clickAction, data)
    }

    override fun onRightButtonClick(data: CrystalSnippetDataType2) {
        resolveActionItem(data.rightButton?.clickAction, data)
    }

    fun onFooterAction(data: ActionItemData?) {
        resolveActionItem(data)
    }

    override fun onCountdownFinished() {
        // When the countdown ends, the view model dismisses its alert.
        viewModel.dismissAlert()
    }

    override fun onCopy(code: String) {
        // The confirmation text comes from resources, so it is read through the live activity.
        withActivity { act ->
            LoginHelper.copyToClipboard(act, code, act.getString(R.string.copied_to_clipboard))
        }
    }

    override fun onShare(code: String) {
        // Sharing needs a live activity and is skipped otherwise.
        withActivity { act -> OrderUtils.shareText(act, code) }
    }

    companion object {
        /**
         * Passed to the full-screen player as its direction argument in onVideoReady.
         */
        private const val VIDEO_PLAYBACK_DIRECTION = 2
    }
}
