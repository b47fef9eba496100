/*
 * Turns the cart and place-order results from CartRepository into list rows, totals and the cart's
 * primary button, and drives the payment steps inherited from BaseCartPaymentPresenter. A
 * successful cart result is stored, applies any payment details, builds rows from its sections and
 * then recomputes the total and ticket count. Setting ticketCount redraws the primary button, so
 * each total recomputation also updates the button. Placing an order sends a form to the
 * repository, and the reply arrives through placeOrderLiveData, which routes it by status to
 * success, payment screen or failure handling. ticketCounts keeps selected counts by ticket id
 * across refetches and is what gets sent with the order.
 */
package com.application.zomato.zomaland.v2.cart.viewmodels

import com.application.zomato.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.application.zomato.zomaland.v2.cart.CartCallbacks
import com.application.zomato.zomaland.v2.cart.CartDefault
import com.application.zomato.zomaland.v2.cart.models.TicketsSection
import com.application.zomato.zomaland.v2.cart.models.TncSection
import com.application.zomato.zomaland.v2.cart.models.OffersSection
import com.application.zomato.zomaland.v2.cart.models.ZomalandCartItem
import com.application.zomato.zomaland.v2.cart.models.ZomalandCartResponse
import com.application.zomato.zomaland.v2.cart.models.ZomalandPlaceOrderResponse
import com.application.zomato.zomaland.v2.cart.repository.CartRepository
import com.application.zomato.zomaland.v2.data.ZomalandCartItemData
import com.crashlytics.android.Crashlytics
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.data.TextObject
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.nitro.cart.cartBase.BaseCartPaymentPresenter
import com.library.zomato.ordering.nitro.menu.MenuSingleton
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.library.payments.common.PaymentSession
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.text.ZTextRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONObject

