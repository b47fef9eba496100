/*
 * Runs a wallet top-up screen: the user types an amount or taps one of four preset tiles, sees a
 * payment method, and on submit asks TopUpViewModel to create a recharge order that is then paid
 * through PaymentSdk. User events are forwarded to the view model, and its LiveData outputs,
 * observed in observeViewModel, drive the text, buttons, loader and payment row. The payment
 * method comes either from the SDK's default selection or from the SDK's selection screen, whose
 * result returns in onActivityResult. An order id from the view model leads to makePayment
 * directly or after a redirect screen, and each payment path ends in completeRecharge. orderId and
 * paymentInstrument are kept across recreation through the saved state.
 */
package payments.zomato.paymentkit.topupwallet.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import payments.zomato.baseui.atoms.buttons.PaymentsButton
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentCallbacks
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentResult
import payments.zomato.network.client.ApiRequirementsSource
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentSdk
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpViewModel
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.utility.b.ImageLoader

class TopUpWalletActivity: BaseActivity() {

    /**
     * Both requests carry onlinePaymentsFlag "1"; this one feeds setDefaultPaymentMethod, while
     * paymentMethodRequest feeds the selection screen intent.
     */
    private val defaultPaymentRequest = DefaultPaymentMethodRequest(onlinePaymentsFlag = "1")
    private val paymentMethodRequest = PaymentMethodRequest(onlinePaymentsFlag = "1")

    private var amountField: PaymentsTextInputField? = null
    private var firstTileButton: PaymentsButton? = null
    private var secondTileButton: PaymentsButton? = null
    private var thirdTileButton: PaymentsButton? = null
    private var fourthTileButton: PaymentsButton? = null
    private var paymentMethodView: PaymentMethodViewHolder? = null
    private var submitButton: PaymentsButton? = null
    private var viewModel: TopUpViewModel? = null
    private var minimumMessage: PaymentsTextView? = null
    private var container: ConstraintLayout? = null
    private var loader: ProgressBar? = null
    private var extras: Bundle? = null

