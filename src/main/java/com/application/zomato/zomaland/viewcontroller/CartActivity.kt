/*
 * Runs the cart and payment screen: it reads a CartActivityInitModel from the intent, builds a
 * CartPresenter and a repository around it, and gets a CartViewModel whose LiveData streams fill
 * the list, the overlay, the bottom cart button and the payment outcome. Row and button actions go
 * to the view model or the repository, and checkout submits whatever items the adapter holds at
 * that moment. As the presenter's view, the activity opens payment screens for a result and hands
 * every result back to the repository. A successful outcome opens the order summary and closes the
 * cart, while a failed one shows the gateway failure panel. The presenter is started in onStart
 * and destroyed in onDestroy.
 */
package com.application.zomato.zomaland.viewcontroller

import com.application.zomato.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.data.CartActivityInitModel
import com.application.zomato.zomaland.data.OrderSummaryIM
import com.application.zomato.zomaland.data.PaymentMethodViewModel
import com.application.zomato.zomaland.network.CartServiceImpl
import com.application.zomato.zomaland.cart.repository.CartContract
import com.application.zomato.zomaland.cart.repository.CartPresenter
import com.application.zomato.zomaland.cart.repository.CartViewModel as CartRepository
import com.application.zomato.zomaland.viewmodels.CartViewModel
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.rv.data.PaymentFailureData
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentFailureViewHolder
import com.library.zomato.ordering.nitro.cart.CartButton
import com.library.zomato.ordering.nitro.cart.CartButtonData
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.ResourceStringProvider
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.cards.ZCard
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity
import com.zomato.library.payments.paymentmethods.model.data.Subtype
import com.zomato.library.payments.paymentmethods.model.data.ZUpi
import com.zomato.library.payments.paymentmethods.view.SelectAllPaymentActivity
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity
import com.zomato.library.payments.upicollect.DTO.Model.PollingData
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect
import com.zomato.library.payments.verification.data.BankVerificationIM
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.verification.view.UPIVerificationActivity
import com.zomato.library.payments.wallets.ZWallet
import com.zomato.library.payments.webview.PaymentWebviewActivity
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.ICartRvItem
import com.zomato.ui.android.recyclerViews.universalRV.renderers.CartRvItemListener
import com.zomato.ui.android.recyclerViews.universalRV.renderers.CartRvRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.DualTextRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.NitroTextViewRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.RestaurantSnippetRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.response.PackageUri

class CartActivity : ZToolBarActivity(), TicketCartContract {

    /**
     * Builds the only intent shape onCreate accepts: the init model is stored as a serializable
     * extra under "init_model", the same key onCreate reads back.
     */
    companion object IntentFactory {
        fun createIntent(activity: Activity, cartActivityInitModel: CartActivityInitModel): Intent {
            return Intent(activity, CartActivity::class.java).apply {
                putExtra("init_model", cartActivityInitModel)
            }
        }
    }

    private lateinit var initModel: CartActivityInitModel
    private lateinit var resourceManager: ResourceProvider
    private lateinit var repo: CartContract
    private lateinit var viewModel: CartViewModel
    private lateinit var adapter: UniversalAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var cartButton: CartButton
    private lateinit var nitroOverlay: NitroOverlay<NitroOverlayData>
    private lateinit var cartPresenter: CartPresenter
    /**
     * Stays null until showFinish binds it in onCreate, so callers reach it through safe calls.
     */
    private var gatewayFailure: PaymentFailureViewHolder? = null

    /**
     * A null list empties the adapter instead of leaving stale rows; any other list replaces every
     * item.
     */
    private val rvDataObserver = Observer<List<UniversalRvData>> { rvData ->
        if (rvData != null) {
            adapter.replaceItems(rvData)
        } else {
            adapter.clearItems()
        }
    }
    private val overlayObserver = Observer<NitroOverlayData?> { nitroOverlayData ->
        nitroOverlayData?.let { nitroOverlay.setItem(it) }
    }
    /**
     * Only an explicit true shows the button, so a false or null value hides it with GONE and
     * frees its space.
     */
    private val cartVisibilityObservable = Observer<Boolean> { aSwitch ->
        cartButton.visibility = if (aSwitch == true) View.VISIBLE else View.GONE
    }
    private val cartButtonObserver = Observer<CartButtonData?> { data -> data?.let { cartButton.cartButtonData = it } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zomaland_cart)

