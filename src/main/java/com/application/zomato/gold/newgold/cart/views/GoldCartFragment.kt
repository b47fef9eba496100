/*
 * Runs the gold cart screen: it inflates the bound layout, builds an adapter whose renderers pass
 * payment, credits, promo and terms actions to GoldCartViewModel, and observes three data streams
 * from that view model. Cart loads go back into the view model, which calls showCartData on the
 * interaction object so GoldCartRvBuilder can rebuild the list. Order placement and payment-status
 * checks are observed the same way and end in the payment failure panel or the thank-you screen.
 * Results for request codes 900, 901 and 902 are routed back to the view model. Most screen state
 * changes go through showErrorState with numeric codes.
 */
package com.application.zomato.gold.newgold.cart.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.GoldCartBinding
import com.application.zomato.gold.newgold.cart.GoldCartRvBuilder
import com.application.zomato.gold.newgold.cart.models.GoldCartPromoVM
import com.application.zomato.gold.newgold.cart.models.GoldPaymentSectionVM
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResponse
import com.application.zomato.gold.newgold.cart.models.OrderPaymentData
import com.application.zomato.gold.newgold.cart.payment.GoldCartViewModel
import com.application.zomato.gold.newgold.cart.viewholders.GoldCartPromoRenderer
import com.application.zomato.gold.newgold.cart.viewholders.GoldPaymentSectionRenderer
import com.application.zomato.gold.newgold.cart.viewholders.GoldVATNumberRenderer
import com.application.zomato.infinity.misc.viewrenderers.KeyValueRenderer
import com.application.zomato.infinity.misc.viewrenderers.SpaceRenderer
import com.application.zomato.red.data.NitroRedCartData
import com.application.zomato.red.thankyoupage.GoldThankYouActivity
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartCreditsRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsViewHolder
import com.library.zomato.ordering.nitro.cart.recyclerview.GoldPurchaseTncViewRenderer
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.GoldPurchaseTncViewHolder
import com.library.zomato.ordering.utils.RefreshEvents
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The fragment and its view model hold each other's callbacks: the view model reaches the fragment
 * through viewModelCallbacks, and the fragment reaches the view model through mViewModel.
 */
class GoldCartFragment : BaseFragment() {

    private var binding: GoldCartBinding? = null
    private val adapter by lazy { getAdapter() }
    /**
     * Built when the fragment is constructed, but the callbacks only read mViewModel when they are
     * invoked, so the lazy view model is not created here.
     */
    private val cartPaymentHelper = GoldCartRvBuilder(getCartPaymentHelperCallbacks())
    /**
     * Must stay lazy: viewModelCallbacks is declared below and is still null while earlier
     * property initializers run, so creating the view model eagerly would pass a null interaction
     * to the factory.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            GoldCartViewModel.Factory(viewModelCallbacks, this)
        )
            .get(GoldCartViewModel::class.java)
    }

    companion object {
        /**
         * Arguments are attached only when a bundle is given, so readArguments finds nothing to
         * copy for a null bundle.
         */
        fun newInstance(args: Bundle?) = GoldCartFragment().also {
            if (args != null) it.arguments = args
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Makes the soft keyboard resize the activity window instead of drawing over the bottom of
        // the cart.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams
            .SOFT_INPUT_ADJUST_RESIZE)
        binding = GoldCartBinding.inflate(inflater)
        // Binds the lazy view model, so the view model is created here on first access, after
        // construction has finished.
        binding?.setViewModel(mViewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the arguments into paymentData before the first cart load, so that load already
        // sees them.
        readArguments()
        observeCartData()
    }