    /**
     * Set by the default-method callback, by handleWalletResult or by the saved state; reading it
     * before any of these throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentInstrument: PaymentInstrument
    /**
     * Assigned when the view model emits an order id, then read by the redirect and collect result
     * handlers.
     */
    private lateinit var orderId: String
    private lateinit var paymentsFunctions: PaymentSdk
    /**
     * Stays 0.0 unless the launching intent carries RECHARGE_AMOUNT; it is passed to
     * submitRecharge as the minimum.
     */
    private var rechargeAmount: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.renamedactivity_top_up_wallet)

        // The SDK and the API requirements are both set up for the RECHARGE service type, whereas
        // trackExit later re-creates the requirements with the global service type.
        paymentsFunctions = PaymentSdk(applicationContext, RECHARGE_SERVICE_TYPE, PaymentsGlobalStore.globalCountryId, PaymentsGlobalStore.globalAccessToken, PaymentsGlobalStore.globalAccessTokenFetcher, PaymentsGlobalStore.globalTracker)
        ApiRequirementsSource.create(RECHARGE_SERVICE_TYPE, PaymentsGlobalStore.globalCountryId, PaymentsGlobalStore.globalAccessToken, PaymentsGlobalStore.globalAccessTokenFetcher)

        // Order matters: views and the view model must exist before listeners and observers
        // dereference them, and populateViews runs last so that its setText on the amount field
        // already reaches the TextWatcher and updateSubmitState.
        setToolbarTitle()
        bindViews()
        setUpViewModel()
        setUpListeners()
        observeViewModel()
        populateViews()

        // Restores the order and instrument so that a result delivered after recreation can still
        // pay or complete the same order.
        savedInstanceState?.run {
            if (containsKey(ORDER_ID)) {
                orderId = getString(ORDER_ID) as String
            }
            if (containsKey(PAYMENT_INSTRUMENT)) {
                paymentInstrument = getSerializable(PAYMENT_INSTRUMENT) as PaymentInstrument
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The isInitialized checks skip unset lateinit values, which would otherwise throw when
        // read.
        if (::orderId.isInitialized) {
            outState.putString(ORDER_ID, orderId)
        }
        if (::paymentInstrument.isInitialized) {
            outState.putSerializable(PAYMENT_INSTRUMENT, paymentInstrument)
        }

        super.onSaveInstanceState(outState)
    }

    private fun setToolbarTitle() {
        setPageTitle(application.resources.getString(R.string.renamedrecharge_wallet))
    }

    private fun bindViews() {
        amountField = findViewById(R.id.TopUpAmountField)
        firstTileButton = findViewById(R.id.TopUpFirstTileButton)
        secondTileButton = findViewById(R.id.TopUpSecondTileButton)
        thirdTileButton = findViewById(R.id.TopUpThirdTileButton)
        fourthTileButton = findViewById(R.id.TopUpFourthTileButton)
        paymentMethodView = PaymentMethodViewHolder(findViewById(R.id.TopUpPaymentMethod)!!)
        submitButton = findViewById(R.id.TopUpSubmitButton)
        minimumMessage = findViewById(R.id.TopUpMinimumMessage)
        container = findViewById(R.id.Container)
        loader = findViewById(R.id.Loader)
    }

    private fun populateViews() {
        paymentMethodView?.titleView?.text = application.resources.getString(R.string.renamedpayment_mode)
        paymentMethodView?.changeView?.let { it.text = application.resources.getString(R.string.renamedchange) }

        firstTileButton?.setText("100")
        secondTileButton?.setText("500")
        thirdTileButton?.setText("1000")
        fourthTileButton?.setText("2000")

        extras = intent.extras
        extras?.let {
            if (it.containsKey(RECHARGE_AMOUNT)) {
                // The minimum is rounded up, e.g. 149.2 becomes 150.0, and its toString "150.0"
                // fills both the field and the minimum message.
                rechargeAmount = Math.ceil(it.getDouble(RECHARGE_AMOUNT))
                amountField?.editText?.setText(rechargeAmount.toString())
                minimumMessage?.text = application.resources.getString(R.string.renamedminimum_amount_message, rechargeAmount.toString())
            } else {
                // The minimum message is hidden only when extras exist without a recharge amount.
                minimumMessage?.visibility = View.GONE
            }

        }
    }

    private fun setUpViewModel() {
        val factory = CreatorViewModelFactory { TopUpViewModel(application.resources) }

        viewModel = ViewModelProvider(this, factory).get(TopUpViewModel::class.java)
    }

    private fun setUpListeners() {
        amountField?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
               // Fires for every edit, including programmatic setText from the tiles and the
               // amount observer, and always sends the whole current text.
               viewModel?.updateSubmitState(amountField?.editText?.text.toString())
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        firstTileButton?.setOnClickListener { viewModel?.setAmount100() }
        secondTileButton?.setOnClickListener { viewModel?.setAmount500() }
        thirdTileButton?.setOnClickListener { viewModel?.setAmount1000() }
        fourthTileButton?.setOnClickListener { viewModel?.setAmount2000() }
        // The change link does not open the selection screen itself; it goes through
        // triggerInvalidAmount, and the getShowInvalidAmount observer starts the activity.
        paymentMethodView?.changeView?.setOnClickListener { viewModel?.triggerInvalidAmount() }

        submitButton?.setOnClickListener{
            // Sends the rounded minimum, the typed text and the id of the ZWallet passed in the
            // "wallet" intent extra.
            viewModel?.submitRecharge(rechargeAmount, amountField?.editText?.text.toString(),(extras?.getSerializable("wallet") as ZWallet).wallet_id.toString())
        }
    }

    private fun observeViewModel() {
        // Inside run, this is the error string, so it becomes the toast text.
        viewModel?.getAmountError()?.observe(this, Observer { error ->
            error?.run {
                Toast.makeText(this@TopUpWalletActivity, this, Toast.LENGTH_SHORT).show()
            }
        })
        viewModel?.getAmountText()?.observe(this, Observer { text ->
            text?.run {
                // Setting the text here re-enters the TextWatcher, so preset amounts also refresh
                // the submit state.
                amountField?.editText?.setText(text)
            }
        })
        viewModel?.getButtonText()?.observe(this, Observer { text ->
            submitButton?.setText(text ?: "")
        })
        viewModel?.getProceedButtonVisible()?.observe(this, Observer { visible ->
            visible?.run {
                if (this) showPaymentMethod()
                else hidePaymentMethod()
            }
        })
        viewModel?.getAddMoneyEnabled()?.observe(this, Observer { enabled ->
            if (enabled == true) {
                paymentsFunctions.setDefaultPaymentMethod(object : PaymentCallbacks.SelectionCallback {
                    override fun onSelected(defaultPaymentInformation: PaymentSelection) {
                        defaultPaymentInformation.instrument?.let {
                            paymentMethodView?.nameView?.setText(it.displayText)
                            // An empty subtitle or image URL hides that part of the row instead of
                            // showing a blank.
                            if (it.subtitle != "") {
                                paymentMethodView?.descriptionView?.visibility = View.VISIBLE
                                paymentMethodView?.descriptionView?.text = it.subtitle
                            } else {
                                paymentMethodView?.descriptionView?.visibility = View.GONE
                            }
                            if(it.imageURL != "") {
                                paymentMethodView?.imageView?.visibility = View.VISIBLE
                                ImageLoader.load(paymentMethodView?.imageView, null, it.imageURL)
                            } else {
                                paymentMethodView?.imageView?.visibility = View.GONE
                            }
                            // The instrument is stored before proceedToAddMoney so that a later
                            // order id can be paid with it; with no instrument the view model is
                            // told to show the add-method state instead.
                            paymentInstrument = it
                            viewModel?.proceedToAddMoney()
                        }?: run {
                            viewModel?.showAddPaymentMethod()
                        }
                        // Runs on both branches so the submit button reflects the new payment
                        // method state.
                        viewModel?.updateSubmitState(amountField?.editText?.text.toString())
                    }

                    override fun onCancel() {
                        // Cancelling the default selection only asks the view model to show
                        // loading.
                        viewModel?.showLoading()
                    }

                    override fun onError(message: String?) {
                       showErrorAndExit()
                    }
                }, defaultPaymentRequest)
            }
        })
        viewModel?.getShowInvalidAmount()?.observe(this, Observer { toShow ->
            if (toShow == true) {
                // The chosen method comes back through onActivityResult under REQUEST_WALLET.
                startActivityForResult(paymentsFunctions.getSelectPaymentIntent(this, paymentMethodRequest), REQUEST_WALLET)
            }
        })
        viewModel?.getRechargeOrderIdLiveData()?.observe(this, Observer { orderId ->
            orderId?.run {
                val amount = amountField?.editText?.text.toString()
                val paymentRequest = PreOrderPaymentRequest(amount = amount)

                val checkoutInfo = paymentsFunctions.preparePayment(this@TopUpWalletActivity, paymentInstrument, paymentRequest)
                // Stored before branching because the redirect and collect handlers and
                // onSaveInstanceState read the field, not this local value.
                this@TopUpWalletActivity.orderId = this
                // An active checkout is paid at once; otherwise the redirect intent runs first and
                // payment resumes on its OK result.
                if (checkoutInfo.active) {
                    startPayment(this, paymentRequest)
                } else {
                    startActivityForResult(checkoutInfo.redirect?.intent, REQUEST_REDIRECT)
                }

            }
        })
        viewModel?.getRechargeCompleted()?.observe(this, Observer { completed ->
            completed?.run {
                // Only true finishes with RESULT_OK; false emissions are ignored.
                if (this) {
                    setResult(Activity.RESULT_OK)
                    trackExit()
                    finish()
                }
            }
        })
        viewModel?.getSubmitEnabled()?.observe(this, Observer { enabled ->
            enabled?.run {
                submitButton?.isEnabled = this
            }
        })
        // loading is a property, unlike the other outputs, which are read through getters.
        viewModel?.loading?.observe(this, Observer { loading ->
            loading?.run {
                if (this) showLoader()
                else hideLoader()
            }
        })
    }

    private fun startPayment(orderId: String, paymentRequest: PreOrderPaymentRequest) {
        // The second argument of the post-order request is passed as an empty string.
        val postOrderPaymentRequest = PostOrderPaymentRequest(orderId, "")
        paymentsFunctions.makePayment(this, paymentInstrument, paymentRequest, postOrderPaymentRequest, object : PaymentCallbacks.ResultCallback {

            override fun onResult(paymentCompletedInfo: PaymentResult) {
                when (paymentCompletedInfo.status) {
                    // These three statuses are not told apart here; each hands the order id to
                    // completeRecharge.
                    PaymentCompleteStatus.success, PaymentCompleteStatus.failed, PaymentCompleteStatus.unknown -> {
                        viewModel?.completeRecharge(orderId)
                    }

                    PaymentCompleteStatus.pending -> {
                        // A pending payment opens the SDK's intent, and an OK result from it
                        // completes the recharge under REQUEST_COLLECT.
                        startActivityForResult(paymentCompletedInfo.intent, REQUEST_COLLECT)
                    }
                }
            }

            override fun onComplete() {
                // Runs once the SDK reports the payment call finished, whatever the status.
                viewModel?.resetLoading()
            }
        })
    }

    private fun showPaymentMethod() {
        // Looks the row up again by the same id that was wrapped in PaymentMethodViewHolder, and
        // toggles the whole row.
        findViewById<View>(R.id.TopUpPaymentMethod)!!.visibility = View.VISIBLE
    }

    private fun hidePaymentMethod() {
        findViewById<View>(R.id.TopUpPaymentMethod)!!.visibility = View.GONE
    }

    private fun showLoader() {
        // The loader and the main container swap visibility, so only one of them shows at a time.
        container?.visibility = View.GONE
        loader?.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        loader?.visibility = View.GONE
        container?.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // Restores the API requirements before leaving by back navigation.
        trackExit()
        super.onBackPressed()
    }

    private fun trackExit() {
        // Uses PaymentsGlobalStore.globalServiceType where onCreate used RECHARGE_SERVICE_TYPE.
        ApiRequirementsSource.create(PaymentsGlobalStore.globalServiceType, PaymentsGlobalStore.globalCountryId, PaymentsGlobalStore.globalAccessToken, PaymentsGlobalStore.globalAccessTokenFetcher)
    }

    private fun showErrorAndExit() {
        trackExit()
        Toast.makeText(this@TopUpWalletActivity, "Something went wrong. Please try again later", Toast.LENGTH_SHORT).show()
        // Finishes without calling setResult, so the caller sees whatever result was last set, by
        // default RESULT_CANCELED.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_WALLET) {
            // A non-OK selection result is ignored and the current method stays; an OK result with
            // no data exits with the error toast.
            if (resultCode == Activity.RESULT_OK) {
                data?.run {
                    handleWalletResult(this)
                } ?: run {
                    showErrorAndExit()
                }
            }
        } else if (requestCode == REQUEST_REDIRECT){
            if (resultCode == Activity.RESULT_OK) {
                // After the redirect succeeds, payment uses the amount text currently in the field
                // and the stored orderId.
                val amount = amountField?.editText?.text.toString()
                val paymentRequest = PreOrderPaymentRequest(amount = amount)
                startPayment(orderId, paymentRequest)
            }

        } else if (requestCode == REQUEST_COLLECT) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel?.completeRecharge(orderId)
            }
        }
    }

    private fun handleWalletResult(data: Intent) {
        // Follows the same steps as the default-method callback, but first shows the row and calls
        // proceedToAddMoney before filling the row and storing the instrument.
        val paymentInstrument = paymentsFunctions.getPaymentInstrument(data)!!
        showPaymentMethod()
        viewModel?.proceedToAddMoney()
        paymentMethodView?.nameView?.setText(paymentInstrument.displayText)
        if (paymentInstrument.subtitle != "") {
            paymentMethodView?.descriptionView?.visibility = View.VISIBLE
            paymentMethodView?.descriptionView?.text = paymentInstrument.subtitle
        } else {
            paymentMethodView?.descriptionView?.visibility = View.GONE
        }
        if (paymentInstrument.imageURL != "") {
            paymentMethodView?.imageView?.visibility = View.VISIBLE
            ImageLoader.load(paymentMethodView?.imageView, null, paymentInstrument.imageURL)
        } else {
            paymentMethodView?.imageView?.visibility = View.GONE
        }
        this.paymentInstrument = paymentInstrument
        viewModel?.updateSubmitState(amountField?.editText?.text.toString())
    }

    companion object {
        /**
         * Keys for the intent extras and for the saved instance state.
         */
        private const val RECHARGE_AMOUNT = "recharge_amount"
        private const val ORDER_ID = "order_id"
        private const val RECHARGE_SERVICE_TYPE = "RECHARGE"
        private const val PAYMENT_INSTRUMENT = "payment_instrument"

        // Request codes for the activities started for a result
        private const val REQUEST_WALLET = 1
        private const val REQUEST_REDIRECT = 2
        private const val REQUEST_COLLECT = 3
    }
}
