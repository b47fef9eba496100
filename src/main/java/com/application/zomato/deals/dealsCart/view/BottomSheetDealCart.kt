/*
 * Shows a deal cart in a bottom sheet: a RecyclerView of deal, bill, gold and date-time cards
 * above a checkout button, all driven by a DealsCartViewModel built in onViewCreated. The view
 * model sends state through LiveData streams, which the fragment applies to the adapter and views.
 * These streams carry full item lists, in-place insert, change and remove steps, the overlay,
 * button data, failure texts and the purchase result. Every DealsCartContract call the view model
 * makes on the fragment is passed straight on to a DealsCartNavigator, which is given this
 * fragment and the view model before observation starts. The caller's ResultCallback gets at most
 * one result: true with data on purchase, or false when the sheet is dismissed first.
 */
package com.application.zomato.deals.dealsCart.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.application.zomato.R
import com.application.zomato.deals.DealEvent
import com.application.zomato.deals.dealsCart.data.DealsCartNitroData
import com.application.zomato.deals.dealsCart.data.DealsCartRepository
import com.application.zomato.deals.dealsCart.data.DealsCartStarterData
import com.application.zomato.deals.dealsCart.domain.DealsCartContract
import com.application.zomato.deals.dealsCart.domain.DealsCartViewModel
import com.application.zomato.deals.dealsCart.domain.DealsCartViewModel.CartListUpdate
import com.application.zomato.deals.dealsCart.domain.GoldUnlockPresenter
import com.application.zomato.deals.dealsListing.view.snippets.ZDealsOptionalInfo
import com.application.zomato.deals.dealsListing.view.snippets.ZDealsOptionalInfoData
import com.application.zomato.deals.dealsListing.view.snippets.ZDealsOptionalInfoRenderer
import com.application.zomato.infinity.booking.viewmodels.MealBookDateTimeVM
import com.application.zomato.infinity.booking.viewrenderers.MealDateTimeRenderer
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.upload.UploadManager
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.views.GoldCardRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartBillItemRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartBillProgressRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartInfoTextRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPaddingRenderer
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.cards.ZCard
import com.zomato.library.payments.paymentmethods.model.data.Subtype
import com.zomato.library.payments.paymentmethods.model.data.ZUpi
import com.zomato.library.payments.upicollect.DTO.Model.PollingData
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect
import com.zomato.library.payments.verification.data.BankVerificationIM
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.wallets.ZWallet
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.percentOf
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.DealCardType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.DealCardType2Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.response.PackageUri
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.bottom_sheet_deal_cart.*
import java.util.HashMap

