/*
 * Shows a ticket cart as a bottom sheet, or full screen, built from a ZomalandCartActionData
 * passed in the fragment arguments. A ZomalandCartViewModel, created lazily over a CartRepository,
 * publishes cart rows and place-order states through LiveData; the fragment renders the rows in a
 * RecyclerView and uses a NitroOverlay for loader and error states. Item increments and decrements
 * from ZomalandCartItemRenderer update the view model's running total and count. Payment steps run
 * through the CartCallbacks this fragment implements: it starts payment, verification, UPI and
 * personal-details activities for result, and onActivityResult restores the cart before handing
 * the result back to the view model. extraData must be assigned in onCreateView before the view
 * model is first touched.
 */
package com.application.zomato.zomaland.v2.cart

import com.application.zomato.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomaland.v2.analytics.EventTracker
import com.application.zomato.zomaland.v2.cart.repository.CartRepository
import com.application.zomato.zomaland.v2.cart.viewmodels.ZomalandCartViewModel
import com.application.zomato.zomaland.v2.data.ZomalandCartItemData
import com.application.zomato.zomaland.v2.ticket.ZomalandCartItemRenderer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.home.data.ZomalandCartActionData
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.menucart.rv.renderers.MenuPromoRenderer
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.library.zomato.ordering.utils.SecondaryNameResolver
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.cards.ZCard
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity
import com.zomato.library.payments.linkpaytm.LinkWalletActivity
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod
import com.zomato.library.payments.paymentmethods.model.data.Subtype
import com.zomato.library.payments.paymentmethods.model.data.ZUpi
import com.zomato.library.payments.paymentmethods.view.SelectAllPaymentActivity
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity
import com.zomato.library.payments.upicollect.DTO.Model.PollingData
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect
import com.zomato.library.payments.verification.data.BankVerificationIM
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.verification.view.BankTransferVerificationActivity
import com.zomato.library.payments.verification.view.UPIVerificationActivity
import com.zomato.library.payments.wallets.ZWallet
import com.zomato.library.payments.webview.PaymentWebviewActivity
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.TextRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.response.PackageUri
import java.io.Serializable

/**
 * Acts both as the cart view and as the callback target the view model uses to launch payment
 * screens and to rebind the NewCartButton.
 */
