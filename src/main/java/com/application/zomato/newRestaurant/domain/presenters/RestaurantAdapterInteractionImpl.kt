/*
 * Turns taps and callbacks from the restaurant page's rows into actions on the host exposed by
 * callbacks. The navigator, the domain store and the view model are read through getters on every
 * call, so a null callbacks or a missing host object makes the action do nothing. Most screens
 * open through openScreen with a key and a bundle from resBundle (res_id, sometimes with more
 * keys). Action items carrying a deeplink open it directly, while other actions open the screen
 * named by their action type. Many overrides delegate to one another, so each kind of tap ends up
 * on a single path.
 */
package com.application.zomato.newRestaurant.domain.presenters

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.application.zomato.data.ZAdsObject
import com.application.zomato.newRestaurant.domain.RestaurantPageView
import com.application.zomato.newRestaurant.domain.RestaurantView
import com.application.zomato.newRestaurant.listeners.RestaurantCompositeListener
import com.application.zomato.newRestaurant.listeners.RestaurantViewCallbacks
import com.application.zomato.newRestaurant.models.ResEditorialReviewVideoData
import com.application.zomato.newRestaurant.models.data.v14.BookingItemData
import com.application.zomato.newRestaurant.models.data.v14.ImageTextSnippetType4ExtraData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMenuSectionModel
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseAdditionalActionCardData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionHeaderRendererData
import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderExtraData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.models.BookingDetails
import com.zomato.android.book.models.TableFinderData
import com.zomato.restaurantkit.newRestaurant.data.MagicCell
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.models.ShareData
import com.zomato.ui.android.nitro.section.model.SectionItemData
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import com.zomato.zdatakit.restaurantModals.DealSlot
import com.zomato.zdatakit.restaurantModals.MerchantPost
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.userModals.UserCompact

/**
 * The restaurant page's rows report their taps here (RestaurantCompositeListener); each is carried
 * out by the page's host: its navigator (interactorOf: screens to open), its domain store (popups,
 * share, dial) or the host activity itself (sheets, toasts, sections).
 */
class RestaurantAdapterInteractionImpl(private val callbacks: RestaurantViewCallbacks?) : RestaurantCompositeListener {

    /** The page's navigator; null once the host is gone. */
    val interactorOf: RestaurantPageView?
        get() = callbacks?.getDomainRepository()

    /** The restaurant's page url (its share url), the source of booking details. */
    val restaurantUrlOf: String?
        get() = viewModel?.restaurant?.metaData?.share?.url

    /**
     * Read fresh on each access; it is null when callbacks is null or has no store.
     */
    private val domainStore: RestaurantView?
        get() = callbacks?.getDomainStore()

    private val viewModel: RestaurantViewModel?
        get() = callbacks?.getViewModel()

    /**
     * Falls back to 0 when there is no view model, so bundles then carry res_id 0.
     */
    private val restaurantId: Int
        get() = viewModel?.restaurantId ?: 0

    /**
     * Returns a new Bundle on every call, so callers can add keys without affecting any other
     * request.
     */
    private fun resBundle(): Bundle = Bundle().apply { putInt("res_id", restaurantId) }

    /**
     * Null or empty links are ignored, and so is a fragment that has no activity. Otherwise
     * LoginHelper opens the link from that activity.
     */
    private fun openDeeplinkInternal(deeplink: String?) {
        if (deeplink.isNullOrEmpty()) return
        val activity = callbacks?.fragment?.activity ?: return
        LoginHelper.openDeeplink(activity, deeplink)
    }

    // Floating bar and header actions (TabbedRestaurantActivity, RestaurantFragment)

    /** type 1: bookmark (state: bookmarked), 2: photo upload. */
    fun handleActionButton(type: Int, state: Boolean) {
        // Any type other than 1 or 2 is ignored.
        when (type) {
            1 -> viewModel?.repository?.setFlag(restaurantId.toString(), state)
            2 -> interactorOf?.openScreen("photo_upload", resBundle())
        }
    }

    fun addReviewAction(source: String, rating: Int) {
        onWriteReviewClicked(source, rating)
    }

    fun showShare(shareData: ShareData) {
        showRestaurant(shareData)
    }

    // Row actions (view holders and renderers)

    fun onTableBookingClick() {
        // Passing null makes onTableBookingChangeClicked fall back to resBundle.
        onTableBookingChangeClicked(null)
    }

    fun handleTableBookingClick() {
        onTableBookingClick()
    }

    /** A booking row of the page: its order id and provider open the booking's details. */
    fun openBookingDetails(bookingData: BookingItemData) {
        // A missing order id becomes 0.
        val itemModelData = BookingItemModelData().apply {
            id = bookingData.orderId ?: 0
            mezzoProvider = bookingData.providerName
        }
        // The task gets this listener and a res_id bundle, and run() starts it straight away.
        BookingShowTask(itemModelData, this, resBundle()).run()
    }

