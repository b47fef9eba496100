/*
 * Holds the cart screen's state as LiveData and drives checkout from cart contents to paid order.
 * Cart rows are read and written on the injected executor, the server validates the cart and
 * returns totals, a payment kit supplies and charges a payment instrument, and PlaceOrderTask
 * creates the order. refreshAll starts validation (placeCartOrder) and the item list load
 * (onEvent). initPaymentsKit builds the kit, or first fetches an access token. fetchDefaultPayment
 * and onPaymentResult fill selectedPayment. placeOrder, startPaymentFlow and onActivityResult then
 * carry payment through request codes 900, 901 and 902. The private flags written by callbacks
 * gate later steps: the kit must exist before any payment call does anything, and
 * getSelectedPayment needs a chosen instrument.
 */
package com.library.tonguestun.faworderingsdk.cart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.baseclasses.ItemAddSource
import com.library.tonguestun.faworderingsdk.baseclasses.MultipleCounterStatus
import com.library.tonguestun.faworderingsdk.cart.api.CartCallbacks
import com.library.tonguestun.faworderingsdk.cart.api.CartDetails
import com.library.tonguestun.faworderingsdk.cart.api.CartItem
import com.library.tonguestun.faworderingsdk.cart.api.CreateOrderResponse
import com.library.tonguestun.faworderingsdk.cart.api.ValidateCartRequest
import com.library.tonguestun.faworderingsdk.cart.api.ValidateCartResponse
import com.library.tonguestun.faworderingsdk.cart.model.CartItemInfo
import com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalData
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.menu.api.models.db.CounterWithItems
import com.library.tonguestun.faworderingsdk.menu.api.models.db.ItemEntity
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemData
import com.library.tonguestun.faworderingsdk.payment.token.repository.PaymentTokenSource
import com.library.tonguestun.faworderingsdk.payment.token.response.TokenData
import com.library.tonguestun.faworderingsdk.payment.token.response.TokenResponse
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.library.paymentskit.ZomatoPaymentKit
import com.zomato.library.paymentskit.model.PaymentRequestParams
import com.zomato.ui.android.mvvm.base.BasePresenter
import java.util.concurrent.Executor
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentCallbacks
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentResult
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * The executor runs every cart-store read and write, the token source runs the access-token fetch,
 * orderCreator makes the validate, offers and create-order server calls, and userPreferences
 * supplies the phone number and user id.
 */