class BottomSheetZomalandCart :
    BaseBottomSheetProviderFragment(),
    CartCallbacks,
    ZomalandCartItemRenderer.CartItemActionListener {
    companion object {
        /**
         * The data is cast to Serializable before it is stored, so the cast fails for an instance
         * that does not implement it. onCreateView reads both values back under the same keys.
         */
        fun newInstance(
            data: ZomalandCartActionData,
            isFullScreen: Boolean = false
        ): BottomSheetZomalandCart {
            val actionSheet = BottomSheetZomalandCart()
            val bundle = Bundle()
            bundle.putSerializable("extra_data", data as Serializable)
            bundle.putBoolean("is_fullscreen", isFullScreen)
            actionSheet.arguments = bundle
            return actionSheet
        }
    }

    /**
     * Assigned in onViewCreated and assigned again in setupRecyclerView. The second instance is
     * the one attached to the RecyclerView, and the color decoration reads it through this
     * property.
     */
    protected lateinit var adapter: UniversalAdapter
    /**
     * Set in onCreateView. showLoaderOverlay and showLoading set overlay type 2, showError sets
     * type 1 and hideOverlay sets type 0.
     */
    private lateinit var zomalandNitroOverlay: NitroOverlay<NitroOverlayData>
    private lateinit var extraData: ZomalandCartActionData
    private var isFullScreen: Boolean = false
    /**
     * Built on the first showPaymentFailure call and reused afterwards, so the failure panel's
     * child views are looked up only once.
     */
    private var pgFailureViews: FailureViews? = null
    /**
     * Held as its own Lazy so that the mPaymentModel delegate and the view model constructor
     * resolve to the same CartDefault instance.
     */
    private val mPaymentModelLazy = lazy { CartDefault() }

    /**
     * The lambda reads extraData, so the first access must come after onCreateView assigns it; an
     * earlier access throws because the lateinit property is still unset. A null eventId falls
     * back to 0, and the fragment passes itself as the callbacks.
     */
    private val viewModelLazy = lazy {
        ZomalandCartViewModel(
            CartRepository(extraData.eventId ?: 0, extraData.postbackParams),
            this, mPaymentModel
        )
    }

    private val mPaymentModel: CartDefault by mPaymentModelLazy

    val viewModel: ZomalandCartViewModel by viewModelLazy

    /**
     * Fraction of screen height used as peek height. On a 2000 px tall screen, getPeekHeight
     * returns 1600.
     */
    private val bottomSheetRatio = 0.8f
    /**
     * Set in onAttach only when the host implements CartListener, and cleared in onDetach. While
     * it is null, the close button only dismisses the sheet.
     */
    private var listener: CartListener? = null

    // Interface for communicating with the hosting activity
    interface CartListener {
        fun showFinish()
    }

    /**
     * Inflates with an inflater from the activity instead of the one passed in. Reads the
     * arguments, styles the dialog window when not full screen, and then creates the view model
     * through its first access.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflater = LayoutInflater.from(activity)
        val rootView =
            inflater.inflate(R.layout.bottom_sheet_zomaland_cart, container, false)
        zomalandNitroOverlay = rootView.findViewById(R.id.zomalandNitroOverlay)

        // Without valid cart data the view model cannot be built, so missing or mistyped arguments
        // stop here with an exception.
        extraData = arguments?.getSerializable("extra_data") as? ZomalandCartActionData
            ?: throw RuntimeException("Unable to retrieve starter")
        isFullScreen = arguments?.getBoolean("is_fullscreen", false) ?: false
        if (!isFullScreen) {
            applyDialogWindowStyle()
        }
        // This is the first touch of viewModelLazy; extraData has been assigned just above.
        viewModel.onCreate(null)
        return rootView
    }

    /**
     * setupViews runs before observeViewModel so the adapter and loader overlay exist before any
     * cart result is handled. The repository is cleared before observing starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = UniversalAdapter(createRenderers())
        if (!isFullScreen) {
            setupBottomSheetHeight(view)
        }
        setupViews()
        viewModel.clearCartRepository()
        observeViewModel()
    }

    /**
     * Makes the loader container visible and gives the overlay fresh data with type 2. The retry
     * listener registered here stays attached, so a retry from the later error state also calls
     * viewModel.onReset.
     */
    private fun showLoaderOverlay() {
        view?.findViewById<FrameLayout>(R.id.loader_container)?.visibility = View.VISIBLE
        zomalandNitroOverlay.setItem(NitroOverlayData().apply {
            setOverlayType(2)
            setSizeType(1)
            setProgressBarType(1)
        })
        zomalandNitroOverlay.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
            override fun onRetryClicked(data: NitroOverlayData?) {
                viewModel.onReset()
            }
        })
    }

    /**
     * The close button tells the host through showFinish before dismissing. The loader overlay
     * stays visible until the first successful items arrive.
     */
    fun setupViews() {
        requireView().findViewById<ZIconFontTextView>(R.id.closeButton).setOnClickListener {
            listener?.showFinish()
            dismiss()
        }
        setupRecyclerView()
        setupCartButton()
        showLoaderOverlay()
    }

    /**
     * Adds two decorations to the list: spacing from CartSpacingProvider, and a per-row background
     * color.
     */
    private fun setupRecyclerView() {
        adapter = UniversalAdapter(createRenderers())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(SpacingDecoration(CartSpacingProvider()))
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(ColorItemDecoration(object : ColorItemDecoration.ColorProvider {
                // Returns null, meaning no background, when the position is out of range, the row
                // is not a BgColorHolder, it has no bgColor, or the fragment has no context.
                override fun getColorAt(position: Int): Int? {
                    return (adapter.getItems().getOrNull(position) as? BgColorHolder)?.bgColor?.let {
                        context?.let { context ->
                            context.getColorFromData(it)
                        }
                    }
                }
            }))
    }

    /**
     * The checkout callback ignores its nextActionType and data. It passes the button view to the
     * view model instead, and that view is null once the fragment's view is gone. A payment tap
     * opens saved payment methods.
     */
    private fun setupCartButton() {
        requireView().findViewById<NewCartButton>(R.id.cartButton).visibility = View.VISIBLE
        requireView().findViewById<NewCartButton>(R.id.cartButton).setClickListener(object : NewCartButton.CartButtonListener {

            override fun onCheckoutClicked(nextActionType: NextActionType, data: NewCartButton.CartButtonData?) {
                viewModel.onPrimaryActionClicked(view?.findViewById<NewCartButton>(R.id.cartButton))
            }

            override fun onPaymentClicked() {
                viewModel.openSavedPayments()
            }
        })
    }

    /**
     * ZomalandCartItemRenderer gets this fragment as its listener, so row plus and minus taps
     * arrive at onItemIncremented and onItemDecremented. The promo renderer is wrapped in a
     * RendererGroup.
     */
    private fun createRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return listOf(
            RendererGroup(mutableListOf<ViewRenderer2<*, *>>(MenuPromoRenderer())),
            TextRenderer(),
            SeparatorRenderer2(),
            ZomalandCartItemRenderer(this)
        )
    }

    /**
     * Posted so that view.height is read after layout. The height becomes the larger of the
     * content height and the peek height. With a 1600 px peek, content of 1200 gives 1600, and
     * content of 1900 stays 1900.
     */
    private fun setupBottomSheetHeight(view: View) {
        view.post {
            val fullHeight = view.height

            val peekHeight = getPeekHeight()
            setBottomSheetState(view, peekHeight)

            view.layoutParams.height = if (fullHeight > peekHeight) fullHeight else peekHeight
        }
    }

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException if the parent's layout params carry
     * no BottomSheetBehavior. For that reason this runs only when the fragment is not full screen.
     */
    private fun setBottomSheetState(view: View, peekHeight: Int) {
        val bottomSheetBehavior =
            BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior?.setPeekHeight(peekHeight)
    }

    private fun getPeekHeight(): Int = (ViewUtils.getScreenHeight() * bottomSheetRatio).toInt()

    /**
     * Cart items map SUCCESS to showItems, LOADING to a cleared list with the loader, and ERROR to
     * the error overlay. Place-order LOADING hides the list and button and ERROR restores both. A
     * null status and any other status are ignored.
     */
    private fun observeViewModel() {
        viewModel.cartItemsLiveData.observe(
            this,
            Observer { resource ->
                when (resource?.status) {
                    Resource.Status.SUCCESS -> {
                        // A SUCCESS is expected to carry data, because the non-null assertion
                        // throws when it is null.
                        showItems(resource.data!!)
                    }
                    Resource.Status.LOADING -> {
                        clearItems()
                    }
                    Resource.Status.ERROR -> {
                        showError(resource.message)
                    }
                    else -> {
                    }
                }
            }
        )

        viewModel.placeOrderLiveData.observe(
            this,
            Observer { resource ->
                when (resource?.status) {
                    Resource.Status.LOADING -> {
                        setCartState(false, false)
                    }
                    Resource.Status.ERROR -> {
                        setCartState(true, true)
                    }
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * Hides the overlay before replacing the rows, so the loader or error state is removed when
     * content arrives.
     */
    private fun showItems(data: List<UniversalRvData>) {
        hideOverlay()
        adapter.replaceItems(data)
    }

    private fun hideOverlay() {
        zomalandNitroOverlay.setOverlayType(0)
        view?.findViewById<FrameLayout>(R.id.loader_container)?.setVisibility(View.GONE)
    }

    private fun clearItems() {
        adapter.clearItems()
        showLoading()
    }

    /**
     * Reuses the overlay's current data, which showLoaderOverlay created, and switches it to type
     * 1 with an empty state. If the overlay holds no data, nothing is changed before setItem.
     */
    private fun showError(errorMessage: String?) {
        adapter.clearItems()
        view?.findViewById<FrameLayout>(R.id.loader_container)?.visibility = View.VISIBLE
        val data = zomalandNitroOverlay.data
        data?.apply {
            setOverlayType(1)
            setNoContentViewData(buildEmptyState(errorMessage))
        }
        zomalandNitroOverlay.setItem(data)
    }

    /**
     * Offline gives type 0. Online with no message gives type 1. Online with a message gives type
     * -1 with the error image and that message. For example, a connected device with the message
     * "Sold out" gets type -1 showing "Sold out".
     */
    private fun buildEmptyState(messageText: String?): EmptyStateData {
        val emptyStateData = EmptyStateData()

        if (NetworkUtils.isAppNetworkConnected()) {
            if (TextUtils.isEmpty(messageText)) {
                emptyStateData.type = 1
            } else {
                emptyStateData.type = -1
                emptyStateData.setImage(EmptyStateImages.ERROR_IMAGE)
                emptyStateData.message = messageText ?: ""
            }
        } else {
            emptyStateData.type = 0
        }

        return emptyStateData
    }

    /**
     * The isAdded guard makes calls that arrive after the fragment is removed do nothing. Hiding
     * the content shows the loader in its place, and the button's visibility is set independently
     * of the content.
     */
    override fun setCartState(showContent: Boolean, showCartButton: Boolean) {
        if (isAdded) {
            if (showContent) {
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
                hideOverlay()
            } else {
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.GONE
                showLoading()
            }
            view?.findViewById<NewCartButton>(R.id.cartButton)?.visibility =
                if (!showCartButton) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shows the loader over the list but does not hide the RecyclerView; setCartState hides it
     * when needed.
     */
    private fun showLoading() {
        view?.findViewById<FrameLayout>(R.id.loader_container)?.setVisibility(View.VISIBLE)
        zomalandNitroOverlay.setOverlayType(2)
    }

    /**
     * Has no effect when the fragment has no dialog window. Otherwise it dims the background
     * behind the sheet to 0.7 and sets the sheet's window animation.
     */
    private fun applyDialogWindowStyle() {
        val window = dialog?.window
        window?.let {
            val layoutParams = it.attributes
            layoutParams.dimAmount = 0.7f
            layoutParams.windowAnimations = R.style.DialogAnimationInfinityCart
            it.attributes = layoutParams
        }
    }

    /**
     * Only increments are logged to analytics. A null or unparseable price adds 0.0, and a price
     * of "499" moves a total of 1000.0 to 1499.0. The local total and count change even when
     * ticketId is null, but the view model is told only when an id exists.
     */
    override fun onItemIncremented(item: ZomalandCartItemData) {
        logTicketAddToCart(item, extraData)
        viewModel.cartTotal = viewModel.cartTotal + (item.cartItem.price?.toDoubleOrNull() ?: 0.0)
        viewModel.ticketCount = viewModel.ticketCount + 1
        item.cartItem.ticketId?.let {
            viewModel.updateTicketCount(it, true)
        }
    }

    /**
     * Mirrors onItemIncremented, subtracting the parsed price (0.0 if it cannot be parsed) and one
     * ticket, with no analytics event.
     */
    override fun onItemDecremented(item: ZomalandCartItemData) {
        viewModel.cartTotal = viewModel.cartTotal - (item.cartItem.price?.toDoubleOrNull() ?: 0.0)
        viewModel.ticketCount = viewModel.ticketCount - 1
        item.cartItem.ticketId?.let {
            viewModel.updateTicketCount(it, false)
        }
    }

    /**
     * Like the other payment selection callbacks that follow, this ignores both animation flags,
     * drops a null selection and passes the method to updatePaymentData.
     */
    override fun onCardSelected(c1: ZCard?, isAnimationRequired: Boolean, animateAmount: Boolean) {
        c1?.let {
            updatePaymentData(it)
        }
    }

    override fun onBankSelected(b: ZBank?, isAnimationRequired: Boolean, animateAmount: Boolean) {
        b?.let {
            updatePaymentData(it)
        }
    }

    override fun onOtherBankSelected(b: ZBank?, isAnimationRequired: Boolean, animateAmount: Boolean) {
        b?.let {
            updatePaymentData(it)
        }
    }

    override fun onWalletSelected(b: ZWallet?, isAnimationRequired: Boolean, animateAmount: Boolean) {
        b?.let {
            updatePaymentData(it)
        }
    }

    override fun onSubtypeSelected(subtype: Subtype?, isAnimationRequired: Boolean, animateAmount: Boolean) {
        subtype?.let {
            updatePaymentData(it)
        }
    }

    override fun onUpiSelected(upi: ZUpi?, isAnimationRequired: Boolean, animateAmount: Boolean) {
        upi?.let {
            updatePaymentData(upi)
        }
    }

    /**
     * Changes viewModel.cartButtonData in place, so later rebinds from showCartMessage and
     * updateCheckoutData carry this method forward. If the view model has no button data yet, the
     * selection is not shown.
     */
    private fun updatePaymentData(paymentMethod: PaymentMethod) {
        val lastCartData = viewModel.cartButtonData
        if (lastCartData != null) {
            lastCartData.cartButtonPaymentData = NewCartButton.CartButtonData.CartButtonPaymentData(
                mPaymentModel.paymentType2, paymentMethod
            )
            requireView().findViewById<NewCartButton>(R.id.cartButton).bind(lastCartData)
        }
    }

    fun onPaymentMethodsUpdated() {}

    override fun onUpiCollectSelected(collect: ZUPICollect?, isAnimationRequired: Boolean, animateAmount: Boolean) {}

    fun showPaymentError(error: String?) {}

    /**
     * Uses request code 1709, the same code as openAllPaymentMethods, so
     * viewModel.onActivityResult receives both pickers' results under one code.
     */
    override fun showSavedPaymentMethods(bundle: Bundle) {
        val intent = Intent(requireActivity(), SelectSavedPaymentMethodsActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 1709)
    }

    /**
     * Ignores the response argument and reads viewModel.placeOrderResponse instead. Only a
     * non-null ticketDeeplink publishes the event and opens the success screen; otherwise the
     * sheet stays as it is.
     */
    override fun onOrderResponse(response: MakeOnlineOrderResponse?) {
        val data = viewModel.placeOrderResponse
        data?.ticketDeeplink?.let {
            DefaultEventBus.getInstance().publish(Event(SecondaryNameResolver, null))
            openOrderSuccess(it)
        }
    }

    /**
     * The deeplink is handled, and the sheet dismissed, only when the host is an
     * AppCompatActivity; any other host leaves the sheet open.
     */
    private fun openOrderSuccess(deeplink: String) {
        (activity as? AppCompatActivity)?.let {
            LoginHelper.handleDeeplink(it, deeplink)
            dismiss()
        }
    }

    /**
     * A true "auth_type_otp" flag routes to LinkWalletActivity, and anything else goes to
     * PaymentWebviewActivity. Both receive the same bundle and request code 910.
     */
    override fun openPaymentWebview(bundle: Bundle) {
        val intent = if (bundle.containsKey("auth_type_otp") &&
            bundle.getBoolean(
                "auth_type_otp"
            )
        ) {
            Intent(requireActivity(), LinkWalletActivity::class.java).apply {
                putExtras(
                    bundle
                )
            }
        } else {
            Intent(
                requireActivity(),
                PaymentWebviewActivity::class.java
            ).apply { putExtras(bundle) }
        }
        startActivityForResult(intent, 910)
    }

    override fun openAllPaymentMethods(bundle: Bundle) {
        val intent = Intent(requireActivity(), SelectAllPaymentActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 1709)
    }

    /**
     * Adds its two flags to the caller's bundle before attaching it, so the caller's bundle is
     * changed as well.
     */
    override fun openCardVerification(bundle: Bundle) {
        val intent = Intent(requireActivity(), PaymentsFragmentContainerActivity::class.java)
        bundle.putBoolean("CardCVVFragment", true)
        bundle.putString("source", "bottom_sheet_zomaland_cart")
        intent.putExtras(bundle)
        startActivityForResult(intent, 132)
    }

    override fun setProgressVisible(show: Boolean) {}

    /**
     * A null error shows nothing.
     */
    override fun showErrorMessage(error: String?) {
        error?.let { Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Starts the recharge screen with request code 133; onActivityResult passes the result to the
     * view model.
     */
    override fun openWalletRecharge(bundle: Bundle) {
        val intent = Intent(requireActivity(), PaymentsFragmentContainerActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 133)
    }

    override fun setButtonEnabled(enabled: Boolean) {}
    override fun setLoading(show: Boolean) {}
    fun setPaymentsEnabled(enabled: Boolean) {}
    override fun showCancelableAlertDialog(
        amount: String?,
        longDesc: String?,
        shortDesc: String?,
        cta: String?,
        listener: CustomDialog.DialogListener?
    ) {
    }

    fun showPaymentDialog(
        amount: String?,
        longDesc: String?,
        shortDesc: String?,
        cta: String?,
        listener: CustomDialog.DialogListener?,
        isPromocodeApplied: Boolean
    ) {
    }

    /**
     * Passing true hides the cart button and shows the failure panel; false does the reverse.
     */
    fun showPaymentFailureView(show: Boolean) {
        setPaymentFailureVisible(show)
    }

    /**
     * A null bundle still opens the screen, just without extras.
     */
    override fun openPersonalDetails(bundle: Bundle?) {
        val intent = Intent(requireActivity(), PersonalDetailsActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, 300)
    }

    override fun openUpiApp(uri: PackageUri?) {
        if (uri != null && !TextUtils.isEmpty(uri.getUri())) {
            try {
                // The cart is hidden before the external app opens. onActivityResult restores it.
                // If the launch throws, the exception is logged and the cart and button are
                // shown again.
                setCartState(false, false)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.getUri()))
                // With no package name, the system resolves the URI to any app that can handle it.
                if (!TextUtils.isEmpty(uri.getPackageName())) {
                    intent.setPackage(uri.getPackageName())
                }
                startActivityForResult(intent, uri.getCode())
            } catch (ex: Exception) {
                ZCrashLogger.logException(ex)
                setCartState(true, true)
            }
        }
    }

    /**
     * Hides the list and button while verification runs; onActivityResult shows them again when
     * the screen returns.
     */
    override fun startVerification(initModel: InitModel, requestCode: Int) {
        setCartState(false, false)
        val intent = Intent(requireActivity(), UPIVerificationActivity::class.java)
        intent.putExtra("init_model", initModel as Serializable)
        startActivityForResult(intent, requestCode)
    }

    override fun openUpiPolling(model: InitModel?, pollingData: PollingData?) {}

    /**
     * Unlike the InitModel version, this leaves the cart visible. The nullable cast lets a null
     * model be sent as the extra.
     */
    override fun startVerification(im: BankVerificationIM?, requestCode: Int) {
        val intent =
            Intent(requireActivity(), BankTransferVerificationActivity::class.java)
        intent.putExtra("init_model", im as Serializable?)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Keeps the cart button and the failure panel mutually exclusive on screen.
     */
    private fun setPaymentFailureVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<NewCartButton>(R.id.cartButton).visibility = View.GONE
            requireView().findViewById<View>(R.id.pgFailure).visibility = View.VISIBLE
        } else {
            requireView().findViewById<NewCartButton>(R.id.cartButton).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.pgFailure).visibility = View.GONE
        }
    }

    /**
     * Click listeners are replaced on every call, so each failure uses its own latest setup. Both
     * actions restore the cart and hide the panel. Change opens saved payments, and retry calls
     * onPayClicked.
     */
    override fun showPaymentFailure(title: String?, message: String?, retryText: String?, changeText: String?) {
        if (pgFailureViews == null) {
            pgFailureViews = FailureViews(requireView().findViewById<View>(R.id.pgFailure))
        }

        setPaymentFailureVisible(true)

        pgFailureViews?.titleView?.setText(title)
        pgFailureViews?.subtitleView?.setText(message)
        pgFailureViews?.retryButton?.setText(retryText)
        pgFailureViews?.changeButton?.setText(changeText)

        pgFailureViews?.changeButton?.setOnClickListener {
            setCartState(true, true)
            viewModel.openSavedPayments()
            showPaymentFailureView(false)
        }
        pgFailureViews?.retryButton?.setOnClickListener {
            setCartState(true, true)
            viewModel.onPayClicked()
            showPaymentFailureView(false)
        }
    }

    /**
     * Delegates with an empty place-order label and the loader shown.
     */
    override fun setPrimaryAction(updatedTitle: String?, updatedMessage: String?) {
        showCartMessage(updatedTitle, updatedMessage, "", true)
    }

    /**
     * Does nothing unless both texts are non-null. It builds fresh button data with
     * NextActionType.NONE and copies over the last payment data so the chosen method stays
     * visible. It does not write back to viewModel.cartButtonData.
     */
    override fun showCartMessage(
        totalText: String?,
        updatedTotalText: String?,
        placeOrder: String,
        showLoader: Boolean
    ) {
        if (totalText != null && updatedTotalText != null) {
            val checkoutData = NewCartButton.CartButtonData.CartButtonCheckoutData(
                placeOrder,
                totalText,
                updatedTotalText,
                showLoader
            )

            val lastCartData = viewModel.cartButtonData
            val paymentData = lastCartData?.cartButtonPaymentData

            val dataToDrive = NewCartButton.CartButtonData(checkoutData, NextActionType.NONE)
            dataToDrive.cartButtonPaymentData = paymentData
            requireView().findViewById<NewCartButton>(R.id.cartButton).bind(dataToDrive)
        }
    }

    /**
     * Rebuilds the button from the view model's stored totals with an empty label; missing totals
     * become empty strings. hideLoading passes false and showCartButtonLoader passes true.
     */
    private fun updateCheckoutData(
        showLoader: Boolean
    ) {
        val viewModelCartData = viewModel.cartButtonData
        val newCheckoutData = NewCartButton.CartButtonData.CartButtonCheckoutData(
            "",
            viewModelCartData?.cartButtonCheckoutData?.totalPrice.orEmpty(),
            viewModelCartData?.cartButtonCheckoutData?.totalPriceFooter.orEmpty(),
            showLoader
        )

        val lastPaymentData = viewModelCartData?.cartButtonPaymentData

        val dataToDrive = NewCartButton.CartButtonData(newCheckoutData, NextActionType.NONE)
        dataToDrive.cartButtonPaymentData = lastPaymentData
        requireView().findViewById<NewCartButton>(R.id.cartButton).bind(dataToDrive)
    }

    override fun hideLoading() {
        updateCheckoutData(false)
    }

    override fun finishScreen() {
        dismiss()
    }

    fun showCartButtonLoader() {
        updateCheckoutData(true)
    }

    /**
     * Every result restores the list and button first, including after openUpiApp and the
     * InitModel startVerification hid them. The view model then handles the result and may change
     * the state again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        setCartState(true, true)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Looks up the failure panel's title, subtitle and two buttons once, when it is constructed.
     */
    class FailureViews(view: View) {
        val titleView: ZTextView = view.findViewById(R.id.tv_fail_title)
        val subtitleView: ZTextView = view.findViewById(R.id.tv_fail_subtitle)
        val retryButton: ZButton = view.findViewById(R.id.btn_retry)
        val changeButton: ZButton = view.findViewById(R.id.btn_change)
    }

    /**
     * Builds a "ticket_add_to_cart" event with Appsflyer enabled and tracks it with the item and
     * the cart's action data.
     */
    private fun logTicketAddToCart(item: ZomalandCartItemData, data: ZomalandCartActionData) {
        val event = AnalyticsEvent.builder()
            .setEventName("ticket_add_to_cart")
            .setAppsflyerEnabled(true)
            .build()

        EventTracker.track(event, item, data)
    }

    /**
     * A host that does not implement CartListener is accepted, but it gets no showFinish call when
     * the sheet is closed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CartListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
