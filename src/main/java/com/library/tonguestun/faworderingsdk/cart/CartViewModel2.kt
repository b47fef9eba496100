/*
 * Connects a cart repository to the cart screen. It turns the repository's loading, success and
 * error streams into one-shot UI events and into button and list LiveData, and it passes actions
 * from list rows, the cart button and the special-instruction views back to the repository. All
 * wiring is set up in the init block with observeForever, so the observers get updates without any
 * lifecycle owner. The shared loadingState flag reports progress and also gates actions:
 * updateAmountDue and onPlaceOrderClicked do nothing while it is true. Special instructions are
 * kept in an in-memory map keyed by counter id, and the map is sent when the order is placed.
 */
package com.library.tonguestun.faworderingsdk.cart

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.MultipleCounterStatus
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalData
import com.library.tonguestun.faworderingsdk.cart.rv.items.itemtotal.CartTotalViewModel
import com.library.tonguestun.faworderingsdk.cart.rv.items.specialinstruction.SpecialInstructionData
import com.library.tonguestun.faworderingsdk.cart.rv.items.specialinstruction.SpecialInstructionViewModel
import com.library.tonguestun.faworderingsdk.cart.ui.CartNextActionType
import com.library.tonguestun.faworderingsdk.cart.ui.NewCartButton
import com.library.tonguestun.faworderingsdk.CommandTypes
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemData
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * Implements several listener interfaces so that row renderers, the cart button and the
 * instruction views can call straight into it; the repository parameter supplies the data and does
 * the ordering and payment work.
 */
