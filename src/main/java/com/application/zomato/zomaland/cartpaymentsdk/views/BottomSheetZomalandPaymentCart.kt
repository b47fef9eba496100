/*
 * A payment-cart bottom sheet for Zomaland tickets, built from the ZomalandCartActionData and
 * fullscreen flag that Factory.create puts in the arguments. onCreateView reads those arguments
 * and finds the views. onViewCreated wires the list, the GenericCartButton, the NitroOverlay
 * loader and the payment-failure layout, asks the lazily built CartPaymentViewModel to update the
 * payment method, and then observes its list, payment-status and order-summary LiveData. The view
 * model calls back through the CartView methods here (showLoader, setButtonState, showPGFailure,
 * showError, startForResult) to redraw the button and overlays. Item increments and decrements
 * change the shared paymentData totals and restart the payment flow. A successful order plays an
 * animation, opens a deeplink and dismisses the sheet.
 */
package com.application.zomato.zomaland.cartpaymentsdk.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.cartpaymentsdk.viewmodel.PaymentViewModel
import com.application.zomato.zomaland.cartpaymentsdk.viewmodels.CartPaymentViewModel
import com.application.zomato.zomaland.v2.analytics.EventTracker
import com.application.zomato.zomaland.v2.cart.CartSpacingProvider
import com.application.zomato.zomaland.v2.cart.CartView
import com.application.zomato.zomaland.v2.data.ZomalandCartItemData
import com.application.zomato.zomaland.v2.ticket.ZomalandCartItemRenderer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.home.data.ZomalandCartActionData
import com.library.zomato.ordering.menucart.GenericCartButton
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.menucart.rv.renderers.MenuPromoRenderer
import com.library.zomato.ordering.menucart.views.CancelOrderSheet
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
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
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.support.ViewAnimators
import com.zomato.ui.lib.utils.rv.viewrenderer.TextRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.accessibility.LoginHelper