        resourceManager = ResourceStringProvider()
        setToolbarTitle(resourceManager.getString(R.string.complete_payment))

        // An intent without a valid init model closes the screen
        if (intent != null && intent.extras?.getSerializable("init_model") !is CartActivityInitModel) {
            finish()
        }

        // The `is` check also covers a missing extra, because null is never a
        // CartActivityInitModel; in that case a model built with 0 is used.
        initModel = intent.extras?.getSerializable("init_model").let {
            if (it is CartActivityInitModel) it else CartActivityInitModel(0)
        }

        // The presenter gets this activity as its view, so its callbacks land in the override
        // methods below.
        cartPresenter = CartPresenter(PaymentMethodViewModel(), CartServiceImpl(), this, resourceManager)
        repo = CartRepository(
            initModel,
            cartPresenter,
            resourceManager
        )
        // ViewModelProvider runs the factory only when no CartViewModel is stored for this
        // activity yet; otherwise it returns the stored instance.
        viewModel = ViewModelProvider(this, CartViewModel.CartViewModelFactory(repo, resourceManager)).get(CartViewModel::class.java)

        val cartInteractionListener = object : CartRvItemListener {
            override fun onCartAction(
                type: Int,
                popUpTitle: String,
                popUpSubtitle: String?
            ) {
                // Cart row actions always open a dialog the user can cancel, with the default "ok"
                // button and a listener that only closes it.
                showDialogWithCancel(popUpTitle, popUpSubtitle, null, null, null, true)
            }

            // The row is redrawn before the view model hears of the change, so the list reflects
            // the new quantity at once.
            override fun onQuantityIncreased(rvItem: ICartRvItem, position: Int) {
                adapter.notifyItemChanged(position)
                viewModel.onItemAdded(rvItem, position)
            }

            override fun onQuantityDecreased(rvItem: ICartRvItem, position: Int) {
                adapter.notifyItemChanged(position)
                viewModel.onItemRemoved(rvItem, position)
            }

            // Removal only redraws the row; unlike the quantity callbacks it sends nothing to the
            // view model.
            override fun onItemRemoved(rvItem: ICartRvItem, position: Int) {
                adapter.notifyItemChanged(position)
            }

        }

        // The renderers listed here are the row types this adapter can draw for the view model's
        // list.
        adapter = UniversalAdapter(listOf(NitroTextViewRenderer(),
            SeparatorRenderer2(),
            CartRvRenderer(cartInteractionListener),
            RestaurantSnippetRenderer(),
            DualTextRenderer()))

        // Must run before any payment failure arrives, since showPaymentFailure does nothing while
        // gatewayFailure is null.
        showFinish()

        recyclerView = findViewById(R.id.zl_cart_rv)
        cartButton = findViewById(R.id.zl_cart_btn_next)
        cartButton.cartButtonListener = object : CartButton.CartButtonListener {
            override fun onBackClicked() {
                repo.onDestroy()
            }

            override fun onNextClicked() {
                // With a payment method chosen, the cart is submitted from the adapter's current
                // rows; without one, the button goes to repo.onDestroy() instead.
                if (repo.hasPaymentMethod) {
                    viewModel.submitCart(adapter.getItems())
                } else {
                    repo.onDestroy()
                }
            }

            override fun onExtraClicked() {
            }

        }
        nitroOverlay = findViewById(R.id.zl_cart_overlay)

        recyclerView.adapter = adapter