    /**
     * Renames the JVM method so it does not clash with the generated getter of the adapter
     * property.
     */
    @JvmName("createAdapter")
    private fun getAdapter(): UniversalAdapter {
        return UniversalAdapter(ArrayList<ViewRenderer2<*, *>>().also {
            it.add(TextItemRenderer(CartTextItemListener()))
            it.add(GoldVATNumberRenderer())
            it.add(SeparatorRenderer2())
            // Both the add and the change actions open the same payment flow.
            it.add(GoldPaymentSectionRenderer(object : GoldPaymentSectionVM.PaymentSectionListener {
                override fun onAddPaymentClick() {
                    mViewModel.startPayment()
                }

                override fun onChangeClick() {
                    mViewModel.startPayment()
                }
            })) //show payment section
            it.add(CartCreditsRenderer(object : CartCreditsViewHolder.CartCreditsClickListener {
                override fun onCreditsCheckedChange(isChecked: Boolean) {
                    // Tracks the event with the previous error message and payment status, using
                    // empty strings for nulls, before storing the new flag. It then forces a fresh
                    // cart load so the totals reflect the credits choice.
                    mViewModel.paymentData.let {
                        mViewModel.trackCreditsEvent(
                            isChecked,
                            it.errorMessage ?: "",
                            it.paymentStatus ?: ""
                        )
                        it.useCredits = isChecked
                    }
                    observeCartData(true)
                }

                override fun onPopupClick(popupObject: PopupObject) {
                }

            })) //credits check/info

            it.add(GoldCartPromoRenderer(object : GoldCartPromoVM.PromoActionListener {
                // Any state other than 100, 300 and 400 is ignored. In the apply branches, a
                // trimmed blank code returns from the whole method before the promo state or
                // coupon changes, so an entry of "   " does nothing.
                override fun onPromoApply(promo: String, state: Int) {
                    // 100 and 400 apply the entered code, 300 removes the applied one
                    when(state) {
                        100 -> {
                            promo.trim().let {
                                if(it.isNullOrBlank())
                                    return
                                mViewModel.updatePromoState(200)
                                mViewModel.paymentData.couponCode = it
                                observeCartData(true)
                            }
                        }

                        300 -> {
                            // Clears the coupon, turns off useWallet and sets payerName to "0"
                            // before moving to state 200 and reloading.
                            val callback = mViewModel.paymentData
                            callback.couponCode = null
                            callback.useWallet = false
                            callback.payerName = "0"
                            mViewModel.updatePromoState(200)
                            observeCartData(true)
                        }

                        400 -> {
                            promo.trim().let {
                                if(it.isNullOrBlank())
                                    return
                                mViewModel.updatePromoState(200)
                                mViewModel.paymentData.couponCode = it
                                observeCartData(true)
                            }
                        }
                    }
                }

            }))

            it.add(SpaceRenderer()) //spacing
            it.add(KeyValueRenderer())
            it.add(GoldPurchaseTncViewRenderer(object :
                GoldPurchaseTncViewHolder.TncToggleListener {
                // The terms checkbox alone drives whether placing the order is enabled.
                override fun onTncToggled(isChecked: Boolean) {
                    mViewModel.setPlaceOrderEnabled(isChecked)
                }
            }))
        })
    }

    private fun getCartPaymentHelperCallbacks(): GoldCartRvBuilder.CartInteraction {
        return object : GoldCartRvBuilder.CartInteraction {
            /**
             * A getter rather than a stored value, so the builder always reads the view model's
             * current payment data.
             */
            override val cartState: OrderPaymentData
                get() = mViewModel.paymentData

            override fun onPromoApplied(code: String?) {
                mViewModel.trackPromo(code)
            }

            override fun onPromoFailed(message: String, code: String) {
                mViewModel.trackPromoEvent(message, code)
            }
        }
    }