class BottomSheetZomalandPaymentCart :
        BaseBottomSheetProviderFragment(),
        CartView,
        ZomalandCartItemRenderer.CartItemActionListener {

    /**
     * Passes the flag unchanged to the button's setPaymentLoading. Calls that arrive while the
     * fragment is not added are dropped, so the view model can call this at any time.
     */
    fun setCartButtonEnabled(enabled: Boolean) {
        if (!isAdded) return
        cartButton?.setPaymentLoading(enabled)
    }

    /**
     * The host activity implements this; onAttach picks it up. showFinish is called when the close
     * button is tapped or after a successful payment, just before dismiss.
     */
    interface PaymentCartListener {
        fun showFinish()
    }

    /**
     * Assigned in onCreateView; any overlay method that runs before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var zomalandNitroOverlay: NitroOverlay<NitroOverlayData>
    private var listener: PaymentCartListener? = null
    /**
     * Filled in onCreateView from the "extra_data" argument. The lazy viewModel reads it, so
     * viewModel must not be touched before onCreateView has run.
     */
    private lateinit var extraData: ZomalandCartActionData
    /**
     * When false, the sheet dims its window in onCreateView and enforces a minimum height in
     * onViewCreated.
     */
    private var isFullscreen = false

    /**
     * These views are looked up once in onCreateView and always used through ?., so a missing id
     * in the layout skips the update instead of crashing.
     */
    private var failureLayout: ConstraintLayout? = null
    private var successThumb: ImageView? = null
    private var successMessage: ZTextView? = null
    private var cartButton: GenericCartButton? = null

    /**
     * Created lazily since it needs [extraData] from the arguments.
     */
    private val viewModel: CartPaymentViewModel by lazy {
        // A null eventId falls back to 0. The fragment is passed to both view models as their
        // callback target, which is why the CartView overrides below guard with isAdded.
        CartPaymentViewModel(
                PaymentViewModel(
                        this,
                        extraData.eventId ?: 0,
                        extraData.postbackParams
                ),
                this
        )
    }

    /**
     * The payment title is always the "pay using" string. The given title and subtitle are merged
     * by combinePaymentText into the subtitle, for example ("Visa", "1234") gives "Visa - 1234".
     */
    fun showPaymentSection(
            title: String,
            subTitle: String,
            imageURL: String,
    ) {
        if (!isAdded) return

        cartButton?.setPaymentSection(
                GenericCartButton.GenericPaymentData(
                        paymentImageURL = imageURL,
                        paymentTitle = getString(R.string.pay_using),
                        paymentSubTitle = combinePaymentText(
                                title,
                                subTitle
                        )
                )
        )
    }

    /**
     * Updates the checkout section with values
     */
    fun showCheckoutSection(
            title: String,
            subTitle: String,
            actionText: String
    ) {
        if (!isAdded) return

        cartButton?.setCheckoutSection(
                GenericCartButton.GenericCheckoutData().apply {
                    this.checkoutTitle = title
                    this.checkoutSubTitle = subTitle
                    this.checkoutActionText = actionText
                }
        )
    }

    /**
     * Drops a blank side so no dangling dash appears. ("", "UPI") gives "UPI", ("Card", "") gives
     * "Card", and two blank inputs return the blank subtitle.
     */
    private fun combinePaymentText(
            title: String,
            subtitle: String
    ): String {
        if (title.isBlank()) return subtitle
        if (subtitle.isBlank()) return title
        return "$title - $subtitle"
    }

    /**
     * Passes the flag unchanged to the button's setPaymentHidden. showLoader passes true when
     * there is no payment instrument and false when one exists.
     */
    fun setCartButtonVisible(visible: Boolean) {
        if (!isAdded) return

        cartButton?.setPaymentHidden(visible)
    }

    companion object Factory {

        /**
         * The data and flag go into the arguments bundle, so they are kept when the fragment is
         * recreated. onCreateView reads them back with the same keys, and data must be
         * Serializable for putSerializable.
         */
        fun create(
                data: ZomalandCartActionData,
                isFullscreen: Boolean = false
        ): BottomSheetZomalandPaymentCart {
            return BottomSheetZomalandPaymentCart().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_data", data)
                    putBoolean("is_fullscreen", isFullscreen)
                }
            }
        }
    }

    /**
     * Keeps a view hidden until its animator starts, then makes it visible; used for the success
     * message in animateSuccess.
     */
    class ShowOnAnimationStartListener(
            private val view: View
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.isVisible = true
        }
    }

    /**
     * Fraction of screen height used as the minimum sheet height. For example, a 2000 px screen
     * gives 1600 px in computeSheetHeight.
     */
    private val heightRatio = 0.8f

    /**
     * Created in setupRecyclerView. The colour decoration and the LiveData observers read it, so
     * it must exist before observeViewModel runs.
     */
    protected lateinit var adapter: UniversalAdapter

    /**
     * Create views and extract any parameters from the bundle.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(activity)
                .inflate(
                        R.layout.bottom_sheet_zomaland_payment_cart,
                        container,
                        false
                )

        zomalandNitroOverlay = view.findViewById(R.id.zomalandNitroOverlay)

        failureLayout = view.findViewById(R.id.pgFailure)
        successThumb = view.findViewById(R.id.iv_thumb_success)
        successMessage = view.findViewById(R.id.tv_success_message)

        cartButton = view.findViewById(R.id.cartButton)

        // Throws when the argument is missing or of another type, so the sheet must be built
        // through create().
        extraData =
            arguments?.getSerializable("extra_data") as? ZomalandCartActionData
                    ?: throw RuntimeException("Unable to retrieve starter")

        // Null arguments fall back to non-fullscreen.
        isFullscreen =
            arguments?.getBoolean("is_fullscreen", false) ?: false

        // applyDimAmount returns quietly if the dialog has no window yet, in which case no dim is
        // applied.
        if (!isFullscreen) applyDimAmount()

        return view
    }

    /**
     * Configure views and start observing the viewModel.
     */
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        // Only non-fullscreen sheets get the expand-and-resize step.
        if (!isFullscreen) adjustSheetHeight(view)

        setupViews()

        // setupViews must run first. The payment kit can call back into showLoader or
        // setButtonState, which use cartButton and the overlay wired up there. The cart is asked
        // for first: its answer creates the payment kit, which then fetches the default method.
        viewModel.updatePaymentMethod()

        observeViewModel()
    }

    /**
     * The loader container is shown straight away, so the overlay is on screen before the first
     * list result arrives. showLoaderOverlay also uses overlay type 2; hideLoader sets 0 and
     * showEmptyState sets 1.
     */
    private fun setupNitroOverlay() {
        view
                ?.findViewById<FrameLayout>(R.id.loader_container)
                ?.isVisible = true

        val nitroOverlayData = NitroOverlayData().apply {
            setOverlayType(2)
            setSizeType(1)
            setProgressBarType(1)
        }

        zomalandNitroOverlay.setItem(nitroOverlayData)

        zomalandNitroOverlay.setOverlayClickInterface(
                object : NitroOverlay.RetryListener<NitroOverlayData> {
                    override fun onRetryClicked(data: NitroOverlayData) {
                        // Retry from the overlay's error view resets the cart with the "refresh"
                        // reason, which goes back through the rvDataLiveData observer.
                        viewModel.resetCart("refresh")
                    }
                })
    }

    /**
     * Setup views and event listeners
     */
    fun setupViews() {

        // The listener is told before dismiss. If no host listener was attached, only the dismiss
        // happens.
        requireView().findViewById<ZIconFontTextView>(R.id.closeButton)
                .setOnClickListener {
                    listener?.showFinish()
                    dismiss()
                }

        // All four helpers use requireView, so setupViews is only valid after onCreateView has
        // returned a view.
        setupRecyclerView()
        setupCartButton()
        setupNitroOverlay()
        setupFailureView()
    }

    private fun setupRecyclerView() {

        // The adapter picks a renderer from createRenderers for each item type the view model
        // emits.
        adapter = UniversalAdapter(createRenderers())

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(
                    context,
                RecyclerView.VERTICAL,
                    false
            )

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(
                SpacingDecoration(CartSpacingProvider())
            )

        // Paints each row with the colour of items that implement BgColorHolder. Out-of-range
        // positions (getOrNull), items without a colour, and a null context while detached all
        // return null.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                ColorItemDecoration(
                        object : ColorItemDecoration.ColorProvider {

                            override fun getColorAt(position: Int): Int? {

                                val item =
                                    adapter.getItems().getOrNull(position)

                                return (item as? BgColorHolder)
                                        ?.bgColor
                                        ?.let {
                                            context?.getColorFromData(it)
                                        }
                            }
                        }
                )
        )
    }

    private fun setupCartButton() {

        cartButton?.run {

            // Inside run, this setCheckoutEnabled call resolves to the button's own method, not
            // the fragment override. Checkout stays off until showLoader or setRefreshing turns it
            // on.
            bindCartButtonData(getDefaultCartButtonData())

            setCheckoutEnabled(false)

            /**
             * Forward click events to the next action or the payment methods.
             */
            setCartButtonListener(object : GenericCartButton.CartButtonListener {

                // Checkout taps are routed by handleNextAction; payment-row taps always open the
                // payment method list.
                override fun onCheckoutClicked() {
                    handleNextAction()
                }

                override fun onPaymentClicked() {
                    viewModel.launchPaymentMethods()
                }
            })
        }
    }

    /**
     * Resolve next user action and route to the matching flow.
     */
    private fun handleNextAction() {

        // Each tap re-reads resolveNextAction, so the route follows the latest paymentData. Action
        // types not listed are ignored.
        when (viewModel.resolveNextAction()) {

            NextActionType.ADD_PHONE -> {

                // countryId comes from paymentData.retryCount. A null value shows the
                // select-country toast instead of opening verification.
                val countryId =
                    viewModel.paymentData.retryCount

                // status is parsed as an Int. "91" gives 91, while null or a non-numeric value
                // like "abc" gives 0.
                val countryName =
                    try {
                        viewModel.paymentData.status?.toInt() ?: 0
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        0
                    }

                val phoneNumber =
                    viewModel.paymentData.orderId

                if (countryId != null) {

                    // The screen is started with request code 1899. Its result returns through
                    // onActivityResult, which forwards it to the view model.
                    viewModel.actionHelper.openPhoneVerificationScreen(
                        this,
                        1899,
                        "bottom_sheet_zomaland_payment_cart",
                        countryId,
                        countryName,
                        phoneNumber ?: ""
                    )

                } else {
                    Toast.makeText(
                            activity,
                            R.string.select_country_code,
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }

            NextActionType.ADD_PAYMENT,
            NextActionType.CHANGE_PAYMENT -> {
                viewModel.launchPaymentMethods()
            }

            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> {
                // In this state, a checkout tap asks the view model for phone verification instead
                // of submitting the order.
                viewModel.requestPhoneVerification()
            }

            NextActionType.PLACE_ORDER -> {
                viewModel.submitOrder()
            }

            else -> Unit
        }
    }

    /**
     * Does nothing without an activity. The total is truncated by toInt, so 499.99 becomes 499.
     * The confirm callback tracks checkout, the other callback does nothing, and the label joins
     * "pay using" with the instrument text through combinePaymentText.
     */
    fun showMakePaymentCancelDialog() {

        activity?.let {

            val cartTotal =
                viewModel.paymentData.amount
                    ?: 2.5

            CancelOrderSheet(it).setData(
                    CancelDialogData(
                        cartTotal.toInt(),
                        viewModel.paymentData.currencyCode
                    ),
                    {
                        viewModel.trackCheckout()
                    },
                    {
                        // Do nothing
                    },
                    "${getString(R.string.pay_using)} ${combinePaymentText(
                        viewModel.paymentData.paymentData.instrument?.displayText ?: "",
                        viewModel.paymentData.paymentData.instrument?.subtitle ?: ""
                    )}"
            ).show()
        }
    }

    /**
     * Updates checkout + payment sections and
     * controls overall CTA visibility.
     */
    override fun showLoader() {
        // Rebuilds the cart button's checkout and payment sections from resolveNextAction; the
        // list overlay is not touched here.
        if (!isAdded) return

        val userAction = viewModel.resolveNextAction()

        when (userAction) {

            /**
             * User must provide phone verification.
             */
            NextActionType.ADD_PHONE -> {

                // setRefreshing(true) forwards true to the button's setCheckoutEnabled, so the
                // checkout action is available with the verify-phone label.
                setRefreshing(true)
                setCartButtonVisible(true)

                showCheckoutSection(
                        "",
                        "",
                        getString(R.string.verify_phone_number_string)
                )
            }

            /**
             * User must add a payment method.
             */
            NextActionType.ADD_PAYMENT -> {

                setCartButtonVisible(true)
                setRefreshing(true)

                showCheckoutSection(
                        "",
                        "",
                        getString(R.string.payment_add_payment)
                )
            }

            /**
             * User can change the payment method.
             */
            NextActionType.CHANGE_PAYMENT -> {

                // The checkout section always shows the change-payment label. The payment row is
                // filled only when an instrument exists; otherwise setCartButtonVisible(true) is
                // passed instead.
                setRefreshing(true)

                val instrument = viewModel.paymentData.paymentData.instrument

                if (instrument != null) {
                    setCartButtonVisible(false)
                    setCartButtonEnabled(false)
                    showPaymentSection(
                            title = instrument.displayText ?: "",
                            subTitle = instrument.subtitle ?: "",
                            imageURL = instrument.imageURL ?: ""
                    )
                } else {
                    setCartButtonVisible(true)
                }

                showCheckoutSection(
                        "",
                        "",
                        getString(R.string.change_payment_method)
                )
            }

            /**
             * User can place order.
             */
            NextActionType.PLACE_ORDER,
            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> {

                // Both order states share this layout. With an instrument, the checkout title
                // shows the currencyCode total string built in onItemIncremented or
                // onItemDecremented.
                val instrument = viewModel.paymentData.paymentData.instrument
                setCartButtonEnabled(false)

                if (instrument != null) {
                    setCartButtonVisible(false)
                    /**
                     * Payment section
                     */
                    showPaymentSection(
                        title =
                            instrument.displayText ?: "",
                        subTitle =
                            instrument.subtitle ?: "",
                        imageURL = instrument.imageURL ?: ""
                    )

                    /**
                     * Checkout section
                     */
                    showCheckoutSection(
                        title = viewModel.paymentData.currencyCode,
                        subTitle = getString(R.string.total),
                        actionText = getString(
                            R.string.buy_tickets
                        )
                    )
                } else {
                    showCheckoutSection(
                        "",
                        "",
                        getString(R.string.payment_add_payment)
                    )

                    setRefreshing(false)
                    setCartButtonVisible(true)
                }

                // This call runs last, so it overrides the earlier setRefreshing(false). Checkout
                // is enabled only when attempts is above 0; for example, attempts 0 leaves it off
                // even when an instrument exists.
                setRefreshing(viewModel.paymentData.attempts > 0)
            }

            else -> Unit
        }
    }

    /**
     * Creates renderers supported by the universal adapter.
     */
    private fun createRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> =
        listOf(
            RendererGroup(mutableListOf<ViewRenderer2<*, *>>(MenuPromoRenderer())),
            TextRenderer(),
            SeparatorRenderer2(),
            ZomalandCartItemRenderer(this)
        )

    /**
     * Posted so it runs after layout, when view.height is measured. The sheet is expanded and
     * given at least 80% of the screen. On a 2000 px screen, a measured 1200 px becomes 1600 px,
     * while 1700 px stays 1700 px.
     */
    private fun adjustSheetHeight(view: View) {

        view.post {

            val initialHeight = view.height

            setSheetState(view, BottomSheetBehavior.STATE_EXPANDED)

            view.layoutParams.height =
                    if (initialHeight <= computeSheetHeight()) computeSheetHeight() else initialHeight
        }
    }

    private fun setSheetState(
            view: View,
            state: Int
    ) {

        // BottomSheetBehavior.from throws IllegalArgumentException if the parent's layout params
        // carry no BottomSheetBehavior, so this needs the sheet's own container as parent.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)

        behavior?.setState(state)
    }

    private fun computeSheetHeight(): Int {
        // The product is truncated to whole pixels.
        return (heightRatio * ViewUtils.getScreenHeight()).toInt()
    }

    /**
     * Start observing all lifecycle-aware UI streams.
     */
    private fun observeViewModel() {

        // A null resource or status is ignored. SUCCESS assumes non-null data, and the !! throws
        // otherwise. LOADING empties the list behind the loader, and ERROR shows the overlay's
        // empty state.
        viewModel.rvDataLiveData.observe(
            this
        ) { listResource ->

            when (listResource?.status ?: return@observe) {

                Resource.Status.SUCCESS -> updateItems(
                    listResource.data!!
                )

                Resource.Status.LOADING -> clearAndShowLoader()

                Resource.Status.ERROR -> showEmptyState(
                    listResource.message
                )

                else -> Unit
            }
        }

        // On SUCCESS, only a "failed" data status reacts. On ERROR, setButtonState(true, true)
        // runs first, then showPGFailure(true) calls setButtonState(true, false), so the button
        // ends hidden while the failure view shows.
        viewModel.paymentStatusLiveData.observe(this) { response ->

            when(response?.status ?: return@observe) {

                Resource.Status.SUCCESS -> {
                    when (response.data?.status) {
                        "failed" -> {
                            showPGFailure(true, response.data?.message ?: "")
                        }
                    }
                }

                Resource.Status.LOADING -> {
                    setButtonState(false, false)
                }

                Resource.Status.ERROR -> {
                    setButtonState(true, true)
                    showPGFailure(true, response.data?.message ?: "")
                }

                else -> Unit
            }
        }

        // Unlike the other two observers, the response itself is not null-checked before reading
        // status.
        viewModel.orderSummaryLiveData.observe(this) { response ->

            when(response.status) {

                Resource.Status.SUCCESS -> {
                    // Success routes into onPaymentSuccess, which picks between the animation and
                    // an immediate deeplink.
                    onPaymentSuccess()
                }

                Resource.Status.ERROR -> {
                    setButtonState(true, true)
                    showPGFailure(true, response.data?.response?.message ?: "")
                }

                Resource.Status.LOADING -> {
                    // LOADING hides both the list and the cart button and shows the loader while
                    // the order is submitted.
                    setButtonState(false, false)
                }

                else -> Unit
            }
        }
    }

    private fun updateItems(
        rvData: List<UniversalRvData>
    ) {
        // Replaces the whole list in one call, so every SUCCESS emission is a full snapshot.
        adapter.replaceItems(rvData)
    }

    /**
     * Has no isAdded guard. The overlay type is reset to 0 and the container is hidden, and view?.
     * skips the container when there is no view.
     */
    override fun hideLoader() {
        zomalandNitroOverlay.setOverlayType(0)
        view?.findViewById<FrameLayout>(R.id.loader_container)?.isGone = true
    }

    /**
     * Old rows are cleared first so stale items do not show through while loading.
     */
    private fun clearAndShowLoader() {
        adapter.clearItems()
        showLoaderOverlay()
    }

    private fun showLoaderOverlay() {
        view?.findViewById<FrameLayout>(R.id.loader_container)?.isVisible = true
        zomalandNitroOverlay.setOverlayType(2)
    }

    /**
     * Configure UI to show empty state
     */
    private fun showEmptyState(message: String?) {
        // Reuses the overlay data set in setupNitroOverlay. If that data is null, the run block is
        // skipped and setItem gets the same null.
        adapter.clearItems()

        view?.findViewById<FrameLayout>(R.id.loader_container)?.isVisible = true

        zomalandNitroOverlay.data?.run {
            setOverlayType(1)
            setNoContentViewData(buildEmptyStateData(message))
        }

        // setItem is called again so the overlay redraws with the changed type and empty-state
        // content.
        zomalandNitroOverlay.setItem(zomalandNitroOverlay.data)
    }

    /**
     * Build empty state data
     */
    private fun buildEmptyStateData(message: String?): EmptyStateData {

        // The try-again label is set for every case. The cases are checked in order: no network
        // gives type 0; a null or "" message gives type 1; anything else, even "  ", gives type -1
        // with the empty-cart image and the message text.
        val emptyStateData = EmptyStateData().apply {
            buttonText = getString(R.string.data_kit_try_again)
        }

        when {
            !NetworkUtils.isAppNetworkConnected() -> {
                emptyStateData.type = 0
            }

            TextUtils.isEmpty(message) -> {
                emptyStateData.type = 1
            }

            else -> {
                emptyStateData.apply {
                    type = -1

                    setImage(EmptyStateImages.EMPTY_CART_ICON_RES)

                    this.message = message ?: ""
                }
            }
        }

        return emptyStateData
    }

    /**
     * Toggle overlay and cart button visibility
     * and handle loading state
     */
    override fun setButtonState(
        showList: Boolean,
        showButton: Boolean,
    ) {

        // showList true shows the list and hides the loader; false hides the list and shows the
        // loader overlay. The button is hidden whenever showButton is false.
        if (!isAdded) return

        when (showList) {
            true -> {
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.isVisible = true
                hideLoader()
            }

            false -> {
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.isGone = true
                showLoaderOverlay()
            }
        }

        cartButton?.isGone = !showButton
    }

    /**
     * Apply dim for overlay fragments.
     */
    private fun applyDimAmount() {

        // The attributes are copied, changed and assigned back, because the window only applies
        // the new dim when attributes is set again.
        val window = dialog?.window ?: return
        val params = window.attributes

        params.dimAmount = 0.7f

        window.attributes = params
    }

    /**
     * Every add also fires the add-to-cart analytics event, which onItemDecremented does not do.
     */
    override fun onItemIncremented(item: ZomalandCartItemData) {

        /**
         * 1. Track analytics event for add-to-cart
         */
        trackAddToCart(item, extraData)

        /**
         * 2. Update payment amount based on cart item price
         */
        viewModel.paymentData.amount =
                viewModel.paymentData.amount + (item.cartItem.price?.toDoubleOrNull() ?: 0.0)

        /**
         * 3. Increment payment attempts counter
         */
        viewModel.paymentData.attempts += 1

        /**
         * 4. Update ticket count
         */
        item.cartItem.ticketId?.let { viewModel.updateTicketCount(it, true) }

        /**
         * 5. Update currency code to reflect new total amount
         */
        viewModel.paymentData.currencyCode = StringBuilder()
                .append(viewModel.cart?.userModel?.currency)
                .append(viewModel.paymentData.amount).toString()

        // The checkout total text is refreshed only in the two order states. In the other states,
        // showLoader owns the button text. A null or non-numeric price adds 0.0, and attempts
        // tracks the net number of adds.
        if (viewModel.resolveNextAction() == NextActionType.PLACE_ORDER ||
                viewModel.resolveNextAction() == NextActionType.SHOW_CANCEL_AND_PLACE_ORDER) {

            /**
             * Checkout section
             */
            showCheckoutSection(
                title = viewModel.paymentData.currencyCode,
                subTitle = getString(R.string.total),
                actionText = getString(
                    R.string.buy_tickets
                )
            )
        }

        /**
         * if wallet is not used then set refreshing to true
         */
        if (!viewModel.paymentData.isWalletUsed) {
            // setRefreshing(true) forwards true to the button's setCheckoutEnabled.
            setRefreshing(true)
        }

        /**
         * 6. Trigger payment flow based on the updated payment data
         */
        viewModel.startPaymentFlow()
    }

    /**
     * Mirrors onItemIncremented without analytics. For example, 998.0 minus a 499 price leaves
     * 499.0, which the currencyCode string then shows after the currency.
     */
    override fun onItemDecremented(item: ZomalandCartItemData) {

        viewModel.paymentData.amount -= (item.cartItem.price?.toDoubleOrNull() ?: 0.0)
        viewModel.paymentData.attempts -= 1

        item.cartItem.ticketId?.let { viewModel.updateTicketCount(it, false) }

        viewModel.paymentData.currencyCode = StringBuilder()
                .append(viewModel.cart?.userModel?.currency)
                .append(viewModel.paymentData.amount).toString()

        if (viewModel.resolveNextAction() == NextActionType.PLACE_ORDER ||
                viewModel.resolveNextAction() == NextActionType.SHOW_CANCEL_AND_PLACE_ORDER) {
            /**
             * Checkout section
             */
            showCheckoutSection(
                title = viewModel.paymentData.currencyCode,
                subTitle = getString(R.string.total),
                actionText = getString(
                    R.string.buy_tickets
                )
            )
        }

        // Checkout is turned off only when the net count drops to exactly 0. Any other count
        // leaves the button as it was.
        if (viewModel.paymentData.attempts == 0) {
            setRefreshing(false)
        }

        // Runs after the totals change, so the payment flow sees the reduced amount.
        viewModel.startPaymentFlow()
    }

    /**
     * Returns the activity only while the fragment is added
     */
    override fun getContext(): Context? {
        val fragment = this
        return if (fragment.isAdded) fragment.activity else null
    }

    override fun setCheckoutEnabled(enabled: Boolean) {
        if (!isAdded) return

        // Passes the flag unchanged to the button's setCheckoutLoading, guarded like the other
        // CartView callbacks.
        cartButton?.setCheckoutLoading(enabled)
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (!isAdded) return

        // Passes the flag unchanged to the button's setCheckoutEnabled; showLoader and the item
        // callbacks use this to switch the checkout action.
        cartButton?.setCheckoutEnabled(refreshing)
    }

    /**
     * Forward activity results to [viewModel].
     * Shows the list and cart button, then forwards the result to viewModel.
     */
    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        // This runs for every result, whatever its requestCode or resultCode, before the view
        // model decides what to do with it.
        setButtonState(showList = true, showButton = true)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Show toast message from viewModel layer.
     */
    override fun showMessage(message: String) {
        // The isAdded guard avoids creating a toast with a null activity after the sheet is gone.
        if (!isAdded) return

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Track analytics event for add-to-cart
     */
    private fun trackAddToCart(
            itemData: ZomalandCartItemData,
            extraData: ZomalandCartActionData
    ) {
        // The event is sent with AppsFlyer enabled and carries both the item and the sheet's
        // action data.
        EventTracker.track(
                AnalyticsEvent.builder()
                        .setEventName("ticket_add_to_cart")
                        .setAppsflyerEnabled(true)
                        .build(),
                itemData,
                extraData
        )
    }

    /**
     * Bind payment failure view UI and attach listeners
     */
    private fun setupFailureView() {
        // Returns without binding if the failure layout or any of its four children is missing, so
        // the buttons then have no listeners.
        val root = failureLayout ?: return

        val title = root.findViewById<ZTextView>(R.id.tv_fail_title) ?: return
        val subtitle = root.findViewById<ZTextView>(R.id.tv_fail_subtitle) ?: return
        val retry = root.findViewById<ZButton>(R.id.btn_retry) ?: return
        val change = root.findViewById<ZButton>(R.id.btn_change) ?: return

        /**
         * Set static labels
         */
        title.text = getString(R.string.order_payment_failed)
        subtitle.text = getString(R.string.payment_gateway_failure_message)
        retry.text = getString(R.string.retry)
        change.text = getString(R.string.change_payment_method)

        /**
         * Retry payment
         */
        retry.setOnClickListener {
            // Hides the failure view and resubmits with the same payment method.
            showPGFailure(false)
            viewModel.submitOrder()
        }

        /**
         * Change payment method
         */
        change.setOnClickListener {
            // Hides the failure view and restores the list and button before opening the method
            // list, so a new choice lands on a visible cart.
            showPGFailure(false)
            setButtonState(true, true)
            viewModel.launchPaymentMethods()
        }
    }

    /**
     * Run success animation followed by delayed action
     */
    private fun animateSuccess(
            thumb: View,
            message: View
    ) {
        // First the thumb scales from 0 to 1 while rotating from 90 to 0 degrees. Then the message
        // rises 200 px into place and fades in. messageRise runs last in the sequence.
        val scaleUpThumb =
                ViewAnimators.scale(thumb, 1000L, 0f, 1f).apply {
                    interpolator = OvershootInterpolator(1.5f)
                }
        val rotateDownThumb =
                ObjectAnimator
                        .ofFloat(thumb, View.ROTATION, 90f, 0f)
                        .apply { interpolator = OvershootInterpolator(1.5f) }

        val thumbSet = AnimatorSet().apply {
            playTogether(scaleUpThumb, rotateDownThumb)
        }

        val messageEnter = ObjectAnimator.ofFloat(message, View.TRANSLATION_Y, 200f, 0f).apply {
            interpolator = OvershootInterpolator(1.2f)
            // The listener keeps the message hidden until it starts moving.
            addListener(ShowOnAnimationStartListener(message))
        }
        val fadeIn = ObjectAnimator.ofFloat(message, View.ALPHA, 0f, 1f)
        val messageRise = ObjectAnimator
                .ofFloat(message, View.TRANSLATION_Y, 0f, 0f)
                .apply { duration = 450L }

        val messageSet = AnimatorSet().apply {
            playTogether(messageEnter, fadeIn)
            duration = 300L
        }

        // The end step runs only while an activity exists. It opens the deeplink from
        // paymentData.locale, notifies the listener, then dismisses.
        val masterSet = AnimatorSet().apply {
            playSequentially(thumbSet, messageSet, messageRise)
            duration = 1250L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    activity?.let {
                        LoginHelper.openDeeplink(it, viewModel.paymentData.locale)
                        listener?.showFinish()
                        dismiss()
                    }
                }
            })
        }

        masterSet.start()
        // setButtonState(false, false) hides the list and button but also shows the loader
        // container, so the next line hides that container again to leave only the success views.
        setButtonState(
                showList = false,
                showButton = false
        )
        view?.findViewById<FrameLayout>(R.id.loader_container)?.isGone = true
        showPGFailure(false)
    }

    /**
     * Toggle payment failure view with optional message
     */
    override fun showPGFailure(
        show: Boolean,
        message: String
    ) {

        // Showing the view keeps the list visible and hides the cart button. A blank message keeps
        // the default subtitle set in setupFailureView.
        if (!isAdded) return

        if (show) {
            setButtonState(showList = true, showButton = false)
            failureLayout?.visibility = View.VISIBLE
            failureLayout?.findViewById<ZTextView>(R.id.tv_fail_subtitle)?.let {
                if (message.isNotBlank()) it.text = message
            }
        } else {
            failureLayout?.visibility = View.GONE
        }
    }


    /**
     * Show or hide generic error overlay
     */
    override fun showError(
        show: Boolean,
        message: String
    ) {

        // true shows the overlay empty state built by buildEmptyStateData; false simply hides the
        // loader overlay.
        if (!isAdded) return

        when (show) {
            true -> showEmptyState(message)
            else -> hideLoader()
        }
    }

    /**
     * Handle payment success flow
     */
    fun onPaymentSuccess() {
        if (!isAdded) return

        val thumb = successThumb
        val message = successMessage

        // Split payments, or a layout without the success views, skip the animation and finish at
        // once through the same deeplink, listener and dismiss steps.
        if (thumb != null &&
                message != null &&
                !viewModel.paymentData.isSplitPayment
        ) {
            animateSuccess(
                thumb,
                message
            )
        } else {
            activity?.let {

                LoginHelper.openDeeplink(
                    it,
                    viewModel.paymentData.locale
                )

                listener?.showFinish()

                dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only if the host implements PaymentCartListener. Otherwise it stays
        // null and showFinish calls are skipped.
        if (context is PaymentCartListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the sheet stops holding a reference to the activity.
        listener = null
    }

    override fun startForResult(
            intent: Intent,
            requestCode: Int
    ) {
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult and then to the view model.
        startActivityForResult(intent, requestCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