class ZomalandCartViewModel(private val repo: CartRepository, private val interaction: CartCallbacks, private val paymentModel: CartDefault) :
    BaseCartPaymentPresenter<CartCallbacks, CartDefault>(paymentModel, interaction) {

    /**
     * Last cart response; its userModel feeds the phone check in refreshPrimaryAction, the phone
     * fields of the order form and the verify-phone bundle.
     */
    private var cartData: ZomalandCartResponse? = null
    /**
     * Kept after each order reply so the 7997 result in onActivityResult can find the track id.
     */
    var placeOrderResponse: ZomalandPlaceOrderResponse? = null
        private set
    /**
     * Sum of price times count over cartItems, written only by recalculateTotals and resetCart;
     * also the payable amount.
     */
    var cartTotal: Double = 0.0
    /**
     * The setter redraws the button on every write; the buy button is enabled only when this is
     * above zero.
     */
    var ticketCount: Int = 0
        set(value) {
            field = value
            refreshPrimaryAction()
        }

    /**
     * Ticket rows from the latest build, read by recalculateTotals; rebuilt from scratch on each
     * buildRvData.
     */
    private val cartItems = mutableListOf<ZomalandCartItemData>()
    /**
     * Starts with empty checkout data and no next action; applyPaymentDetails fills in its payment
     * data.
     */
    var cartButtonData: NewCartButton.CartButtonData? = NewCartButton.CartButtonData(
        NewCartButton.CartButtonData.CartButtonCheckoutData("", "", "", false),
        NextActionType.NONE)
        private set

    /**
     * Ticket id to selected count. It is not cleared by resetCart or buildRvData, so a local count
     * wins over the server's count on the next build.
     */
    private val ticketCounts: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Mapped lazily, so this runs only while observed. A successful result with null or empty
     * sections becomes an error even though cartData and payment details were already applied.
     */
    val cartItemsLiveData: LiveData<Resource<List<UniversalRvData>>> = Transformations.map(repo.cartResult) { input ->
        when(input.status) {
            Resource.Status.SUCCESS -> {
                input.data?.let { setCartData(it); if (it.paymentMethodDetails != null) applyPaymentDetails(it) }
                input.data?.sections?.let { if (it.isEmpty()) null else it }?.let {
                    // Order matters: buildRvData refills cartItems, and recalculateTotals reads
                    // them.
                    buildRvData(it).also { recalculateTotals() }.run { Resource.success(this) }
                } ?: Resource.error()
            }

            Resource.Status.LOADING -> {
                Resource.loading()
            }

            Resource.Status.ERROR -> {
                Resource.error(input.message)
            }
        }
    }

    /**
     * A successful reply with no data becomes an error and is not passed to
     * handlePlaceOrderResponse.
     */
    val placeOrderLiveData: LiveData<Resource<ZomalandPlaceOrderResponse>> = Transformations.map(repo.orderResult) { input ->
        when(input.status) {
            Resource.Status.SUCCESS -> {
                input.data?.let {
                    handlePlaceOrderResponse(it)
                    Resource.success(it)
                } ?: Resource.error()
            }

            Resource.Status.LOADING -> {
                Resource.loading()
            }

            Resource.Status.ERROR -> {
                Resource.error(input.message)
            }
        }
    }

    fun setCartData(cartData: ZomalandCartResponse?) {
        this.cartData = cartData
    }

    /**
     * Items whose price does not parse as a number add nothing to either sum. Example: "499" with
     * count 2 and an unparseable price with count 1 give total 998.0 and ticketCount 2.
     */
    fun recalculateTotals() {
        var total = 0.0
        var ticketCount = 0
        cartItems.forEach {
            val ticketPrice = it.cartItem.price?.toDoubleOrNull()
            if (ticketPrice != null) {
                total += (ticketPrice * it.count)
                ticketCount += it.count
            }
        }

        cartTotal = total
        // Assigning through the property runs its setter, so this redraws the primary button.
        this.ticketCount = ticketCount
    }

    /**
     * Only asks the repository to fetch the cart again; local state stays as it is.
     */
    fun clearCartRepository() {
        repo.fetchCart()
    }

    fun onReset() {
        resetCart()
    }

    /**
     * Local totals and rows are dropped before refetching; ticketCount = 0 also redraws the
     * button.
     */
    fun resetCart() {
        cartData = null
        cartTotal = 0.0
        ticketCount = 0
        cartItems.clear()
        repo.fetchCart()
    }

    /**
     * A missing key counts as 0, so the first increment stores 1. Totals are not recomputed here.
     */
    fun updateTicketCount(key: Int, increment: Boolean) {
        val ticketCount = ticketCounts.containsKey(key).let { if (it) ticketCounts[key] else 0 }.let { it ?: 0 }
        ticketCounts[key] = if (increment) ticketCount + 1 else ticketCount - 1
    }

    /**
     * Builds rows in section order: offers become one horizontal row of promos, each ticket a row,
     * and each terms line a text row.
     */
    private fun buildRvData(ticketData: List<ZomalandCartItem>?): List<UniversalRvData> {
        this.cartItems.clear()
        val cartItems = mutableListOf<UniversalRvData>()
        ticketData?.forEach {
            when(val sectionData = it.data) {
                is OffersSection -> {
                    val promoDataList = mutableListOf<UniversalRvData>()
                    sectionData.list?.forEachIndexed { index, item ->
                        promoDataList.add(MenuPromoData(
                            OrderPromo().apply {
                                promoImage = item.image?.url
                                subtitleData = TextObject().apply { text = item.description?.text }
                            }, index))
                    }

                    // The horizontal row is added even when the offer list is null, in which case
                    // it holds no promos.
                    cartItems.add(HorizontalRvData(promoDataList))
                }

                is TicketsSection -> {
                    // Tickets without an id are skipped and get no row. Example: server count 2
                    // with ticketCounts holding 3 for that id shows 3; with no entry it shows 2
                    // and stores 2.
                    sectionData.list?.forEach { item ->
                        item.ticketId?.let { ticketId ->
                            val ticketCount = ticketCounts.containsKey(ticketId).let { if (it) ticketCounts[ticketId] else item.count }

                            ZomalandCartItemData(
                                item,
                                ZTextData.create(12, item.info),
                                ticketCount ?: 0
                            ).also { itemData ->
                                cartItems.add(itemData)
                                ticketCounts[ticketId] = ticketCount ?: 0
                                this.cartItems.add(itemData)
                            }
                        }
                    }
                }

                is TncSection -> {
                    sectionData.list?.forEachIndexed { index, tnc ->
                        cartItems.add(ZTextRvData(ZTextData.create(
                            13,
                            text = tnc.text,
                            colorResId = R.color.sushi_grey_600
                        )).apply {
                            // The first terms line gets extra top spacing and the rest base
                            // spacing; only the last line gets loose bottom spacing, the others
                            // return Int.MIN_VALUE.
                            this.spacingConfiguration = object : SpacingConfiguration {
                                override val topSpacing: Int
                                    get() = ResourceUtils.getDimensionPixelOffset(
                                        if (index == 0) R.dimen.sushi_spacing_extra
                                        else R.dimen.sushi_spacing_base)
                                override val bottomSpacing: Int
                                    get() {
                                        // Reads the list again from the section item captured by
                                        // the outer loop to test whether this index is the last
                                        // one.
                                        val tncItems = (it.data as TncSection).list
                                        return if (tncItems != null && tncItems.size == index + 1) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                                        else Int.MIN_VALUE
                                    }
                            }
                            this.bgColor = ColorData("grey", "100")
                        })
                    }
                }
            }
        }

        return cartItems
    }

    /**
     * A third_party_wallets category forces the type to "wallet". Button payment data and payment
     * type change only when both type and id are present, but the button is redrawn in either
     * case.
     */
    private fun applyPaymentDetails(cartData: ZomalandCartResponse) {
        paymentModel.updateFromPaymentDetails(cartData.paymentMethodDetails)
        var paymentOptionType = cartData.paymentMethodDetails?.userPreferredPayment?.paymentMethodType
        val paymentOptionCategory = cartData.paymentMethodDetails?.userPreferredPayment?.paymentCategory
        if (paymentOptionCategory == "third_party_wallets") {
            paymentOptionType = "wallet"
        }
        val paymentOptionID = cartData.paymentMethodDetails?.userPreferredPayment?.defaultPaymentObject?.defaultPaymentObject
        if (paymentOptionType != null && paymentOptionID != null) {
            (NewCartButton.CartButtonData.CartButtonPaymentData(paymentOptionType, paymentOptionID)).let { cartButtonData?.cartButtonPaymentData = it }
            paymentModel.setPaymentType(paymentOptionType)
            paymentModel.updateFromPaymentDetails(cartData.paymentMethodDetails)
        }
        refreshPrimaryAction()
    }

    /**
     * Only positive counts are sent. Example: {5: 2, 7: 0} gives [{"ticket_id":5,"count":2}].
     */
    private fun serializeSelectedTickets(): String {
        val array = JSONArray()
        ticketCounts.entries.forEach { (ticketId, count) ->
            if (count > 0) {
                val ticket = JSONObject()
                ticket.put("ticket_id", ticketId)
                ticket.put("count", count)
                array.put(ticket)
            }
        }

        return array.toString()
    }

    override fun getSource(): String {
        return "zomaland_cart"
    }

    /**
     * Phone fields are added only when the cart has a user model, with empty strings for null
     * values. Caller entries go last and may repeat names already added.
     */
    override fun proceedWithParams(body: HashMap<String, String>?) {
        FormBody.Builder().apply {
            add("event_id", repo.cartId.toString())
            cartData?.userModel?.let {
                add("phone", it.phoneNumber ?: "")
                add("phone_country_id", it.countryID?.toString() ?: "")
            }

            add("selected_ticket_items", serializeSelectedTickets())

            body?.entries?.forEach { entry ->
                add(entry.key, entry.value)
            }

            // Sets the cart view state before the request; the reply comes back through
            // placeOrderLiveData.
            view.setCartState(false, false)
            repo.placeOrder(build())
        }
    }

    /**
     * The response is stored first; a status other than success, pending or failed only updates
     * placeOrderResponse.
     */
    fun handlePlaceOrderResponse(response: ZomalandPlaceOrderResponse) {
        placeOrderResponse = response
        val status = response.status
        val trackId = response.trackID ?: ""
        val checkOutUrl = response.checkoutURL ?: ""
        val message = response.message ?: ""

        when(status) {
            "success" -> {
                onPaymentSuccess(trackId, checkOutUrl)
            }

            "pending" -> {
                openPaymentScreen(response)
            }

            "failed" -> {
                onPaymentFailed(message)
            }
        }
    }

    private fun openPaymentScreen(response: ZomalandPlaceOrderResponse) {
        if (!attached) {
            return
        }

        // The flow type is compared ignoring case. Any other flow opens a web view whose title
        // comes from the first matching payment kind, with no title when none matches.
        if ("upi".equals(response.flowType, true)) {
            openUpiApp(response.intent, response.trackID)
        } else {
            val bundle = Bundle().apply {
                putString("order_id", response.orderID)
                putString("track_id", response.trackID)
                putString("checkout_url", response.checkoutURL)
                putString("response_url", response.responseURL)
                putString("amount", getFormattedAmount())
                putString("source", getSource())
                when {
                    isCardPayment -> putString("title", ResourceUtils.getString(R.string.payment_card_verification))
                    isNetBankingPayment -> putString("title", ResourceUtils.getString(R.string.netbanking))
                    isWalletPayment -> wallet?.displayText.orEmpty().run { putString("title", ResourceUtils.getFormattedString(R.string.payment_wallet_payment, this)) }
                }
            }

            // Failures while opening the web view are logged to Crashlytics instead of being
            // thrown.
            try {
                if (isViewAttached)
                    view.openPaymentWebview(bundle)
            } catch (e: Exception) {
                Crashlytics.logException(e)
                e.printStackTrace()
            }
        }
    }

    override fun getPaymentFlowName(): String {
        return ""
    }

    override fun getCartArguments(): Bundle {
        return Bundle()
    }

    override fun isOrderValid(response: MakeOnlineOrderResponse?): Boolean {
        return true
    }

    override fun createInitModel(trackId: String, message: String): InitModel {
        return InitModel(trackId, message)
    }

    override fun getPayableAmount(): Double {
        return cartTotal
    }

    override fun getFormattedAmount(): String {
        // Uses Double's default text form, so a total of 998.0 shows as "₹998.0".
        return "\u20b9$cartTotal"
    }

    override fun getAmountString(): String {
        return "\u20b9$cartTotal"
    }

    override fun getVerificationRequestCode(): Int {
        return 49176
    }

    fun getOrderIdentifier(): String {
        return ""
    }

    fun getOrderMetadata(): String {
        return ""
    }

    override fun onCreate(bundle: Bundle?) {
        PaymentSession.getInstance().setSource("ZOMALAND")
    }

    override fun prepareParams(trackingData: HashMap<String, String>?) {}

    override fun initialize() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 49176 is the code returned by getRequestCode()
        when(requestCode) {
            // Code 300 with RESULT_OK resets and refetches the cart; any other result code changes
            // nothing.
            300 -> {
                if (resultCode == Activity.RESULT_OK)
                    resetCart()
            }

            // Sets the cart view state first; the data is handed to handleUpiResponse only when a
            // stored reply has a track id.
            7997 -> {
                view.setCartState(false, false)
                placeOrderResponse?.trackID?.let { handleUpiResponse(data, it) }
            }
            49176 -> handleVerificationResult(data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Re-enables the cart and offers retry or a different payment method, but only while a view is
     * attached.
     */
    override fun onPaymentFailed(errorMsg: String?) {
        if(isViewAttached) {
            view.setCartState(true, false)
            val retryError = ResourceUtils.getString(R.string.order_payment_failed)
            if (isViewAttached) {
                view.setLoading(false)
                view.showPaymentFailure(retryError, errorMsg,
                    ResourceUtils.getString(R.string.retry_generic),
                    ResourceUtils.getString(R.string.order_retry_different_payment_method))
            }
        }
    }

    override fun getTotalAmount(): Double {
        return getPayableAmount()
    }

    override fun isZeroAmountAllowed(): Boolean {
        return false
    }

    override fun getPlaceOrderSubtext(): String {
        return ResourceUtils.getString(R.string.total_string)
    }

    override fun getPlaceOrderText(): String {
        return getAmountString()
    }

    override fun onVerifyPhoneClicked() {
        // Each user field is added only when present; is_phone_verified is true only for the value
        // 1, and the ISD code is parsed with toInt.
        val data = Bundle().apply {
            putBoolean("PhoneVerificationFragment", true)
            putBoolean("display_phone_no", true)
            putString("source", pageSource)
            cartData?.userModel?.countryISDCode?.let { putInt("country_isd_code", it.toInt()) }
            cartData?.userModel?.isPhoneVerified?.let { putBoolean("is_phone_verified", it == 1) }
            cartData?.userModel?.phoneNumber?.let { putString("phone", it) }
            putString("delivery_alias", AppPreferences.getString("delivery_alias", ""))
            cartData?.userModel?.countryID?.let { putInt("country_id", it) }
        }

        view.openPersonalDetails(data)
    }

    override fun refreshPrimaryAction() {
        // A null isPhoneVerified passes this test, but a null phone number fails it. Example: with
        // no cartData the phone number is null, so the verify-phone button is shown.
        if (cartData?.userModel?.isPhoneVerified != 0 && cartData?.userModel?.phoneNumber != null) {
            // When the first check below also holds, its listener replaces this one, so this
            // saved-methods listener stays only if the total is 0 and payment is optional.
            if (!isPaymentMethodReady()) {
                val buttonText = ResourceUtils.getString(com.library.zomato.ordering.R.string.payment_add_payment)
                view.showCartMessage("", "", buttonText, true)
                clickListener = View.OnClickListener {
                    if (isViewAttached) {
                        val bundle = Bundle()
                        bundle.putInt("res_id", MenuSingleton.getInstance().resId)
                        bundle.putString("sub_total", getFormattedAmount())
                        view.showSavedPaymentMethods(bundle)
                    }
                }
            }

            // With payment ready, status2 of 0 offers a change of method; any other value shows
            // the buy button with the total and subtext.
            if (!isPaymentMethodReady() && (getTotalAmount() > 0 || !isPaymentOptional())) {
                val buttonText = ResourceUtils.getString(com.library.zomato.ordering.R.string.payment_add_payment)
                view.showCartMessage("", "", buttonText, true)
                clickListener = View.OnClickListener {
                    if (isViewAttached) {
                        openPaymentOptions()
                    }
                }
            }
            else if (paymentOption.status2 == 0) {
                val buttonText = ResourceUtils.getString(com.library.zomato.ordering.R.string.change_payment_method)
                view.showCartMessage("", "", buttonText, true)
                clickListener = View.OnClickListener {
                    if (isViewAttached) {
                        openSavedPayments()
                    }
                }
            }
            else {
                val buttonText = ResourceUtils.getString(com.library.zomato.ordering.R.string.buy_tickets)
                val buttonEnabled = ticketCount > 0
                clickListener = View.OnClickListener {
                    if (isViewAttached) {
                        onPayClicked()
                    }
                }
                view.showCartMessage(getPlaceOrderText(), getPlaceOrderSubtext(), buttonText, buttonEnabled)
            }
        } else {
            val buttonText = ResourceUtils.getString(R.string.verify_phone_number_string)
            view.showCartMessage("", "", buttonText, true)
            clickListener = View.OnClickListener {
                if (isViewAttached) {
                    onVerifyPhoneClicked()
                }
            }
        }
    }

    /**
     * The sheet binds its own views; a change of payment method or wallet redraws the cart
     * button while a view is attached.
     */
    override fun bindView(rootView: View?) {}

    override fun onViewResumed() {}

    /**
     * Redraws only while a view is attached; a wallet refresh takes this same path.
     */
    override fun refreshUi() {
        if (isViewAttached) refreshPrimaryAction()
    }

    override fun shouldRefreshUi(): Boolean = isViewAttached

    override fun onWalletRefreshed() {
        refreshUi()
    }

    /**
     * Both arguments are ignored; the view always receives a null order response.
     */
    override fun onPaymentSuccess(message: String?, checkoutUrl: String?) {
        view.onOrderResponse(null)
    }
}
