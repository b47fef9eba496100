/*
 * Turns the order-status response held by `repository` into recycler rows, and routes user actions
 * back to `repository` or out to the screen as one-shot events. The init block subscribes forever
 * to the cancel and invoice results and posts their messages through `errorMessage`. It then maps
 * `orderStatusLiveData` through `buildItemList`, so rows are rebuilt on every order emission while
 * `items` is observed. Loader state follows each emission through the inherited full-page loader
 * helpers. Star ratings either produce a detailed rating dialog model or are submitted at once,
 * and both paths then push an app-rating or thank-you row through `rvItemEvent`.
 */
package com.library.tonguestun.faworderingsdk.orderstatus

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.apprating.model.AppRatingRequestBody
import com.library.tonguestun.faworderingsdk.baseclasses.MultipleCounterStatus
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo.SnippetCounterInfoData
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogType
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingInteraction
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingDialogModel
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingResultModel as RatingResultModel
import com.library.tonguestun.faworderingsdk.orderstatus.model.Advertisement
import com.library.tonguestun.faworderingsdk.orderstatus.model.FoodCounterItem
import com.library.tonguestun.faworderingsdk.orderstatus.model.FoodItemWrapper
import com.library.tonguestun.faworderingsdk.orderstatus.model.OrderResponse
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.apprating.AppRatingRvData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.itemdetails.OrderItemDetailData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.rating.OrderRatingData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderaction.SnippetOrderActionData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderaction.SnippetOrderActionViewModel.SnippetOrderActionListener
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderstatus.SnippetOrderCounterStatusData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderstatus.SnippetOrderCounterStatusViewModel.TimerExpiryCallback
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus.SnippetOrderTokenStatusData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.thankyou.ThankYouRvData
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorData
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextData
import com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemData
import com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemListener
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Implements several listener interfaces so the screen can pass this one object as the callback
 * for swipe refresh, rating stars, action rows, counter timers, ad items and the rating dialog.
 */