class BottomSheetDealCart :
        BaseBottomSheetProviderFragment(),
        DealsCartContract {

    /**
     * Filled from the "starter_data" argument in loadStarterData. It is null when the argument is
     * absent or of another type, and is handed as is to DealsCartRepository.
     */
    private var starterData: DealsCartStarterData? = null
    /**
     * Cleared right after its first onResult call, so the purchase path and onDismiss never both
     * report.
     */
    var resultCallback: ResultCallback? = null
    /**
     * Receives every DealsCartContract call; its fragment and listener are set in onViewCreated
     * through attachFragment and attachPresenter.
     */
    private val delegate = DealsCartNavigator()
    /**
     * Null until observeViewModel runs; every use goes through ?. so clicks or results that arrive
     * earlier are dropped.
     */
    private var presenter: DealsCartViewModel? = null
    /**
     * One instance shared three ways: GoldCardRenderer draws with it, the view model gets it in
     * its constructor, and its listener is set to the view model. It gets its context in
     * setupViews.
     */
    private val cartData = GoldUnlockPresenter()
    /**
     * MealDateTimeRenderer posts its interactions here; the observer in observeViewModel passes
     * date-time picks on to the presenter.
     */
    private val cartLiveData = MutableLiveData<InteractionModel>()
    /**
     * Built on first access in setupViews; its renderer list fixes which item types the cart can
     * display.
     */
    private val adapter by lazy {
        UniversalAdapter(
                listOf(
                        DealCardType1Renderer(),
                        CartBillItemRenderer(),
                        CartInfoTextRenderer(),
                        CartPaddingRenderer(),
                        DealCardType2Renderer(),
                        GoldCardRenderer(cartData),
                        SeparatorRenderer2(),
                        CartBillProgressRenderer(R.dimen.cart_bill_progress_height_small),
                        // The presenter is read at each dismiss: the adapter is built before it is set.
                        ZDealsOptionalInfoRenderer(object : ZDealsOptionalInfo.DismissListener {
                            override fun onDismiss(data: ZDealsOptionalInfoData?) {
                                presenter?.onDismiss(data)
                            }
                        }),
                        RendererGroup(mutableListOf<ViewRenderer2<*, *>>(MealDateTimeRenderer(cartLiveData)))
                )
        )
    }

    /**
     * The layout is inflated with attachToRoot false, so the fragment manager attaches it; the
     * view from super is not returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_deal_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views first, since the synthetic rv and cartButton refs need the view;
        // starter data before observeViewModel, because createPresenter passes it to the
        // repository; the fragment is attached to the navigator before the presenter is.
        setupViews(view)
        loadStarterData()
        attachFragment(this)
        observeViewModel()
    }

    private fun setupViews(view: View) {
        // Posted so it runs once the view sits in its parent, which BottomSheetBehavior.from and
        // setViewHeight both read.
        view.post(BottomSheetPeekRunnable(view))

        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter

        //animate recycler view
        rv.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Each item sets its own spacing: items that are not SpacingConfigurationHolder, or
        // positions with no item, give null.
        rv.addItemDecoration(
                SpacingDecoration(
                        object : SpacingDecoration.SpacingProvider {
                            override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
                                return (adapter.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
                            }
                        }
                )
        )


        // Both callbacks go to the presenter; nextActionType and buttonData are ignored, and
        // checkout hands over the button view itself.
        cartButton.setClickListener(object : NewCartButton.CartButtonListener {
            override fun onCheckoutClicked(nextActionType: NextActionType, buttonData: NewCartButton.CartButtonData?) {
                presenter?.onCheckoutClicked(cartButton)
            }

            override fun onPaymentClicked() {
                presenter?.onPaymentClicked()
            }
        })

        // Caps the height of the button's container_data at the size_100 dimension.
        cartButton.findViewById<ConstraintLayout>(R.id.container_data).setMaxHeight(
                resources.getDimensionPixelOffset(R.dimen.size_100)
        )

        cartData.attachContext(context)
    }

    private fun loadStarterData() {
        // Same key that newInstance writes.
        starterData = arguments?.getSerializable("starter_data") as? DealsCartStarterData
    }

    private fun observeViewModel() {
        cartLiveData.observe(
                this,
                Observer {
                    val selectedDateTime = it?.model
                    if (selectedDateTime is MealBookDateTimeVM.Companion.ItemDataWrapper) {
                        presenter?.onCartItemSelected(selectedDateTime.model, adapter.getItems())
                    }
                }
        )
        // Created only now, after loadStarterData, so the repository gets the parsed starter data.
        val viewModel = createPresenter()
        presenter = viewModel

        // Lets the gold card presenter report back to the view model.
        cartData.listener = viewModel

        attachPresenter(viewModel)

        viewModel.apply {
            overlayLiveData.observe(
                    this@BottomSheetDealCart,
                    Observer {
                        // A progress view or overlay type 1 clears the list so old items do not
                        // show behind it; the overlay is bound in every case.
                        if (it.isShowProgressView || it.overlayType == 1) {
                            adapter.clearItems()
                        }
                        overlay?.setItem(it)
                    }
            )

            cartItems.observe(
                    this@BottomSheetDealCart,
                    Observer {
                        it?.run {
                            // Replaces the whole list; a null emission is skipped.
                            adapter.replaceItems(it)
                        }
                    }
            )


            // Updates are applied in list order, and each index refers to the adapter as left by
            // the steps before it. IndexListUpdate [2, 5] removes item 2, then the item now at 5
            // (formerly 6). ItemIndexUpdate with index 3 on 10 items removes a range from 3 of
            // length 10 - 3 = 7, truncating the list to its first 3 items. In ObjectPairsUpdate,
            // first is the position and second the payload.
            cartUpdates.observe(
                    this@BottomSheetDealCart,
                    Observer { cartListUpdates ->
                        cartListUpdates?.forEach { cartListUpdate ->
                            when (cartListUpdate) {
                                is CartListUpdate.UniversalPairsUpdate -> cartListUpdate.pairs.forEach { pair ->
                                    adapter.insertItem(pair.second, pair.first)
                                }
                                is CartListUpdate.ObjectPairsUpdate -> cartListUpdate.pairs.forEach { pair ->
                                    adapter.notifyItemChanged(pair.first, pair.second)
                                }
                                is CartListUpdate.IndexListUpdate -> cartListUpdate.indices.forEach { index ->
                                    adapter.removeItemAt(index)
                                }
                                is CartListUpdate.ItemIndexUpdate -> adapter.removeItemRange(cartListUpdate.index, adapter.getItems().size - cartListUpdate.index)
                            }
                        }
                    }
            )

            // Null hides the button and its shadow together; any value shows both and binds the
            // data.
            cartButtonLive.observe(
                    this@BottomSheetDealCart,
                    Observer {
                        if (it != null) {
                            cartButton.visibility = View.VISIBLE
                            view_cart_shadow.visibility = View.VISIBLE
                            cartButton.bind(it)
                        } else {
                            cartButton.visibility = View.GONE
                            view_cart_shadow.visibility = View.GONE

                        }
                    }
            )

            claimDealEvent.observe(
                    this@BottomSheetDealCart,
                    Observer {
                        // A null event leaves all four texts null; both click handlers are set
                        // again on each emission.
                        tv_fail_title.text = it?.title
                        tv_fail_subtitle.text = it?.subtitle

                        btn_retry.text = it?.message
                        btn_retry.setOnClickListener {
                            presenter?.retry()
                            // Hides loading through the navigator after asking the presenter to
                            // retry.
                            onLoadingToggled(false)
                        }

                        btn_change.text = it?.buttonText
                        btn_change.setOnClickListener {
                            // Choosing another method reopens payment selection the same way the
                            // cart button's payment click does.
                            presenter?.onPaymentClicked()
                            onLoadingToggled(false)
                        }
                    }
            )

            enabledEvent.observe(
                    this@BottomSheetDealCart,
                    Observer {
                        // Only true shows it; false and null both hide it.
                        pg_failure.visibility = if (it == true) View.VISIBLE else View.GONE
                    }
            )

            // The callback is nulled before dismiss(), so the onDismiss that follows sends no
            // false result.
            purchasedEvent.observe(
                    this@BottomSheetDealCart,
                    Observer {
                        broadcastDealPurchased()
                        resultCallback?.onResult(true, it)
                        resultCallback = null

                        dismiss()
                    }
            )
            // The observer ignores every value; it only keeps paymentStatus with an active
            // observer for the fragment's lifecycle.
            paymentStatus.observe(
                    this@BottomSheetDealCart,
                    EmptyBooleanObserver
            )
        }

        // First load comes after all observers are registered, so the first emissions reach them.
        presenter?.refreshDealCart()
    }

    /**
     * The event goes out on two channels: a local broadcast with action "deal_event_action" and
     * the event in "deal_event_data", and UploadManager. The local one is skipped when the
     * fragment has no context.
     */
    private fun broadcastDealPurchased() {
        val eventIntent = Intent("deal_event_action")
        eventIntent.putExtra("deal_event_data", DealEvent.DealPurchased)
        context?.also { LocalBroadcastManager.getInstance(it).sendBroadcast(eventIntent) }
        UploadManager.broadcastUpdate(DealEvent.DealPurchased)
    }

    /**
     * Passes this fragment as the contract, so the view model's calls come back through the
     * delegating overrides below.
     */
    private fun createPresenter() = DealsCartViewModel(
            DealsCartRepository(starterData),
            cartData,
            DealsCartNitroData(),
            this
    )

    /**
     * Runs on any dismiss; reports false only if no purchase result was sent before.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resultCallback?.onResult(false, null)

        resultCallback = null
    }

    /**
     * The result goes only to the presenter; it is dropped when there is none.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * The presenter is released only when the fragment itself is destroyed, not when its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.release()
    }

    /**
     * This and every override below pass their arguments unchanged to delegate and return what it
     * returns.
     */
    override fun onVerificationStarted() {
        delegate.onVerificationStarted()
    }

    override fun openBankVerification(verificationIM: BankVerificationIM?, requestCode: Int) = delegate.openBankVerification(verificationIM, requestCode)

    /**
     * Called from onViewCreated with this fragment.
     */
    fun attachFragment(fragment: Fragment?) = delegate.setFragment(fragment)

    /**
     * Called from observeViewModel right after the view model is created.
     */
    fun attachPresenter(checkoutPresenter: DealsCartViewModel?) = delegate.setListener(checkoutPresenter)

    override fun onBankSelected(bank: ZBank?, isSelected: Boolean, isNbSelected: Boolean) = delegate.onBankSelected(bank, isSelected, isNbSelected)

    override fun onCardSelected(card: ZCard?, isSelected: Boolean, hasCardExtraInfo: Boolean) = delegate.onCardSelected(card, isSelected, hasCardExtraInfo)

    override fun onSubtypeSelected(subtype: Subtype?, isSelected: Boolean, showBankOffers: Boolean) = delegate.onSubtypeSelected(subtype, isSelected, showBankOffers)

    override fun onUpiSelected(upi: ZUpi?, isSelected: Boolean, hasCardExtraInfo: Boolean) = delegate.onUpiSelected(upi, isSelected, hasCardExtraInfo)

    override fun onUpiCollectSelected(paytmCollect: ZUPICollect?, isSelected: Boolean, isPaytmCollectSelected: Boolean) = delegate.onUpiCollectSelected(paytmCollect, isSelected, isPaytmCollectSelected)

    override fun openUpiVerification(verificationModel: InitModel, requestCode: Int) = delegate.openUpiVerification(verificationModel, requestCode)

    override fun startPolling(verificationModel: InitModel?, pollingData: PollingData?) = delegate.startPolling(verificationModel, pollingData)

    override fun onWalletSelected(wallet: ZWallet?, isSelected: Boolean, isWalletExtraInfoSelected: Boolean) = delegate.onWalletSelected(wallet, isSelected, isWalletExtraInfoSelected)

    override fun openExternalLink(packageUri: PackageUri?) = delegate.openExternalLink(packageUri)

    override fun forwardPaymentDetails(source: String?, sourcePoint: String?, dealId: String?, dealType: String?) = delegate.forwardPaymentDetails(source, sourcePoint, dealId, dealType)

    override fun onDialogHidden(title: String?, message: String?, positiveButton: String?, negativeButton: String?, listener: CustomDialog.DialogListener?) = delegate.onDialogHidden(title, message, positiveButton, negativeButton, listener)

    override fun onDialogHidden(title: String?, message: String?, positiveButton: String?, negativeButton: String?, listener: CustomDialog.DialogListener?, cancelable: Boolean) = delegate.onDialogHidden(title, message, positiveButton, negativeButton, listener, cancelable)

    override fun onOrderPlaced(response: MakeOnlineOrderResponse?) = delegate.onOrderPlaced(response)

    override fun setPrimaryAction(primaryButtonText: String?, message: String?) = delegate.setPrimaryAction(primaryButtonText, message)

    override fun openAllPayments(createData: Bundle) = delegate.openAllPayments(createData)

    override fun onBankActionSelected(bank: ZBank?, isSelected: Boolean, isNbSelected: Boolean) = delegate.onBankActionSelected(bank, isSelected, isNbSelected)

    override fun openCardCvvPayment(urlData: Bundle) = delegate.openCardCvvPayment(urlData)

    override fun setButtonEnabled(value: Boolean) = delegate.setButtonEnabled(value)

    override fun openSavedPayments(orderData: Bundle) = delegate.openSavedPayments(orderData)

    override fun setCheckoutVisible(value: Boolean) = delegate.setCheckoutVisible(value)

    override fun hideLoading() = delegate.hideLoading()

    override fun openPaymentContainer(createData: Bundle) = delegate.openPaymentContainer(createData)

    override fun setProgressVisible(value: Boolean) = delegate.setProgressVisible(value)

    override fun openPaymentWebview(data: Bundle) = delegate.openPaymentWebview(data)

    override fun setPaymentLoading(value: Boolean) = delegate.setPaymentLoading(value)

    override fun showMessage(text: String?) = delegate.showMessage(text)

    override fun finishScreen() = delegate.finishScreen()

    override fun openPersonalDetails(state: Bundle?) = delegate.openPersonalDetails(state)

    override fun onLoadingToggled(value: Boolean) = delegate.onLoadingToggled(value)

    override fun onPaymentMessage(msg: String?) = delegate.onPaymentMessage(msg)

    override fun showLoading() = delegate.showLoading()

    override fun setLoading(loading: Boolean) = delegate.setLoading(loading)

    override fun showErrorMessage(message: String?) = delegate.showErrorMessage(message)

    override fun openCardVerification(bundle: Bundle) = delegate.openCardVerification(bundle)

    override fun openWalletRecharge(args: Bundle) = delegate.openWalletRecharge(args)

    override fun startVerification(model: InitModel, requestCode: Int) = delegate.startVerification(model, requestCode)

    override fun startVerification(model: BankVerificationIM?, requestCode: Int) = delegate.startVerification(model, requestCode)

    override fun openUpiApp(packageUri: PackageUri?) = delegate.openUpiApp(packageUri)

    override fun openUpiPolling(model: InitModel?, data: PollingData?) = delegate.openUpiPolling(model, data)

    override fun onOtherBankSelected(bank: ZBank?, limitExceeded: Boolean, available: Boolean) = delegate.onOtherBankSelected(bank, limitExceeded, available)

    override fun showPaymentFailure(title: String?, subtitle: String?, retryAction: String?, changeAction: String?) = delegate.showPaymentFailure(title, subtitle, retryAction, changeAction)

    override fun showSavedPaymentMethods(intentParams: Bundle) = delegate.showSavedPaymentMethods(intentParams)

    override fun openAllPaymentMethods(intentParams: Bundle) = delegate.openAllPaymentMethods(intentParams)

    override fun onOrderResponse(response: MakeOnlineOrderResponse?) = delegate.onOrderResponse(response)

    override fun showCancelableAlertDialog(title: String?, body: String?, buttonPositiveText: String?, buttonNegativeText: String?, callback: CustomDialog.DialogListener?) =
        delegate.showCancelableAlertDialog(title, body, buttonPositiveText, buttonNegativeText, callback)


    companion object {
        // Null data is stored as is, and loadStarterData then reads it back as null.
        fun newInstance(data: DealsCartStarterData?, callback: ResultCallback?): BottomSheetDealCart {
            val fragment = BottomSheetDealCart()
            fragment.arguments = Bundle().apply {
                putSerializable("starter_data", data)
            }
            // The callback is kept only in this field, not in the arguments bundle: a recreated
            // fragment gets it again from the handler that showed it (its setActivity).
            fragment.resultCallback = callback
            return fragment
        }
    }

    // Expands the sheet and limits its height to 65% of the screen height
    private class BottomSheetPeekRunnable(private val view: View) : Runnable {
        /**
         * The peek height is set to the cap as well, so a collapsed sheet keeps that height; for a
         * 2000 px screen this gives 1300 px.
         */
        override fun run() {

            val maxBottomSheetHeight = ViewUtils.getScreenHeight().percentOf(65)
            BottomSheetBehavior.from(view.parent as View)?.apply {
                peekHeight = maxBottomSheetHeight
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            ViewUtils.setViewHeight(view.parent as View, maxBottomSheetHeight)
        }
    }

    /**
     * A single shared observer that does nothing with each value; onChanged simply hands it to the
     * empty onFlagChanged.
     */
    private object EmptyBooleanObserver : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) = onFlagChanged(value)

        fun onFlagChanged(value: Boolean?) {}
    }

    /**
     * Within this class, onResult is called with true and the purchase data map, or with false and
     * null when the sheet is dismissed first.
     */
    interface ResultCallback {
        fun onResult(result: Boolean, data: HashMap<String, String>?)
    }

}
