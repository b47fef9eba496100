/*
 * Backs the cart screen. It turns repository state into LiveData streams and one-shot Events for
 * the UI, and turns UI taps and activity results back into repository calls. Cart and calculation
 * results flow from CartRepoImpl through Transformations and MediatorLiveData into list items,
 * overlay state, dialogs and the checkout button. User intent enters through openCartActions,
 * onActivityResult and the gold-plan listener overrides, and navigation leaves as posted action
 * data, location configs or an (Intent, request code) pair whose code onActivityResult later
 * switches on. Order placement goes through repository.makeOrder, and makeOrderObserver splits its
 * outcome into success tracking or code-specific dialogs.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.R
import com.library.zomato.ordering.analytics.CartAnalytics
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.data.InstructionBottomSheetType
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataSource
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataWrapper
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.data.CustomCartPopupData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.instructions.tracking.CrystalTracker
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.location.useraddress.PredictedAddressClickActionData
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.builders.CartRvBuilder
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.gold.helpers.GoldDialogHelper
import com.library.zomato.ordering.menucart.gold.helpers.GoldTrackingHelper
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.gold.views.GoldPlanListener
import com.library.zomato.ordering.menucart.gold.views.CartGoldPlanViewHolder
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.models.ActivityResultData
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartRepository
import com.library.zomato.ordering.menucart.repo.CartRepository2
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.rv.data.PaymentFailureData
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.newpromos.OpenPromoPageData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.utils.OrderAnalytics
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.common.Event
import com.zomato.commons.common.EventObserver
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.NetworkClient
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseParser
import com.zomato.library.payments.common.PaymentSession
import com.zomato.library.paymentskit.ZomatoPaymentKit
import com.zomato.ui.android.tour.models.TourData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.util.ArrayList
import kotlin.Pair
import kotlin.Triple
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

/**
 * Owns one CartRepoImpl built with viewModelScope, so repository coroutines share this model's
 * lifetime; onCleared cancels its jobs as well. The two listener interfaces let gold plan views
 * and the gold plan bottom sheet call straight into the gold handlers below. The class is open,
 * and removeGoldMembership is its only open member.
 */
open class CartViewModel(paymentSDKClient: ZomatoPaymentKit, sharedModel: CartRepository2) : ViewModel(), GoldPlanListener, CartGoldPlanViewHolder.CartPlanActionListener {

    /**
     * Limits the update-location button impression to one tracking call. updateCheckoutButton sets
     * it on first impression, and a successful payment result in onPaymentResultState clears it so
     * the impression can be tracked again.
     */
    private var bannerShown: Boolean = false
    /**
     * Stored here as well as in the repository because setPaymentClient can swap the client later.
     * It builds the payment selection intent and reads the selected instrument back from result
     * data.
     */
    private var paymentSDKClientObject: ZomatoPaymentKit = paymentSDKClient
    private val repository: CartRepoImpl = CartRepoImpl(paymentSDKClient, sharedModel, viewModelScope)
    val voidEvent = MutableLiveData<Event<Void?>>()

    val cartLocationData = MutableLiveData<CartLocationData>()
    val cartButtonData = MutableLiveData<NewCartButton.CartButtonData>()
    val nextActionData = MutableLiveData<CartNextActionData>()
    val locationSearchConfig = MutableLiveData<Event<LocationSearchActivityStarterConfig>>()
    val billPopupEvent = MutableLiveData<Event<CartBillItemPopupData>>()
    val orderItemEvent = MutableLiveData<Event<CartOrderItemData>>()
    val collapseEvent = MutableLiveData<Event<Void?>>()
    /**
     * Holds cart rows, optional cart-level instructions and an optional bill item, all built
     * together by setCartOpen(true) so the expanded cart renders from one snapshot.
     */
    val billItemsEvent = MutableLiveData<Event<Triple<ArrayList<CartOrderItemData>, CartSpecialInstructionsData?, CartBillItemData?>>>()
    val specialInstructionsEvent = MutableLiveData<Event<String>>()
    /**
     * A single-shot event. updateGoldCard sends null when the builder reports no gold state, so
     * observers must handle a null card.
     */
    val goldCardEvent = SingleLiveEvent<GoldCardRVData>()
    val mapUriEvent = MutableLiveData<Event<Uri>>()
    /**
     * Holds the same object as the repository's field, so repository.tipResetEvent.clear() in
     * onActivityResult acts on what observers of this property see.
     */
    val tipResetEvent = repository.tipResetEvent
    /**
     * Carries the restaurant id and the server message. It is posted only for order response code
     * 2 in handleOrderCode.
     */
    val orderErrorEvent = MutableLiveData<Event<Pair<Int, String>>>()
    /**
     * The Boolean says whether a failure should be shown. PaymentFailureData errors post true with
     * their data, and handlePaymentInstrument posts (false, null) first whenever a new instrument
     * comes back.
     */
    val paymentFailureEvent = MutableLiveData<Event<Pair<Boolean, PaymentFailureData?>>>()
    val goldActionEvent = MutableLiveData<Event<GoldActionWithTrackingData>>()
    val cancelDialogEvent = MutableLiveData<Event<CancelDialogData>>()
    val goldPlanEvent = MutableLiveData<Event<GoldPlanBottomSheetFragment.InitModel>>()
    val customPopupEvent = SingleLiveEvent<CustomCartPopupData>()
    val paymentNotApplicableEvent = SingleLiveEvent<CartPaymentMethodNotApplicableDialogData>()

    /**
     * Carries an intent to launch together with its request code. It is fed both from the
     * repository's paymentIntentLiveData (see init) and from changeOrAddPaymentMethod, which uses
     * 900, 901 or 904. Those are among the codes onActivityResult handles.
     */
    val popupLiveData = MediatorLiveData<Pair<Intent?, Int>>()

    val goldElementData: MutableLiveData<GoldElementData> = MutableLiveData()
    private var isFirstLoad = true
    private var isCartVisible = true

    /**
     * The interactor reads nextActionData lazily on each access, so items the builder creates see
     * the most recently set next action type rather than the one present at construction.
     */
    private val cartMapper: CartRvBuilder = CartRvBuilder(repository, object : CartRvBuilder.CartInteractor {
        override val nextActionType: NextActionType?
            get() = nextActionData.value?.nextActionType
    })

    /**
     * Each cart emission first refreshes the location header, the checkout button and the gold
     * element, then builds the list. Transformations.map only runs while the result is observed,
     * so these side effects happen only while some observer is attached to curatedCartData.
     */
    val curatedCartData: LiveData<Pair<TourData?, List<UniversalRvData>>> = Transformations.map(repository.cartLiveData) { cartData ->
        updateCartLocation(repository)
        updateCheckoutButton()
        updateGoldElement()
        cartMapper.buildCartItems(cartData)
    }