        viewModel.getRvItemsData().observe(this, rvDataObserver)
        viewModel.getOverlayData().observe(this, overlayObserver)
        viewModel.getLoading().observe(this, cartVisibilityObservable)
        viewModel.getCartButtonData().observe(this, cartButtonObserver)
        // paymentStateObserver is declared below onCreate but is a property, so it is set during
        // construction, before onCreate runs and uses it.
        viewModel.getCartSummary().observe(this, paymentStateObserver)
    }

    /**
     * A PopupState acts once: LiveData sends its latest value again to a new observer, and
     * isConsumed stops that repeat from reopening the summary or the failure panel.
     */
    private val paymentStateObserver = Observer<CartRepository.PopupState> {
        if (it != null && !it.isConsumed()) {
            // consumeSuccess gives true to open the order summary, false to show the failure
            // panel, and null to do nothing.
            val success = it.consumeSuccess()
            if (success == true) {
                onOrderResponse(null)
            } else if (success == false) {
                showPaymentFailure(it.title, it.message, it.buttonText, it.tryAgainText)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Called in onStart rather than onCreate, so the presenter's onCreate runs each time the
        // screen becomes visible again.
        cartPresenter.onCreate(null)
    }

    override fun onDestroy() {
        // The presenter is released before the framework tears the activity down.
        cartPresenter.destroy()
        super.onDestroy()
    }

    override fun setLoading(isLoading: Boolean) {
        // The presenter's loading flag is passed straight through to the view model as the
        // checkout enabled state.
        viewModel.setCheckoutEnabled(isLoading)
    }

    /**
     * The response argument is not read; the summary gets only the repository's item count, and
     * finish() removes the cart from the back stack.
     */
    override fun onOrderResponse(makeOnlineOrderResponse: MakeOnlineOrderResponse?) {
        val count = repo.cartItemCount
        startActivity(OrderSummaryActivity.createIntent(this, OrderSummaryIM(count)))
        finish()
    }

    /**
     * Results from every request code used here (1709, 132, 133, 910 and the verification code)
     * all go to the repository.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        repo.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * finishScreen closes the screen and hideLoading disables buying.
     */
    override fun finishScreen() {
        finish()
    }

    override fun hideLoading() {
        repo.setBuyEnabled(false)
    }

    override fun setButtonEnabled(agreed: Boolean) {
        repo.setBuyEnabled(agreed)
    }

    /**
     * The cart button shows the cart's own buy button data, so the presenter's labels are not
     * drawn here.
     */
    override fun setPrimaryAction(primaryAction: String?, addPayment: String?) {
    }

    fun showGatewayFailureToast(message: String?) {
        // The toast appears only while the failure panel is hidden, so the same message is not
        // shown twice.
        if (findViewById<View>(R.id.gateway_failure).visibility == View.GONE) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The caller supplies the request code, so the result comes back through onActivityResult to
     * the repository.
     */
    override fun startVerification(
        initModel: InitModel,
        requestCode: Int
    ) {
        UPIVerificationActivity.launch(this, initModel, requestCode)
    }

    override fun showSavedPaymentMethods(bundle: Bundle) {
        // Saved methods and all methods share one request code, so the repository cannot tell
        // their results apart by code.
        startActivityForResult(Intent(this, SelectSavedPaymentMethodsActivity::class.java).apply {
            putExtras(bundle)
        }, 1709)
    }

    override fun openAllPaymentMethods(bundle: Bundle) {
        startActivityForResult(Intent(this, SelectAllPaymentActivity::class.java).apply {
            putExtras(bundle)
        }, 1709)
    }

    /**
     * Called by the presenter with cancelable false, so the user must press a button to close the
     * dialog.
     */
    override fun showCancelableAlertDialog(title: String?, message: String?, positiveText: String?, negativeText: String?, listener: CustomDialog.DialogListener?) {
        showDialogWithCancel(title, message, positiveText, negativeText, listener, false)
    }

    /**
     * An empty or null positive label becomes the "ok" string; the negative button and the title
     * are added only when their text is non-empty, and a null listener becomes
     * DialogCloseListener.
     */
    fun showDialogWithCancel(title: String?, message: String?, positiveText: String?, negativeText: String?, listener: CustomDialog.DialogListener?, cancelable: Boolean) {
        val builder = CustomDialog.Builder(this)
        builder.setMessage(message)
            .setPositiveText(
                if (TextUtils.isEmpty(positiveText)) resourceManager.getString(
                    R.string.ok
                ) else positiveText
            ).setListener(listener ?: DialogCloseListener())
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeText(negativeText)
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        builder.show().setCancelable(cancelable)
    }

    override fun openCardVerification(bundle: Bundle) {
        val intent = Intent(this, PaymentsFragmentContainerActivity::class.java)
        // The flag is written into the caller's bundle itself before it is copied into the intent.
        bundle.putBoolean("CardCVVFragment", true)
        intent.putExtras(bundle)
        startActivityForResult(intent, 132)
    }

    override fun openWalletRecharge(bundle: Bundle) {
        startActivityForResult(Intent(this, PaymentsFragmentContainerActivity::class.java).apply {
            putExtras(bundle)
        }, 133)
    }

    /**
     * Default dialog listener: the positive button dismisses the dialog, and the negative one does
     * nothing in this listener.
     */
    class DialogCloseListener : CustomDialog.DialogListener {
        override fun onPositive(zCustomDialog: CustomDialog) {
            zCustomDialog.dismiss()
        }

        override fun onNegative(zCustomDialog: CustomDialog) {
        }
    }

    private fun showFinish() {
        // Wraps the gateway_failure view from the layout, so that view must exist before this
        // runs.
        gatewayFailure = PaymentFailureViewHolder(findViewById(R.id.gateway_failure), object :
            PaymentFailureViewHolder.PaymentFailureInteraction {
            override fun onRetryClicked() {
                repo.onDestroy()
            }

            // The cart is submitted again with the adapter's current items, and the panel is
            // hidden 100 ms later instead of straight away.
            override fun onChangeClicked() {
                viewModel.submitCart(adapter.getItems())
                // Handler() uses the looper of the calling thread, which here is the main thread
                // running the click.
                Handler().postDelayed({ setGatewayFailureVisible(false) }, 100L)
            }

        })
    }

    override fun openPaymentWebview(b: Bundle) {
        val intent = Intent(this, PaymentWebviewActivity::class.java)
        intent.putExtras(b)
        startActivityForResult(intent, 910)
    }

    override fun showPaymentFailure(title: String?, message: String?, buttonText: String?, tryAgainText: String?) {
        // The panel's text is bound before it is made visible, so it never appears with the
        // previous failure's content.
        gatewayFailure?.bind(PaymentFailureData(title, message, buttonText, tryAgainText))
        gatewayFailure?.setVisible(true)
    }

    fun setGatewayFailureVisible(visible: Boolean) {
        gatewayFailure?.setVisible(visible)
    }

    override fun openUpiApp(packageUri: PackageUri?) {
        // The UPI package and URI are passed unchanged to LoginHelper.handleUri.
        LoginHelper.handleUri(this, packageUri)
    }

    fun refreshPaymentMethods() {
    }

    override fun onBankSelected(bank: ZBank?, isSelected: Boolean, isSaved: Boolean) {
    }

    override fun onCardSelected(card: ZCard?, isSelected: Boolean, isSaved: Boolean) {
    }

    override fun onSubtypeSelected(subtype: Subtype?, isSelected: Boolean, isSaved: Boolean) {
    }

    override fun onUpiSelected(upi: ZUpi?, isSelected: Boolean, isSaved: Boolean) {
    }

    override fun onUpiCollectSelected(collect: ZUPICollect?, isSelected: Boolean, isSaved: Boolean) {
    }

    override fun startVerification(bankVerificationIM: BankVerificationIM?, requestCode: Int) {
    }

    override fun openUpiPolling(initModel: InitModel, pollingData: PollingData) {
    }

    override fun onWalletSelected(wallet: ZWallet?, isSelected: Boolean, isSaved: Boolean) {
    }

    fun showMessage(title: String?, message: String?) {
    }

    override fun onOtherBankSelected(bank: ZBank?, isSelected: Boolean, isSaved: Boolean) {
    }

    fun setPaymentMethodsVisible(visible: Boolean) {
    }

    override fun setProgressVisible(visible: Boolean) {
    }

    fun setRetryVisible(visible: Boolean) {
    }

    override fun openPersonalDetails(bundle: Bundle?) {
    }

    override fun showErrorMessage(message: String?) {
    }
}