    private val viewModelCallbacks = object : GoldCartViewModel.Interaction {
        // Returns null while the fragment is detached from its activity.
        override val context: Context?
            get() = activity

        override fun showCartData(data: NitroRedCartData, checkKitValidity: Boolean) {
            showCart(data, checkKitValidity)
        }

        override fun startActivityForResult(intent: Intent, requestCode: Int) {
            this@GoldCartFragment.startActivityForResult(intent, requestCode)
        }

        override val adapter: UniversalAdapter
            get() = this@GoldCartFragment.adapter

        // Shows the toast only while attached; the message is dropped otherwise.
        override fun showError(message: String) {
            activity?.let {
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        }

        override fun showPGFailureView(title: String, subTitle: String) {
            showPaymentFailure(title, subTitle)
        }

        // Despite its name, this starts payment-status polling for the order rather than showing a
        // dialog directly.
        override fun showErrorDialog(orderID: String, status: String, extraInfo: String?) {
            observePaymentStatus(orderID, status, extraInfo)
        }

        override fun showThankYou(thankYouModel: GoldThankYouModel?) {
            openThankYouPage(thankYouModel)
        }

        override fun onPlaceOrderClicked() {
            observeOrderPlacement()
        }

        // The view model can trigger a reload through this; forceFresh controls whether the
        // loading state is shown.
        override fun setLoading(forceFresh: Boolean) {
            observeCartData(forceFresh)
        }
    }


    private fun readArguments() {
        arguments?.let {
            // Each key is copied only if present, so existing payment data values are kept for
            // missing keys. Int and double values are stored as strings in the fields named here.
            if (it.containsKey("is_activation_code_applied"))
                mViewModel.paymentData.expiryDate = it.getInt("is_activation_code_applied").toString()
            if (it.containsKey("plan_id"))
                mViewModel.paymentData.transactionId = it.getInt("plan_id").toString()
            if (it.containsKey("plan_amount"))
                mViewModel.paymentData.callbackUrl = it.getDouble("plan_amount").toString()
            if (it.containsKey("deeplink_params"))
                mViewModel.paymentData.netbankingCode = it.getString("deeplink_params")
            if (it.containsKey("is_promo_applied")) {
                mViewModel.paymentData.useWallet = it.getBoolean("is_promo_applied")
            }
        }
    }

    private fun observeCartData(forceFresh: Boolean = false) {
        // Observers registered earlier by this fragment are removed first, so each reload leaves
        // one observer bound to the latest forceFresh value. A new one is added only if no other
        // owner is still actively observing.
        mViewModel.loadCart(forceFresh).also {
            it.removeObservers(this)
            if (!it.hasActiveObservers()) {
                it.observe(this, Observer { resourceCart ->
                    resourceCart?.let { cart ->
                        handleCartResource(cart, forceFresh)
                    }
                })
            }
        }
    }

    private fun handleCartResource(cart: Resource<NitroRedCartData.NitroRedCartResponse?>,
                                   forceFresh: Boolean) {
        // A null resource from the stream is skipped by the observer, so no state changes for it.
        when (cart.status) {
            Resource.Status.LOADING -> {
                // Forced reloads (credits, promo, view model requests) skip state 100 and only
                // show state 200 or 400 when they finish.
                if (!forceFresh)
                    mViewModel.showErrorState(100)
            }

            Resource.Status.ERROR -> {
                // A missing message is passed as an empty string.
                mViewModel.showErrorState(400, cart.message ?: "")
            }

            Resource.Status.SUCCESS -> {
                // State 200 is set even when the response body is null; the view model only
                // receives a non-null response.
                mViewModel.showErrorState(200)
                cart.data?.response?.let {
                    mViewModel.onCartResponse(it, forceFresh)
                }
            }
        }
    }

    private fun showCart(cartData: NitroRedCartData, checkKitValidity: Boolean) {
        // The list is fully rebuilt on every cart update rather than diffed.
        adapter.clearItems()
        var items = cartPaymentHelper.curateUniversalData(cartData, checkKitValidity)
        adapter.insertItems(items)
    }

    /*
    Observe order id to place order on server
     */
    private fun observeOrderPlacement() {
        // Unlike the cart load, earlier observers are not removed: if the returned stream already
        // has an active observer, no second one is added, so a retry tap does not stack handlers
        // on it.
        mViewModel.submitPaymentDetails().also {
            if (!it.hasActiveObservers()) {
                it.observe(this, Observer { resourceCart ->
                    resourceCart?.let { cart ->
                        handlePlaceOrderResource(cart)
                    }
                })
            }
        }
    }

    private fun handlePlaceOrderResource(cart: Resource<GoldPlaceOrderResponse>) {
        when (cart.status) {
            Resource.Status.LOADING -> {
                // Unlike the cart flow, loading here always sets state 100, because there is no
                // forceFresh flag.
                mViewModel.showErrorState(100)
            }

            Resource.Status.ERROR -> {
                // State 500 is set before the failure panel is filled, and the title is the
                // generic payment gateway failure string.
                mViewModel.showErrorState(500)
                showPaymentFailure(
                    ResourceUtils.getString(R.string.payment_gateway_failure_title),
                    cart.message ?: ""
                )
            }

            Resource.Status.SUCCESS -> {
                // A successful result with a null response is ignored without a state change.
                cart.data?.response?.let {
                    mViewModel.onPlaceOrderResponse(it)
                }
            }
        }
    }

    /*
    Observe payment status for placed orders
     */
    private fun observePaymentStatus(orderID: String, status: String, extraInfo: String?) {
        // Called through showErrorDialog; the order id is captured so every emission from the
        // stream is tied to this order.
        mViewModel.fetchPaymentStatus(orderID, status, extraInfo).also {
            if (!it.hasActiveObservers()) {
                it.observe(this, Observer { resourceCart ->
                    resourceCart?.let { cart ->
                        handlePaymentStatusResource(cart, orderID)
                    }
                })
            }
        }

    }

    private fun handlePaymentStatusResource(cart: Resource<GoldPaymentStatusResponse>,
                                            orderId: String) {
        when (cart.status) {
            Resource.Status.LOADING -> {
                mViewModel.showErrorState(100)
            }

            Resource.Status.ERROR -> {
                // The order is marked failed before the failure state and panel are shown, so the
                // retry and change buttons act on a known failed order.
                mViewModel.markPaymentFailed(orderId)
                mViewModel.showErrorState(500)
                showPaymentFailure(
                    ResourceUtils.getString(R.string.payment_gateway_failure_title),
                    cart.message ?: ""
                )
            }

            Resource.Status.SUCCESS -> {
                cart.data?.response?.let {
                    // The order id is passed along because the status response alone is handed to
                    // the view model together with it.
                    mViewModel.onPaymentStatus(it, orderId)
                }
            }
        }
    }

    private fun openThankYouPage(thankYouModel: GoldThankYouModel?) {
        // Nothing happens when detached. When attached, the purchase-complete event is published
        // before the thank-you activity starts, and the cart activity is then finished so back
        // does not return to it.
        activity?.let {
            val event = Event(RefreshEvents.GOLD_PURCHASE_COMPLETE, null)
            DefaultEventBus.getInstance().publish(event)
            GoldThankYouActivity.start(it, thankYouModel, null)
            it.finish()
        }
    }

    /*
    Show failed payment details
     */
    private fun showPaymentFailure(errorTitle: String, errorMessage: String) {
        // Fills the panel only when the included cart layout's root is a ConstraintLayout;
        // otherwise the call does nothing.
        binding?.cartInclude?.let {
            (it.root as? ConstraintLayout)?.let {
                val titleView = it.findViewById<ZTextView>(R.id.tv_fail_title)
                val subTitleView = it.findViewById<ZTextView>(R.id.tv_fail_subtitle)
                val retryButton = it.findViewById<ZButton>(R.id.btn_retry)
                val changePaymentButton = it.findViewById<ZButton>(R.id.btn_change)

                titleView.text = errorTitle
                subTitleView.text = errorMessage

                retryButton.text = getString(R.string.retry_generic)
                // Retry resubmits the order through the same observed flow as the first attempt.
                retryButton.setOnClickListener {
                    observeOrderPlacement()
                }

                changePaymentButton.text = getString(R.string.change_payment_method)
                // Changing the method moves to state 300 before reopening the payment flow.
                changePaymentButton.setOnClickListener {
                    mViewModel.showErrorState(300)
                    mViewModel.startPayment()
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 900, 901 and 902 are handled; any other code is ignored after the
        // base call.
        when (requestCode) {
            900 -> {
                // Results other than RESULT_OK, including cancel, are ignored for 900.
                if (resultCode == Activity.RESULT_OK)
                    mViewModel.onPaymentIntentResult(data)
            }

            901 -> {
                // For 901, success retries the payment and cancel moves to state 300; any other
                // result code does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    mViewModel.retryPayment()
                } else if (resultCode == Activity.RESULT_CANCELED)
                    mViewModel.showErrorState(300)
            }

            902 -> {
                // For 902, success passes the returned intent to the view model and cancel moves
                // to state 300, matching 901.
                if (resultCode == Activity.RESULT_OK) mViewModel.onPaymentKitCallback(data)
                else if (resultCode == Activity.RESULT_CANCELED)
                    mViewModel.showErrorState(300)
            }
        }
    }
}