    /**
     * Triggered by every calculation emission but reads the user from the repository, not from the
     * emitted resource. It writes only on change, so repeated calculations with the same
     * verification state do not re-notify observers.
     */
    val isPhoneVerifiedLiveData: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(repository.calculateCartLiveData) {
            val verified = repository.user?.isPhoneVerified ?: false
            if (mediator.value != verified) mediator.value = verified
        }
    }

    /**
     * Watches gold state. Any change except to UNLOCK_IN_PROGRESS rebuilds the list, gold card and
     * gold element and restarts calculation through checkRefreshGoldElement. For example, a move
     * to UNLOCK_IN_PROGRESS does nothing, and the next move to any other state triggers the full
     * refresh.
     */
    val curatedRvData: MediatorLiveData<Event<List<UniversalRvData>>> = MediatorLiveData<Event<List<UniversalRvData>>>().also { mediator ->
        mediator.addSource(repository.goldStateLiveData) {
            if (it?.first != GoldState.UNLOCK_IN_PROGRESS) {
                checkRefreshGoldElement()
            }
        }
    }

    val isCartEmptyLiveData: LiveData<Boolean> = Transformations.map(repository.calculateCartLiveData) {
        true
    }

    /**
     * True for any LOADING emission of the calculation resource, including reloads after the first
     * cart has arrived.
     */
    val isLoadingFirstCallLiveData: LiveData<Boolean> = Transformations.map(repository.calculateCartLiveData) {
        it?.status == Resource.Status.LOADING
    }

    /**
     * The shimmer (3) until the first cart arrives, the error view (1) when calculation fails,
     * otherwise none (0).
     */
    val overlayTypeLiveData: LiveData<Int> = Transformations.map(repository.calculateCartLiveData) {
        when (it?.status) {
            // A reload while a cart is already present yields 0, so the existing list stays on
            // screen instead of being replaced by the shimmer.
            Resource.Status.LOADING -> if (repository.cartLiveData.value == null) 3 else 0
            Resource.Status.ERROR -> 1
            else -> 0
        }
    }

    /**
     * Hidden only on ERROR, which is the same case where overlayTypeLiveData selects the error
     * view (1).
     */
    val isRecyclerViewVisibleLiveData: LiveData<Boolean> = Transformations.map(repository.calculateCartLiveData) {
        it?.status != Resource.Status.ERROR
    }

    val isCheckoutEnabledLiveData: LiveData<Boolean> = Transformations.map(repository.calculateCartLiveData) {
        true
    }

    /**
     * Carries the restaurant id, the server message and the order type's pickup-mode string. It is
     * posted for order response codes 3 and 4.
     */
    val tipEvent = MutableLiveData<Event<Triple<Int, String, String>>>()
    /**
     * Uses peekContent, so the repository's message event is read without being marked handled.
     * The result is always an OK-only dialog with no follow-up action.
     */
    val dialogLiveData: LiveData<Event<CartDialogData>> = Transformations.map(repository.messageLiveData) { message ->
        Event(CartDialogData("", message.peekContent(), "", ResourceUtils.getString(R.string.ok), "",
                false, NextActionType.NONE))
    }
    val specialInstructionsLiveData = MediatorLiveData<Event<String>>()
    /**
     * The main dialog stream. Besides repository alerts, cartDialog, onPopupTracked and
     * onDialogResult post into it. EventObserver passes each alert event on only once. Alert
     * action data gives a full dialog through alertToCartDialog; otherwise the plain text becomes
     * an OK dialog, with null text turned into an empty string.
     */
    val dialogDataLiveData: MediatorLiveData<Event<CartDialogData>> = MediatorLiveData<Event<CartDialogData>>().also { mediator ->
        mediator.addSource(repository.alertLiveData, EventObserver { content: Pair<String?, AlertActionData?> ->
            val alert = content.second
            mediator.value = Event(if (alert != null) alertToCartDialog(alert)
            else cartDialogFor(StringUtils.nonNull(content.first), NextActionType.NONE))
        })
    }
    /**
     * Two sources write the same value, so the last emission wins. It is 1 while calculation is
     * LOADING or when loadingLiveData reports true, and 0 otherwise. For example, LOADING followed
     * by loadingLiveData false leaves 0.
     */
    val retryCountLiveData: MediatorLiveData<Int> = MediatorLiveData<Int>().also { mediator ->
        mediator.addSource(repository.calculateCartLiveData) { resource ->
            mediator.value = if (resource?.status == Resource.Status.LOADING) 1 else 0
        }
        mediator.addSource(repository.loadingLiveData) { completed ->
            mediator.value = if (completed == true) 1 else 0
        }
    }

    /**
     * Every emission is wrapped, including a null result, so observers receive Event(null) for
     * codes other than 3 and 8 and must skip it.
     */
    val nonAvailableDialogLiveData: LiveData<Event<CartNonAvailableDialogData?>> = Transformations.map(repository.nonAvailableItemsLiveData) { value ->
        Event(getNonAvailableDataFromAlertLiveData(value))
    }

    /**
     * The repository's promo reset event exposed under another name. Its clear() is invoked on
     * CLOSE_CART and on the first item removal from a fresh cart.
     */
    val orderPlacedEvent = repository.promoResetEvent

    val makeOrderResponseEvent = MutableLiveData<Event<MakeOnlineOrderResponse>>()

    /**
     * On SUCCESS the data must be non-null. On ERROR the message object is passed on untyped, and
     * handleMakeOrderError tells failure data from response bodies by type. Loading and other
     * states are ignored.
     */
    private val makeOrderObserver: Observer<NetworkResource<MakeOnlineOrderResponse>> = Observer { networkResource ->
        when (networkResource.status) {
            NetworkResource.Status.SUCCESS -> {
                handleMakeOrderResponse(networkResource.data!!)
            }
            NetworkResource.Status.ERROR -> {
                handleMakeOrderError(networkResource.message)
            }
            else -> {
            }
        }
    }

    init {
        // observeForever needs no lifecycle owner, which a ViewModel does not have. Registering in
        // init means results of the very first makeOrder call are already observed.
        repository.makeOrderLiveData.observeForever(makeOrderObserver)

        // Forwards each payment intent from the repository with postValue, so the value reaches
        // observers on the main thread after the current work finishes.
        popupLiveData.addSource(repository.paymentIntentLiveData) {
            popupLiveData.postValue(it)
        }
    }

    fun setFirstLoad(aBoolean: Boolean) {
        isFirstLoad = aBoolean
    }

    fun setCartVisible(cartVisible: Boolean) {
        isCartVisible = cartVisible
    }

    fun isCartVisible(): Boolean {
        return isCartVisible
    }

    /**
     * Both copies must change together, otherwise intents built here and payment calls made by the
     * repository would use different clients.
     */
    fun setPaymentClient(paymentSdkClient: ZomatoPaymentKit) {
        paymentSDKClientObject = paymentSdkClient
        repository.setPaymentClient(paymentSdkClient)
    }

    /**
     * Stops repository work such as calculation jobs when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        repository.cancelJobs()
    }

    /**
     * Unpacks the repository triple as (items, code, title) and maps it to a dialog. Code 8 gives
     * a single OK button. Code 3 gives a "continue to place order" positive and an "add other
     * items" negative. Null input or any other code gives null. The code and items go into the
     * dialog data so the chosen action can hand them back through onNonAvailableItemsAction.
     */
    private fun getNonAvailableDataFromAlertLiveData(alertData: Triple<List<NonAvailableOrderItem.Container>?, Int, String>?): CartNonAvailableDialogData? {
        if (alertData != null) {
            val code = alertData.second
            val items = alertData.first
            val title = alertData.third
            if (code == 8) {
                return CartNonAvailableDialogData("", title, "",
                        ResourceUtils.getString(R.string.ok), "", code, items)
            }
            if (code == 3) {
                return CartNonAvailableDialogData("", title, "",
                        ResourceUtils.getString(R.string.ordersdk_continue_to_place_order),
                        ResourceUtils.getString(R.string.ordersdk_add_other_items), code, items)
            }
        }
        return null
    }

    /**
     * Hands the dialog's code, item list and the user's choice flag straight to the repository,
     * which decides what to do with the non-available items.
     */
    fun onNonAvailableItemsAction(code: Int, items: List<NonAvailableOrderItem.Container>?, flag: Boolean) {
        repository.onNonAvailableItemsAction(code, items, flag)
    }

    /**
     * Dispatches on the runtime type of the error payload. PaymentFailureData is tracked and
     * posted with true so the failure UI shows. A MakeOnlineOrderResponse goes through the same
     * code table as server responses.
     */
    private fun handleMakeOrderError(error: Any?) {
        when (error) {
            is PaymentFailureData -> {
                sendOrderPlaceFailed(error.message ?: "")
                paymentFailureEvent.postValue(Event(Pair(true, error)))
            }
            is MakeOnlineOrderResponse -> handleOrderCode(error)
            is OrderCustomErrorCodes -> {
            }
        }
    }

    /**
     * Sends the failure message with the delivery location formatted as "lat,lng". A missing
     * address or coordinate becomes 0.0, so no address gives "0.0,0.0".
     */
    private fun sendOrderPlaceFailed(message: String) {
        CartAnalytics.trackEvent(
                CartAnalytics.paymentFailedPageEvent,
                repository.resId.toString(),
                repository.paymentDataProvider.selectedPaymentName,
                repository.getCartAnalyticsSource(),
                message,
                "${(repository.addressResult.userAddress?.latitude ?: 0.0)},${(repository.addressResult.userAddress?.longitude ?: 0.0)}",
                prefixEventName = isPickupModeFor(repository)
        )
    }

    /**
     * Runs on a successful order. It tracks the order, clears the local cart map and posts the
     * response for the UI. The payment-success tracking sits in its own try/catch, so an exception
     * there is only logged and the final order-placed event is still sent.
     */
    private fun handleMakeOrderResponse(orderResponse: MakeOnlineOrderResponse) {
        CartAnalytics.trackOrder(orderResponse, repository)
        repository.cartMap.clear()

        makeOrderResponseEvent.postValue(Event(orderResponse))

        try {
            OrderAnalyticsTracker.trackPaymentSuccessful(
                    repository.getCartAnalyticsSource(),
                    repository.paymentDataProvider.paymentInstrument?.displayText,
                    repository.grandTotal.toString(),
                    "",
                    repository.itemCount.toString(),
                    repository.selectedOrderItem?.display_cost?.toString(),
                    "",
                    repository.promoProvider.voucherCode
            )
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

        CartAnalytics.trackEvent(
                CartAnalytics.orderPlacedEvent,
                orderResponse.tab?.id ?: "",
                repository.resId.toString(),
                repository.initModel.trackingSource,
                repository.paymentDataProvider.selectedPaymentType,
                repository.paymentDataProvider.paymentInstrument?.displayText,
                NetworkClient.getAndroidId(),
                if (repository.isOnlinePaymentAllowed) "" else "",
                prefixEventName = isPickupModeFor(repository)
        )
    }

    /**
     * Builds a non-cancellable dialog with only an OK button; actionType is what the positive
     * button triggers.
     */
    internal fun cartDialogFor(message: String, actionType: NextActionType): CartDialogData {
        return CartDialogData("", message, "", ResourceUtils.getString(R.string.ok), "",
                false, actionType)
    }

    /**
     * Missing button texts become empty strings. The positive and negative button types are mapped
     * separately through actionTypeFromString, so each button can trigger its own next action.
     */
    internal fun alertToCartDialog(alert: AlertActionData): CartDialogData {
        return CartDialogData(alert.title,
                alert.message,
                alert.image,
                StringUtils.nonNull(alert.postivedialogActionItem?.text),
                StringUtils.nonNull(alert.negativedialogActionItem?.text),
                alert.cancellable,
                actionTypeFromString(alert.postivedialogActionItem?.type),
                actionTypeFromString(alert.negativedialogActionItem?.type))
    }

    /**
     * Maps server type strings to next actions; null or unknown strings give NONE. Some names
     * differ from their targets: "OPEN_MENU" gives CLOSE_CART, and "CHANGE_PAYMENT_METHOD" gives
     * CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED.
     */
    private fun actionTypeFromString(type: String?): NextActionType {
        return when (type) {
            "CHANGE_PAYMENT_METHOD_INSTRUCTION" -> NextActionType.CHANGE_PAYMENT_FOR_INSTRUCTION
            "REMOVE_GOLD_MEMBERSHIP" -> NextActionType.REMOVE_GOLD_MEMBERSHIP
            "REVERT_GOLD_UNLOCK" -> NextActionType.REVERT_GOLD_UNLOCK
            "CHANGE_PAYMENT" -> NextActionType.CHANGE_PAYMENT
            "REMOVE_CONTACT" -> NextActionType.REMOVE_CONTACT
            "CHANGE_PAYMENT_METHOD" -> NextActionType.CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED
            "OPEN_MENU" -> NextActionType.CLOSE_CART
            "UNLOCK_GOLD" -> NextActionType.UNLOCK_GOLD
            "CHANGE_PAYMENT_METHOD_OFSE" -> NextActionType.CHANGE_PAYMENT_FOR_OFSE
            "CONTINUE_WITH_COD_FOR_INSTRUCTION" -> NextActionType.CONTINUE_WITH_COD_FOR_INSTRUCTION
            "REMOVE_INSTRUCTION_DATA" -> NextActionType.REMOVE_INSTRUCTION_DATA
            else -> NextActionType.NONE
        }
    }

    /**
     * Sets the payment session source, then re-applies any pending tip before starting
     * calculation, so the recalculated cart already includes that tip.
     */
    fun refreshSessionAndCart() {
        PaymentSession.getInstance().setSource("DELIVERY")
        repository.pendingTip?.let {
            repository.addTip(it)
        }
        repository.startCalculateJob()
    }

    /**
     * Starts the order flow at the payment-eligibility step, the same step used by the PLACE_ORDER
     * button action.
     */
    fun placeOrderCall() {
        repository.makeOrder(orderStates = OrderStates.PAYMENT_ELIGIBILITY)
    }

    /**
     * Mirrors the payment flow's state into the calculation resource, so overlay and list
     * visibility follow it. LOADING shows the shimmer only if no cart exists yet, and ERROR shows
     * the error overlay and hides the list. SUCCESS recalculates and allows the update-location
     * impression to be tracked again.
     */
    fun onPaymentResultState(resourceStatus: Resource.Status) {
        when (resourceStatus) {
            Resource.Status.LOADING -> {
                repository.calculateCartLiveData.postValue(Resource.loading(null))
            }
            Resource.Status.SUCCESS -> {
                repository.startCalculateJob()
                bannerShown = false
            }
            Resource.Status.ERROR -> {
                repository.calculateCartLiveData.postValue(Resource.error("", null))
            }
            else -> {
            }
        }
    }

    /**
     * Pickup mode with a known pickup address shows the pickup location. Every other case,
     * including pickup mode without a pickup address, shows the delivery address and expected
     * delivery time.
     */
    private fun updateCartLocation(repo: CartRepository) {
        if (isPickupModeFor(repo) && repo.pickupAddress != null) {
            repo.pickupAddress?.let { pickupAddress ->
                cartLocationData.postValue(MenuCartHelper2.buildPickupLocationData(pickupAddress))
            }
        } else {
            val locationData = MenuCartHelper2.buildCartLocationData(repo.addressResult, repo.expectedDeliveryTime)
            cartLocationData.postValue(locationData)
        }
    }

    /**
     * Rebuilds the checkout button from repository state. The first matching case wins: an
     * unverified user with no usable delivery address outside pickup goes to the new-user flow; a
     * verified user then needs an address, a delivering address, any server-provided button, a pin
     * and a payment method, in that order; an unverified user otherwise gets the phone or name
     * step. For example, a verified delivery user with no address gets SELECT_ADDRESS if the cart
     * reports saved addresses and ADD_ADDRESS if not.
     */
    private fun updateCheckoutButton() {
        var paymentData: PaymentInstrumentCartButtonData? = null
        var messageData: ZColorData? = null
        var actionType = NextActionType.NONE

        val verified = isUserDataReady(repository)
        var uxType = ""
        // the selected payment instrument is shown on the button only for these states
        var showPaymentData = true
        val cartTitle: String
        val message: String
        val initiateSdk: Boolean

        // verified requires both a non-empty delivery alias and a verified phone. A usable address
        // means a positive address id and a restaurant that delivers to it.
        if (!verified && (!hasAddress(repository) || !isRestaurantDelivers(repository)) && !isPickupModeFor(repository)) {
            // user data is empty
            cartTitle = ResourceUtils.getString(R.string.order_add_personal_details)
            actionType = NextActionType.OPEN_NEW_USER_FLOW
            message = ""
            showPaymentData = false
            initiateSdk = true
        } else if (isUserDataReady(repository)) {
            // Reached only outside pickup mode, since isPinRequiredMissing and isPickupModeFor
            // both read isPickupMode.
            if (userAddressOf(repository) == null && !isPinRequiredMissing(repository) && !isPickupModeFor(repository)) {
                val cartData = repository.cartLiveData.value
                // userHasAddresses comes from the last cart response; with no cart loaded yet, the
                // add-address step is chosen.
                if (cartData != null && cartData.userHasAddresses) {
                    cartTitle = ResourceUtils.getString(R.string.select_address_at_next_step)
                    actionType = NextActionType.SELECT_ADDRESS
                } else {
                    cartTitle = ResourceUtils.getString(R.string.add_address_at_next_step)
                    actionType = NextActionType.ADD_ADDRESS
                }
                message = ""
                initiateSdk = true
            } else if ((!hasAddress(repository) || !isRestaurantDelivers(repository)) && !isPinRequiredMissing(repository) && !isPickupModeFor(repository)) {
                // restaurant not delivering
                cartTitle = ResourceUtils.getString(R.string.change_delivery_address_to_proceed)
                actionType = NextActionType.CHANGE_ADDRESS
                message = ""
                showPaymentData = false
                initiateSdk = true
            } else {
                // Address is sufficient
                val rightButtonText = repository.cartLiveData.value?.checkoutButtonData?.rightButtonData?.text

                if (!rightButtonText.isNullOrBlank()) {
                    // prompt for updating the address
                    val buttonData = repository.cartLiveData.value?.checkoutButtonData

                    cartTitle = StringUtils.nonNull(buttonData?.rightButtonData?.text)
                    message = StringUtils.nonNull(buttonData?.infoData?.tagText?.text)

                    // Only a predicted-address click action maps to UPDATE_ADDRESS; any other
                    // click action leaves the button with NONE.
                    actionType = getActionTypeFromData(buttonData?.rightButtonData?.clickAction)

                    buttonData?.infoData?.tagColorData?.let {
                        messageData = ZColorData.create(it, defaultColorRes = R.color.menu_button_message_bg)
                    }

                    // Tracked at most once until bannerShown is reset, although this method runs
                    // on every cart emission.
                    if (!bannerShown) {
                        OrderAnalytics.trackCartUpdateLocationButtonImpression()
                        bannerShown = true
                    }
                    showPaymentData = false
                    initiateSdk = true
                } else if (repository.showPinFlag && isPinRequired(repository) && !isPickupModeFor(repository)) {
                    cartTitle = ResourceUtils.getString(R.string.order_add_pin)
                    actionType = NextActionType.ADD_PIN
                    message = ""
                    showPaymentData = false
                    initiateSdk = true
                } else if (isPaymentSelected()) {
                    // An instrument whose status is "0" cannot be used here, so the button asks
                    // for another method and shows the instrument's description.
                    if (!isPaymentNotNeeded()) {
                        // Place Order
                        cartTitle = placeOrderLabel()
                        message = orderMessage(repository)

                        // The SDK is initiated only when there is no blocking message. For
                        // example, a cart below the minimum order gets the minimum-order text, so
                        // initiateSdk is false.
                        initiateSdk = TextUtils.isEmpty(message)
                        // With cash selected, the button first goes through the cancel-and-place
                        // dialog in openCartActions; other instruments place the order directly.
                        actionType = if (repository.paymentDataProvider.isCashSelected()) {
                            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
                        } else {
                            NextActionType.PLACE_ORDER
                        }

                        uxType = repository.getCartAnalyticsSource()
                    } else {
                        cartTitle = ResourceUtils.getString(R.string.change_payment_method)
                        actionType = NextActionType.CHANGE_PAYMENT
                        message = repository.paymentDataProvider.paymentInstrument?.description ?: ""
                        initiateSdk = true
                    }
                } else {
                    cartTitle = ResourceUtils.getString(R.string.payment_add_payment)
                    actionType = NextActionType.ADD_PAYMENT
                    message = ""
                    initiateSdk = true
                }
            }
        } else {
            // Reached when user data is not ready but an address or pickup mode is usable. An
            // empty delivery alias asks for a name, and a set alias with an unverified phone asks
            // for the phone number.
            if (isPhoneFilled(repository)) {
                cartTitle = ResourceUtils.getString(R.string.enter_phone_number_at_next_step)
            } else {
                cartTitle = ResourceUtils.getString(R.string.enter_your_name_at_next_step)
            }
            actionType = NextActionType.ADD_PHONE
            message = ""
            showPaymentData = false
            initiateSdk = true
        }

        val checkoutData = NewCartButton.CartButtonData.CartButtonCheckoutData(cartTitle, uxType, "", initiateSdk)
        val cartButtonData = NewCartButton.CartButtonData(checkoutData, actionType)
        cartButtonData.messageText = message
        cartButtonData.messageBgColor = messageData
        val instrument = repository.paymentDataProvider.paymentInstrument
        // The chosen instrument is attached only for the place-order and change-payment states;
        // every other state hides it even if one is selected.
        if (instrument != null && showPaymentData) {
            paymentData = PaymentInstrumentCartButtonData(instrument)
        }
        cartButtonData.cartButtonPaymentData = paymentData
        this.cartButtonData.postValue(cartButtonData)
    }

    private fun getActionTypeFromData(data: ActionItemData?): NextActionType {
        val actionData = data?.actionData ?: return NextActionType.NONE
        return if (actionData is PredictedAddressClickActionData) NextActionType.UPDATE_ADDRESS else NextActionType.NONE
    }

    /**
     * Returns the minimum-order text when the total is below the minimum and no delivery fee
     * applies, or when the total is 0 or less. Otherwise it returns the max-weight text when a
     * positive weight limit is exceeded, and otherwise "". With a minimum of 100 and a total of 80
     * with no fee, the restaurant's display text is used, or the formatted 100 if it has none. A
     * total of 0 returns the minimum text even when a fee applies, because && binds before ||.
     */
    private fun orderMessage(repo: CartRepository): String {
        val orderItem = repo.orderItem
        var message = ""
        if (orderItem != null) {
            val formattedTotal = OrderUtils.formatPrice(repo.currencySymbol, repo.minOrderAmount(), repo.isCurrencySuffixed)
            if (orderItem.total_cost < repo.minOrderAmount() && !repo.isDeliveryFeeApplicable || orderItem.total_cost <= 0.0) {
                return repo.restaurant?.minOrderDisplay
                        ?: ResourceUtils.getString(R.string.minimun_order_value, formattedTotal)
            }
            if (repo.maxWeight > 0 && repo.getTotalWeight() > repo.maxWeight) {
                repo.restaurant?.maxWeightDisplay?.let {
                    message = it
                }
            }
        }
        return message
    }

    fun isPickupModeFor(repo: CartRepository): Boolean {
        return repo.isPickupMode
    }

    private fun isRestaurantDelivers(repo: CartRepository): Boolean {
        return repo.addressResult.userAddress?.isRestaurantDelivers ?: false
    }

    /**
     * Missing addresses count as id 0, so they are treated as having no address, as are
     * non-positive ids.
     */
    private fun hasAddress(repo: CartRepository): Boolean {
        return (repo.addressResult.userAddress?.id ?: 0) > 0
    }

    private fun isPinRequired(repo: CartRepository): Boolean {
        return repo.addressResult.userAddress?.isPinRequired ?: false
    }

    private fun isUserDataReady(repo: CartRepository): Boolean {
        return isPhoneFilled(repo) && isPhoneVerified(repo)
    }

    private fun isPhoneVerified(repo: CartRepository): Boolean {
        return repo.user?.isPhoneVerified ?: false
    }

    /**
     * Uses the delivery alias, not the phone number, as the "filled" signal.
     */
    private fun isPhoneFilled(repo: CartRepository): Boolean {
        return !TextUtils.isEmpty(repo.deliveryAlias)
    }

    private fun isPaymentSelected(): Boolean {
        return repository.paymentDataProvider.paymentInstrument != null
    }

    private fun isPaymentNotNeeded(): Boolean {
        return repository.paymentDataProvider.paymentInstrument?.status.equals("0")
    }

    private fun placeOrderLabel(): String {
        return ResourceUtils.getString(R.string.place_order)
    }

    private fun isPinRequiredMissing(repo: CartRepository): Boolean {
        return repo.isPickupMode
    }

    private fun userAddressOf(repo: CartRepository): UserAddress? {
        return repo.addressResult.userAddress
    }

    /**
     * Dispatches a next action to its handler; unlisted types do nothing. The payment variants
     * differ only in request code (900 by default, 901 or 904), which selects the branch
     * onActivityResult takes on return. Whatever the action, a passed button data is tracked
     * afterwards as a checkout tap.
     */
    fun openCartActions(nextActionType: NextActionType, cartButtonData: NewCartButton.CartButtonData? = null) {
        when (nextActionType) {
            NextActionType.OPEN_LOGIN -> nextActionData.postValue(CartNextActionData(nextActionType, null))
            NextActionType.ADD_PHONE -> openPhoneFlow()
            NextActionType.CHANGE_PHONE -> openChangePhone()
            NextActionType.OPEN_NEW_USER_FLOW -> openNewUserFlow()
            NextActionType.ADD_ADDRESS -> openAddAddressFlow()
            NextActionType.SELECT_ADDRESS -> onLocationSource(LocationSearchSource.ORDER_CART_CHECKOUT)
            NextActionType.CHANGE_ADDRESS -> onLocationSource(LocationSearchSource.ORDER_CART)
            NextActionType.UPDATE_ADDRESS -> updateAddress()
            NextActionType.ADD_PIN -> openAddAddress(repository)
            NextActionType.ADD_PAYMENT,
            NextActionType.CHANGE_PAYMENT -> changeOrAddPaymentMethod()
            NextActionType.CHANGE_PAYMENT_FOR_OFSE -> changeOrAddPaymentMethod(901)
            NextActionType.CHANGE_PAYMENT_FOR_INSTRUCTION -> changeOrAddPaymentMethod(904)
            NextActionType.CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED -> {
                CrystalTracker.sendOnlyAvailableOnOPPopupTapped(repository.resId.toString(), null,
                        InstructionsDataSource.CART.value,
                        "ChangeMethod")
                changeOrAddPaymentMethod(901)
            }
            NextActionType.CONTINUE_WITH_COD_FOR_INSTRUCTION -> {
                CrystalTracker.sendOnlyAvailableOnOPPopupTapped(repository.resId.toString(), null,
                        InstructionsDataSource.CART.value,
                        "ContinueWithCOD")
                nextActionData.postValue(CartNextActionData(NextActionType.ADD_INSTRUCTION,
                        buildInstructionsBundle(InstructionsDataWrapper(
                                ResourceUtils.getString(R.string.title_add_instructions),
                                InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET,
                                null,
                                isCashOrder = true,
                                source = InstructionsDataSource.CART,
                                resId = repository.resId
                        ))))
            }
            NextActionType.REMOVE_INSTRUCTION_DATA -> {
                CrystalTracker.sendOnlyAvailableOnOPPopupTapped(repository.resId.toString(), null,
                        InstructionsDataSource.CART.value,
                        "ContinueWithCOD")
                clearInstructions()
            }
            // Shows the cancel-window dialog only while cash is still selected and a calculation
            // result exists; otherwise nothing happens. It uses setValue, so this branch must run
            // on the main thread.
            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> {
                if (repository.paymentDataProvider.isCashSelected()) {
                    val calculateCart = repository.calculateCartLiveData.value?.data
                    if (calculateCart != null) {
                        val time: Int = calculateCart.cancelOrderTime
                        val cartData = repository.cartLiveData.value

                        val dialogData = CancelDialogData(
                                time,
                                placeOrderLabel(),
                                cartData?.address,
                                paymentMethodModel = repository.paymentDataProvider.paymentInstrument,
                                promoCode = cartData?.promoCodeData,
                                source = "showpromo",
                                isGoldApplied = repository.isGoldApplied
                        )
                        cancelDialogEvent.value = Event(dialogData)
                    }
                }
            }
            NextActionType.PLACE_ORDER -> {
                // Both this and the retry branch start from the payment-eligibility step; retry
                // additionally records the retry before the common tap tracking.
                repository.makeOrder(orderStates = OrderStates.PAYMENT_ELIGIBILITY)
                trackPlaceOrderTapped()
            }
            NextActionType.RETRY_PLACE_ORDER -> {
                repository.makeOrder(orderStates = OrderStates.PAYMENT_ELIGIBILITY)
                trackRetryPlaceOrder()
                trackPlaceOrderTapped()
            }
            NextActionType.RESET_TIP -> repository.resetTip()
            // Sent by the confirmation dialogs for order codes 5 and 16; it passes true as the
            // first argument of makeOrder.
            NextActionType.MAKE_FORCED_ORDER -> tryPlaceOrder()
            NextActionType.CLOSE_CART -> orderPlacedEvent.clear()
            NextActionType.REVERT_GOLD_UNLOCK -> revertGoldUnlock()
            // Reverts the gold unlock first, then opens promos with the bundle built from the
            // repository state at that moment.
            NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO -> {
                revertGoldUnlock()
                openPromoPage()
            }
            NextActionType.UNLOCK_GOLD -> unlockGold()
            NextActionType.REMOVE_GOLD_MEMBERSHIP -> removeGoldMembership()
            NextActionType.CALCULATE_CART -> repository.startCalculateJob()
            NextActionType.REMOVE_PROMO -> repository.clearPromo()
            // Dropping the contact must be followed by recalculation so the cart reflects the
            // removal.
            NextActionType.REMOVE_CONTACT -> {
                repository.contactId = null
                repository.startCalculateJob()
            }
            else -> {
            }
        }

        // Runs after the action, so tracking sees the state the action left behind.
        if (cartButtonData != null) handleCartButtonData(cartButtonData)
    }

    private fun trackRetryPlaceOrder() {
        CartAnalytics.trackEvent(
                CartAnalytics.paymentFailedRetryTappedEvent,
                repository.resId.toString(),
                repository.paymentDataProvider.selectedPaymentName,
                repository.getCartAnalyticsSource(),
                "",
                "${(repository.addressResult.userAddress?.latitude ?: 0.0)},${(repository.addressResult.userAddress?.longitude ?: 0.0)}",
                prefixEventName = isPickupModeFor(repository)
        )
    }

    /**
     * Builds a lookup address from the predicted-address action, defaulting to id 0 and
     * coordinates 0.0, and asks the search screen to fetch it. It uses setValue, so it must be
     * called on the main thread. Nothing happens unless the right button carries predicted-address
     * data.
     */
    private fun updateAddress() {
        val actionData = repository.cartLiveData.value?.checkoutButtonData?.rightButtonData?.clickAction?.actionData
        (actionData as? PredictedAddressClickActionData)?.let { data ->
            val addressId = data.addressId ?: 0
            val lat = data.lat ?: 0.0
            val lng = data.lng ?: 0.0
            val userAddress = UserAddress(addressId, lat, lng, 1)
            val config = LocationSearchActivityStarterConfig(
                    userAddress,
                    repository.resId,
                    LocationSearchSource.ORDER_CART,
                    fetchAddress = true)
            locationSearchConfig.setValue(Event(config))
        }
    }

    private fun handleCartButtonData(cartButtonData: NewCartButton.CartButtonData) {
        val uxType: String = when (cartButtonData.nextActionType) {
            NextActionType.ADD_PHONE -> ""
            NextActionType.OPEN_NEW_USER_FLOW -> ""
            NextActionType.ADD_ADDRESS -> ""
            NextActionType.SELECT_ADDRESS -> ""
            NextActionType.CHANGE_ADDRESS -> ""
            NextActionType.UPDATE_ADDRESS -> ""
            NextActionType.ADD_PIN -> ""
            NextActionType.ADD_PAYMENT -> ""
            NextActionType.LINK_WALLET -> ""
            NextActionType.CHANGE_PAYMENT -> ""
            else -> ""
        }
        // Only the update-address action sends this extra click event before the common checkout
        // tap event.
        if (cartButtonData.nextActionType == NextActionType.UPDATE_ADDRESS) {
            OrderAnalytics.trackCartUpdateLocationButtonClicked()
        }
        CartAnalytics.trackEvent(
                CartAnalytics.checkoutButtonTappedEvent,
                repository.resId.toString(),
                uxType,
                repository.getCartAnalyticsSource(),
                repository.paymentDataProvider.selectedPaymentName,
                repository.addressLatLng,
                prefixEventName = isPickupModeFor(repository)
        )
    }

    /**
     * Both revert and unlock call the same path. The tracking source is 7, and the original source
     * comes from the current gold state.
     */
    private fun revertGoldUnlock() {
        unlockGoldBottomSheet(7, goldStateAction())
    }

    private fun unlockGold() {
        unlockGoldBottomSheet(7, goldStateAction())
    }

    /**
     * Returns 9 when the gold state carries snack bar data and 2 otherwise. The result is used as
     * the item-count source for setItemCount.
     */
    private fun goldStateAction(): Int {
        val data = cartMapper.getOrderGoldState()
        var source = 2
        if (data?.stateData?.snackBarData != null) {
            source = 9
        }
        return source
    }

    /**
     * Sets the gold item count to 0 under originalSource, and uses source only for tracking the
     * state change.
     */
    private fun unlockGoldBottomSheet(source: Int, originalSource: Int) {
        onDelayedGoldAction({ repository.setItemCount(0, originalSource) }, source)
    }

    fun openNewUserFlow() {
        nextActionData.postValue(CartNextActionData(NextActionType.OPEN_NEW_USER_FLOW, buildPhoneBundle(repository)))
    }

    /**
     * Builds the phone flow arguments. The ISD code comes from the user's country code when that
     * is non-empty, otherwise from the restaurant, or 0 if neither is present. The country id is
     * the user's when positive; for example, a user value of 0 falls back to the restaurant's id.
     */
    private fun buildPhoneBundle(repo: CartRepository): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("PhoneVerificationFragment", true)
        bundle.putInt("res_id", repo.resId)
        bundle.putBoolean("display_phone_no", true)
        bundle.putString("source", getTabPlaceholder())

        if (!TextUtils.isEmpty(repo.user?.phoneCountryCode)) {
            bundle.putInt("country_isd_code", Integer.parseInt(repo.user?.phoneCountryCode ?: ""))
        } else {
            bundle.putInt("country_isd_code", repo.restaurant?.countryISDCode ?: 0)
        }
        bundle.putBoolean("is_phone_verified", repo.user?.isPhoneVerified ?: false)
        bundle.putString("phone", repo.user?.phone)
        bundle.putString("delivery_alias", repo.deliveryAlias)
        if ((repo.user?.phoneCountryId ?: 0) > 0) {
            bundle.putInt("country_id", repo.user?.phoneCountryId ?: 0)
        } else {
            bundle.putInt("country_id", repo.restaurant?.countryID ?: 0)
        }

        bundle.putBoolean("ivr_verification_flag", repo.isIvrVerificationEnabled)

        return bundle
    }

    /**
     * Does nothing when no address is selected. Otherwise it overwrites the entity coordinates on
     * the config's map location with LocationKit's values before posting the config.
     */
    private fun openAddAddress(repo: CartRepository) {
        val userAddr: UserAddress? = userAddressOf(repo)

        if (userAddr != null) {
            val config = LocationSearchActivityStarterConfig(
                    userAddr,
                    repo.resId,
                    cartSearchSource(),
                    null)
            if (config.mapConfig?.zomatoLocation != null) {
                config.mapConfig!!.zomatoLocation!!.entityLatitude = LocationKit.getEntityLat()
                config.mapConfig!!.zomatoLocation!!.entityLongitude = LocationKit.getEntityLng()
            }
            postLocationConfig(config)
        }
    }

    private fun postLocationConfig(locationConfig: LocationSearchActivityStarterConfig) {
        locationSearchConfig.postValue(Event(locationConfig))
    }

    /**
     * A generic search config with current-location detection. The cart header title is forced as
     * the entity name only when a current location exists with addressId 0; otherwise no name is
     * forced.
     */
    private fun buildSearchConfig(repo: CartRepository, source: LocationSearchSource): LocationSearchActivityStarterConfig {
        val currentLocation = LocationKit.getZomatoLocation()
        return LocationSearchActivityStarterConfig(
                searchType = SearchType.INVALID,
                showDetectCurrentLocation = true,
                mapConfig = null,
                resId = repo.resId,
                searchHint = ResourceUtils.getString(R.string.location_search_city_hint),
                source = source,
                isAddressFlow = false,
                resultType = ResultType.EXTERNAL,
                forceEntityName = if (currentLocation != null && currentLocation.addressId == 0) cartLocationData.value?.title else null
        )
    }

    /**
     * Forces the cart header title as the entity name only when the config's map location exists
     * with addressId 0 and header data is present; any other combination leaves it null.
     */
    private fun buildForceNameConfig(repo: CartRepository): LocationSearchActivityStarterConfig {
        val config = LocationSearchActivityStarterConfig(
                repo.resId,
                cartSearchSource()
        )

        config.forceEntityName = if (config.mapConfig == null ||
                config.mapConfig?.zomatoLocation == null ||
                config.mapConfig?.zomatoLocation?.addressId != 0 ||
                cartLocationData.value == null) null else cartLocationData.value!!.title
        return config
    }

    /**
     * Returns null when the last calculation has no instruction settings. Otherwise it pre-fills
     * the current delivery note and the server's title, hint, help text and length limit.
     */
    private fun specialInstructionsBundle(): Bundle? {
        repository.calculateCartLiveData.value?.data?.specialInstructions?.let { instructions ->
            val bundle = Bundle()
            bundle.putString("title", instructions.popupTitle)
            bundle.putString("editTextHint", instructions.placeholderText)
            bundle.putString("editTextSubtitle", instructions.helpText)
            bundle.putString("specialInstructions", repository.deliveryNote)
            bundle.putInt("maxTextLength", instructions.maxTextLength)
            return bundle
        }
        return null
    }

    /**
     * Null input gives a null bundle. A missing title falls back to the default title, and a
     * missing resId falls back to the repository's.
     */
    private fun buildInstructionsBundle(data: InstructionsDataWrapper?): Bundle? {
        return data?.let {
            val bundle = Bundle()
            bundle.putString("title",
                    if (it.title != null) it.title
                    else ResourceUtils.getString(R.string.title_add_instructions))
            bundle.putString("editTextSubtitle", it.bottomText?.text)
            bundle.putBoolean("isCashOrder", it.isCashOrder)
            bundle.putString("source", it.source?.value)
            bundle.putInt("res_id", it.resId ?: repository.resId)
            bundle
        }
    }

    private fun cartSearchSource(): LocationSearchSource {
        return LocationSearchSource.ORDER_CART
    }

    /**
     * Stores the checked state keyed by the given method value, so a later call for the same key
     * replaces the earlier state.
     */
    fun setCartFlag(isChecked: Boolean, menuCartPaymentMethod: Int) {
        repository.checkedPositions.put(menuCartPaymentMethod, isChecked)
        CartAnalytics.trackEvent(
                CartAnalytics.extraChargesTappedEvent,
                repository.resId.toString(),
                repository.resId.toString(),
                repository.getCartAnalyticsSource(),
                menuCartPaymentMethod.toString(),
                if (isChecked) "" else "",
                prefixEventName = isPickupModeFor(repository))
    }

    /**
     * Reads cart emptiness before adding, so the toggle tracking can tell a first item from later
     * ones. The row event is built after the add, so it reflects the updated quantity. The super
     * add-on flag is set only for an item with an add-on tag at quantity 1.
     */
    fun onItemAdded(orderItem: OrderItem) {
        val prevCartEmpty = repository.isCartEmpty
        repository.addOrderItem(orderItem)
        orderItemEvent.postValue(Event(cartMapper.createCartOrderItem(orderItem, repository)))

        if (orderItem.superAddOnTag != null && orderItem.quantity == 1) {
            orderItem.setSuperAddonAddedFromCart(true)
        }

        OrderAnalyticsTracker.trackCartItemAdded(
                orderItem.item_name,
                !TextUtils.isEmpty(orderItem.imageUrl),
                repository.itemCount.toString(),
                userAddressOf(repository)?.place?.placeName,
                orderItem.price_display_text,
                repository.initModel.trackingSource,
                repository.grandTotal.toString(),
                orderItem.isVeg,
                repository.promoProvider.voucherCode,
                repository.cartMap.size,
                repository.paymentDataProvider.selectedPaymentName,
                repository.paymentDataProvider.selectedPaymentBalance,
                MenuCartHelper.flattenCart(repository.cartMap).size
        )

        MenuTracker.trackCartItemToggled(repository.resId,
                orderItem,
                repository.initModel.searchQuery,
                prevCartEmpty,
                repository.initModel.orderType)
    }

    /**
     * The row event is built after removal, so it reflects the reduced quantity. The first removal
     * from a fresh cart also clears the fresh flag and the promo reset event, and later removals
     * skip that step.
     */
    fun onItemRemoved(orderItem: OrderItem) {
        repository.removeOrderItem(orderItem)
        orderItemEvent.postValue(Event(cartMapper.createCartOrderItem(orderItem, repository)))
        OrderAnalyticsTracker.trackItemViewed(
                orderItem.desc,
                orderItem.item_name,
                orderItem.item_id,
                (!TextUtils.isEmpty(orderItem.imageUrl)).toString(),
                orderItem.price_display_text,
                orderItem.isVeg.toString(),
                userAddressOf(repository)?.place?.placeName
        )
        MenuTracker.trackOrderItemRemoved(repository.resId,
                orderItem,
                repository.initModel.searchQuery,
                repository.initModel.orderType)
        if (repository.isFresh) {
            repository.isFresh = false
            orderPlacedEvent.clear()
        }
    }

    /**
     * Removes any applied promo, then tracks the removal with the grand total and the given state.
     */
    fun onStateSelected(state: String) {
        repository.clearPromo()
        CartAnalytics.trackEvent(
                CartAnalytics.promoRemovedEvent,
                repository.resId.toString(),
                repository.grandTotal.toString(),
                state,
                prefixEventName = isPickupModeFor(repository))
    }

    fun onStateChanged(newState: String) {
        onStateChangedInternal(newState)
    }

    fun openPhoneFlow() {
        nextActionData.postValue(CartNextActionData(NextActionType.ADD_PHONE, buildPhoneBundle(repository)))
        CartAnalytics.trackEvent(
                CartAnalytics.phoneNoChangeTappedEvent,
                repository.resId.toString(),
                if (repository.user?.isPhoneVerified == true) "" else "",
                prefixEventName = isPickupModeFor(repository))
    }

    fun openChangePhone() {
        val bundle = Bundle()
        bundle.putString("contact_id", repository.contactId ?: "")
        bundle.putString("source", OrderForSomeOneActivity.Source.O2_CART.toString())
        bundle.putString("postback_params", repository.instructionPostbackParams)
        bundle.putInt("res_id", repository.resId)
        nextActionData.postValue(CartNextActionData(NextActionType.CHANGE_PHONE, bundle))
    }

    fun refreshCartLocation() {
        if (isPickupModeFor(repository)) {
            onLocationPicked(repository)
        } else {
            postLocationConfig(buildSearchConfig(repository, LocationSearchSource.ORDER_CART))
        }
    }

    fun onLocationSource(locationSearchSource: LocationSearchSource) {
        postLocationConfig(buildSearchConfig(repository, locationSearchSource))
    }

    fun openAddAddressFlow() {
        postLocationConfig(buildForceNameConfig(repository))
    }

    /**
     * When the calculation enables item-level instructions, the item instructions screen opens
     * instead of the requested type. In both cases the same bundle is attached, which may be null.
     */
    fun onNextActionType(nextActionType: NextActionType) {
        CartAnalytics.trackEvent(
                CartAnalytics.cookingInstructionsTappedEvent,
                repository.resId.toString(), repository.resId.toString(),
                repository.deliveryNote,
                prefixEventName = isPickupModeFor(repository)
        )
        if (repository.calculateCartLiveData.value?.data?.specialInstructions?.isItemLevelInstructionsEnabled == true) { // for item level instructions
            nextActionData.postValue(CartNextActionData(NextActionType.OPEN_ITEM_INSTRUCTIONS, specialInstructionsBundle()))
            return
        }
        // for cart level instructions
        nextActionData.postValue(CartNextActionData(nextActionType, specialInstructionsBundle()))
    }

    /**
     * Marks the popup with the extra true flag, which the taxes popup leaves unset, and tracks the
     * items as JSON.
     */
    private fun showBillItemPopup(popTitle: String, billItems: ArrayList<OrderItem>) {
        billPopupEvent.postValue(Event(CartBillItemPopupData(popTitle, billItems, true)))

        CartAnalytics.trackEvent(
                CartAnalytics.chargesPopUpShownEvent,
                repository.resId.toString(),
                ResponseParser.toJson(billItems),
                popTitle,
                prefixEventName = isPickupModeFor(repository))
    }

    private fun showTaxesPopup(data: String, billItems: ArrayList<OrderItem>) {
        // A blank title falls back to the default taxes-and-charges string; tracking still records
        // the original title text.
        val title = if (data.isBlank()) ResourceUtils.getString(R.string.order_taxes_and_charges) else data
        val popupData = CartBillItemPopupData(title, billItems)
        billPopupEvent.postValue(Event(popupData))

        CartAnalytics.trackEvent(
                CartAnalytics.chargesPopUpShownEvent,
                repository.resId.toString(),
                ResponseParser.toJson(billItems),
                data,
                prefixEventName = isPickupModeFor(repository))
    }

    /**
     * Builds a non-cancellable dialog whose positive button leads to CHANGE_PAYMENT.
     */
    fun onPopupObject(popupObject: PopupObject) {
        cartDialog(CartDialogData(popupObject.title,
                popupObject.msg,
                "",
                popupObject.btnLabel,
                popupObject.cancelBtnLabel,
                false,
                NextActionType.CHANGE_PAYMENT))
    }

    /**
     * Picks the action by precedence. A type of "REVERT_GOLD_UNLOCK" in any case reverts and then
     * shows promos. "UNLOCK_GOLD" unlocks. An empty button label means no action, and anything
     * else means change payment. With an empty label the cancel label is dropped too, so the
     * dialog offers no action buttons.
     */
    fun onPopupActionable(popupObject: PopupObject) {
        val type = popupObject.type
        val actionType: NextActionType = when {
            type != null && type.equals("REVERT_GOLD_UNLOCK", ignoreCase = true) -> {
                NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO
            }
            popupObject.type?.equals("UNLOCK_GOLD", ignoreCase = true) == true -> {
                NextActionType.UNLOCK_GOLD
            }
            popupObject.btnLabel.isNullOrEmpty() -> {
                NextActionType.NONE
            }
            else -> {
                NextActionType.CHANGE_PAYMENT
            }
        }

        cartDialog(CartDialogData(popupObject.title,
                popupObject.msg,
                "",
                popupObject.btnLabel,
                if (popupObject.btnLabel.isNullOrEmpty()) "" else popupObject.cancelBtnLabel,
                false,
                actionType))
    }

    /**
     * Tracks the popup as shown immediately. It attaches tracking data for the action-tap event to
     * the dialog, so the tap can be tracked when the user responds.
     */
    fun onPopupTracked(popup: PopupObject) {
        CartAnalytics.trackCartDialog(
                CartDialogTrackingData(CartAnalytics.otofPopupShownEvent, repository.resId.toString(), popup.type)
        )

        val actionType = NextActionType.CHANGE_PAYMENT
        val trackingData = CartDialogTrackingData(CartAnalytics.otofPopupActionTappedEvent,
                repository.resId.toString(), popup.type, actionType.name)

        dialogDataLiveData.postValue(Event(CartDialogData(popup.title,
                popup.msg,
                "",
                popup.btnLabel,
                popup.cancelBtnLabel,
                false,
                actionType,
                cartDialogTrackingData = trackingData)))
    }

    /**
     * Builds a payment selection request from the repository's payment data; each field is null
     * when that data is missing. The intent goes out with requestCode, and onActivityResult treats
     * 900, 901 and 904 results differently. Tracking includes the wallet display text only when
     * the current instrument's type is "wallet".
     */
    fun changeOrAddPaymentMethod(requestCode: Int = 900) {
        val data = repository.paymentDataProvider.paymentsData
        val client = paymentSDKClientObject
        val intent = client.getSelectPaymentIntent(client.context, PaymentMethodRequest(
                data?.amount?.toString(),
                data?.cityId?.toString(),
                data?.phone,
                data?.subscriptionSupport,
                data?.userData,
                data?.additionalParams,
                repository.getCartAnalyticsSource(),
                data?.email,
                data?.onlinePaymentFlag?.toString()
        ))

        if (904 == requestCode) {
            CrystalTracker.sendOnlyAvailableOnOPPopupTapped(repository.resId.toString(), null,
                    InstructionsDataSource.CART.value,
                    "ChangeMethod")
        }
        popupLiveData.postValue(Pair(intent, requestCode))

        CartAnalytics.trackEvent(
                CartAnalytics.changePaymentMethodTappedEvent,
                repository.resId.toString(), repository.getCartAnalyticsSource(),
                repository.paymentDataProvider.selectedPaymentType,
                repository.paymentDataProvider.selectedPaymentName,
                if (repository.paymentDataProvider.paymentInstrument != null)
                    if (repository.paymentDataProvider.paymentInstrument!!.paymentMethodType == "wallet") repository.paymentDataProvider.paymentInstrument!!.displayText ?: "" else ""
                else "",
                if (repository.user?.isPhoneVerified == true) "1" else "0",
                if (repository.addressResult.userAddress?.isRestaurantDelivers == true) "" else "",
                prefixEventName = isPickupModeFor(repository)
        )
    }

    /**
     * Clears any shown failure first. If an allowed map exists and lacks the new instrument's
     * type, it shows the error stored under the currently applied instrument's type, if there is
     * one, and does not apply the new instrument. For example, allowed = {upi}, current upi, new
     * card gives the upi error dialog with the card attached. Otherwise a disallowed entry for the
     * new type shows its error. Only when neither check stops it is the instrument applied and
     * recalculated.
     */
    private fun handlePaymentInstrument(instrument: PaymentInstrument) {
        paymentFailureEvent.postValue(Event(Pair(false, null)))
        // When there is no allowed map, the safe call yields null, not false, so this check is
        // skipped and only the disallowed map applies.
        if (repository.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod?.containsKey(instrument.paymentMethodTypeForPromo) == false) {
            // the selected instrument is not allowed: show the error mapped to the applied instrument, if any
            val allowedPaymentMethod = repository.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod ?: return
            if (allowedPaymentMethod.containsKey(repository.paymentDataProvider.paymentInstrument?.paymentMethodTypeForPromo)) {
                val errorData = repository.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod?.get(repository.paymentDataProvider.paymentInstrument?.paymentMethodTypeForPromo)!!
                paymentNotApplicableEvent.postValue(CartPaymentMethodNotApplicableDialogData(errorData.title,
                        errorData.message, errorData.continueTitle, errorData.closeTitle, instrument))
            }
            return
        }
        if (repository.paymentDataProvider.paymentsData?.paymentsErrorMap?.disallowedPaymentMethod?.containsKey(instrument.paymentMethodTypeForPromo) == true) {
            val errorData = repository.paymentDataProvider.paymentsData?.paymentsErrorMap?.disallowedPaymentMethod?.get(instrument.paymentMethodTypeForPromo)!!
            paymentNotApplicableEvent.postValue(CartPaymentMethodNotApplicableDialogData(errorData.title,
                    errorData.message, errorData.continueTitle, errorData.closeTitle, instrument))
            return
        }
        repository.paymentDataProvider.paymentInstrument = instrument
        repository.startCalculateJob()
    }

    /**
     * "login" asks the UI to open login. Any other state opens the promo page. Both paths are then
     * tracked with the grand total.
     */
    fun onStateChangedInternal(state: String) {
        if (state != "login") {
            openPromoPage()
        } else {
            nextActionData.postValue(CartNextActionData(NextActionType.OPEN_LOGIN, null))
        }

        CartAnalytics.trackEvent(
                CartAnalytics.promoTappedEvent,
                repository.resId.toString(),
                repository.grandTotal.toString(),
                state,
                prefixEventName = isPickupModeFor(repository))

        OrderAnalyticsTracker.trackPromoCodeAttemptFailed(
                repository.grandTotal.toString(),
                repository.orderItem?.display_cost,
                repository.isFresh.toString(),
                repository.minOrderAmount().toString()
        )
    }

    private fun openPromoPage() {
        nextActionData.postValue(CartNextActionData(NextActionType.OPEN_PROMOS, promoBundle()))
    }

    /**
     * Packs the promo screen arguments into one serializable model. The mode string is chosen from
     * pickup mode, and the total is "" when there is no order item.
     */
    private fun promoBundle(): Bundle {
        val model = PromoActivityIntentModel(
                repository.resId,
                repository.paymentDataProvider.paymentMethodId,
                if (isPickupModeFor(repository)) "pickup" else "delivery",
                repository.instructionPostbackParams,
                repository.paymentDataProvider.selectedPaymentType,
                repository.orderItem?.total_cost?.toString() ?: "")
        val bundle = Bundle()
        bundle.putSerializable("PROMO_INIT_MODEL_INTENT_KEY", model)
        return bundle
    }

    /**
     * Opening posts rows, instructions and bill item as one event; closing posts only a collapse
     * event. isFirstLoad is overwritten either way.
     */
    fun setCartOpen(cartOpen: Boolean) {
        isFirstLoad = cartOpen
        if (cartOpen) {
            val cartItems = buildCartOrderItems(repository)
            var cartInstruction: CartSpecialInstructionsData? = null
            var cartBillItem: CartBillItemData? = null

            val instructions = repository.specialInstructions
            if (instructions != null) {
                cartInstruction = cartMapper.createSpecialInstructions(
                        instructions,
                        repository.deliveryNote
                )
            }

            val orderItem = repository.selectedOrderItem
            if (orderItem != null) {
                cartBillItem = cartMapper.createBillItem(orderItem, true)
            }
            billItemsEvent.postValue(Event(Triple(cartItems, cartInstruction, cartBillItem)))
        } else {
            collapseEvent.postValue(Event(null))
        }
    }

    /**
     * Converts the cart map to rows in the order chosen by the builder's sort.
     */
    private fun buildCartOrderItems(repo: CartRepository): ArrayList<CartOrderItemData> {
        val sorted: ArrayList<OrderItem> = cartMapper.sortCartItems(repo.cartMap)
        val data = ArrayList<CartOrderItemData>()
        for (item in sorted) {
            data.add(cartMapper.createCartOrderItem(item, repo))
        }
        return data
    }

    /**
     * Routes the bill row by its key. The remaining-for-delivery row shows the item popup, total
     * cost and cancellation penalty show the taxes popup, and GST posts the first item's custom
     * popup. Other keys do nothing.
     */
    fun onPopupForTitle(popupTitle: String, data: String, popupItems: ArrayList<OrderItem>) {
        if (data == CartBillViewHolder.REMAINING_FOR_DELIVERY) {
            showBillItemPopup(popupTitle, popupItems)
        } else if (data == CartBillViewHolder.TOTAL_COST || data == CartBillViewHolder.cancellationPenalty) {
            showTaxesPopup(popupTitle, popupItems)
        } else if (data == CartBillViewHolder.GST) {
            customPopupEvent.postValue(popupItems[0].customPopupObj)
        }
    }

    /**
     * Dispatches activity results by request code, and after any code refreshes the checkout
     * button so it reflects whatever the result changed. Codes 900, 901 and 904 come from
     * changeOrAddPaymentMethod.
     */
    fun onActivityResult(activityResult: ActivityResultData) {
        val requestCode = activityResult.requestCode
        val resultCode = activityResult.resultCode
        val data = activityResult.data
        val bundle = data?.extras
        // Applies a returned promo code only when the extras carry the "promocode" key, passing
        // along whether it was typed.
        if (requestCode == 103 && bundle != null) {
            if (bundle.containsKey("promocode")) {
                val code: String? = bundle.getString("promocode")
                repository.applyPromo(code!!, bundle.getBoolean("promotyped"))
            }
        } else if (requestCode == 102 && hasPhoneVerification(data?.extras)) {
            repository.refreshCart()
            val address = data?.getSerializableExtra("extra_user_address") as? AddressResultModel

            if (address != null) {
                repository.addressResult = address
            }
            repository.tipResetEvent.clear()
        } else if (requestCode == 301 && bundle != null) {
            handleExtras(bundle)
        } else if (requestCode == 900) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                handlePaymentInstrument(paymentSDKClientObject.getPaymentInstrument(data)!!)
            }
        } else if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    handlePaymentInstrument(paymentSDKClientObject.getPaymentInstrument(data)!!)
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                repository.startCalculateJob()
            }
        } else if (requestCode == 904) {
            // For 904 an instrument is applied and the instruction sheet opens in either case.
            // After OK, isCashOrder reflects whether the picked instrument's type is "cash"; after
            // cancel it is always true.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    handlePaymentInstrument(paymentSDKClientObject.getPaymentInstrument(data)!!)
                    nextActionData.postValue(CartNextActionData(NextActionType.ADD_INSTRUCTION,
                            buildInstructionsBundle(InstructionsDataWrapper(
                                    ResourceUtils.getString(R.string.title_add_instructions),
                                    InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET,
                                    null,
                                    isCashOrder = paymentSDKClientObject.getPaymentInstrument(data)!!.paymentMethodType == "cash",
                                    source = InstructionsDataSource.CART,
                                    resId = repository.resId
                            ))))
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                nextActionData.postValue(CartNextActionData(NextActionType.ADD_INSTRUCTION,
                        buildInstructionsBundle(InstructionsDataWrapper(
                                ResourceUtils.getString(R.string.title_add_instructions),
                                InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET,
                                null,
                                isCashOrder = true,
                                source = InstructionsDataSource.CART,
                                resId = repository.resId
                        ))))
            }
        } else if (requestCode == 902) {
            // After this result, OK resumes the order at the MAKE_ORDER step and cancel reports
            // the payments-SDK cancellation as a payment failure.
            if (resultCode == Activity.RESULT_OK) {
                repository.makeOrder(orderStates = OrderStates.MAKE_ORDER)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                repository.showPaymentFailure(OrderCustomErrorCodes.CANCELLED_FROM_PAYMENTS_SDK.errorMessage())
            }
        } else if (requestCode == 903) {
            if (resultCode == Activity.RESULT_OK) {
                // Marks loading, then feeds the stored online order response to the calculation
                // handler. If none is stored, a failure with an empty message is shown instead.
                repository.loadingLiveData.postValue(true)
                val finalResponse = repository.makeOnlineOrderResponse
                if (finalResponse != null) {
                    repository.handleCalculateCartResponse(finalResponse)
                } else {
                    repository.showPaymentFailure("")
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                repository.showPaymentFailure(OrderCustomErrorCodes.CANCELLED_FROM_PAYMENTS_SDK.errorMessage())
            }
        }
        updateCheckoutButton()
    }

    /**
     * A missing "contact_id" sets the contact to null, clearing it, before recalculation.
     */
    private fun handleExtras(extras: Bundle?) {
        val contactId = extras?.getString("contact_id")
        repository.contactId = contactId
        repository.startCalculateJob()
    }

    private fun hasPhoneVerification(bundle: Bundle?): Boolean {
        return bundle?.getBoolean("phone_verification_complete", false) ?: false
    }

    /**
     * With cash selected, matched case-insensitively, the tip is not added. The popup shows if one
     * is provided; otherwise the call does nothing.
     */
    fun onTipAdded(amount: Double, tipPopup: TipPopup?) {
        if ("cash".equals(repository.paymentDataProvider.selectedPaymentType, true)) {
            if (tipPopup != null) {
                showTipPopup(tipPopup)
            }
            return
        }
        repository.onTipAdd(amount)
    }

    /**
     * The positive button resets the tip and the negative button opens payment selection.
     */
    private fun showTipPopup(tipPopup: TipPopup) {
        cartDialog(CartDialogData(tipPopup.title,
                tipPopup.message,
                "",
                tipPopup.continueButton,
                tipPopup.chooseAnotherButton,
                false,
                NextActionType.RESET_TIP,
                NextActionType.CHANGE_PAYMENT))
        OrderAnalytics.trackRunnrTipCodPopUpShown()
    }

    fun resetTipEvent() {
        repository.resetTip()
    }

    fun setRepoFlag(badgeFlag: Boolean) {
        repository.onSaveTipCheckChanged(badgeFlag)
    }

    /**
     * Emits a walking directions URI only when the pickup address has direction data; otherwise
     * nothing is posted.
     */
    fun onLocationPicked(repo: CartRepository) {
        val pickupAddress = repo.pickupAddress
        pickupAddress?.pickupDirection?.let { direction ->
            val latitude = direction.location.latitude
            val uri = OrderUtils.buildWalkingDirectionsUri(latitude, direction.location.longitude)
            mapUriEvent.postValue(Event(uri))
        }
    }

    fun setGoldFlag(goldFlag: Boolean) {
        repository.goldDataProvider.isGoldApplied = goldFlag
    }

    /**
     * Clears the note silently, so the added event is not sent, then tracks removal; by then
     * deliveryNote is already "".
     */
    fun clearSpecialInstructions() {
        addSpecialInstructions("", true)
        CartAnalytics.trackEvent(
                CartAnalytics.cookingInstructionsRemovedEvent,
                repository.resId.toString(), repository.resId.toString(),
                repository.deliveryNote,
                prefixEventName = isPickupModeFor(repository))
    }

    /**
     * Stores the note on the repository and echoes it to the UI; isSilent only suppresses
     * tracking.
     */
    fun addSpecialInstructions(specialInstructions: String, isSilent: Boolean = false) {
        repository.deliveryNote = specialInstructions
        specialInstructionsEvent.postValue(Event(specialInstructions))
        if (!isSilent) {
            CartAnalytics.trackEvent(
                    CartAnalytics.cookingInstructionsAddedEvent,
                    repository.resId.toString(), repository.resId.toString(),
                    specialInstructions,
                    prefixEventName = isPickupModeFor(repository))
        }
    }

    /**
     * Maps server response codes to UI. Codes 0 and 1 call the success handler. Code 2 posts an
     * order error and broadcasts the tab id. Codes 3 and 4 post tipEvent. Codes 5 and 16 ask to
     * confirm a forced order. Codes 6, 7 and 9 show a message and 10 closes the cart. Code 11
     * leads to the phone step, 14 to an alert and 15 to recalculation. Any other code shows
     * nothing, and any exception is only logged.
     */
    private fun handleOrderCode(orderResponse: MakeOnlineOrderResponse) {
        try {
            when (orderResponse.code) {
                0, 1 -> {
                    handleOrderSuccess()
                }
                2 -> {
                    orderErrorEvent.postValue(Event(Pair(repository.resId, orderResponse.message)))
                    trackOrderAgain(orderResponse)
                }
                3, 4 -> {
                    tipEvent.postValue(Event(Triple(repository.resId,
                            orderResponse.message,
                            repository.initModel.orderType.deliveryModePickup)))
                }
                5 -> {
                    cartDialog(CartDialogData(ResourceUtils.getString(R.string.quick_reorder_alert_title),
                            orderResponse.message,
                            "",
                            ResourceUtils.getString(R.string.ok),
                            ResourceUtils.getString(R.string.cancel),
                            false,
                            NextActionType.MAKE_FORCED_ORDER))
                }
                6 -> {
                    showOrderMessage(orderResponse.message)
                }
                7, 9 -> {
                    showOrderMessage(orderResponse.message)
                }
                10 -> {
                    showCloseMessage(orderResponse.message)
                }
                11 -> {
                    cartDialog(CartDialogData("",
                            orderResponse.message,
                            "",
                            ResourceUtils.getString(R.string.ok),
                            ResourceUtils.getString(R.string.cancel),
                            false,
                            NextActionType.ADD_PHONE))
                }
                14 -> {
                    handleAlertPopup(orderResponse.message, orderResponse.popup)
                }
                15 -> {
                    cartDialog(CartDialogData("",
                            orderResponse.message,
                            "",
                            ResourceUtils.getString(R.string.ok),
                            "",
                            false,
                            NextActionType.CALCULATE_CART))
                }
                16 -> {
                    cartDialog(CartDialogData(orderResponse.popup?.title,
                            orderResponse.popup?.message,
                            orderResponse.popup?.image,
                            orderResponse.popup?.postivedialogActionItem?.text,
                            orderResponse.popup?.negativedialogActionItem?.text,
                            orderResponse.popup.cancellable,
                            NextActionType.MAKE_FORCED_ORDER,
                            NextActionType.NONE,
                            orderResponse.popup?.negativedialogActionItem?.deeplink))
                }
            }

            // Removes the stored order-call timestamp after a response with a successful status,
            // except for code 5, which leaves the key in place.
            if (orderResponse.code != 5 && hasStatus(orderResponse) && orderResponse.isStatusSuccessful
                    && AppPreferences.containsKey("initiated_order_make_call_timestamp")) {
                AppPreferences.remove("initiated_order_make_call_timestamp")
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    /**
     * Alert data takes priority. A bare message gets a dialog whose OK reverts the gold unlock,
     * and with neither nothing is shown.
     */
    private fun handleAlertPopup(message: String?, actionData: AlertActionData?) {
        if (actionData != null) {
            cartDialog(alertToCartDialog(actionData))
        } else if (!TextUtils.isEmpty(message)) {
            cartDialog(cartDialogFor(StringUtils.nonNull(message), NextActionType.REVERT_GOLD_UNLOCK))
        }
    }

    /**
     * Posts into dialogDataLiveData, so it is safe to call from background threads.
     */
    private fun cartDialog(dialog: CartDialogData) {
        dialogDataLiveData.postValue(Event(dialog))
    }

    private fun hasStatus(orderResponse: MakeOnlineOrderResponse): Boolean {
        return orderResponse.status != null
    }

    private fun showOrderMessage(text: String) {
        // Falls back to the generic order-failed string when the server message is empty; the
        // dialog carries only an OK button.
        val message = if (text.isEmpty()) ResourceUtils.getString(R.string.order_place_failed) else text
        cartDialog(CartDialogData("",
                message,
                "",
                ResourceUtils.getString(R.string.ok),
                "",
                false))
    }

    private fun showCloseMessage(text: String) {
        cartDialog(CartDialogData("",
                text,
                "",
                ResourceUtils.getString(R.string.ok),
                "",
                false,
                NextActionType.CLOSE_CART))
    }

    /**
     * Reached only from MAKE_FORCED_ORDER. It passes true as the first argument of makeOrder,
     * which the other makeOrder calls here leave at its default, and starts at the
     * payment-eligibility step.
     */
    private fun tryPlaceOrder() {
        repository.makeOrder(true, OrderStates.PAYMENT_ELIGIBILITY)
    }

    /**
     * Broadcasts the order tab id when the response has a tab; without one nothing is sent.
     */
    private fun trackOrderAgain(orderResponse: MakeOnlineOrderResponse) {
        val tab = orderResponse.tab
        if (tab != null) {
            OrderUtils.broadcastTabId(OrderSDK.getInstance().context, tab.id)
        }
    }

    fun onSecondaryAction(pageName: String, type: String, isRealtime: Boolean) {
        repository.trackRecommendedAction(pageName, type, isRealtime)
    }

    /**
     * Credits popups reuse the change-payment dialog. For every other type the cancel label
     * becomes the positive button and the main label the negative one, and the dialog is
     * cancellable; donations are also tracked as shown.
     */
    fun onPopupDispatch(type: String, popupObject: PopupObject) {
        if ("zomato_credits" == type) {
            onPopupObject(popupObject)
        } else {
            if ("donations" == type) {
                CartAnalytics.trackEvent(
                        CartAnalytics.chargesPopUpShownEvent,
                        repository.resId.toString(),
                        "",
                        type,
                        prefixEventName = isPickupModeFor(repository))
            }
            cartDialog(CartDialogData(popupObject.title,
                    popupObject.msg,
                    "",
                    popupObject.cancelBtnLabel,
                    popupObject.btnLabel,
                    true))
        }
    }

    /**
     * Closing a plan sets the item count to 1 at the given position, without the gold state
     * tracking that the other setItemCount paths add.
     */
    override fun onClose(position: Int) {
        repository.setItemCount(1, position)
    }

    override fun onStateChanged(source: Int) {
        onDelayedGoldAction({ repository.setItemCount(0, source) }, source)
    }

    /**
     * The four known types are handled and the method returns. Any other type falls through to the
     * unlock path with tracking source 7 and the given source.
     */
    override fun onPlanEvent(source: Int, type: String?) {
        when (type) {
            "REMOVE_GOLD_MEMBERSHIP" -> {
                removeGoldMembership()
                return
            }
            "REVERT_GOLD_UNLOCK" -> {
                revertGoldUnlock()
                return
            }
            "CHANGE_PAYMENT" -> {
                openCartActions(NextActionType.CHANGE_PAYMENT)
                return
            }
            "UNLOCK_GOLD" -> {
                unlockGold()
                return
            }
        }
        unlockGoldBottomSheet(7, source)
    }

    /**
     * Wraps the gold action with restaurant and delegate state for the UI. It uses setValue, so it
     * must be called on the main thread.
     */
    override fun onGoldAction(data: GoldActionData?) {
        val goldActionWithTrackingData = GoldActionWithTrackingData(repository.resId,
                OrderSDK.getInstance().isDelegateActive,
                data)
        goldActionEvent.setValue(Event(goldActionWithTrackingData))
    }

    override fun onDismissRequested() {
        openCartActions(NextActionType.CLOSE_CART)
    }

    /**
     * Sets the item count to 2 under source, but tracks any state change under action.
     */
    override fun onPlanSelected(source: Int, action: Int) {
        onDelayedGoldAction({ repository.setItemCount(2, source) }, action)
    }

    /**
     * Reads the gold state before and after running action. The tracking helper compares the two
     * and runs the unlock callback or the removal callback. Only changes that action makes to
     * goldStateLiveData before returning are seen, so a later asynchronous update is not tracked
     * here. Missing plan ids and costs are tracked as 0.
     */
    private fun onDelayedGoldAction(action: () -> Unit, source: Int) {
        val goldState = repository.goldStateLiveData.value?.first
        action()
        val newGoldState = repository.goldStateLiveData.value?.first
        GoldTrackingHelper.onGoldStateChanged(goldState, newGoldState, {
            GoldTrackingHelper.trackGoldUnlocked(repository.resId,
                    repository.goldPlan?.planId ?: 0,
                    source,
                    OrderSDK.getInstance().isDelegateActive,
                    repository.goldPlan?.cost ?: 0.0)
        }, {
            GoldTrackingHelper.trackGoldRemoved(repository.resId,
                    repository.goldPlan?.planId ?: 0,
                    source)
        })
    }

    /**
     * The list, card and element are rebuilt from current state before recalculation starts, so
     * they update before the new calculation result arrives.
     */
    private fun checkRefreshGoldElement() {
        updateCuratedRvData()
        updateGoldCard()
        updateGoldElement()
        refreshSessionAndCart()
    }

    override fun onInitRequested(initModel: GoldPlanBottomSheetFragment.InitModel) {
        goldPlanEvent.value = Event(initModel)
    }

    private fun updateGoldCard() {
        val goldState = cartMapper.getOrderGoldState()
        goldCardEvent.setValue(if (goldState != null) cartMapper.createGoldCard(goldState) else null)
    }

    /**
     * Builds the gold savings line. When gold should apply, the amount placeholder in the server
     * text is replaced with the formatted savings difference; otherwise the message is "". A blank
     * message gives no text data and hides the top text. No gold state sets the element to null.
     * It uses setValue, so it must run on the main thread.
     */
    private fun updateGoldElement() {
        val goldState = cartMapper.getOrderGoldState()
        val saltTextData = repository.cartLiveData.value?.goldData?.saltDiscountTextData

        val message: String = if (GoldCartCalculator.shouldApplyGold(repository.cartMap, repository.payableTotal(),
                        repository.isGoldMember(), repository.isDeliveryMode)) {
            StringUtils.nonNull(GoldDialogHelper.replaceAmountPlaceholder(
                    StringUtils.nonNull(saltTextData?.text),
                    MenuCartHelper2.formatPrice(repository.goldSavingsDiff(), repository.currencySymbol, repository.isCurrencySuffixed)))
        } else {
            ""
        }

        val ztd = if (message.isBlank()) null else GoldDialogHelper.buildZTextData(message, saltTextData)

        goldElementData.value = goldState?.let {
            GoldElementData(it, ztd, hideTopText = message.isBlank())
        }
    }

    /**
     * Same wrapper as handleGoldPlanAction but with source 6 and the raw click data; delivered
     * with setValue on the main thread.
     */
    override fun onAction(data: ActionItemData?) {
        val goldTrackingDataModel = GoldActionWithTrackingData(
                repository.resId,
                OrderSDK.getInstance().isDelegateActive,
                GoldActionData(data, 6, cartMapper.getSavingsText()))
        goldActionEvent.setValue(Event(goldTrackingDataModel))
    }

    /**
     * Open, so a subclass may change how membership removal works; here it clears the plan on the
     * repository.
     */
    open fun removeGoldMembership() {
        repository.updateGoldPlan(null)
    }

    /**
     * Rebuilds only the cart item rows from the current cart map; it uses setValue, so callers
     * must be on the main thread.
     */
    private fun updateCuratedRvData() {
        val list = ArrayList<UniversalRvData>()
        cartMapper.addCartItems(repository.cartMap, list)
        curatedRvData.setValue(Event(list))
    }

    /**
     * Posts loading first so the shimmer or loader shows. It re-applies a cached toggle only when
     * a cache with a non-empty item name exists, then refreshes the session and calculation.
     */
    fun retryCalculateCart() {
        repository.calculateCartLiveData.postValue(Resource.loading(null))
        if (repository.otOfCacheModel != null) {
            if (!TextUtils.isEmpty(repository.otOfCacheModel?.itemName)) {
                repository.onOtofToggled(
                        repository.otOfCacheModel?.otOfAmount ?: 0.0,
                        repository.otOfCacheModel?.itemName!!,
                        repository.otOfCacheModel?.isOtOfApplied ?: false)
            }
        }
        refreshSessionAndCart()
    }

    /**
     * Removing always sends an amount of 0.0, whatever amount the caller passed.
     */
    fun onOtOfToggled(isApplied: Boolean, amount: Double, itemName: String) {
        if (isApplied) {
            repository.onOtofToggled(amount, itemName, isApplied)
        } else {
            repository.onOtofToggled(0.0, itemName, isApplied)
        }
    }

    /**
     * Refreshes the header immediately, and recalculates only when online payment is allowed.
     */
    fun refreshLocation() {
        updateCartLocation(repository)
        if (repository.isOnlinePaymentAllowed) {
            repository.startCalculateJob()
        }
    }

    /**
     * Any exception from building or sending this event is logged and swallowed, so tracking
     * cannot stop the order action that called it.
     */
    fun trackPlaceOrderTapped() {
        try {
            OrderAnalyticsTracker.trackOrderPlaceTapped(
                    repository.grandTotal.toString(),
                    repository.isFresh.toString(),
                    repository.minOrderAmount().toString(),
                    "",
                    repository.grandTotal.toString(),
                    userAddressOf(repository)?.place?.placeType,
                    repository.promoProvider.voucherCode,
                    repository.paymentDataProvider.voucher?.discountAmount?.toString() ?: "0",
                    repository.initModel.trackingSource,
                    repository.restaurant?.name,
                    repository.resId.toString(),
                    repository.restaurant?.canOrder()?.toString(),
                    repository.restaurant?.userRating?.aggregateRating?.toString(),
                    repository.itemCount.toString(),
                    repository.selectedOrderItem?.total_cost?.toString(),
                    OrderUtils.isLoggedIn().toString(),
                    "",
                    repository.restaurant?.cuisines,
                    repository.restaurant?.costDisplay,
                    repository.restaurant?.averageDeliveryTimeDisplay,
                    "true",
                    TextUtils.isEmpty(repository.restaurant?.exclusiveZomatoText).toString(),
                    repository.isOnlinePaymentAllowed
            )
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    /**
     * Saves the instructions, rebuilds the item rows to show them and tracks the addition with an
     * empty note.
     */
    fun onInstructionsSaved(instructions: List<InstructionData>) {
        repository.setInstructions(instructions)
        updateCuratedRvData()
        CartAnalytics.trackEvent(
                CartAnalytics.cookingInstructionsAddedEvent,
                repository.resId.toString(),
                repository.resId.toString(), "",
                prefixEventName = isPickupModeFor(repository))
    }

    fun getCartItemsRv(): List<UniversalRvData> {
        return MenuCartHelper2.buildCartItemRvData(
                repository.cartMap,
                repository.cartLiveData.value?.specialInstructions?.placeholderText
        )
    }

    fun getCartBillItem(): UniversalRvData? {
        return cartMapper.createSeparator()
    }

    /**
     * Applies the instrument directly and clears the promo, without the allowed and disallowed
     * checks that handlePaymentInstrument applies to results.
     */
    fun onPaymentInstrumentSelected(instrument: PaymentInstrument) {
        repository.paymentDataProvider.paymentInstrument = instrument
        repository.clearPromo()
    }

    /**
     * Handles four action data types; any other type is ignored.
     */
    fun onActionItemClicked(clickAction: ActionItemData) {
        when (val dataAction = clickAction.actionData) {
            is OpenPromoPageData -> openPromoPage()
            is GoldPlanPageData -> handleGoldPlanAction(clickAction)
            is AlertActionData -> cartDialog(alertToCartDialog(dataAction))
            is InstructionsDataWrapper -> nextActionData.postValue(CartNextActionData(NextActionType.ADD_INSTRUCTION,
                    buildInstructionsBundle(dataAction)))
        }
    }

    private fun handleGoldPlanAction(clickAction: ActionItemData) {
        val goldModel = GoldActionWithTrackingData(
                repository.resId,
                OrderSDK.getInstance().isDelegateActive,
                GoldActionData(clickAction, 7, cartMapper.getSavingsText()))
        goldActionEvent.setValue(Event(goldModel))
    }

    fun onDialogResult(alertActionData: AlertActionData) {
        dialogDataLiveData.postValue(Event(alertToCartDialog(alertActionData)))
    }

    /**
     * Instruction changes take effect only after the recalculation started here.
     */
    fun onInstructionDataChanged(instructionData: String?, postbackParams: String?) {
        repository.instructionData = instructionData
        repository.instructionPostbackParams = postbackParams
        refreshSessionAndCart()
    }

    fun clearInstructions() {
        repository.instructionData = null
        repository.instructionPostbackParams = null
        refreshSessionAndCart()
    }

    fun onRemoveItem(title: String, type: String, isChecked: Boolean) {
        repository.onBillItemCheckChanged(title, type, isChecked)
    }

    fun setCreditsChecked(checked: Boolean) {
        repository.setZomatoCreditsSelected(checked)
    }

    private fun getTabPlaceholder(): String {
        return "order_cart_page"
    }

    private fun handleOrderSuccess() {}

    /**
     * Always builds CartViewModel with the stored client and shared repository, whatever
     * modelClass is requested.
     */
    class CartViewModelFactory(private val paymentSDKClient: ZomatoPaymentKit,
                               private val sharedModel: CartRepository2)
        : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CartViewModel(paymentSDKClient, sharedModel) as T
        }
    }

    companion object
}