    fun openPhoneNumbers(contact: String) {
        domainStore?.dial(restaurantId, contact)
    }

    fun showAlert(alertData: AlertActionData?) {
        alertData?.let { domainStore?.showAlert(it) }
    }

    fun handleOrderAction(isPickup: Boolean, bundle: Bundle?) {
        // When a bundle is given, is_pickup is written into the caller's own Bundle, so the caller
        // sees that key afterwards.
        interactorOf?.openOrderPage((bundle ?: resBundle()).apply { putBoolean("is_pickup", isPickup) })
    }

    fun handleGoldAction(clickAction: ActionItemData?, redData: RedData?, bundle: Bundle?) {
        // With RedData present, a RedPageShowTask runs and clickAction is handed to it rather than
        // handled here. Without RedData, only clickAction is dispatched, through onAction.
        if (redData != null) {
            RedPageShowTask(redData, this, bundle ?: resBundle(), clickAction).run()
        } else {
            clickAction?.let { onAction(it) }
        }
    }

    fun handleActionCard(type: String?, bundle: Bundle, data: BaseAdditionalActionCardData?, itemTypeIdentifier: String) {
        // TYPE_ORDER opens ordering with is_pickup false, and TYPE_TAKEAWAY opens it with
        // is_pickup true. TYPE_TR opens table booking with the card's bundle. Any other type
        // dispatches the card's click action. Only when the card has no click action does it open
        // the screen named by itemTypeIdentifier, since onAction returns Unit and the elvis falls
        // through only on null.
        when (type) {
            BaseAdditionalActionCardData.ActionCardType.TYPE_ORDER.type -> handleOrderAction(false, bundle)
            BaseAdditionalActionCardData.ActionCardType.TYPE_TAKEAWAY.type -> handleOrderAction(true, bundle)
            BaseAdditionalActionCardData.ActionCardType.TYPE_TR.type -> onTableBookingChangeClicked(bundle)
            else -> data?.getClickAction()?.let { onAction(it) } ?: interactorOf?.openScreen(itemTypeIdentifier, bundle)
        }
    }

    // RestaurantActionListener

    override fun showContact(data: RestaurantContactNextPageData?) {
        domainStore?.showCallPopup(restaurantId, data, null, "restaurant_page")
    }

    override fun showBooking(data: BookingDetails?) {
        data?.let { interactorOf?.showBookingConfirmation(it) }
    }

    /**
     * A section the page can show on its own page (brunch, buffet, menus, events, posts: the view
     * model's getSectionData) opens there, through the host's showSection; any other header opens
     * the restaurant's details.
     */
    override fun showSectionHeader(sectionHeaderData: RestaurantSectionHeaderRendererData?) {
        val rows = viewModel?.getSectionData(sectionHeaderData?.sectionType)
        if (!rows.isNullOrEmpty()) {
            // The title falls back to an empty string when the header or its title is missing.
            callbacks?.showSection(sectionHeaderData?.sectionType, sectionHeaderData?.restaurantSectionHeaderData?.title?.text.orEmpty(), rows, false)
            return
        }
        interactorOf?.openSection(null, resBundle())
    }

    override fun showStatusCode(code: Int) {
        // The code is forwarded as the rating. For example, showStatusCode(4) reaches
        // onWriteReviewClicked and opens the tap_to_rate screen with res_id and rating 4.
        onRatingTap("tap_to_rate", code)
    }

    override fun onAdClicked(ad: ZAdsObject?) {
        openDeeplinkInternal(ad?.deeplink)
    }

    override fun onTableBookingChangeClicked(bundle: Bundle?) {
        // A null bundle falls back to a plain res_id bundle.
        interactorOf?.openScreen("table_booking", bundle ?: resBundle())
    }

    override fun onSlotSelected(data: TableFinderData?, slot: DealSlot?) {
        interactorOf?.openScreen("table_booking", resBundle())
    }

    override fun onWriteReviewClicked(source: String, rating: Int) {
        // source doubles as the screen key, and rating is added to the res_id bundle.
        interactorOf?.openScreen(source, resBundle().apply { putInt("rating", rating) })
    }

    override fun onRatingTap(source: String, rating: Int) {
        onWriteReviewClicked(source, rating)
    }

    override fun openDeeplink(deeplink: String?) {
        openDeeplinkInternal(deeplink)
    }

    override fun onVideoPlayback(data: ResEditorialReviewVideoData?, playBackInfo: PlaybackInfo?) {
        domainStore?.playFullScreenVideo(data?.videoData, playBackInfo)
    }