class CartViewModel(
    private val dbQueryExecutor: Executor,
    private val allPaymentsFetcher: PaymentTokenSource,
    internal val orderCreator: CartCallbacks,
    private val userPreferences: UserStorage
) : BasePresenter<BasePresenter.ViewContract>() {

    /**
     * Holds only counters that still have items, and becomes an error when none are left.
     */
    val cartItems = MutableLiveData<Resource<List<CounterWithItems>>>()
    /**
     * Filled only from a successful cart validation; the amounts sent in payment requests are read
     * from here, so before validation they are zero.
     */
    val cartTotal = MutableLiveData<SnippetCartTotalData>()
    /**
     * Fires when an item change leaves the cart with no non-empty counters.
     */
    val clearEvent = SingleLiveEvent<Void>()
    /**
     * Null means no instrument is chosen; placeOrder fails at once and getSelectedPayment throws
     * while it is null.
     */
    val selectedPayment = MutableLiveData<PaymentInstrument?>()
    /**
     * A LOADING status here also acts as placeOrder's guard against submitting twice.
     */
    val orderSummaryLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    val requestStatusLiveData = MutableLiveData<Resource<Any>>()
    val paymentsAvailableEvent = SingleLiveEvent<Boolean>()
    val navigateEvent = SingleLiveEvent<Void>()
    val orderIdEvent = SingleLiveEvent<String>()
    /**
     * Reports the state of the access-token fetch, including the error once the retry limit is
     * spent.
     */
    val checkoutStatusLiveData = MutableLiveData<Resource<TokenData>>()
    /**
     * Starts as loading(false); updateCheckoutButton moves it to success(true) and never changes
     * it after that.
     */
    val checkoutButtonState = SingleLiveEvent<Resource<Boolean>>()
    /**
     * Carries the item id and its new quantity after each cart change.
     */
    val toastEvent = SingleLiveEvent<Pair<String, Int>>()
    /**
     * Pairs an intent for the view to launch with the request code that onActivityResult later
     * switches on.
     */
    val activityResultEvent = SingleLiveEvent<Pair<Intent?, Int>>()
    /**
     * Carries only the server's transactionAllowed flag; validation failure still posts success
     * with true.
     */
    val paymentInfoStatus = MutableLiveData<Resource<CartItemInfo>>()

    /**
     * Becomes true once the default payment lookup ends, whether it found an instrument or failed.
     */
    private var paymentLoaded: Boolean = false
    /**
     * Set true after the first successful validation and never set back here, so only the first
     * validation request asks for promoted items and the cart notice.
     */
    private var preorderSelected: Boolean = false
    private var amount = 0.0
    /**
     * Null until initPaymentsKit finds a service config; while null, every payment call made
     * through it does nothing.
     */
    private var paymentsKitHandler: ZomatoPaymentKit? = null
    private var orderRequest: CartDetails? = null
    /**
     * First taken from the service config, then replaced by the criteria from each validation
     * response; it becomes the criteria of the default payment request.
     */
    private var paymentId: String? = null
    fun getUserPreferences() = userPreferences
    /**
     * Caps access-token fetches at three per view model.
     */
    private var retryCount: Int = 3

    /**
     * Repeats the field defaults and shows the checkout button as not yet ready.
     */
    init {
        checkoutButtonState.value = Resource.factory.loading(false)
        paymentLoaded = false
        preorderSelected = false
        retryCount = 3
    }
    // get and set order request info
    fun setOrderRequest(orderRequest: CartDetails?) {
        this.orderRequest = orderRequest
    }

    fun getOrderRequest() = orderRequest

    fun setPreorderSelected(isPreorderSelected: Boolean) {
        this.preorderSelected = isPreorderSelected
    }

    fun isPreorderSelected() :Boolean {
        return this.preorderSelected
    }

    /**
     * paymentId is read before the null check, so it is null whenever no config exists. Without a
     * config the token fetch runs, and its success stores a config and calls back here, which then
     * takes the first branch. The cast requires the stored config to be a PaymentRequestParams.
     * Posting null clears any earlier choice, so a default payment has to be fetched again.
     */
    fun initPaymentsKit(callingComponentContext: Context) {
        paymentId = FoodAtWorkSDK.serviceConfig?.paymentId
        val serviceConfig = FoodAtWorkSDK.serviceConfig
        if (serviceConfig != null) {
            paymentsKitHandler = ZomatoPaymentKit(
                callingComponentContext.applicationContext,
                serviceConfig as PaymentRequestParams
            )

            //send availability of payment
            paymentsAvailableEvent.postValue(true)
            selectedPayment.postValue(null)
        } else {
            fetchPaymentInstruments()
        }
    }

    /**
     * Starts cart validation before the item list load; both run as separate executor tasks.
     */
    fun refreshAll() {
        onAction(null, null)
        onEvent(null, null)
    }

    /**
     * Arguments are ignored. Loading is set on the calling thread and the result is posted from
     * the executor, so observers see loading first.
     */
    override fun onEvent(eventName: String?, eventData: Map<String, String>?) {
        cartItems.value = Resource.factory.loading()
        dbQueryExecutor.execute {
            val list = CartInteractor.getInstance().getCounterItems()
            val filtered =  list.filter { !ListUtils.isEmpty(it.items) }
            if (ListUtils.isEmpty(filtered)) {
                cartItems.postValue(
                    Resource.factory.error()
                )
            } else {
                collectItemNames(filtered)
                cartItems.postValue(
                    Resource.factory.success(
                        filtered
                    )
                )
            }
        }
    }

    /**
     * Arguments are ignored; every action re-validates the cart.
     */
    override fun onAction(action: String?, actionData: Map<String, String>?) {
        placeCartOrder()
    }

    /**
     * With retryCount at 3, the calls made at 3, 2 and 1 reach the network. The fourth call finds
     * 0 and only reports an error, without another request.
     */
    private fun fetchPaymentInstruments() {
        if(retryCount < 1) {
            // error - stop api call after 3 calls.
            checkoutStatusLiveData.value = Resource.factory.error()
            return
        }
        retryCount--

        checkoutStatusLiveData.value = Resource.factory.loading()
        allPaymentsFetcher.fetchAccessToken(object : ResultCallback<TokenResponse> {
            override fun onSuccess(data: TokenResponse) {
                // An empty or missing access token counts as failure even though the call
                // succeeded.
                if(!data.data?.attributes?.accessToken.isNullOrEmpty()) {
                    FoodAtWorkSDK.setServiceConfig(
                                            data.data?.attributes?.serviceType ?: "",
                                            data.data?.attributes?.countryId ?: "1",
                                            data.data?.attributes?.additionalParamsJson,
                                            data.data?.attributes?.criteria
                                        )
                    FoodAtWorkSDK.setPaymentKey(data.data?.attributes?.accessToken)
                    // A config has just been stored, so this call builds the kit instead of
                    // fetching again.
                    initPaymentsKit(FoodAtWorkSDK.appContext)

                    // success
                    checkoutStatusLiveData.value = Resource.factory.success(data.data)
                } else {
                    // error
                    checkoutStatusLiveData.value = Resource.factory.error()
                }

            }

            override fun onFailure(error: Throwable?) {
                // error
                checkoutStatusLiveData.value = Resource.factory.error()
            }

        })
    }

    /**
     * Enabled only when both the preorder flag and the payment flag are set. Payment loaded
     * without preorder keeps the loading(false) state. Payment not loaded leaves the state as it
     * is.
     */
    private fun updateCheckoutButton() {
        if(checkoutButtonState.value?.data!=true) {
            if (preorderSelected && paymentLoaded) {
                checkoutButtonState.value = Resource.factory.success(true)
            } else if (paymentLoaded && !preorderSelected){
                checkoutButtonState.value = Resource.factory.loading(false)
            }
        }
    }

    private fun collectItemNames(list: List<CounterWithItems>) {
        val itemNames = mutableListOf<String>()
        list.forEach {
            itemNames.add(it.counter?.id ?: "")
        }
    }

    /**
     * Three cases run on the executor. A quantity of zero or less removes the item, a
     * quantityInCart of zero inserts a new entity, and anything else updates the stored quantity.
     * All three then log analytics, check for an empty cart and post a toast.
     */
    fun addItemToCart(
        itemId: String,
        quantity: Int,
        quantityInCart: Int,
        pricePerItem: Double,
        itemData: MenuItemData
    ) {
        dbQueryExecutor.execute {
            var itemEntity: ItemEntity? =  null
            if(quantity <= 0) {
                // The entity is looked up before removal so analytics still gets its details.
                itemEntity = CartInteractor.getInstance().findMenuItem(itemId)
                CartInteractor.getInstance().removeCounter(itemId)
            } else {
                // update itemEntity
                if(quantityInCart == 0) {
                    itemEntity = ItemEntity(itemId, itemData.counterId, itemData.itemName,
                        "", -1,
                        itemData.statusImage ?: "",
                        quantity, itemData.price, true, itemData.calories ?: ""
                    )
                    CartInteractor.getInstance().insertMenuItem(itemEntity)
                } else {
                    // If the item is not stored, itemEntity stays null and nothing is updated, but
                    // analytics still logs with default fields.
                    itemEntity = CartInteractor.getInstance().findMenuItem(itemId)
                    itemEntity?.let {
                        it.quantity = quantity
                        // The update needs the stored counter that matches the item's counterId;
                        // if none matches, the new quantity is not saved.
                        CartInteractor.getInstance().getCounterItems().firstOrNull { c -> c.counter?.id == it.counterId }?.counter?.let { counter -> CartInteractor.getInstance().updateMenuItem(it, counter) }
                    }
                }
            }

            trackCartChange(quantity, quantityInCart, itemEntity, itemData.isPromotedItem)

            val list = CartInteractor.getInstance().getCounterItems()
            val filtered =  list.filter { !ListUtils.isEmpty(it.items) }
            if(ListUtils.isEmpty(filtered)) clearEvent.postValue(null)

            // Re-posts the current value so selectedPayment observers run again after a cart
            // change.
            selectedPayment.postValue(selectedPayment.value)

            // show toast event
            toastEvent.postValue(Pair(itemId, quantity))
        }
    }

    /**
     * Only the direction of change matters: 1 to 2 logs an add, 2 to 0 logs a remove, and equal
     * counts log nothing. Null entity fields fall back to "", -1 and 0.0.
     */
    private fun trackCartChange(newCount: Int, oldCount: Int, itemEntity: ItemEntity?, promoted: Boolean) {
        if(newCount > oldCount) {
            // item count increased
            FawAnalytics.trackAddItemButtonClick(
                "",
                itemEntity?.itemId ?: "",
                itemEntity?.counterId ?: "",
                itemEntity?.category ?: "",
                itemEntity?.itemName ?: "",
                itemEntity?.vegType ?: -1,
                ItemAddSource.ADDED_FROM_CART_PAGE.value,
                itemEntity?.price ?: 0.0,
                if (promoted) "yes" else "no"
            )
        } else if(newCount < oldCount) {
            // item count decreased
            FawAnalytics.trackRemoveItemButtonClick(
                "",
                itemEntity?.itemId ?: "",
                itemEntity?.counterId ?: "",
                itemEntity?.category ?: "",
                itemEntity?.itemName ?: "",
                itemEntity?.vegType ?: -1,
                ItemAddSource.ADDED_FROM_CART_PAGE.value,
                itemEntity?.price ?: 0.0,
                if (promoted) "yes" else "no"
            )
        }
    }

    fun getCartTotal() = amount

    /**
     * Does nothing while the kit is null. onCancel does nothing, so paymentLoaded stays false and
     * the checkout button keeps its state.
     */
    fun fetchDefaultPayment(callingComponentContext: Context) {
        paymentsKitHandler?.let { handler ->
            val callback = object : PaymentCallbacks.SelectionCallback {
                override fun onSelected(defaultPaymentInformation: PaymentSelection) {
                    onPaymentResult(defaultPaymentInformation.instrument, defaultPaymentInformation.useCredits)
                }

                override fun onError(message: String?) {
                    onDefaultPaymentFailed(message)
                }

                override fun onCancel() {
                }
            }
            handler.setDefaultPaymentMethod(
                callback,
                DefaultPaymentMethodRequest(
                    amount = "",
                    cityId = "1",
                    phone = userPreferences.phoneNumber,
                    criteria = paymentId
                )
            )
        }
    }

    /**
     * getSelectedPayment throws if nothing is selected. If the kit is null, state is null and the
     * else branch posts a null intent with code 901. An active state pays at once; otherwise the
     * redirect intent is launched and code 901 resumes payment in onActivityResult.
     */
    fun startPaymentFlow(activityContext: Context, paymentHash: String, paymentId: String) {
        val state = paymentsKitHandler?.preparePayment(activityContext, getSelectedPayment(), preOrderRequest())

        if(state?.active == true) {
            submitPostOrderPayment(activityContext, paymentId, paymentHash)
        } else {
            // post order payment request
            activityResultEvent.postValue(
                Pair(state?.redirect?.intent, 901)
            )
        }
    }

    /**
     * Success, failed and unknown all end in onOrderPlaced with the paymentId passed in. Pending
     * launches the result intent under code 902, which onActivityResult completes.
     */
    private fun submitPostOrderPayment(context: Context, paymentId: String, paymentHash: String) {
        paymentsKitHandler?.makePayment(
            context,
            getSelectedPayment(),
            preOrderRequest(),
            PostOrderPaymentRequest(paymentId, paymentHash),
            object : PaymentCallbacks.ResultCallback {
                override fun onResult(
                    paymentCompletedInfo: PaymentResult
                ) {
                    when(paymentCompletedInfo.status) {
                        PaymentCompleteStatus.success,
                        PaymentCompleteStatus.failed,
                        PaymentCompleteStatus.unknown -> {
                            onOrderPlaced(
                                paymentId,
                                paymentCompletedInfo.message ?: ""
                            )
                        }
                        PaymentCompleteStatus.pending -> {
                            // start payment pending flow (redirect payment intent)
                            activityResultEvent.postValue(
                                Pair(paymentCompletedInfo.intent, 902)
                            )
                        }
                    }
                }

                override fun onComplete() {
                }

            }
        )
    }

    /**
     * Amounts are stringified from cartTotal, so a totalAmount of 250.0 is sent as "250.0", and
     * "0" is sent before any validation. The intent is posted with code 900 even when the kit is
     * null and the intent is null.
     */
    fun launchPaymentIntent(activityContext: Context) {
        val intent = paymentsKitHandler?.getSelectPaymentIntent(
            businessActivityContext = activityContext,
            paymentMethodRequest = PaymentMethodRequest(amount = (cartTotal.value?.totalAmount ?: 0).toString(),
                phone = userPreferences.phoneNumber,
                priceText = (cartTotal.value?.grandTotal ?: 0).toString(),
                cityId = "1")
        )
        // payment instrument select request
        activityResultEvent.postValue(
            Pair(intent, 900)
        )
    }

    /**
     * The payment hash is computed before the re-entry guard, and is empty when nothing is
     * selected. A second call while an order is loading is ignored.
     */
    fun placeOrder(suggestionsMap: HashMap<String, String>) {
        val paymentHash = if (selectedPayment.value != null) getPaymentHashValue() else ""

        if(orderSummaryLiveData.value?.status == Resource.Status.LOADING) return

        orderSummaryLiveData.value = Resource.factory.loading()
        // Without a payment method type the order fails at once. Otherwise PlaceOrderTask runs on
        // the executor and reports back through orderSummaryLiveData.
        selectedPayment.value?.paymentMethodType?.let {
                paymentType -> dbQueryExecutor.execute(PlaceOrderTask(paymentType, this, suggestionsMap, paymentHash))
        } ?: run {
            orderSummaryLiveData.value = Resource.factory.error()
        }
    }

    /**
     * Forwards the payment method type to the server and reports the outcome, with the error
     * message on failure, through requestStatusLiveData.
     */
    fun fetchOffers(paymentMethodType: String?) {
        requestStatusLiveData.value = Resource.factory.loading()

        orderCreator.processPayment(paymentMethodType, object : ResultCallback<Any> {
            override fun onSuccess(data: Any) {
                requestStatusLiveData.value = Resource.factory.success(data)
            }

            override fun onFailure(error: Throwable?) {
                requestStatusLiveData.value = Resource.factory.error(error?.message)
            }

        })
    }

    /**
     * Prefers the response's orderId, falls back to its id, and returns null only when both are
     * empty or missing.
     */
    fun getDisplayPaymentText(): String? {
        return if(!TextUtils.isEmpty(orderSummaryLiveData.value?.data?.data?.orderId)) {
            orderSummaryLiveData.value?.data?.data?.orderId
        } else if(TextUtils.isEmpty(orderSummaryLiveData.value?.data?.data?.id)) {
            null
        } else {
            orderSummaryLiveData.value?.data?.data?.id
        }
    }

    /**
     * Counts item rows, not quantities, over non-empty counters: counters with 2 and 1 rows give
     * "3" and the multiple-counter YES status. cartTotal and selectedPayment are read from the
     * executor thread.
     */
    fun trackPaymentSelected(paymentInstrument: PaymentInstrument?) {
        paymentInstrument?.let {
            dbQueryExecutor.execute {
                val list = CartInteractor.getInstance().getCounterItems()
                val filtered = list.filter { !ListUtils.isEmpty(it.items) }
                if(!ListUtils.isEmpty(filtered)) {
                    var totalItems = 0
                    filtered.forEach {
                        totalItems += it.items?.size ?: 0
                    }
                    FawAnalytics.trackPlaceOrderButtonClick(
                        "",
                        "",
                        totalItems.toString(),
                        if(filtered.size > 1) MultipleCounterStatus.YES.status
                        else MultipleCounterStatus.NO.status,
                        cartTotal.value?.totalAmount?.toString() ?: "0.0",
                        selectedPayment.value?.paymentMethodType ?: "",
                        selectedPayment.value?.paymentMethodType ?: ""
                    )
                }
            }
        }
    }

    fun trackPaymentCleared(paymentInstrument: PaymentInstrument?) {
        paymentInstrument?.let {
            dbQueryExecutor.execute {
                val list = CartInteractor.getInstance().getCounterItems()
                val filtered = list.filter { !ListUtils.isEmpty(it.items) }
                if(!ListUtils.isEmpty(filtered)){
                    collectItemNames(filtered)
                }
            }
        }
    }

    fun trackPaymentOpened(paymentInstrument: PaymentInstrument?) {
        paymentInstrument?.let {
            dbQueryExecutor.execute {
                val list = CartInteractor.getInstance().getCounterItems()
                val filtered = list.filter { !ListUtils.isEmpty(it.items) }
                if(!ListUtils.isEmpty(filtered)){
                    collectItemNames(filtered)
                }
            }
        }
    }

    fun trackPaymentChosen(paymentInstrument: PaymentInstrument?) {
        paymentInstrument?.let {
            dbQueryExecutor.execute {
                val list = CartInteractor.getInstance().getCounterItems()
                val filtered = list.filter { !ListUtils.isEmpty(it.items) }
                if(!ListUtils.isEmpty(filtered)){
                    collectItemNames(filtered)
                }
            }
        }
    }

    /**
     * Clears any pending navigation before logging the unprocessed order under the created order's
     * id.
     */
    private fun trackPaymentCancelled() {
        navigateEvent.clear()
        FawAnalytics.trackOrderNotProcessed(
            orderSummaryLiveData.value?.data?.data?.id ?: "",
            selectedPayment.value?.paymentMethodType ?: ""
        )
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, so callers must be on it.
     */
    fun onOrderPlaced(orderID: String, message: String) {
        orderIdEvent.value = orderID
        FawAnalytics.trackOrderProcessed(
            orderSummaryLiveData.value?.data?.data?.id ?: "",
            selectedPayment.value?.paymentMethodType ?: ""
        )
    }

    /**
     * A failed lookup still counts as loaded, so the checkout button can settle with no instrument
     * chosen.
     */
    private fun onDefaultPaymentFailed(message: String?) {
        selectedPayment.postValue(null)

        paymentLoaded = true

        updateCheckoutButton()
    }

    /**
     * Collects items with positive quantity from non-empty counters and sends them for validation
     * with the current payment type, or "" if none is chosen.
     */
    fun placeCartOrder() {
        dbQueryExecutor.execute {
            // let only scopes the query; the read runs on the executor thread already running this
            // block.
            val list = dbQueryExecutor.let {
                val list = CartInteractor.getInstance().getCounterItems()
                val filtered = list.filter { !ListUtils.isEmpty(it.items) }
                filtered
            }
            val cartItems = ArrayList<CartItem>()
            list.forEach {  counter ->
                counter.items?.forEach { item ->
                    if(item.quantity > 0) {
                        cartItems.add(CartItem(item.itemId, item.quantity, counter.counter?.id))
                    }
                }
            }

            val validateCartRequest = ValidateCartRequest(
                selectedPayment.value?.paymentMethodType ?: "",
                cartItems,
                promotedItemsRequired = !preorderSelected,
                cartNoticeRequired = !preorderSelected
            )
            orderCreator.validateCart(validateCartRequest, object: ResultCallback<ValidateCartResponse> {
                // Stores the validated details, totals and payment criteria, marks preorder as
                // done and re-evaluates the button. A missing transactionAllowed is treated as
                // true.
                override fun onSuccess(data: ValidateCartResponse) {
                    var orderRequest = data.data

                    setOrderRequest(orderRequest?.attributes)

                    cartTotal.value = SnippetCartTotalData(orderRequest?.attributes?.basePrice ?: "",
                        orderRequest?.attributes?.totalTax ?: "",
                        grandTotal = orderRequest?.attributes?.grandTotal ?: "",
                        totalAmount = orderRequest?.attributes?.grandTotalInRs ?: 0.0)

                    paymentId = orderRequest?.attributes?.pasDetails?.criteria

                    paymentInfoStatus.value = Resource.factory.success(
                        CartItemInfo(null, null, null, null, orderRequest?.attributes?.transactionAllowed ?: true)
                    )

                    // once preorder = true, continues = true only.
                    if(!preorderSelected) {
                        setPreorderSelected(true)
                    }

                    updateCheckoutButton()
                }

                // Totals, the preorder flag and the button are left unchanged. Transactions are
                // still reported as allowed.
                override fun onFailure(error: Throwable?) {
                    paymentInfoStatus.value = Resource.factory.success(
                        CartItemInfo(null, null, null, null, true)
                    )
                    // cart validation failure
                    FawAnalytics.trackCartValidationFailure(
                        cartItems.size.toString(),
                        if ((this@CartViewModel.cartItems.value?.data?.size ?: 0) > 1) MultipleCounterStatus.YES.status
                        else MultipleCounterStatus.NO.status,
                        cartTotal.value?.totalAmount?.toString() ?: "0.0",
                        selectedPayment.value?.paymentMethodId ?: ""
                    )
                }
            })
        }
    }

    /**
     * An instrument is kept only when its status is the string "1". Any other status, or null,
     * clears the selection. Either way the payment counts as loaded and the button is
     * re-evaluated. failOnNull does not affect the outcome.
     */
    fun onPaymentResult(paymentInstrument: PaymentInstrument?, failOnNull: Boolean) {
        paymentInstrument?.let {
            if(it.status == "1") {
                selectedPayment.value = paymentInstrument
            } else {
                selectedPayment.postValue(null)
            }
        } ?: run {
            selectedPayment.postValue(null)
        }

        paymentLoaded = true

        updateCheckoutButton()
    }

    /**
     * A null instrument leaves the earlier selection in place.
     */
    private fun selectPaymentInstrument(paymentInstrument: PaymentInstrument?) {
        if (paymentInstrument != null) {
            selectedPayment.value = paymentInstrument

            trackPaymentChosen(selectedPayment.value)
        }
    }

    /**
     * The !! throws NullPointerException when nothing is selected. placeOrder checks for a
     * selection before it computes the hash, but startPaymentFlow calls this without a check.
     */
    private fun getSelectedPayment(): PaymentInstrument {
        return selectedPayment.value!!
    }

    /**
     * 900 stores the picked instrument. 901 with OK resumes payment using the payment id and hash
     * from the order response, each "" if absent. 902 with OK parses the redirect result. Cancel
     * on 901 or 902 logs an unprocessed order, and other result codes are ignored.
     */
    fun onActivityResult(activityContext: Context, requestCode: Int, resultCode: Int, intent: Intent?) {
        when(requestCode) {

            // payment instrument select request
            900 -> {
                if(resultCode == Activity.RESULT_OK && intent != null) {
                    selectPaymentInstrument(paymentsKitHandler?.getPaymentInstrument(intent))
                }
            }

            // post order payment request
            901 -> {
                if(resultCode == Activity.RESULT_OK) {
                    val paymentId = orderSummaryLiveData.value?.data?.data?.attributes?.paymentId ?: ""
                    val paymentHash = orderSummaryLiveData.value?.data?.data?.attributes?.paymentHash ?: ""
                    submitPostOrderPayment(activityContext, paymentId, paymentHash)
                } else if(resultCode == Activity.RESULT_CANCELED) {
                    // user abandoned payment flow
                    trackPaymentCancelled()
                }
            }

            // redirect payment intent
            902 -> {
                if(resultCode == Activity.RESULT_OK) {
                    if(intent != null) {
                        val paymentResult = paymentsKitHandler?.parsePaymentResult(intent)
                        val orderId = orderSummaryLiveData.value?.data?.data?.attributes?.paymentId ?: ""
                        onOrderPlaced(orderId, paymentResult?.message ?: "")
                    }
                } else if(resultCode == Activity.RESULT_CANCELED) {
                    // user abandoned payment flow
                    trackPaymentCancelled()
                }
            }
        }
    }

    fun onPause() {
    }

    /**
     * A totalAmount of 199.5 becomes "199.5"; no validation yet gives "0".
     */
    private fun preOrderRequest(): PreOrderPaymentRequest{
        return PreOrderPaymentRequest(
            amount = (cartTotal.value?.totalAmount ?: 0).toString(),
            phone = userPreferences.phoneNumber
        )
    }

    /**
     * Returns "" when the kit is null or gives no hash.
     */
    private fun getPaymentHashValue(): String {
        val paymentHash = paymentsKitHandler?.getPaymentHash(
            paymentInstrument = getSelectedPayment(),
            preOrderPaymentRequest = preOrderRequest()
        )
        return paymentHash ?: ""
    }

    companion object
}