class CartViewModel2(val repository: CartViewModel) : BaseViewModel2(),
    SpecialInstructionProvider,
    CartTotalViewModel.Callback,
    SpecialInstructionViewModel.Listener,
    NewCartButton.OnCartClickListener, MenuItemViewRenderer.ItemActionListener,
    SnippetSimpleTextWithIconViewModel.ItemActionListener {

    /**
     * Emits the id of an item whose counter dropped to zero or below in onStepChanged.
     */
    val removedItemId = SingleLiveEvent<String?>()
    /**
     * Emits the (counter id, count) pairs re-posted from the repository's toast event.
     */
    val counterChangeEvent = SingleLiveEvent<Pair<String, Int>>()

    /**
     * Taken directly from the repository, so it reflects whatever the repository posts.
     */
    val cartTotal: LiveData<SnippetCartTotalData>
    val resetEvent: SingleLiveEvent<Void>
    val amountDue: SingleLiveEvent<Double?>
    /**
     * Shared busy flag: while it is true, amount-due and place-order actions are ignored, and many
     * of the observers below set or clear it.
     */
    val loadingState: SingleLiveEvent<Boolean?>
    val successMessage: SingleLiveEvent<String>
    val errorMessage: SingleLiveEvent<String>
    val cartVisible: SingleLiveEvent<Boolean>
    val showCheckout: SingleLiveEvent<Boolean>
    /**
     * Emitted by onRemove with the counter id and the instruction stored for it, which is null
     * when there is none.
     */
    val specialInstructionRequest: SingleLiveEvent<Pair<String?, String?>>
    /**
     * Emitted after an instruction is set or cleared, with the counter id and the data to render.
     */
    val specialInstructionUpdate: SingleLiveEvent<Pair<String?, SpecialInstructionData>>
    val cartButtonState: MutableLiveData<NewCartButton.CartButtonData2>
    val cartItems: MutableLiveData<List<UniversalRvData>>
    val activityResult: SingleLiveEvent<Pair<Intent, Int>>

    /**
     * Instruction text keyed by counter id; onEdit stores a null id under the empty-string key.
     */
    private val specialInstructions: HashMap<String?, String?>

    /**
     * Turns repository cart data into recycler rows and exposes the itemCount and promotedItemIds
     * that updateCartItems logs.
     */
    private val rvDataBuilder: CartRvDataBuilder

    init {
        cartTotal = repository.cartTotal
        resetEvent = repository.clearEvent
        amountDue = SingleLiveEvent<Double?>()
        loadingState = SingleLiveEvent<Boolean?>()
        successMessage = SingleLiveEvent<String>()
        errorMessage = SingleLiveEvent<String>()
        cartVisible = SingleLiveEvent<Boolean>()
        showCheckout = SingleLiveEvent<Boolean>()
        specialInstructionRequest = SingleLiveEvent<Pair<String?, String?>>()
        specialInstructionUpdate = SingleLiveEvent<Pair<String?, SpecialInstructionData>>()
        cartButtonState = MutableLiveData<NewCartButton.CartButtonData2>()
        cartItems = MutableLiveData<List<UniversalRvData>>()
        activityResult = SingleLiveEvent<Pair<Intent, Int>>()
        specialInstructions = HashMap<String?, String?>()
        rvDataBuilder = CartRvDataBuilder(this, 0, "")

        // Each toast pair from the repository is treated as a counter change and re-broadcast.
        repository.toastEvent.observeForever { p ->
            postCounterChange(p.first, p.second)
        }

        // Any payment-info update rebuilds the cart button, whatever its status.
        repository.paymentInfoStatus.observeForever { resource ->
            updateCheckoutButton()
        }

        // Rows are rebuilt only on SUCCESS with data true, and false leaves the list unchanged;
        // LOADING and ERROR switch to the shimmer or the no-content state.
        repository.checkoutButtonState.observeForever { resource ->
            when(resource?.status) {
                Resource.Status.SUCCESS -> {
                    if (resource.data == true) {
                        updateCartItems()
                        hideFullPageNCV()
                    }
                }

                Resource.Status.LOADING -> {
                    showShimmerLoader()
                }

                Resource.Status.ERROR -> {
                    showNoContent()
                }
                null -> {}
            }
        }

        // On SUCCESS with a paymentId, checkout is shown and loadingState is left as LOADING set
        // it (true), so actions stay blocked until another observer, such as
        // checkoutStatusLiveData's, clears the flag.
        repository.orderSummaryLiveData.observeForever { t ->
            when(t?.status) {
                Resource.Status.LOADING -> {
                    loadingState.value = true
                    showCheckout.value = false
                }

                Resource.Status.SUCCESS -> {
                    if (t.data?.data?.attributes?.paymentId != null) {
                        showCheckout.value = true
                    } else {
                        loadingState.value = false
                        showCheckout.value = false
                    }
                }

                Resource.Status.ERROR -> {
                    // The selected payment is logged as cleared before the error is shown.
                    repository.trackPaymentCleared(repository.selectedPayment.value)
                    errorMessage.value = t.message
                    loadingState.value = false
                    showCheckout.value = false
                }
                null -> {}
            }
        }

        // On success the choice is logged, the payment's display text is shown and loading stays
        // true; on error a clear is logged and loading stops.
        repository.requestStatusLiveData.observeForever { data ->
            when(data?.status) {
                Resource.Status.SUCCESS -> {
                    repository.trackPaymentChosen(repository.selectedPayment.value)
                    successMessage.value = repository.getDisplayPaymentText()
                    loadingState.value = true
                }

                Resource.Status.LOADING -> {
                    loadingState.value = true
                }

                Resource.Status.ERROR -> {
                    repository.trackPaymentCleared(repository.selectedPayment.value)
                    errorMessage.value = data.message
                    loadingState.value = false
                }

                else -> Unit
            }
        }

        // This stream only switches the full-page state; rows are built in the checkoutButtonState
        // observer.
        repository.cartItems.observeForever { result ->
            when(result?.status) {
                Resource.Status.LOADING -> {
                    showShimmerLoader()
                }

                Resource.Status.SUCCESS -> {
                    hideFullPageNCV()
                }

                Resource.Status.ERROR -> {
                    showNoContent()
                }
                null -> {}
            }
        }

        // If payments are available, the cart is shown and loading stops; if not, the cart is
        // hidden and loading stays on.
        repository.paymentsAvailableEvent.observeForever { available ->
            loadingState.value = !available

            cartVisible.value = available
        }

        // Navigation and a new order id both refetch offers for the selected payment type, which
        // may be null.
        repository.navigateEvent.observeForever {
            repository.fetchOffers(repository.selectedPayment.value?.paymentMethodType)
        }

        repository.orderIdEvent.observeForever {
            repository.fetchOffers(repository.selectedPayment.value?.paymentMethodType)
        }

        repository.checkoutStatusLiveData.observeForever {
            loadingState.value = false
        }

        // Sets loading, then clears it again at once, because updateCheckoutButton ends by setting
        // loadingState to false.
        repository.selectedPayment.observeForever {
            loadingState.value = true
            updateCheckoutButton()
        }

        // Results with a null intent are dropped; otherwise the intent and the code are forwarded.
        repository.activityResultEvent.observeForever { result ->
            result.first?.let { activityResult.value = Pair(it, result.second) }
        }
    }

    /**
     * Hands a full refresh to the repository.
     */
    fun reloadCart() {
        repository.refreshAll()
    }

    /**
     * Payment kit setup needs a context, and a null context skips it.
     */
    fun attachContext(context: Context?) {
        context?.let {
            repository.initPaymentsKit(it)
        }
    }

    fun openPaymentFlow(context: Context?) {
        context?.let {
            repository.launchPaymentIntent(it)
        }
    }

    /**
     * Reads the payment hash and id from the latest order summary, passing empty strings when the
     * summary or either field is absent.
     */
    fun openCheckout(context: Context?) {
        context?.let {
            repository.startPaymentFlow(it,
                repository.orderSummaryLiveData.value?.data?.data?.attributes?.paymentHash ?: "",
                repository.orderSummaryLiveData.value?.data?.data?.attributes?.paymentId ?: ""
            )
        }
    }

    /**
     * Sets loading before the default payment is fetched, so place-order and amount-due actions
     * are ignored until an observer clears it.
     */
    fun startPlaceOrder(context: Context?) {
        context?.let {
            loadingState.value = true
            repository.fetchDefaultPayment(it)
        }
    }

    /**
     * Delegates to the repository's onPause.
     */
    fun reloadCartData() {
        repository.onPause()
    }

    /**
     * Wraps the stored text for the counter, or null when none is stored.
     */
    private fun buildSpecialInstruction(counterId: String): SpecialInstructionData {
        val info = SpecialInstructionData(itemId = counterId, instruction = getSpecialInstruction(counterId))
        return info
    }

    override fun getSpecialInstruction(counterId: String): String? {
        return specialInstructions[counterId]
    }

    /**
     * Stores an empty instruction and emits it; a null id is stored under the empty-string key but
     * emitted as null.
     */
    override fun onEdit(counterId: String?) {
        specialInstructions[counterId ?: ""] = ""
        specialInstructionUpdate.value = Pair(counterId, SpecialInstructionData(itemId = counterId, instruction = ""))
    }

    /**
     * Emits the id with its stored text and leaves the map unchanged.
     */
    override fun onRemove(counterId: String?) {
        specialInstructionRequest.value = Pair(counterId, specialInstructions[counterId])
    }

    /**
     * Row clicks have no effect here.
     */
    override fun onItemClick(id: Any?, actionType: String?, clickData: Any?) {}

    override fun onCartAction(
        nextActionType: CartNextActionType,
        cartButtonData: NewCartButton.CartButtonData2?
    ) {
        // SELECT_PAYMENT_METHOD emits the amount due, PLACE_ORDER starts ordering, and NONE or any
        // other type is ignored.
        if (nextActionType == CartNextActionType.SELECT_PAYMENT_METHOD) {
            updateAmountDue()
        } else if (nextActionType == CartNextActionType.PLACE_ORDER) {
            onPlaceOrderClicked()
        }
    }

    fun submitSpecialInstructions(instruction: String?, counterId: String?) {
        // Empty or null text or ids are ignored, so this path never clears an instruction (onEdit
        // does); the !! below relies on this check having ruled out null.
        if (!TextUtils.isEmpty(instruction) && !TextUtils.isEmpty(counterId)) {
            specialInstructions[counterId] = instruction
            specialInstructionUpdate.value = Pair(counterId, buildSpecialInstruction(counterId!!))
        }
    }

    /**
     * Emits the amount due unless loading, then logs the pay-button click with the method id, cart
     * total and stored phone number, using empty or 0.0 when one is missing.
     */
    override fun onButtonClicked() {
        updateAmountDue()
        val paymentMethodId = (repository.selectedPayment.value?.paymentMethodId ?: "")
        val amount = (repository.cartTotal.value?.totalAmount ?: 0.0).toString()
        val mobileNumber = PreferencesUserStorage().phoneNumber ?: ""
        FawAnalytics.trackPayUsingButtonClick(paymentMethodId, amount, mobileNumber)
    }

    fun onActivityResult(context: Context?, requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded only when a context is present.
        context?.let {
            repository.onActivityResult(context, requestCode, resultCode, data)
        }
    }

    /**
     * Updates the local event and publishes the same pair on the shared DefaultEventBus under
     * CART_ITEM_COUNTER.
     */
    private fun postCounterChange(counterId: String, count: Int) {
        counterChangeEvent.value = Pair(counterId, count)

        DefaultEventBus.getInstance().publish(Event(CommandTypes.CART_ITEM_COUNTER, Pair(counterId, count)))
    }

    /**
     * Builds the cart button from the selected payment: with none, it prompts to choose a payment
     * mode; with one, it shows place-order text, the grand total and payment details.
     */
    private fun updateCheckoutButton() {
        var title = ""
        var subtitle = ""
        var totalText = ""
        var message = ""
        var nextType = CartNextActionType.NONE
        var isPlaceOrderEnabled = true
        val info = NewCartButton.CartButtonData2.PaymentDetails()
        when (val paymentMethod = repository.selectedPayment.value) {
            null -> {
                title = ResourceUtils.getString(R.string.choose_payment_mode)
                nextType = CartNextActionType.SELECT_PAYMENT_METHOD
            }

            else -> {
                // showFooter is true only for a status string of exactly "1", or when no payment
                // is selected, because the default of true is kept then.
                isPlaceOrderEnabled = paymentMethod.status == "1"
                info.subtitle = paymentMethod.displayText
                info.title = paymentMethod.imageURL
                info.visible = true
                // The grand total is shown as given, and a missing total gives an empty subtitle.
                subtitle = repository.cartTotal.value?.grandTotal ?: ""
                title = ResourceUtils.getString(R.string.place_order)
                totalText = ResourceUtils.getString(R.string.total_string)
                message = paymentMethod.description ?: ""

                nextType = CartNextActionType.PLACE_ORDER
            }
        }

        val data = NewCartButton.CartButtonData2(
            cartButtonCheckoutData = NewCartButton.CartButtonData2.CheckoutData(
                placeOrderText = title,
                totalPrice = subtitle,
                totalPriceFooter = totalText,
                showFooter = isPlaceOrderEnabled
            ),
            nextActionType = nextType
        )

        data.message = message

        // Payment details are attached only for PLACE_ORDER, so the choose-payment state shows
        // none.
        if (nextType == CartNextActionType.PLACE_ORDER) {
            data.paymentInfo = info
        }

        // Clearing loading here ends the busy state that the selectedPayment observer sets.
        loadingState.value = false
        cartButtonState.value = data
    }

    private fun updateCartItems() {
        // Both an order request and loaded cart data are needed; without either, no rows are
        // rebuilt and no page-open event is logged.
        if (repository.getOrderRequest() == null) return
        val cartData = repository.cartItems.value?.data ?: return
        cartItems.value = rvDataBuilder.buildRvData(cartData, repository.getOrderRequest()!!)

        // The multiple-counter flag is YES when the cart data has more than one entry: 2 entries
        // give YES, while 1 or none give NO.
        FawAnalytics.trackViewCartPageOpen("", rvDataBuilder.itemCount.toString(),
            if (repository.cartItems.value?.data?.size ?: 0 > 1) MultipleCounterStatus.YES.status else MultipleCounterStatus.NO.status,
            (repository.cartTotal.value?.totalAmount ?: 0.0).toString(),
            rvDataBuilder.promotedItemIds
        )
    }

    private fun updateAmountDue() {
        // Runs only when not loading, so taps during a request do not emit the amount.
        if (loadingState.value != true) {
            amountDue.value = repository.getCartTotal()
        }
    }

    private fun submitSpecialInstructionsRequest() {
        // Sends the stored instruction map along with the order.
        repository.placeOrder(specialInstructions as HashMap<String, String>)
    }

    private fun onPlaceOrderClicked() {
        // Ignored while loading. The selection is logged first; with no payment, the amount due is
        // emitted instead of ordering.
        if (loadingState.value == true) return
        repository.trackPaymentSelected(repository.selectedPayment.value)

        when (repository.selectedPayment.value) {
            null -> {
                updateAmountDue()
            }

            else -> {
                submitSpecialInstructionsRequest()
            }
        }
    }

    override fun onStepChanged(itemId: String, actionType: String, counter: Int, previousCount: Int, price: Double, itemData: MenuItemData) {
        // Passes the step change to the repository, and a counter of 0 or less also emits the item
        // id as removed.
        repository.addItemToCart(itemId ?: "", counter, previousCount, price, itemData)
        if (counter <= 0) removedItemId.value = itemId
    }

    /**
     * Ignores modelClass and always builds a CartViewModel2 on the given repository.
     */
    class CartViewModelFactory(private val repo: CartViewModel) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CartViewModel2(repo) as T
        }
    }
}