    override fun updateItem(position: Int, universalRvData: UniversalRvData?) {
        // Only non-null rows reach the fragment's updateItem.
        universalRvData?.let { callbacks?.fragment?.updateItem(position, it) }
    }

    override fun updateItemAnimated(position: Int, universalRvData: UniversalRvData?, isLike: Boolean) {
        // Takes the same path as updateItem, so a null row is dropped here too.
        updateItem(position, universalRvData)
    }

    override fun onPostSelected(merchantPost: MerchantPost?) {
        merchantPost ?: return
        // The whole post is stored in the bundle as a Serializable under merchant_post.
        interactorOf?.openScreen("merchant_post", resBundle().apply { putSerializable("merchant_post", merchantPost) })
    }

    override fun onCellAction(magicCell: MagicCell?) {
        openDeeplinkInternal(magicCell?.deeplinkUrl)
    }

    // restaurantkit RestaurantView

    override fun showRestaurant(res: ShareData?) {
        // Only the share url is shared, as plain text; a missing url shares nothing.
        res?.url?.let { domainStore?.shareText(it) }
    }

    override fun setItemSelected(position: Int, isItemSelected: Boolean) {
        viewModel?.repository?.onItemUpdated(restaurantId, position, isItemSelected)
    }

    override fun showRating(rating_text: String?, rating: Double) {
        // The widget is read, its badgeValue is set to the rating, and it is written back with
        // setFloatingWidget. If there is no widget, nothing changes.
        callbacks?.getFloatingWidget()?.let {
            it.badgeValue = rating
            callbacks.setFloatingWidget(it)
        }
    }

    override fun updateReview(review: Review?, position: Int) {
        review?.let { interactorOf?.showReview(it) }
    }

    override fun onReviewTagSelected(reviewTag: ReviewTag?) {
        domainStore?.openReviews(restaurantId, reviewTag)
    }

    override fun setFollowState(userInfo: UserCompact?, following: Boolean) {
        // Runs a UserFlagTask straight away with the user and the new follow state.
        UserFlagTask(userInfo, following).run()
    }

    override fun showBottomSheet(sheetUrl: String?, bottomSheetType: BottomSheetType) {
        callbacks?.showBottomSheet(sheetUrl, bottomSheetType)
    }

    override fun showDialog(title: String?, body: String?) {
        // Title and body are joined by a newline, with nulls skipped, and shown as a toast. A
        // title of "Closed" with a null body shows "Closed", and both null shows an empty toast.
        callbacks?.showToast(listOfNotNull(title, body).joinToString("\n"))
    }

    override fun refresh() {
        // onReviewRemoved and reloadData both come here, so each of them reloads the page through
        // the view model.
        viewModel?.refresh()
    }

    override fun onReviewRemoved(review: Review?) {
        refresh()
    }

    override fun trackEvent(eventName: String?, eventSource: String?) {
        // The event reaches onScreenOpened as res_id plus event_name and source, and either of
        // those may be null.
        interactorOf?.onScreenOpened(resBundle().apply {
            putString("event_name", eventName)
            putString("source", eventSource)
        })
    }

    override fun finishScreen() {
        // This finishes the hosting activity, not just the fragment.
        callbacks?.fragment?.activity?.finish()
    }

    override fun showToast(toastText: String?) {
        toastText?.let { callbacks?.showToast(it) }
    }

    /**
     * This and the other empty view hooks below do nothing when called.
     */
    override fun showOverlay(view: View?) {}

    override fun hideLoading() {}

    override fun scrollToTop() {}

    override fun showEmptyState() {}

    override fun showError(errorString: String?) {
        errorString?.let { callbacks?.showError(it) }
    }

    override fun hideEmptyState() {}

    override fun reloadData() {
        refresh()
    }

    override fun showFooter() {}

    override fun expandHeader() {}

    override fun collapseHeader() {}

    override fun showPhotos() {
        // The name falls back to an empty string when the navigator has none.
        interactorOf?.openAllPhotos(restaurantId, interactorOf?.getRestaurantName() ?: "", "", "restaurant_page", 0)
    }

    override fun dismissBottomSheet() {}

    override fun onAction(item: CollectionData?) {
        item?.let { interactorOf?.showCollection(it) }
    }

    override fun <T : SectionItemData?> onAction(item: T) {
        // Every section item, whatever its type, opens the same section page as a header without
        // rows.
        interactorOf?.openSection(null, resBundle())
    }

    override fun onReviewClicked(review: Review?) {
        review?.let { interactorOf?.showReview(it) }
    }

    override fun onReviewReceived(review: Review) {
        interactorOf?.showReview(review)
    }

