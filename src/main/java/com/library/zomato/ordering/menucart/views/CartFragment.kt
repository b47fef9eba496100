/*
 * Runs the cart as a bottom sheet: a RecyclerView of cart rows, a checkout button, a location
 * header, a loading overlay and a payment-failure banner, all driven by CartViewModel. User
 * actions from row listeners, the button and dialogs are forwarded to the view model. Its LiveData
 * outputs come back as in-place edits of the adapter's item list, as dialogs, or as calls to the
 * host activity through CoreFeaturesInteractionListener. onAttach must build the view model before
 * onActivityCreated registers observers and the adapter. The item list is shared by several
 * helpers, and each one notifies the adapter for exactly the rows it changed.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.R
import com.library.zomato.ordering.analytics.CartAnalytics
import com.library.zomato.ordering.crystal.v4.view.setHeight
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.data.CustomCartPopupData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.itemdialog.ItemListDialog
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.helpers.GoldActionRouter
import com.library.zomato.ordering.menucart.gold.views.CartGoldPlanRenderer
import com.library.zomato.ordering.menucart.gold.views.GoldCardRenderer
import com.library.zomato.ordering.menucart.gold.views.CartGoldPlanViewHolder
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.gold.views.GoldPlanListener
import com.library.zomato.ordering.menucart.gold.views.GoldSnackBarViewHolder
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.ActivityResultData
import com.library.zomato.ordering.menucart.models.CartDeliveryInstructionData
import com.library.zomato.ordering.menucart.repo.CartRepository2
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartApplyPromoRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartBillItemRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartBillProgressRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartBroadSeparatorRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartClickableBillItemRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartCreditsRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartInstructionRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartExtrasRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartInfoTextRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartOnTimeOrFreeRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartOrderItemRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartOrderItemsRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPaddingRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPromoAppliedRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPromoErrorRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPromoNotApplicableRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartRemovableBillItemRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartRemovableBillItemWithPopupRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartRestaurantRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartSeparatorSidePaddingRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartSpecialInstructionsRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartTipRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartUserInfoRenderer
import com.library.zomato.ordering.menucart.rv.data.PaymentFailureData
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillProgressData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemsData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSeparatorSidePaddingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartApplyPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickableBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartDeliveryInstructionClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartLocationHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemsViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartPersonalDetailsViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartPromoAppliedViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartPromoErrorViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemWithPopupViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.SpecialInstructionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartExtrasViewHolder.ExtraViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentFailureViewHolder
import com.library.zomato.ordering.menucart.viewmodels.CartViewModel
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PromoDisabledViewHolder
import com.library.zomato.ordering.order.DeliveryClosedDialogFragment
import com.library.zomato.ordering.order.OrderChangedDialogFragment
import com.library.zomato.ordering.utils.OrderUtils
import com.library.zomato.ordering.views.OrderItemsDialog
import com.zomato.commons.common.Event
import com.zomato.commons.common.EventObserver
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.ZomatoPaymentKit
import com.zomato.library.paymentskit.model.PaymentRequestParams
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.tour.models.TourData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.action.ActionData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.zdatakit.accessibility.LoginHelper

import java.math.BigDecimal
import java.util.ArrayList

class CartFragment : BaseBottomSheetProviderFragment() {

    companion object {
        /**
         * Stores both settings as arguments. "expanded" is read in onAttach to seed the first
         * load, and "source_tracking" is passed on when an order response opens the next tab.
         */
        fun newInstance(expanded: Boolean, source: String): CartFragment {
            val fragment = CartFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("expanded", expanded)
                putString("source_tracking", source)
            }
            return fragment
        }
    }

    /**
     * Optional host callback, used only when the negative button of a cart dialog leads to a
     * deeplink.
     */
    interface CloseCartFragmentActions {
        fun onCloseCart()
    }

    /**
     * Public lateinit fields such as this one and adapter are set in onCreateView and
     * setupRecyclerView; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    private lateinit var cartButton: NewCartButton
    /**
     * Stays null when the base class provides no CartRepository2. In that case every viewModel?.
     * call in this class does nothing, and all the view model observers are skipped.
     */
    private var viewModel: CartViewModel? = null
    lateinit var adapter: UniversalAdapter
    /**
     * Assigned in onAttach, which throws unless the context implements the interface, so every
     * later use can rely on it being set.
     */
    private lateinit var communicator: CoreFeaturesInteractionListener
    private lateinit var cartLocation: CartLocationHolder
    private lateinit var overlayView: NitroOverlay<NitroOverlayData>
    /**
     * Built in onAttach and rebuilt whenever the host's cartEventLiveData fires, so the view model
     * can be handed a fresh client.
     */
    private var paymentsKit: ZomatoPaymentKit? = null
    private lateinit var paymentFailureView: PaymentFailureViewHolder
    /**
     * Configured in setupRecyclerView; nothing in this class starts a scroll with it.
     */
    lateinit var smoothScroller: LinearSmoothScroller
    private var goldSnackBar: GoldSnackBarViewHolder? = null
    /**
     * Only the class can assign this, and it stays null when the activity does not implement
     * CloseCartFragmentActions.
     */
    var closeCartActions: CloseCartFragmentActions? = null
        private set

    /**
     * Fraction of the screen height used for the sheet, the overlay and the peek height; see
     * computeBottomSheetHeight.
     */
    private val bottomSheetHeightRatio = 0.8

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates from the activity's inflater with attachToRoot false; the container is used
        // only for layout params.
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_cart, container, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        cartButton = view.findViewById(R.id.cart_button)
        // A tap on the location header starts the view model's add-address flow.
        cartLocation = CartLocationHolder(view.findViewById(R.id.location), object : CartLocationHolder.LocationChangeClickListener {
            override fun onLocationClick() {
                viewModel?.openAddAddressFlow()
            }
        })
        overlayView = view.findViewById(R.id.overlay_view)
        // Configures the overlay to show the cart shimmer layout; the view model switches its type
        // later through overlayTypeLiveData.
        overlayView.setItem(NitroOverlayData().apply {overlayType = 3
            ;sizeType = 1
            ;shimmerLayoutID = R.layout.cart_shimmer_layout}
        )
        // A retry on the overlay asks the view model to calculate the cart again.
        overlayView.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
            override fun onRetryClicked(data: NitroOverlayData?) {
                viewModel?.retryCalculateCart()
            }
        })
        // Wires the payment-failure banner: retry places the order again, and change opens payment
        // selection.
        paymentFailureView = PaymentFailureViewHolder(view.findViewById(R.id.gateway_failure), object : PaymentFailureViewHolder.PaymentFailureInteraction {
            override fun onRetryClicked() {
                viewModel?.openCartActions(NextActionType.RETRY_PLACE_ORDER)
                // The banner is hidden 100 ms after the retry is sent, not in the same call. The
                // null argument leaves the banner's bound data unchanged.
                Handler().postDelayed({ applyPaymentFailure(false, null) }, 100)
            }

            override fun onChangeClicked() {
                viewModel?.openCartActions(NextActionType.CHANGE_PAYMENT)
            }
        })
        // Sizing is posted to run after layout, so the parent view and its BottomSheetBehavior
        // already exist.
        applyBottomSheetHeight(view)
        // Tints the dialog window behind the sheet; when there is no dialog the safe calls skip
        // this.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(R.color.cart_bottom_sheet_background)))
        return view
    }

    /**
     * Resolves the host contracts and builds the view model here, so both are ready before
     * onActivityCreated uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CoreFeaturesInteractionListener) {
            communicator = context
        } else {
            // Fails fast, because setupObservers and onDismiss use communicator without any check.
            throw Exception("CoreFeaturesInteractionListener not attached")
        }

        // Unlike the required listener, this contract is optional, and a non-implementing activity
        // simply gets no close callback.
        if (activity is CloseCartFragmentActions) {
            closeCartActions = activity as CloseCartFragmentActions
        }

        // provide comes from the base class; when it returns null, no payments kit or view model
        // is created.
        val repo = provide<CartRepository2>(CartRepository2::class.java)
        if (repo != null) {
            // A missing country id becomes 0, so the kit is built with the country string "0".
            paymentsKit = buildPaymentsKit(context, (repo.initModel.countryId ?: 0).toString())
            // ViewModelProvider keyed on this fragment returns an existing CartViewModel if one is
            // already stored. Only the first creation uses the factory and the kit built just
            // above. The !! cannot fail because paymentsKit was assigned on the previous line.
            viewModel = CartViewModel.CartViewModelFactory(paymentsKit!!, repo)
                .let { ViewModelProvider(this, it).get(CartViewModel::class.java) }
            // The view model treats the load as first-expanded unless the "expanded" argument was
            // explicitly false. Missing arguments count as true.
            viewModel?.setFirstLoad(arguments?.getBoolean("expanded", true) ?: true)
        }
    }

    /**
     * Every kit is requested for the "DELIVERY" flow with the given country id string.
     */
    private fun buildPaymentsKit(context: Context, countryId: String): ZomatoPaymentKit {
        val paymentRequestParams = PaymentRequestParams("DELIVERY", countryId)
        return ZomatoPaymentKit(context, paymentRequestParams)
    }

    /**
     * Observers are registered before the adapter exists. LiveData only delivers to owners that
     * are at least STARTED, and onActivityCreated runs before onStart, so no value arrives until
     * all five setup calls have finished.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupGoldSnackBar()
        setupObservers()
        setupLocationHeader()
        setupRecyclerView()
        setupCartButton()
        // Started last, once every observer is in place to receive the results it produces.
        viewModel?.refreshLocation()
    }

    private fun setupGoldSnackBar() {
        view?.findViewById<View>(R.id.goldSnackBarContainer)?.let {
            // The snack bar is created only when the layout has the container. The cast yields
            // null when viewModel is null; otherwise CartViewModel must implement
            // GoldPlanListener.
            goldSnackBar = GoldSnackBarViewHolder(it, viewModel as GoldPlanListener?, 9)
        }
    }

    private fun setupCartButton() {
        // The button becomes visible on every emission, including null, but is bound only to
        // non-null data. isCartEmptyLiveData may hide it again afterwards.
        viewModel?.cartButtonData?.observe(this, Observer {
            cartButton.visibility = View.VISIBLE
            if (it != null) cartButton.bind(it)
        })

        // The checkout button forwards its action type and current data unchanged. The payment
        // area asks the view model to change or add a payment method.
        cartButton.setClickListener(object : NewCartButton.CartButtonListener {
            override fun onCheckoutClicked(nextActionType: NextActionType, cartButtonData: NewCartButton.CartButtonData?) {
                viewModel?.openCartActions(nextActionType, cartButtonData)
            }

            override fun onPaymentClicked() {
                viewModel?.changeOrAddPaymentMethod()
            }
        })
    }

    private fun setupRecyclerView() {
        smoothScroller = object : LinearSmoothScroller(context) {
            // -1 is LinearSmoothScroller.SNAP_TO_START, so the target row comes to rest aligned
            // with the top of the list.
            override fun getVerticalSnapPreference(): Int = -1
            // Milliseconds per pixel scale inversely with screen density. At 420 dpi, 60 / 420 ≈
            // 0.143 ms per pixel, so a 1,000 px scroll takes about 143 ms. Without metrics the
            // divisor falls back to 1, giving 60 ms per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                return 60f / (displayMetrics?.densityDpi ?: 1)
            }

            // Direction is delegated to the list's LinearLayoutManager; the cast fails if another
            // layout manager is set.
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return (recyclerView.layoutManager as LinearLayoutManager).computeScrollVectorForPosition(targetPosition)
            }
        }

        // One renderer per row type, each bridging its view holder's callbacks to the view model.
        // Gold renderers receive viewModel cast to their listener types; the cast gives null when
        // viewModel is null and requires CartViewModel to implement those interfaces otherwise.
        adapter = UniversalAdapter(listOf(
            CartBillItemRenderer(),
            CartBroadSeparatorRenderer(),
            CartClickableBillItemRenderer(object : CartClickableBillItemViewHolder.CartClickableBillItemClickListener {
                override fun onBillItemClick(
                    title: String,
                    type: String,
                    popupItems: ArrayList<OrderItem>
                ) {
                    // The bill row's title, type and popup items pass straight to the view model,
                    // which decides what popup to show.
                    viewModel?.onPopupForTitle(title, type, popupItems)
                }
            }),
            CartInfoTextRenderer(),
            CartOrderItemsRenderer(object : CartOrderItemsViewHolder.CartOrderItemsClickListener {
                override fun onExpandChanged(expanded: Boolean) {
                    // The expand state of the order items block is stored in the view model, which
                    // drives billItemsEvent and collapseEvent to add or remove rows.
                    viewModel?.setCartOpen(expanded)
                }
            }),
            GoldCardRenderer(viewModel as GoldPlanListener?, false, 2),
            CartGoldPlanRenderer(viewModel as CartGoldPlanViewHolder.CartPlanActionListener?),
            CartOrderItemRenderer(object : CartOrderItemViewHolder.CartItemListener {
                // The row position is ignored; the view model identifies the item by the OrderItem
                // itself, for both decrement and increment.
                override fun onDecrement(orderItem: OrderItem, position: Int) {
                    viewModel?.onItemRemoved(orderItem)
                }

                override fun onIncrement(orderItem: OrderItem, position: Int) {
                    viewModel?.onItemAdded(orderItem)
                }

                // Only the message is shown as a toast and the title is dropped. Blank messages
                // are skipped by showToastMessage.
                override fun onItemMessage(title: String, message: String) {
                    showToastMessage(message)
                }
            }),
            CartUserInfoRenderer(object : CartPersonalDetailsViewHolder.CartPersonalDetailsClickListener {
                // Verifying the number and adding details for someone else both open the same
                // change-phone flow, and the action data is not used.
                override fun onVerifyNumberAction(actionData: ActionData) {
                    viewModel?.openChangePhone()
                }

                override fun onAddForSomeoneElse() {
                    viewModel?.openChangePhone()
                }
            }),
            CartInstructionRenderer(object : CartDeliveryInstructionClickListener {
                // Selecting an instruction clears instructions only when its right button carries
                // a click action; otherwise the selection does nothing here.
                override fun onInstructionSelected(data: CartDeliveryInstructionData) {
                    if (data.rightButton?.clickAction != null) {
                        viewModel?.clearInstructions()
                    }
                }

                // An edit is forwarded only when the row has a click action, and it goes through
                // the same path as other action items.
                override fun onInstructionEdited(data: CartDeliveryInstructionData) {
                    data.clickAction?.let {
                        viewModel?.onActionItemClicked(it)
                    }
                }
            }),
            CartPromoAppliedRenderer(object : CartPromoAppliedViewHolder.CartPromoAppliedClickListener {
                // Without a popup the tap is treated as a state selection; with one, the popup is
                // handed to the view model instead.
                override fun onPromoClick(popupObject: PopupObject?, state: String) {
                    if (popupObject == null)
                        viewModel?.onStateSelected(state)
                    else
                        viewModel?.onPopupActionable(popupObject)
                }
            }),
            CartPromoErrorRenderer(object : CartPromoErrorViewHolder.CartPromoErrorClickListener {
                override fun onPromoErrorAction(state: String) {
                    viewModel?.onStateChanged(state)
                }
            }),
            CartPromoNotApplicableRenderer(PromoDisabledViewHolder.PromoDisabledListener { }),
            CartApplyPromoRenderer(object : CartApplyPromoViewHolder.CartApplyPromoClickListener {
                override fun onApplyPromoClick(
                    popupObject: PopupObject?,
                    actionData: ActionItemData?,
                    state: String
                ) {
                    // Precedence is action data, then popup, then state. For example, a tap that
                    // carries both action data and a popup runs only the action.
                    if (actionData != null)
                        viewModel?.onActionItemClicked(actionData)
                    else if (popupObject != null)
                        viewModel?.onPopupActionable(popupObject)
                    else
                        viewModel?.onStateChanged(state)
                }
            }),
            CartSpecialInstructionsRenderer(object : SpecialInstructionViewHolder.SpecialInstructionListener {
                // The link asks the view model for the special-instructions action, and the cross
                // clears the instructions.
                override fun onLinkClick() {
                    viewModel?.onNextActionType(NextActionType.OPEN_SPECIAL_INSTRUCTIONS)
                }

                override fun onCrossClick() {
                    viewModel?.clearSpecialInstructions()
                }
            }),
            CartTipRenderer(object : CartTipViewHolder.TipActionListener {
                override fun onTipPopupRequested(
                    amount: BigDecimal,
                    popup: TipPopup,
                    popupStage: Int
                ) {
                    // The BigDecimal amount is converted to Double and popupStage is not used. For
                    // example, an amount of 20.50 reaches the view model as 20.5.
                    viewModel?.onTipAdded(amount.toDouble(), popup)
                }

                override fun onResetClicked() {
                    viewModel?.resetTipEvent()
                }

                // The save checkbox state is stored as a repository flag through the view model.
                override fun onSaveCheckedChanged(isChecked: Boolean) {
                    viewModel?.setRepoFlag(isChecked)
                }
            }),
            CartCreditsRenderer(object : CartCreditsViewHolder.CartCreditsClickListener {
                // Credit popups and the credits checkbox are both handled by the view model.
                override fun onPopupClick(popupObject: PopupObject) {
                    viewModel?.onPopupObject(popupObject)
                }

                override fun onCreditsCheckedChange(checked: Boolean) {
                    viewModel?.setCreditsChecked(checked)
                }
            }),
            CartBillProgressRenderer(),
            CartPaddingRenderer(),
            SeparatorRenderer2(),
            CartRemovableBillItemWithPopupRenderer(object : CartRemovableBillItemWithPopupViewHolder.RemovableBillItemWithPopupListener {
                // Both removable bill row renderers send removals through the same onRemoveItem
                // call, passing whether extras are affected.
                override fun onPopupClicked(type: String, popupObject: PopupObject) {
                    viewModel?.onPopupDispatch(type, popupObject)
                }

                override fun onRemoveClicked(title: String, type: String, isExtrasAffected: Boolean) {
                    viewModel?.onRemoveItem(title, type, isExtrasAffected)
                }
            }),
            CartRestaurantRenderer(),
            CartRemovableBillItemRenderer(object : CartRemovableBillItemViewHolder.RemovableBillItemRemoveListener {
                override fun onRemoveClicked(title: String, type: String, isExtrasAffected: Boolean) {
                    viewModel?.onRemoveItem(title, type, isExtrasAffected)
                }
            }),
            CartExtrasRenderer(object : ExtraViewHolder.ExtraClickListener {
                // Each extras group is identified by its index, and its checked state is stored
                // through setCartFlag.
                override fun onExtraCheckedChange(groupIndex: Int, checked: Boolean) {
                    viewModel?.setCartFlag(checked, groupIndex)
                }
            }),
            CartSeparatorSidePaddingRenderer(),
            CartOnTimeOrFreeRenderer(object: CartOnTimeOrFreeViewHolder.CartOnTimeOrFreeClickListener{

                // Without a view model no animation plays. Once an animation stops, the visibility
                // flag is cleared through setCartVisible(false).
                override fun canPlayAnimation(): Boolean {
                    return viewModel?.isCartVisible() ?: false
                }

                override fun onAnimationStopped() {
                    viewModel?.setCartVisible(false)
                }

                override fun onItemSelected(
                    isChecked: Boolean,
                    totalAmount: Double,
                    itemName: String,
                    popup: PopupObject?
                ) {
                    // A row with a popup only records the popup; the on-time-or-free toggle with
                    // amount and item name is sent only when there is no popup.
                    if(popup != null) {
                        viewModel?.onPopupTracked(popup)
                    } else {
                        viewModel?.onOtOfToggled(isChecked, totalAmount, itemName)
                    }
                }

                // A null deeplink is ignored. context!! throws if the fragment is detached when
                // the tap arrives.
                override fun onKnowMoreClicked(deeplink: String?) {
                    if(deeplink != null)
                     LoginHelper.openDeeplink(context!!, deeplink)
                }
            })
        ))

        // Colors come from CartColorProvider, and per-row spacing comes from rows that implement
        // SpacingConfigurationHolder.
        with(recyclerView) {
            addItemDecoration(ColorItemDecoration(CartColorProvider(this, this@CartFragment)))
            addItemDecoration(SpacingDecoration(object : SpacingDecoration.SpacingProvider {
                override fun getSpacingConfiguration(
                    position: Int,
                    view: View,
                    parent: RecyclerView
                ): SpacingConfiguration? {
                    // Rows without a spacing configuration, and positions outside the item list,
                    // get null through getOrNull instead of an exception.
                    return (this@CartFragment.adapter.getItems().getOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
                }
            }))
            // Inside with(recyclerView), plain adapter would mean the RecyclerView's own property,
            // so the fragment's adapter is named explicitly.
            adapter = this@CartFragment.adapter
            layoutManager = LinearLayoutManager(this@CartFragment.context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Location search requests from the view model are handed to the host, which launches the
     * search screen.
     */
    private fun setupLocationHeader() {
        viewModel?.locationSearchConfig?.observe(this, EventObserver {
            communicator.onLocationSelected(it)
        })
    }

    /**
     * Registers two directions. Host streams such as results from other screens go into the view
     * model, and view model outputs are rendered here or passed to the host. Host streams that are
     * null are skipped without error.
     */
    private fun setupObservers() {
        communicator.cartLocationEvent?.observe(this, EventObserver {
            viewModel?.onActivityResult(it)
        })

        // stringResultLiveData is declared non-null in the interface, so it is observed without a
        // safe call, unlike the other host streams.
        communicator.stringResultLiveData.observe(this, EventObserver {
            viewModel?.addSpecialInstructions(it)
        })

        communicator.instructionsLiveData?.observe(this, EventObserver {
            viewModel?.onInstructionsSaved(it)
        })

        communicator.alertLiveData?.observe(this, EventObserver {
            viewModel?.onDialogResult(it)
        })

        communicator.clickActionLiveData?.observe(this, EventObserver {
            viewModel?.onActionItemClicked(it)
        })

        communicator.resourceStatusLiveData?.observe(this, EventObserver {
            viewModel?.onPaymentResultState(it)
        })

        communicator.dataRefreshLiveData?.observe(this, EventObserver {
            viewModel?.refreshSessionAndCart()
        })

        communicator.cartEventLiveData?.observe(this, Observer {

            // When the host signals a cart event, the payments kit is rebuilt from the current
            // repository and given to the view model. context!! requires the fragment to still be
            // attached.
            val repo = provide<CartRepository2>(CartRepository2::class.java)
            if (repo != null) {
                paymentsKit = buildPaymentsKit(context!!, (repo.initModel.countryId ?: 0).toString())
                viewModel?.setPaymentClient(paymentsKit!!)
            }
        })

        // The first full cart render replaces the whole list and may start a tour; see applyTour.
        viewModel?.curatedCartData?.observe(this, Observer {
            applyTour(it)
        })

        viewModel?.cartLocationData?.observe(this, Observer {
            applyCartLocation(it)
        })

        // Null next-action values are dropped, so the host receives only real actions.
        viewModel?.nextActionData?.observe(this, Observer {
            if (it != null)
                communicator.onNextAction(it)
        })

        viewModel?.billPopupEvent?.observe(this, EventObserver {
            showBillPopup(it)
        })

        viewModel?.dialogDataLiveData?.observe(this, EventObserver {
            showCartDialog(it)
        })

        // A single changed item updates the matching rows in place; see updateCartOrderItem.
        viewModel?.orderItemEvent?.observe(this, EventObserver {
            updateCartOrderItem(adapter, it)
        })

        viewModel?.specialInstructionsLiveData?.observe(this, EventObserver {
            showToastMessage(it)
        })

        // Replaces only the order item rows; see replaceAdapterItems.
        viewModel?.curatedRvData?.observe(this, EventObserver {
            replaceAdapterItems(it, adapter)
        })

        viewModel?.nonAvailableDialogLiveData?.observe(this, EventObserver {
            if (it != null)
                showNonAvailableDialog(it)
        })

        // The triple is the order items, the optional special instructions and the optional extra
        // bill row, in that order, matching insertCartItems' parameters.
        viewModel?.billItemsEvent?.observe(this, EventObserver {
            insertCartItems(adapter, it.first, it.second, it.third)
        })

        // Collapsing removes every CartOrderItemData row with notifications, whatever value is
        // emitted.
        viewModel?.collapseEvent?.observe(this, Observer {
            removeOrderItems(adapter)
        })

        // A null value is treated as disabled.
        viewModel?.isCheckoutEnabledLiveData?.observe(this, Observer {
            cartButton.applyButtonEnabled(it ?: false)
        })

        // The button is hidden only when the value is false; true and null both show it.
        viewModel?.isCartEmptyLiveData?.observe(this, Observer {
            cartButton.visibility = if (it == false) View.GONE else View.VISIBLE
        })

        // Only true triggers the swap of the bill rows for a progress row; false and null leave
        // the list as it is.
        viewModel?.isLoadingFirstCallLiveData?.observe(this, Observer {
            if (it == true) addBillProgressItem(adapter)
        })

        // The list is hidden only for false; null keeps it visible.
        viewModel?.isRecyclerViewVisibleLiveData?.observe(this, Observer {
            recyclerView.visibility = if (it == false) View.GONE else View.VISIBLE
        })

        // Null overlay types are ignored, so the overlay keeps its previous state.
        viewModel?.overlayTypeLiveData?.observe(this, Observer {
            if (it != null)
                overlayView.setOverlayType(it)
        })

        // Any emission jumps to the top of the list without animation.
        viewModel?.voidEvent?.observe(this, Observer {
            recyclerView.scrollToPosition(0)})

        viewModel?.specialInstructionsEvent?.observe(this, EventObserver {
            setSpecialInstructions(it)
        })

        viewModel?.goldCardEvent?.observe(this, Observer {
            applyGoldCard(it)
        })

        // An order response opens the next tab only when the fragment still has a context. The
        // saved cart is cleared and the activity finished in either case.
        viewModel?.makeOrderResponseEvent?.observe(this, EventObserver { response ->
            val context = context
            if (context != null) {
                OrderUtils.openTabWithSource(context, response, arguments?.getString("source_tracking"))
            }
            OrderUtils.clearSavedCart()
            this.activity?.finish()
        })

        // Order placement closes the sheet; onDismiss then notifies the host.
        viewModel?.orderPlacedEvent?.observe(this, Observer {
            dismiss()
        })

        // Checkout is requested from the host only once the phone is reported verified; false and
        // null do nothing.
        viewModel?.isPhoneVerifiedLiveData?.observe(this, Observer {
            if (it == true) communicator.onCheckoutRequested()
        })

        viewModel?.mapUriEvent?.observe(this, EventObserver {
            communicator.onUriReceived(it)
        })

        // The triple is the trigger code, title and message passed to the order-changed dialog.
        viewModel?.tipEvent?.observe(this, EventObserver {
            showOrderChangedView(it.first, it.second, it.third)
        })

        // The pair is the error code and message for the delivery-closed dialog.
        viewModel?.orderErrorEvent?.observe(this, EventObserver {
            showDeliveryClosedView(it.first, it.second)
        })

        viewModel?.cancelDialogEvent?.observe(this, EventObserver {
            showCancelDialog(it)
        })

        viewModel?.goldActionEvent?.observe(this, EventObserver {
            launchGoldActionView(it)
        })

        viewModel?.dialogLiveData?.observe(this, EventObserver {
            showCartDialog(it)
        })

        viewModel?.goldPlanEvent?.observe(this, EventObserver {
            communicator.onGoldPlanSelected(it)
        })

        // The pair is the banner visibility and optional failure data; see applyPaymentFailure.
        viewModel?.paymentFailureEvent?.observe(this, EventObserver {
            applyPaymentFailure(it.first, it.second)
        })

        // The host's refresh signal re-runs the same location refresh used at startup.
        communicator.refreshLiveData2?.observe(this, EventObserver {
            viewModel?.refreshLocation()
        })

        // Both this and the next observer show dialogs built from their data, one a custom layout
        // and one a payment method prompt.
        viewModel?.customPopupEvent?.observe(this, Observer {
            showCustomPopup(it)
        })

        viewModel?.paymentNotApplicableEvent?.observe(this, Observer {
            applyPaymentNotApplicable(it)
        })

        viewModel?.popupLiveData?.observe(this, Observer {
            // The activity, not this fragment, starts the screen, so the result is delivered to
            // the activity's onActivityResult.
            this.activity?.startActivityForResult(it.first, it.second)
        })

        // Gold snack bar updates are dropped when the layout had no snack bar container.
        viewModel?.goldElementData?.observe(this, Observer {
            goldSnackBar?.bind(it)
        })
    }

    /**
     * GoldActionRouter receives the current context, which may be null, together with the view
     * model as the gold listener.
     */
    private fun launchGoldActionView(data: GoldActionWithTrackingData) {
        GoldActionRouter.handleAction(context, viewModel as GoldPlanListener?, data)
    }

    /**
     * Only updates a gold card row that already exists. Null removes it, non-null replaces it in
     * place, and a card with no existing row is not inserted.
     */
    private fun applyGoldCard(data: GoldCardRVData?) {
        // When no GoldCardRVData row exists this returns -1, and both branches below are skipped.
        val goldIndex = adapter.getItems().indexOfFirst { it is GoldCardRVData }
        if (data == null && goldIndex != -1) {
            adapter.removeItemAt(goldIndex)
        } else if (data != null && goldIndex != -1) {
            adapter.getItems()[goldIndex] = data
            adapter.notifyItemChanged(goldIndex)
        }
    }

    /**
     * Rows of other types are kept. For example, [header, orderA, orderB, bill] with new rows [x,
     * y] becomes [x, y, header, bill].
     */
    private fun replaceAdapterItems(items: List<UniversalRvData>, adapter: UniversalAdapter) {
        // Old order rows are removed and the new ones inserted at position 0, each change
        // notified; the other rows stay.
        removeOrderItems(adapter)
        adapter.getItems().addAll(0, items)
        adapter.notifyItemRangeInserted(0, items.size)
    }

    private fun showCancelDialog(data: CancelDialogData){
        context?.let {
            // Confirming the cancel sheet places the order through the view model, and the second
            // callback shows a no-internet toast.
            CancelOrderSheet(it).setData(data, {
                viewModel?.placeOrderCall()
            }, {
                context?.let {
                    Toast.makeText(it, ResourceUtils.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show()
                }
            }).show()
        }
    }

    /**
     * Null location data leaves the header showing its last bound value.
     */
    private fun applyCartLocation(data: CartLocationData?) {
        if (data != null)
            cartLocation.bind(data)
    }

    private fun applyTour(pair: Pair<TourData?, List<UniversalRvData>>?) {
        // Ignores a null pair and a pair with an empty row list, in which case no tour starts
        // either. Otherwise the whole list is replaced, and any tour is started by a runnable
        // posted 400 ms later on the list.
        pair?.takeIf { !it.second.isEmpty() }?.also { (tourData, data) ->
            adapter.setItems(data)
            tourData?.also { tour ->
                recyclerView.postDelayed(CartTourScrollRunnable(tour, this), 400)
            }
        }
    }

    /**
     * Once the view is laid out, sizes the sheet, its overlay and its bottom sheet behavior
     * to a fixed fraction of the screen height.
     */
    private fun applyBottomSheetHeight(view: View) {
        view.post {
            // The height is computed when the posted block runs, and the same value sizes the
            // overlay, the peek height and the root view, so all three match.
            val height = computeBottomSheetHeight()
            overlayView.setHeight(height)
            applyBottomSheetState(view, height)
            ViewUtils.setViewHeight(view, height)
        }
    }

    private fun computeBottomSheetHeight(): Int {
        // Truncates after scaling, so a 2,000 px screen gives 1,600 and a 2,001 px screen gives
        // 1,600 as well (1,600.8 truncated).
        return (ViewUtils.getScreenHeight().toDouble() * bottomSheetHeightRatio).toInt()
    }

    private fun applyBottomSheetState(view: View, height: Int) {
        // The parent must carry a BottomSheetBehavior; BottomSheetBehavior.from throws
        // IllegalArgumentException otherwise. Setting the peek height to the full sheet height
        // makes the sheet open at that height.
        BottomSheetBehavior.from(view.parent as View)?.setPeekHeight(height)
    }

    private fun showBillPopup(data: CartBillItemPopupData) {
        // Chooses OrderItemsDialog when the data asks for bold right-hand text and ItemListDialog
        // otherwise; both get the same popup items.
        val builder: CustomDialog.Builder = if (data.showBoldRightText) {
            OrderItemsDialog.Builder(activity).apply { setItems(data.popUpItems) }
        } else {
            ItemListDialog.Builder(activity).apply { setItems(data.popUpItems) }
        }
        // The popup has only a close button and is made non-cancelable, so it closes only through
        // its button.
        builder.setTitle(data.title)
            .setPositiveTextRes(R.string.ordersdk_close)
            .setListener(CartDialogListener()).show().setCancelable(false)
    }

    /**
     * Builds a generic cart dialog. Each button sends its own next-action data to the view model,
     * and the positive button also records tracking data when present.
     */
    fun showCartDialog(cartDialogData: CartDialogData) {
        val builder = CustomDialog.Builder(activity)
        // The args bundle is filled only when an image is set and is passed to the builder in
        // every case.
        val argsBundle = Bundle()
        // An empty or null positive text falls back to the OK string resource.
        builder.setMessage(cartDialogData.message)
            .setPositiveText(if (cartDialogData.positiveButtonText.isNullOrEmpty()) ResourceUtils.getString(R.string.ok) else cartDialogData.positiveButtonText)
            .setListener(object : CustomDialog.DialogListener {
                // The action is forwarded before tracking and dismissal, so it runs even if
                // tracking is skipped.
                override fun onPositive(zCustomDialog: CustomDialog) {
                    viewModel?.openCartActions(cartDialogData.nextActionData)
                    cartDialogData.cartDialogTrackingData?.let {
                        CartAnalytics.trackCartDialog(it)
                    }
                    zCustomDialog.dismiss()
                }

                // After the negative action and dismissal, a non-empty deeplink closes the cart
                // and opens the deeplink, but only while a context is available.
                override fun onNegative(zCustomDialog: CustomDialog) {
                    viewModel?.openCartActions(cartDialogData.negativeNextActionData)
                    zCustomDialog.dismiss()
                    if (!TextUtils.isEmpty(cartDialogData.negativeActionDeepLink)) {
                        context?.let {
                            closeCartActions?.onCloseCart()
                            LoginHelper.openDeeplink(it, cartDialogData.negativeActionDeepLink)
                        }
                    }
                }
            })
        if (!TextUtils.isEmpty(cartDialogData.title)) {
            builder.setTitle(cartDialogData.title)
        }
        // An image URL switches the dialog to its image layout through the "layout_image" flag and
        // styles the negative button in grey.
        if (!TextUtils.isEmpty(cartDialogData.imageUrl)) {
            builder.setImageUrl(cartDialogData.imageUrl)
            argsBundle.putBoolean("layout_image", true)
            if (!TextUtils.isEmpty(cartDialogData.negativeButtonText)) {
                builder.setNegativeButton(
                    cartDialogData.negativeButtonText,
                    ResourceUtils.getColor(R.color.sushi_grey_600)
                )
            }
        }
        // Any non-empty negative text is also set here, so a dialog with an image gets it through
        // both calls.
        if (!TextUtils.isEmpty(cartDialogData.negativeButtonText)) {
            builder.setNegativeText(cartDialogData.negativeButtonText)
        }
        builder.setArgs(argsBundle)
        // Cancelability comes from the data and is applied to the shown dialog.
        builder.show().setCancelable(cartDialogData.dimissable)
    }

    /**
     * Offers a payment method that is not applicable. Accepting selects the method carried in the
     * data when there is one, and declining opens payment method change.
     */
    private fun applyPaymentNotApplicable(dialogData: CartPaymentMethodNotApplicableDialogData) {
        val builder = CustomDialog.Builder(activity)
        builder.setMessage(dialogData.message)
            .setPositiveText(if (dialogData.positiveButtonText.isNullOrEmpty()) ResourceUtils.getString(R.string.ok) else dialogData.positiveButtonText)
            .setListener(object : CustomDialog.DialogListener {
                override fun onPositive(zCustomDialog: CustomDialog) {
                    // With no payment method model, the positive button only dismisses the dialog.
                    if (dialogData.paymentMethodModel != null) {
                        viewModel?.onPaymentInstrumentSelected(dialogData.paymentMethodModel!!)
                    }
                    zCustomDialog.dismiss()
                }

                override fun onNegative(zCustomDialog: CustomDialog) {
                    viewModel?.openCartActions(NextActionType.CHANGE_PAYMENT)
                    zCustomDialog.dismiss()
                }
            })
        if (!TextUtils.isEmpty(dialogData.title)) {
            builder.setTitle(dialogData.title)
        }
        if (!TextUtils.isEmpty(dialogData.negativeButtonText)) {
            builder.setNegativeText(dialogData.negativeButtonText)
        }
        // The dialog has a title and negative text only when the data supplies non-empty values.
        builder.show().setCancelable(dialogData.dimissable)
    }

    /**
     * Asks what to do about unavailable items. Both buttons pass the same code and item list to
     * the view model, differing only in the final true or false.
     */
    fun showNonAvailableDialog(cartDialogData: CartNonAvailableDialogData) {
        val builder = CustomDialog.Builder(activity)
        builder.setMessage(cartDialogData.message)
            .setPositiveText(cartDialogData.positiveButtonText)
            .setListener(object : CustomDialog.DialogListener {
                override fun onPositive(zCustomDialog: CustomDialog) {
                    viewModel?.onNonAvailableItemsAction(cartDialogData.code, cartDialogData.itemsNotAvailable, true)
                    zCustomDialog.dismiss()
                }

                override fun onNegative(zCustomDialog: CustomDialog) {
                    viewModel?.onNonAvailableItemsAction(cartDialogData.code, cartDialogData.itemsNotAvailable, false)
                    zCustomDialog.dismiss()
                }
            })
        if (!TextUtils.isEmpty(cartDialogData.negativeButtonText)) {
            builder.setNegativeText(cartDialogData.negativeButtonText)
        }
        if (!TextUtils.isEmpty(cartDialogData.title)) {
            builder.setTitle(cartDialogData.title)
        }
        if (!TextUtils.isEmpty(cartDialogData.imageUrl)) {
            builder.setImageUrl(cartDialogData.imageUrl)
        }
        builder.show().setCancelable(cartDialogData.dimissable)
    }

    /**
     * Applies one updated order item to the list. Every order row gets the new discount flag and a
     * change notification. The first row with the same variants takes the new OrderItem, or is
     * removed when its quantity is 0 and it is not always shown on checkout.
     */
    private fun updateCartOrderItem(adapter: UniversalAdapter, data: CartOrderItemData) {
        // Set after the first variant match, so at most one row takes the new OrderItem, even when
        // several rows match.
        var added = false
        val rvData = adapter.getItems()
        val iterator = rvData.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is CartOrderItemData) {
                item.discountApplicable = data.discountApplicable
                // Computed before any removal in this iteration, so it is the row's current
                // position after earlier rows were removed.
                val index = rvData.indexOf(item)
                adapter.notifyItemChanged(index)
                // Example: rows A (item 5, variant x) and B (item 5, variant y) with an update for
                // item 5, variant y at quantity 0. A is refreshed and does not match. B matches,
                // takes the new item and is removed at its index.
                if (!added && MenuCartHelper.hasSameVariants(data.orderItem, item.orderItem)) {
                    item.orderItem = data.orderItem
                    // A row may receive both a change and a removal notification at the same index
                    // within this pass.
                    if (data.orderItem.quantity == 0 && !data.orderItem.isAlways_show_on_checkout) {
                        iterator.remove()
                        adapter.notifyItemRemoved(index)
                    } else {
                        adapter.notifyItemChanged(index)
                    }
                    added = true
                } else if (!added && data.orderItem.isBogoActive() && data.orderItem.item_id == item.orderItem.item_id) {
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Replaces the bill rows with one progress row while the cart recalculates. When a progress
     * row already exists, the list is left alone.
     */
    private fun addBillProgressItem(adapter: UniversalAdapter) {
        val rvData = adapter.getItems()
        if (!hasBillProgress(adapter)) {
            // Example: [restaurant, header, billA, billB, padding] gives index 2. billA and billB
            // are removed, and progress goes in at 2, giving [restaurant, header, progress,
            // padding].
            val index = findBillItemIndex(adapter)
            removeBillItems(adapter, index)
            // When no bill row exists, no progress row is inserted.
            if (index >= 0) {
                rvData.add(index, CartBillProgressData())
                adapter.notifyItemInserted(index)
            }
        }
    }

    /**
     * Returns the position of the first bill line, or -1 when the list has none.
     */
    private fun findBillItemIndex(adapter: UniversalAdapter): Int {
        for ((index, item) in adapter.getItems().withIndex()) {
            // Bill items flagged orderItemsSaving belong with the order items, so they are neither
            // found here nor removed by removeBillItems.
            if ((item is CartBillItemData && !item.orderItemsSaving) ||
                item is CartClickableBillItemData ||
                item is CartRemovableBillItemWithPopupData ||
                item is CartRemovableBillItemData
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * True as soon as any row is a CartBillProgressData, which stops addBillProgressItem from
     * inserting a second one.
     */
    private fun hasBillProgress(adapter: UniversalAdapter): Boolean {
        adapter.getItems().forEach {
            if (it is CartBillProgressData)
                return true
        }
        return false
    }

    /**
     * Removes every bill line at or after index, together with side-padding separators that sit
     * directly before a bill item or padding row.
     */
    private fun removeBillItems(adapter: UniversalAdapter, index: Int) {
        val rvData = adapter.getItems()
        val iterator = rvData.iterator()
        var count = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            // indexOf finds the first equal element, so with duplicate or equal rows itemIndex may
            // not be this row's real position. Rows before index are kept.
            val itemIndex = rvData.indexOf(item)
            if (itemIndex < index) continue
            // A separator is removed only when a next row exists and is a bill item or padding.
            // For example, in [separator, padding] the separator goes, while a separator at the
            // end of the list stays.
            val remove = item is CartBillItemData && !item.orderItemsSaving ||
                    item is CartClickableBillItemData ||
                    item is CartRemovableBillItemWithPopupData ||
                    item is CartRemovableBillItemData ||
                    (rvData.size > itemIndex + 1 && item is CartSeparatorSidePaddingData &&
                            (rvData[itemIndex + 1] is CartBillItemData || rvData[itemIndex + 1] is CartPaddingData))
            if (!remove) continue
            iterator.remove()
            count++
        }
        // The removed rows are reported as one range of count rows starting at index.
        if (count > 0) adapter.notifyItemRangeRemoved(index, count)
    }

    /**
     * Inserts the expanded order rows directly after the CartOrderItemsData header. Nothing is
     * inserted when there is no header.
     */
    private fun insertCartItems(
        adapter: UniversalAdapter,
        items: ArrayList<CartOrderItemData>,
        instructions: CartSpecialInstructionsData?,
        rupeePrecision: CartBillItemData?
    ) {
        val rvData = adapter.getItems()
        val index = findOrderItemsIndex(adapter)
        // The rows are a side-padding separator, then the items, then the optional extra bill row,
        // then, only with instructions, the view model's footer bill item and the instructions
        // row.
        val addItems = ArrayList<UniversalRvData>().apply {
            add(CartSeparatorSidePaddingData())
            addAll(items)
            rupeePrecision?.let { add(it) }
            // The footer is added only together with instructions and only when the view model
            // returns one.
            instructions?.let {
                viewModel?.getCartBillItem()?.let { footer -> add(footer) }
                add(instructions)
            }
        }
        // Example: header at 3 with two items, the extra bill row, a footer and instructions gives
        // six rows at positions 4 through 9.
        if (index >= 0) {
            rvData.addAll(index + 1, addItems)
            // The notified range covers exactly the inserted rows.
            adapter.notifyItemRangeInserted(index + 1, addItems.size)
        }
    }

    /**
     * Null, empty and whitespace-only messages are skipped, so callers can pass raw text.
     */
    private fun showToastMessage(message: String?) {
        if (message.isNullOrBlank())
            return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns the first order items header position, or -1 when there is none.
     */
    private fun findOrderItemsIndex(adapter: UniversalAdapter): Int {
        for ((index, item) in adapter.getItems().withIndex()) {
            if (item is CartOrderItemsData) {
                return index
            }
        }
        return -1
    }

    /**
     * Removes every CartOrderItemData row. Both callers in this class use the default and notify
     * each removal.
     */
    private fun removeOrderItems(adapter: UniversalAdapter, shouldNotify: Boolean = true) {
        val rvData = adapter.getItems()
        val iterator = rvData.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Looked up before removal, so each notified index is the row's position after earlier
            // removals.
            val index = rvData.indexOf(item)
            if (item is CartOrderItemData) {
                iterator.remove()
                if (shouldNotify)
                    adapter.notifyItemRemoved(index)
            }
        }
    }

    /**
     * Writes the new text into the first special instructions row and refreshes it. Nothing
     * happens when no such row exists.
     */
    private fun setSpecialInstructions(specialInstruction: String) {
        // takeIf turns -1 into null, so the index is either a real position or null.
        val index = adapter.getItems().indexOfFirst { it is CartSpecialInstructionsData }.takeIf { it != -1 }
        if (index != null) {
            (adapter.getItemOrNull(index) as CartSpecialInstructionsData).specialIntruction = specialInstruction
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Returns without showing anything when there is no activity, because the elvis return leaves
     * the whole function.
     */
    private fun showDeliveryClosedView(code: Int, msg: String) {
        (DeliveryClosedDialogFragment.newInstance(0, code, msg) as DialogFragment)
            .show(activity?.supportFragmentManager ?: return, "DeliveryClosedDialog")
    }

    /**
     * Shows the order-changed dialog at most once at a time, keyed by its tag.
     */
    private fun showOrderChangedView(triggerCode: Int, title: String, message: String) {
        // The lookup uses the fragment's own manager, while the dialog is shown on the activity's
        // manager.
        if (fragmentManager?.findFragmentByTag("OrderChangedDialog") == null) {
            // Errors from creating or showing the dialog, such as a show after state is saved, are
            // logged and the dialog is skipped.
            try {
                val manager = activity?.supportFragmentManager
                val dialogFragment = OrderChangedDialogFragment.newInstance(triggerCode, title, message) as DialogFragment
                if (manager != null) {
                    dialogFragment.show(manager, "OrderChangedDialog")
                }
            } catch (e: Exception) {
                ZCrashLogger.logException(e)
            }
        }
    }

    /**
     * Visibility is always applied. New data is bound only when given, so hiding with null keeps
     * the last bound failure.
     */
    private fun applyPaymentFailure(visibility: Boolean, failureData: PaymentFailureData?) {
        paymentFailureView.setVisible(visibility)
        if (failureData != null)
            paymentFailureView.bind(failureData)
    }

    /**
     * Tells the host each time the sheet is dismissed, including after an order is placed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        communicator.onDialogDismissed()
    }

    /**
     * Shows a popup with a custom layout. It is skipped when detached.
     */
    private fun showCustomPopup(data: CustomCartPopupData) {
        val context = context ?: return
        val dialogBuilder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.custom_cart_popup, null, false)
        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        // A transparent window lets the rounded background set below show its corners.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The listener gets both the view and the dialog, so a click can act on the view and close
        // the popup.
        val listener = CartPopupClickListener(view, dialog)
        CartPopupViewHolder(view).apply { bind(data, listener) }
        ViewUtils.setRoundedBackground(
            view.findViewById(R.id.root),
            ResourceUtils.getColor(R.color.z_color_background),
            ResourceUtils.getDimension(R.dimen.sushi_corner_radius)
        )
        dialog.show()
    }

    /**
     * Returns an empty list when no view model was created.
     */
    fun getCartItems(): List<UniversalRvData> {
        return viewModel?.getCartItemsRv() ?: emptyList()
    }

    /**
     * Passes the instruction text and its postback params to the view model.
     */
    fun updateDeliveryInstruction(instruction: String, instructionPostbackParams: String) {
        viewModel?.onInstructionDataChanged(instruction, instructionPostbackParams)
    }

    /**
     * The contract the host activity must implement. Its LiveData streams carry results from other
     * screens into the cart, and its methods let the cart ask the host to navigate, check out or
     * react to dismissal.
     */
    interface CoreFeaturesInteractionListener {
        /**
         * Every stream except stringResultLiveData may be null, and setupObservers simply skips
         * the null ones.
         */
        val cartLocationEvent: MutableLiveData<Event<ActivityResultData>>?
        val instructionsLiveData: LiveData<Event<List<InstructionData>>>?
        val alertLiveData: LiveData<Event<AlertActionData>>?
        val clickActionLiveData: LiveData<Event<ActionItemData>>?
        val refreshLiveData2: LiveData<Event<Any>>?
        val cartEventLiveData: SingleLiveEvent<Void?>?
        val stringResultLiveData: MutableLiveData<Event<String>>
        /**
         * The location and next-action arguments are nullable and are passed through as received.
         */
        fun onLocationSelected(location: LocationSearchActivityStarterConfig?)
        fun onNextAction(nextActionData: CartNextActionData?)
        fun onCheckoutRequested()
        val resourceStatusLiveData: LiveData<Event<Resource.Status>>?
        val dataRefreshLiveData: LiveData<Event<Any>>?
        fun onDialogDismissed()
        fun onUriReceived(uri: Uri?)
        fun onGoldPlanSelected(initModel: GoldPlanBottomSheetFragment.InitModel?)
    }
}