class OrderStatusViewModel2(private val repository: OrderStatusViewModel, shouldShowLoadingInBeginning: Boolean) : BaseViewModel2(),
    Observer<Resource<ContactResponse>>,
    SwipeRefreshLayout.OnRefreshListener,
    OrderRatingInteraction,
    SnippetOrderActionListener,
    TimerExpiryCallback,
    SnippetFwAdItemListener,
    SushiRatingBar.OnRatingChangeListener {

    /**
     * Starts with the constructor flag and is changed later only by code outside this class, since
     * nothing here sets it again.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Set to false when an order fetch finishes with SUCCESS or ERROR, which stops the swipe
     * indicator.
     */
    val refreshing = MutableLiveData<Boolean>()
    /**
     * Has a private setter, so only this class posts to it; its only writer here is `onAction`.
     */
    var toastMessage = SingleLiveEvent<String>()
        private set
    val errorMessage = SingleLiveEvent<String>()
    val snackbarMessage = SingleLiveEvent<String>()
    val closeEvent = SingleLiveEvent<Void>()
    val backEvent = SingleLiveEvent<Void>()
    /**
     * Carries one extra row for the screen to show: `AppRatingRvData` when
     * `repository.appRatingDetails` exists, otherwise `ThankYouRvData`.
     */
    val rvItemEvent = SingleLiveEvent<RecyclerViewItemTypes>()
    val retryEvent = SingleLiveEvent<Void>()
    val dismissEvent = SingleLiveEvent<Void>()
    val ratingDialogEvent = SingleLiveEvent<FwOrderRatingDialogModel>()
    /**
     * Assigned once in init; it holds null while the order is loading, after an error, or when the
     * success payload is null.
     */
    val items: LiveData<List<UniversalRvData>?>

    init {
        // Applies the constructor flag before any observer attaches, so the first frame can
        // already show the loader.
        loading.value = shouldShowLoadingInBeginning
        refreshing.value = false
        // The cancel-order result is handled by this class's own `onChanged`, which also clears
        // `retryEvent` on success.
        repository.cancelLiveData.observeForever(this)
        // The invoice result uses a separate anonymous observer that posts messages the same way
        // as `onChanged` but does not touch `retryEvent`.
        repository.invoiceLiveData.observeForever(object : Observer<Resource<ContactResponse>> {
            override fun onChanged(resource: Resource<ContactResponse>?) {
                when (resource?.status) {
                    Resource.Status.SUCCESS -> {
                        // Only a non-empty message is posted, so a success with an empty or
                        // missing message leaves `errorMessage` unchanged.
                        if (!TextUtils.isEmpty(resource.data?.data?.message)) {
                            errorMessage.value = resource.data?.data?.message
                        }
                    }
                    Resource.Status.ERROR -> {
                        if (!TextUtils.isEmpty(resource.message)) {
                            // Errors without a message are dropped silently and show nothing to
                            // the user.
                            errorMessage.value = resource.message
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        // building items
        items = Transformations.map(repository.orderStatusLiveData, object :
            Function<Resource<OrderResponse>, List<UniversalRvData>?> {
            // `Transformations.map` calls this only while `items` has an active observer, once per
            // emission of `orderStatusLiveData`.
            override fun apply(resource: Resource<OrderResponse>): List<UniversalRvData>? {
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        // Only the loader is shown here; the later `return null` also clears the
                        // rows the observer has.
                        showFullPageLoader()
                    }
                    Resource.Status.SUCCESS -> {
                        refreshing.value = false
                        hideFullPageNCV()
                        // The multiple-counter flag is YES only for more than one food counter:
                        // two counters give YES, one counter or a missing list gives NO. A missing
                        // status or grand total is sent as an empty string.
                        FawAnalytics.trackOrderStatusPageOpen(
                            repository.orderId,
                            (if ((resource.data?.data?.attributes?.foodCounters?.data?.size
                                    ?: 0) > 1) MultipleCounterStatus.YES else MultipleCounterStatus.NO).status, resource.data?.data?.attributes?.status
                                ?: "", "", resource.data?.data?.attributes?.orderTotals?.grandTotal ?: ""
                        )
                        // May still return null if the success payload itself is null, in which
                        // case `buildItemList` shows the no-content view.
                        return buildItemList(resource.data)
                    }
                    Resource.Status.ERROR -> {
                        refreshing.value = false
                        // The previous rows are replaced by null, and the no-content view is shown
                        // instead.
                        showFullPageNCV()
                    }
                }
                // Reached for LOADING and ERROR, so the list observer receives null for both.
                return null
            }
        })
    }

    /**
     * Observes `cancelLiveData`; LOADING and a null resource fall through without doing anything.
     */
    override fun onChanged(resource: Resource<ContactResponse>?) {
        when (resource?.status) {
            Resource.Status.LOADING -> {
            }
            Resource.Status.SUCCESS -> {
                if (!TextUtils.isEmpty(resource.data?.data?.message)) {
                    errorMessage.value = resource.data?.data?.message
                }
                // A successful cancel clears any pending retry event.
                retryEvent.clear()
            }
            Resource.Status.ERROR -> {
                if (!TextUtils.isEmpty(resource.message)) {
                    errorMessage.value = resource.message
                }
            }
            else -> {
            }
        }
    }

    /**
     * `observeForever` registrations are not tied to a lifecycle, so they must be removed here or
     * `repository` keeps a reference to this object after the screen is gone.
     */
    override fun onCleared() {
        repository.cancelLiveData.removeObserver(this)
        repository.invoiceLiveData.removeObserver(this)
        super.onCleared()
    }

    /**
     * The new result comes back through `orderStatusLiveData`, which resets `refreshing`.
     */
    override fun onRefresh() {
        refreshOrder()
    }


    /**
     * Returns true on every path. A rating of 1 to 3 opens the detailed dialog when rating
     * categories and rating details both exist. In every other case the rating is submitted at
     * once. For example, 3 stars with categories opens the dialog without submitting, while 4
     * stars submits directly.
     */
    override fun onRatingChanged(currentRating: Int): Boolean {
        //click event over stars
        FawAnalytics.trackOrderStatusRateButtonClick(
            repository.orderId,
            (if ((repository.orderStatusLiveData.value?.data?.data?.attributes?.foodCounters?.data?.size
                    ?: 0) > 1) MultipleCounterStatus.YES else MultipleCounterStatus.NO).status,
            repository.orderStatusLiveData.value?.data?.data?.attributes?.status ?: "",
            currentRating.toString()
        )

        //low ratings open the detailed rating panels
        if (currentRating <= 3 && !ListUtils.isEmpty(repository.ratings)) {
            // Without rating details no dialog can be built, so even a low rating falls through to
            // the direct submit below.
            val ratingDetails = repository.orderStatusLiveData.value?.data?.data?.attributes?.ratingDetails
            if (ratingDetails != null) {
                // `LinkedHashMap` keeps the category order of `repository.ratings`. Keys are (id,
                // name) pairs, with missing parts turned into empty strings, so two categories
                // with the same pair leave only the later one in the map.
                val ratingMap = LinkedHashMap<Pair<String, String>, List<Pair<String, String>>>()
                repository.ratings?.forEach {
                    val mainRating = Pair(it.id.orEmpty(), it.attributes?.name.orEmpty())
                    val subRatingList = ArrayList<Pair<String, String>>()
                    val subTags = it.attributes?.subTags
                    if (subTags != null) {
                        // Each sub tag becomes an (id, name) pair, and a missing id or name
                        // becomes an empty string.
                        subTags.data?.forEach { subData ->
                            subRatingList.add(Pair(subData.id.orEmpty(), subData.attributes?.name.orEmpty()))
                        }
                    }
                    // A category with no sub tags still gets an entry, mapped to an empty list.
                    ratingMap[mainRating] = subRatingList
                }
                // The screen opens the dialog from this event, and the dialog reports back through
                // `onRatingResult`.
                ratingDialogEvent.value =
                        FwOrderRatingDialogModel(
                                data = ratingMap,
                                ratingDetails = (repository.orderStatusLiveData.value?.data?.data?.attributes?.ratingDetails)!!,
                                orderId = repository.orderId, initRating = currentRating
                        )
                // Returning here skips `submitRating`, because the dialog's result is submitted
                // later as a review.
                return true
            }
        }
        // Reached for ratings above 3, for low ratings when there are no categories, or when
        // rating details are null.
        repository.submitRating(currentRating)
        //check if app Rating panels needed to be shown or not
        val appRatingDetails = repository.appRatingDetails
        if (appRatingDetails != null) {
            // The app-rating row takes precedence over the thank-you row whenever app rating
            // details are present.
            rvItemEvent.value = AppRatingRvData(appRatingDetails)
        } else {
            rvItemEvent.value = ThankYouRvData()
        }
        return true
    }

    /**
     * Intentionally empty, so dismissing the dialog submits nothing and leaves the list as it is.
     */
    override fun onDismissRequested() {
        // The status screen keeps its rows when the rating dialog is dismissed.
    }

    /**
     * Called with the dialog's result. It submits the detailed review, then shows the same
     * follow-up row that a direct rating would show.
     */
    override fun onRatingResult(ratingDialogType: OrderRatingDialogType, resultModel: RatingResultModel) {
        repository.submitReview(resultModel)
        val appRatingDetails = repository.appRatingDetails
        if (appRatingDetails != null) {
            rvItemEvent.value = AppRatingRvData(appRatingDetails)
        } else {
            rvItemEvent.value = ThankYouRvData()
        }
    }

    /**
     * Shared by swipe refresh, retry and timer expiry, and the result returns asynchronously
     * through `items`.
     */
    fun refreshOrder() {
        repository.fetchOrderStatus()
    }

    /**
     * Rows are added in a fixed order: token status, an optional rating prompt, one block per
     * counter, then the details header, grand total, divider, action row, divider and finally the
     * ads.
     */
    private fun buildItemList(response: OrderResponse?): List<UniversalRvData>? {
        if (response != null) {
            val itemsList = ArrayList<UniversalRvData>()
            // One location value is shared by the info row of every counter.
            val location = response.data?.attributes?.location ?: ""

            //order token section
            val token = response.data?.attributes?.token
            val statusIconUrl = response.data?.attributes?.statusIcon?.url
            val statusIconAnimation = response.data?.attributes?.statusIcon?.animation ?: false
            // Date and time are joined directly, with no separator between them.
            val orderTime = "${response.data?.attributes?.date}${response.data?.attributes?.time}"
            itemsList.add(SnippetOrderTokenStatusData(token, orderStatusImageUrl = statusIconUrl, isOrderStatusAnimation = statusIconAnimation, orderPlacedTime = orderTime))

            //rating layout
            if (response.data?.attributes?.rating == null
                && response.data?.attributes?.displayRatingPopup == true) {
                val ratingHeader = response.data?.attributes?.ratingDetails?.header?.title
                val ratingSubtext = response.data?.attributes?.ratingDetails?.ratingInfo?.title
                itemsList.add(OrderRatingData(ratingHeader, ratingSubtext))
                // A spacer of base spacing height in a light grey closes the rating prompt.
                itemsList.add(ViewSeperatorData(separatorHeight = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base), separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_100)))
            }

            //counter and food items
            response.data?.attributes?.foodCounters?.data?.forEach {

                // Counter status
                itemsList.add(buildCounterStatus(it))

                // Counter info
                itemsList.add(buildCounterInfo(
                        it.attributes?.image ?: "",
                        it.attributes?.name ?: "",
                        location
                ))

                // This thin divider separates the counter header from its food items.
                itemsList.add(ViewSeperatorData(separatorHeight = ResourceUtils.getDimensionPixelOffset2(R.dimen.divider_height), separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_200)))

                // Food items
                val foodItems = it.attributes?.foodItems?.data
                // Only the last item gets bottom spacing. With three items, indices 0 and 1 get a
                // padding of 0, and index 2 gets base spacing.
                foodItems?.forEachIndexed { index, foodItemWrapper ->
                    if (index < foodItems.size - 1) itemsList.add(buildOrderItemDetail(foodItemWrapper, 0))
                    else itemsList.add(buildOrderItemDetail(foodItemWrapper, ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base)))
                }

                // This spacer separates one counter's block from the next block.
                itemsList.add(ViewSeperatorData(separatorHeight = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base), separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_100)))
            }


            //Order Detail Body
            itemsList.add(buildOrderDetailsHeader())

            // A missing grand total is shown as "0".
            itemsList.add(buildGrandTotal(response.data?.attributes?.orderTotals?.grandTotal ?: "0"))

            itemsList.add(
                    ViewSeperatorData(
                            separatorHeight = ResourceUtils.getDimensionPixelOffset2(R.dimen.divider_height),
                            marginData = MarginData(topMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base), bottomMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base)),
                            separatorBackground = ResourceUtils.getDrawable(R.color.color_divider)
                    )
            )

            // When server action details exist, the right button's title comes from `buttonText`
            // and `name` is passed as the row key. Otherwise only the "view order details" action
            // is shown.
            val detailsAction = response.data?.attributes?.availableActionDetails
            if (detailsAction != null) {
                itemsList.add(SnippetOrderActionData(leftActionTitle = ResourceUtils.getString(R.string.view_order_details), rightActionTitle = detailsAction.buttonText, leftActionKey = detailsAction.name
                        ?: ""))
            } else {
                itemsList.add(SnippetOrderActionData(leftActionTitle = ResourceUtils.getString(R.string.view_order_details)))
            }
            itemsList.add(
                    ViewSeperatorData(
                            separatorHeight = ResourceUtils.getDimensionPixelOffset2(R.dimen.divider_height),
                            separatorBackground = ResourceUtils.getDrawable(R.color.color_divider)
                    )
            )

            //Adv component
            val ads = response.data?.attributes?.advertisements
            // Exactly one ad is shown as a standalone snippet. Any other count, including an empty
            // list, is wrapped in a `HorizontalRvData`, so an empty list yields an empty
            // horizontal row.
            ads?.advertisements?.let {
                if (it.size == 1) {
                    itemsList.add(buildFwAdSnippet(it[0]))
                } else {
                    val adItems = ArrayList<UniversalRvData>()
                    it.forEach { singleAd ->
                        adItems.add(buildFwAdItem(singleAd))
                    }
                    itemsList.add(HorizontalRvData(adItems))
                }
            }

            return itemsList
        } else {
            // A null response shows the no-content view and yields no rows.
            showFullPageNCV()
            return null
        }
    }

    /**
     * Retry from the no-content view goes through the same fetch path as swipe refresh.
     */
    override fun onRetry() {
        refreshOrder()
    }

    /**
     * The comparison ignores case, so both "Cancelled" and "CANCELLED" get the red background. Any
     * other status, including an empty one, gets the teal background.
     */
    private fun getStatusBackground(statusText: String): Drawable {
        return if (statusText.equals("cancelled", true))
            ResourceUtils.getDrawable(R.drawable.round_rect_bg_red_50_stroke_red_200_rad_8)
        else
            ResourceUtils.getDrawable(R.drawable.round_rect_bg_teal_50_stroke_teal_200_rect_8)
    }

    /**
     * Missing timer values default to 0 and a non-increasing timer, and a missing status gets the
     * teal background.
     */
    private fun buildCounterStatus(counter: FoodCounterItem): SnippetOrderCounterStatusData {
        val counterAttrs = counter.attributes
        val statusIconUrl = counterAttrs?.statusIcon?.url
        val statusIconAnimation = counterAttrs?.statusIcon?.animation ?: false
        val statusText = ZTextData.create(24, TextData(counterAttrs?.statusText?.text, ColorData(counterAttrs?.statusText?.type, counterAttrs?.statusText?.tint)))
        val statusSubtext = ZTextData.create(12, TextData(counterAttrs?.statusSubtext?.text, ColorData(counterAttrs?.statusSubtext?.type, counterAttrs?.statusSubtext?.tint)))
        // Current timer value and progress maximum are passed separately, so the row can draw both
        // the timer text and the progress.
        val timerDuration = counterAttrs?.liveStatus?.timer?.time ?: 0
        val maxTimerDuration = counterAttrs?.liveStatus?.progressBar?.maxPreparationTime ?: 0
        val isTimerIncreasing = counterAttrs?.liveStatus?.timer?.isIncreasing ?: false
        val liveStatusText = ZTextData.create(12, TextData(counterAttrs?.liveStatus?.title, ColorData(counterAttrs?.liveStatus?.type, counterAttrs?.liveStatus?.tint)))
        val counterBgDrawable = getStatusBackground(counterAttrs?.status ?: "")
        val timerTextColor = ZColorData.create(ColorData(counterAttrs?.liveStatus?.timer?.type, counterAttrs?.liveStatus?.timer?.tint))
        return SnippetOrderCounterStatusData(statusIconUrl, statusIconAnimation, statusText, statusSubtext, liveStatusText, timerTextColor, timerDuration, maxTimerDuration, isTimerIncreasing, counterBgDrawable)
    }

    /**
     * Header row with the upper-cased "order details" label, padded at top, start and end.
     */
    private fun buildOrderDetailsHeader(): SnippetTwoTextData {
        val startText = ZTextData.create(13, text = ResourceUtils.getString(R.string.order_details).toUpperCase(), colorResId = R.color.sushi_grey_500)
        return SnippetTwoTextData(title = startText, padding = PaddingData(topPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base), startPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base), endPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base)), background = ResourceUtils.getDrawable(R.color.sushi_white))
    }

    /**
     * Grand total row with the label on the left and `amount` on the right. It has bottom padding
     * only, and this row is the one given the "Grand Total" key.
     */
    private fun buildGrandTotal(amount: String): SnippetLeftRightTextData {
        val startText = ZTextData.create(24, text = ResourceUtils.getString(R.string.order_grand_total), colorResId = R.color.sushi_black)

        val endText = ZTextData.create(24, text = amount, colorResId = R.color.sushi_black)
        return SnippetLeftRightTextData(leftText = startText, rightText = endText, padding = PaddingData(bottomPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base), startPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base), endPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base)), background = ResourceUtils.getDrawable(R.color.sushi_white), key = "Grand Total")
    }

    /**
     * Used only when there is exactly one ad, and it builds the same data as `buildFwAdItem`.
     */
    private fun buildFwAdSnippet(ad: Advertisement): SnippetFwAdItemData {
        val itemId = ad.advertisementId
        val itemData = ZTextData.create(12, text = ad.imageUrl, colorResId = R.color.sushi_grey_800)
        val bgDrawable = ResourceUtils.getDrawable(R.drawable.round_rect_bg_white_rad_8)
        val padding = PaddingData(topPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro), startPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro), endPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro), bottomPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro))
        return SnippetFwAdItemData(itemId, itemData, bgDrawable, padding, ad.action?.suffixIcon)
    }

    /**
     * Used once for each ad that goes into the horizontal carousel.
     */
    private fun buildFwAdItem(ad: Advertisement): SnippetFwAdItemData {
        val itemId = ad.advertisementId
        val itemData = ZTextData.create(12, text = ad.imageUrl, colorResId = R.color.sushi_grey_800)
        val bgDrawable = ResourceUtils.getDrawable(R.drawable.round_rect_bg_white_rad_8)
        val padding = PaddingData(topPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro), startPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro), endPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro), bottomPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro))
        return SnippetFwAdItemData(itemId, itemData, bgDrawable, padding, ad.action?.suffixIcon)
    }

    /**
     * Acts only when the extra is non-empty. It then submits an app rating with status
     * "remind_later", a blank rating and the extra as the comment, and shows the thank-you row. A
     * null intent or a missing extra does nothing.
     */
    fun handleFeedbackIntent(intent: Intent?) {
        val feedbackResultModel = intent?.getStringExtra("FEEDBACK_RESULT_BUNDLE_KEY")
        if (!TextUtils.isEmpty(feedbackResultModel)) {
            repository.submitAppRating(AppRatingRequestBody(status = "remind_later", rating = "", comment = feedbackResultModel))
            rvItemEvent.value = ThankYouRvData()
        }
    }

    /**
     * `actionKey` is not read here. The method clears `dismissEvent` and records the view-details
     * tap.
     */
    override fun onLeftActionSelected(actionKey: String) {
        dismissEvent.clear()
        FawAnalytics.trackOrderStatusViewDetailsButtonClick(
            repository.orderId,
            (if ((repository.orderStatusLiveData.value?.data?.data?.attributes?.foodCounters?.data?.size
                    ?: 0) > 1) MultipleCounterStatus.YES else MultipleCounterStatus.NO).status,
            repository.orderStatusLiveData.value?.data?.data?.attributes?.status ?: ""
        )
    }

    /**
     * "cancel_order" starts a cancel, whose result reaches `onChanged`. Any other key fetches the
     * invoice, whose result reaches the anonymous invoice observer, and only that path is tracked.
     */
    override fun onRightActionSelected(actionKey: String) {
        when (actionKey) {
            "cancel_order" -> {
                repository.cancelOrder()
            }
            else -> {
                repository.fetchInvoice()
                FawAnalytics.trackOrderStatusEmailBillButtonClick(
                    repository.orderId,
                    (if ((repository.orderStatusLiveData.value?.data?.data?.attributes?.foodCounters?.data?.size
                            ?: 0) > 1) MultipleCounterStatus.YES else MultipleCounterStatus.NO).status,
                    repository.orderStatusLiveData.value?.data?.data?.attributes?.status ?: ""
                )
            }
        }
    }

    /**
     * Shows the payload of an ad item action as a toast message.
     */
    override fun onAction(actionData: Any?) {
        toastMessage.value = actionData as String
    }

    /**
     * A counter's timer running out triggers a fresh fetch, so the statuses are brought up to
     * date.
     */
    override fun onTimerExpired() {
        refreshOrder()
    }

    /**
     * Intentionally empty, so stopping a timer changes no state.
     */
    fun onTimerStopped() {
    }

    /**
     * Ignores `modelClass` and always builds this view model from the stored repository and
     * initial loading flag.
     */
    class OrderStatusViewModelFactory(private val repository: OrderStatusViewModel, private val initialLoading: Boolean) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OrderStatusViewModel2(repository, initialLoading) as T
        }
    }

    /**
     * Row builders that are reachable without an instance, and also used by `buildItemList` for
     * counter info and food items.
     */
    companion object OrderItemMapper {

        /**
         * Missing fields default to empty strings and the quantity defaults to "0". The total
         * price shown comes from the item's `amount`.
         */
        fun buildOrderItemDetail(item: FoodItemWrapper?, bottomSpacing: Int): OrderItemDetailData {
            val name = item?.attributes?.name ?: ""
            val basePrice = item?.attributes?.basePrice ?: ""
            val quantity = ((item?.attributes?.quantity ?: 0)).toString()
            val vegIcon = item?.attributes?.vegTagImage
            val notes = item?.attributes?.amount ?: ""
            val cancelStatus = item?.attributes?.cancelledText?.text
            val padding = PaddingData(bottomPadding = bottomSpacing)
            val bgDrawable = ResourceUtils.getDrawable(R.color.sushi_white)

            return OrderItemDetailData(itemName = name, price = basePrice, quantity = quantity, totalPrice = notes, cancelledItemText = cancelStatus, categoryIconUrl = vegIcon, viewPadding = padding, background = bgDrawable)
        }

        /**
         * Counter info row with base spacing on all four sides and a white background.
         */
        fun buildCounterInfo(imgUrl: String, outletText: String, locationText: String): SnippetCounterInfoData {
            return SnippetCounterInfoData(imgUrl, outletText, locationText,
                    padding = PaddingData(topPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base), bottomPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base),
                            startPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base), endPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base)),
                    background = ResourceUtils.getDrawable(R.color.sushi_white))
        }

    }
}