    override fun onUserClicked(position: Int, user: UserCompact?) {
        user ?: return
        // This bundle holds only user_id, without res_id.
        interactorOf?.openScreen("user_profile", Bundle().apply { putInt("user_id", user.id) })
    }

    // Row listeners of the page's snippets

    override fun onLinkClicked(url: String) {
        openDeeplinkInternal(url)
    }

    override fun onTypeClicked(type: String?) {
        // type becomes the screen key through onFeatureClick, and null maps to the empty key.
        onFeatureClick(type)
    }

    override fun onTimingsClick(view: View, data: RestaurantHeaderExtraData) {
        domainStore?.showTimingsPopup(data, view)
    }

    override fun onLinkButtonClick(data: ActionItemData, rendererData: RestaurantBasicInfoRendererData?) {
        onAction(data)
    }

    override fun onReviewCountClick(reviewCountSnippet: String) {
        // No review tag is passed, so the full review list opens.
        domainStore?.openReviews(restaurantId, null)
    }

    override fun onFeatureClick(type: String?) {
        interactorOf?.openScreen(type ?: "", resBundle())
    }

    override fun onVideoClick(videoData: BaseVideoData?) {
        domainStore?.playFullScreenVideo(videoData, null)
    }

    /**
     * These playback events are ignored.
     */
    override fun onPlaybackPositionChanged(videoData: BaseVideoData?, currentPosition: Long, duration: Long, isPlaying: Boolean, hasError: Boolean) {}

    override fun onResolutionSelected(videoData: BaseVideoData?, currentPosition: Long, resolution: String) {}

    override fun onAutoPlayChanged(videoData: BaseVideoData?, isAutoPlay: Boolean, currentPosition: Long) {}

    override fun onPlaybackStateChanged(videoData: BaseVideoData?, currentPosition: Long, duration: Long, isPlaying: Boolean, hasError: Boolean) {}

    override fun onVideoReady(videoData: BaseVideoData, playbackInfo: PlaybackInfo) {}

    /**
     * False when there is no domain store, so playback is never ready without a host.
     */
    override fun isPlaybackReady(): Boolean = domainStore?.isNetworkAvailable() ?: false

    override fun onResCardAction(clickedObject: ZResCardBaseData?, clickAction: ActionItemData?) {
        clickAction?.let { onAction(it) }
    }

    override fun onImageTextSnippetType13Clicked(data: ImageTextSnippetDataType13) {
        data.clickAction?.let { onAction(it) }
    }

    override fun onSnippetClick(snippetData: ImageTextSnippetDataType4?) {
        // A row with its own action is handled by that action and returns early.
        snippetData?.clickAction?.let { onAction(it); return }
        // A menu row (RestaurantSectionCurator.buildMenuSections) carries no action, only its menu's
        // index in the page's image-menu section: that menu's pages open in the menu gallery.
        val index = (snippetData?.extraData as? ImageTextSnippetType4ExtraData)?.itemPosition ?: return
        // Only the first item of the menus section is read, and only if it is a
        // RestaurantSectionMultipleItemData.
        val menus = viewModel?.restaurant?.findSection(RestaurantSectionModel.SECTION_RES_MENUS)?.sectionItems
            ?.firstOrNull() as? RestaurantSectionMultipleItemData<*>
        // An index past the end, or an item of another type, does nothing.
        val menu = menus?.data?.getOrNull(index) as? RestaurantMenuSectionModel ?: return
        // Null page urls are dropped and the gallery opens at position 0 with the menu's label.
        // For example, pages [a, null, b] open as [a, b].
        interactorOf?.showPhotoPicker(menu.menus.mapNotNull { it?.url }.toTypedArray(), 0, menu.label)
    }

    override fun onSnippetClick(snippetData: ImageTextSnippetDataType42?) {
        snippetData?.clickAction?.let { onAction(it) }
    }

    override fun onInteract(data: ImageTextSnippetDataType5?) {
        data?.clickAction?.let { onAction(it) }
    }

    override fun onSnippetClick(snippetDataType8: ImageTextSnippetDataType8?) {
        snippetDataType8?.clickAction?.let { onAction(it) }
    }

    /** A deeplink action opens its url; other actions go to the page's presenter. */
    override fun onAction(actionItemData: ActionItemData) {
        // Only a DeeplinkActionData with a non-null url counts as a deeplink. An empty url still
        // goes this way and is then dropped by openDeeplinkInternal.
        val deeplink = (actionItemData.actionData as? DeeplinkActionData)?.url
        if (deeplink != null) {
            openDeeplinkInternal(deeplink)
        } else {
            // actionType becomes the screen key; an action with no type does nothing.
            actionItemData.actionType?.let { interactorOf?.openScreen(it, resBundle()) }
        }
    }

    override fun onItemClick(view: View, data: ZTextViewItemRendererData?) {}
}
