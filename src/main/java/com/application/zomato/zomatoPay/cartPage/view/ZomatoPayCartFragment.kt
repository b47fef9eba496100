/*
 * Renders a payment cart screen as a fragment that draws a RecyclerView list, toolbar, cart
 * button, progress layers and dialogs from a view model's LiveData streams. onAttach resolves the
 * host listener and builds a CartActionHandler, and onActivityCreated then reads the arguments,
 * builds the adapter with renderers wired to that handler, hooks up the views and finally creates
 * and observes the view model, which triggers the first refresh. Snippet clicks come back through
 * the CartCallbacks overrides, which mostly forward to the view model held in cartActions. Results
 * return as LiveData emissions that the observers turn into list edits, button states, dialogs and
 * calls to the host. The fields adapter, cartActions and activeDialog are shared across these
 * paths, and callbacks are no-ops until observeViewModel has set cartActions.
 */
package com.application.zomato.zomatoPay.cartPage.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.infinity.misc.viewrenderers.KeyValueRenderer
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ZPayData
import com.application.zomato.zomatoPay.ZomatoPayUtils
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartInfo
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartInfoDialog
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartRepositoryImpl
import com.application.zomato.zomatoPay.cartPage.data.models.FirstTimeVisitData
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayFirstTimeVisitAction
import com.application.zomato.zomatoPay.cartPage.domain.CartBillCalculator
import com.application.zomato.zomatoPay.cartPage.domain.CartItemsBuilder
import com.application.zomato.zomatoPay.cartPage.domain.CartView
import com.application.zomato.zomatoPay.cartPage.domain.ZomatoPayCartRvOperation
import com.application.zomato.zomatoPay.cartPage.domain.ZomatoPayCartViewModelImpl
import com.application.zomato.zomatoPay.cartPage.view.snippets.CartActionHandler
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems.ZomatoPayBillItemData
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems.ZomatoPayBillItemRenderer
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems.ZomatoPayBillItemView
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayDetailsCard.ZomatoPayDetailsCardRenderer
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.menucart.GenericCartButton
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartApplyPromoRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPaddingRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartPromoErrorRenderer
import com.library.zomato.ordering.menucart.rv.cart.renderers.CartTipRenderer
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartApplyPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartPromoErrorViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.library.zomato.ordering.menucart.views.CancelOrderSheet
import com.library.zomato.ordering.newpromos.PromoActivity
import com.library.zomato.ordering.utils.TertiaryNameResolver
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ActionButtonRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeader
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.ResHeaderViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.accessibility.LoginHelper
import java.io.Serializable
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Fragment that owns the cart view and reports to its host; it is itself the CartCallbacks target
 * handed to CartActionHandler, so snippet events route back into its overrides below.
 */
class ZomatoPayCartFragment : BaseFragment(), CartActionHandler.CartCallbacks {

    /**
     * The data to initialize the cart page
     */
    class StarterData (
        val repositoryStarterData: ZomatoPayCartRepositoryImpl.StarterData
    ) : Serializable

    /**
     * Builds the fragment with its StarterData stored under the "starter_data" key that
     * readStarterArguments later reads; because StarterData is Serializable it can live in the
     * arguments Bundle and survive fragment recreation.
     */
    companion object CartFragmentFactory {
        fun newInstance (data: StarterData?) = ZomatoPayCartFragment().apply {
            arguments = Bundle().apply {
                // A null data value is stored as is, so starterData is then null and the
                // repository is built from a null StarterData.
                putSerializable("starter_data", data)
            }
        }
    }

    // =============================================================================================================
    // ===  Interactions with parent fragment
    // =============================================================================================================

    interface CartHostListener {
        /**
         * Called from the toolbar back button and from the back key on a first-time visit dialog
         * that is not cancellable.
         */
        fun showFinish()
        /**
         * Called after the payment success screen is started from promoCodeLiveData, and after an
         * action card's OK button has been handled.
         */
        fun onCartCompleted()
    }


    // =============================================================================================================
    // ===  Variables specific to cart fragment
    // =============================================================================================================

    private var starterData: StarterData? = null
    /**
     * CartActionHandler created in onAttach; buildViewRenderers casts it to each renderer's
     * listener interface, so it must exist before the adapter is built.
     */
    private var snippetListener: CartListener? = null
    /**
     * Prefers the parent fragment over the activity; stays null when neither implements
     * CartHostListener, and every call site uses a safe call.
     */
    private var parentListener: CartHostListener? = null
    /**
     * Built in onActivityCreated and fed both by whole-list replacement and by positional
     * operations from the view model.
     */
    private var adapter: UniversalAdapter? = null
    /**
     * The view model seen through its CartView interface; null until observeViewModel runs, so
     * earlier callbacks do nothing.
     */
    private var cartActions: CartView? = null
    private var searchId: String = ""

    /**
     * Created on first use, which is either showing the tour or dismissing it from updateBillItem
     * or handleBackPress.
     */
    private val cartGuidedTour by lazy {
        CartTour()
    }

    /**
     * Holds the first-time visit dialog while it is open; onCartShown checks it so the tour and
     * keyboard wait until that dialog has closed and reset it to null.
     */
    private var activeDialog: CustomDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zomato_pay_cart, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null instead of throwing when the host does not implement the
        // interface.
        parentListener = (parentFragment ?: context) as? CartHostListener
        // The activity is held weakly so the handler does not keep a destroyed activity alive.
        snippetListener = CartActionHandler(this, WeakReference(context as? Activity))
    }

    /**
     * The order matters: starterData must be read before createViewModel's factory uses it, the
     * adapter must exist before setupViews attaches it to the list, and observers must be
     * registered before refresh so its first emissions are rendered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readStarterArguments()
        adapter = UniversalAdapter(buildViewRenderers())
        setupViews()
        observeViewModel()
    }

    /**
     * Returns true when the press was consumed here; otherwise it tells the view model about the
     * back press and returns false so the caller goes on with its own back handling.
     */
    fun handleBackPress(): Boolean {
        // If any ZomatoPayCartFragment cart tour UI is shown, hide it
        if (CartTour.isShown()) {
            cartGuidedTour.dismiss()
            return true
        }

        // If any failure UI is shown, hide it
        if (requireView().findViewById<View>(R.id.pg_failure).isVisible) {
            requireView().findViewById<View>(R.id.pg_failure).isVisible = false
            return true
        }

        cartActions?.onBackPressed()
        return false
    }

    private fun readStarterArguments() {
        // A missing or wrongly typed value leaves starterData null instead of throwing.
        starterData = arguments?.getSerializable("starter_data") as? StarterData
        searchId = arguments?.getString("search_id") ?: ""
    }

    /**
     * Setup listener for views
     */
    private fun setupViews() {
        requireView().findViewById<ZIconFontTextView>(R.id.backButton).setOnClickListener {
            // Leaving the screen is delegated to the host; nothing happens when no host listener
            // was found.
            parentListener?.showFinish()
        }

        requireView().findViewById<ZButton>(R.id.toolbarRightButton).setOnClickListener {
            activity?.apply {
                // The button's data is read at click time, so a later rebind from buttonLiveData
                // changes the action; without an attached activity or a clickAction the click does
                // nothing.
                requireView().findViewById<ZButton>(R.id.toolbarRightButton).currentData?.clickAction?.run {
                    UiKitActionRouter.handleActionItem(this@apply, this)
                }
            }
        }
        // This progress layer covers the list; consuming every touch stops taps from reaching the
        // cart while loading or payment progress is shown.
        requireView().findViewById<LinearLayout>(R.id.refreshProgressContainer).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // consume the touch
                return true
            }
        })

        requireView().findViewById<ZTouchInterceptRecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<ZTouchInterceptRecyclerView>(R.id.rv).adapter = adapter
        requireView().findViewById<ZTouchInterceptRecyclerView>(R.id.rv).layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        // Only items that implement SpacingConfigurationHolder get spacing; every other position
        // returns null and gets none.
        requireView().findViewById<ZTouchInterceptRecyclerView>(R.id.rv).addItemDecoration(SpacingDecoration(object : SpacingDecoration.SpacingProvider {
            override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
                (adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
        }))

        // Paints item backgrounds from BgColorHolder data, resolved through the context; returns
        // null when the item has no color or the fragment is detached.
        requireView().findViewById<ZTouchInterceptRecyclerView>(R.id.rv).addItemDecoration(ColorItemDecoration(object : ColorItemDecoration.ColorProvider {
            override fun getColorAt(position: Int): Int? {
                val colorData = (adapter?.getItems()?.getOrNull(position) as? BgColorHolder)?.bgColor
                if (colorData != null) {
                    context?.let {
                        return it.getColorFromData(colorData)
                    }
                }
                return null
            }
        }))

        // Caps the height of the new cart button's data area at the size_100 dimension.
        requireView().findViewById<NewCartButton>(R.id.newCartButton).findViewById<ConstraintLayout>(R.id.container_data).maxHeight =
            resources.getDimensionPixelOffset(R.dimen.size_100)

        // Both cart button variants map their clicks the same way: a payment click goes to the
        // view model's onPause and a checkout click goes to onRetryClick with the clicked button.
        requireView().findViewById<NewCartButton>(R.id.newCartButton).setClickListener(object : NewCartButton.CartButtonListener {
            override fun onPaymentClicked() {
                cartActions?.onPause()
            }

            override fun onCheckoutClicked(nextActionType: NextActionType, data: NewCartButton.CartButtonData?) {
                cartActions?.onRetryClick(requireView().findViewById<NewCartButton>(R.id.newCartButton))
            }
        })

        requireView().findViewById<GenericCartButton>(R.id.genericCartButton).setCartButtonListener(object : GenericCartButton.CartButtonListener {
            override fun onPaymentClicked() {
                cartActions?.onPause()
            }

            override fun onCheckoutClicked() {
                cartActions?.onRetryClick(requireView().findViewById<GenericCartButton>(R.id.genericCartButton))
            }
        })
    }

    /**
     * Creates the view model, stores it as cartActions and subscribes to every stream with
     * viewLifecycleOwner, so the observers go away with the view and are added again when the view
     * is recreated.
     */
    private fun observeViewModel() {
        val viewModel = createViewModel()
        cartActions = viewModel
        viewModel.setContext(context)

        viewModel.overlayLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay).setItem(it)
            // The cart button container is visible only while overlayType is 0; cartButtonLiveData
            // and genericCartButtonLiveData also set this visibility, so the last emission wins.
            requireView().findViewById<FrameLayout>(R.id.cartButtonContainer).isVisible = it.overlayType == 0
            if (it.overlayType == 1) {
                // An overlayType of 1 also empties the list, so stale items do not stay behind the
                // overlay.
                adapter?.clearItems()
            }
        })

        viewModel.priceFooterText.observe(viewLifecycleOwner, Observer {
            // An empty or null text leaves the previous page title in place instead of blanking
            // it.
            if (it?.text.isNullOrEmpty().not()) {
                requireView().findViewById<ZTextView>(R.id.pageTitle).bindTextData(it)
            }
        })

        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ZTextView>(R.id.processingPaymentText).isVisible = false
            // The loading state uses a fifty percent white background and hides the payment text,
            // unlike progressLiveData, which uses a more opaque white and can show text.
            requireView().findViewById<LinearLayout>(R.id.refreshProgressContainer).setBackgroundColor(ResourceUtils.getColor(R.color.color_white_alpha_fifty))
            requireView().findViewById<LinearLayout>(R.id.refreshProgressContainer).isVisible = it == true
        })

        viewModel.buttonLiveData.observe(viewLifecycleOwner, Observer {
            // Null data or blank text hides the toolbar button; otherwise it is bound and shown.
            if (it?.text.isNullOrBlank()) {
                requireView().findViewById<ZButton>(R.id.toolbarRightButton).isVisible = false
                return@Observer
            }

            requireView().findViewById<ZButton>(R.id.toolbarRightButton).bind(it, R.dimen.sushi_spacing_micro)
            requireView().findViewById<ZButton>(R.id.toolbarRightButton).isVisible = true
        })

        viewModel.rvListLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // A null list is ignored rather than clearing the adapter.
                adapter?.replaceItems(it)
            }
        })

        // Operations run in list order, so each position refers to the list as left by the
        // previous operation; for example, ADD at 2 followed by REMOVE at 5 removes the item that
        // sat at 4 before the insert.
        viewModel.rvOperationsLiveData.observe(viewLifecycleOwner, Observer { rvOperations ->
            rvOperations?.forEach {
                when (it.operationType) {
                    ZomatoPayCartRvOperation.RvOperationType.ADD -> {
                        // An ADD with no rvData is skipped.
                        it.rvData?.let { data -> adapter?.insertItem(data, it.position) }
                    }
                    ZomatoPayCartRvOperation.RvOperationType.REMOVE -> {
                        adapter?.removeItemAt(it.position)
                    }
                    ZomatoPayCartRvOperation.RvOperationType.PAYLOAD -> {
                        val rvData = it.rvData
                        if (rvData != null && adapter != null) {
                            // When operation perform data changes we want to update data
                            adapter?.setItem(it.position, rvData)
                        } else {
                            // When old operation has no data changes, we want to send payload
                            adapter?.notifyItemChanged(it.position, it.payload)
                        }
                    }
                }
            }
        })

        // This and genericCartButtonLiveData show only one of the two button views at a time; a
        // null value hides the whole container.
        viewModel.cartButtonLiveData.observe(viewLifecycleOwner, Observer {
            it?.run {
                requireView().findViewById<FrameLayout>(R.id.cartButtonContainer).isVisible = true
                requireView().findViewById<GenericCartButton>(R.id.genericCartButton).isVisible = false
                requireView().findViewById<NewCartButton>(R.id.newCartButton).bind(this)
                requireView().findViewById<NewCartButton>(R.id.newCartButton).isVisible = true
                return@Observer
            }
            requireView().findViewById<FrameLayout>(R.id.cartButtonContainer).isVisible = false
        })

        viewModel.genericCartButtonLiveData.observe(viewLifecycleOwner, Observer {
            it?.run {
                requireView().findViewById<FrameLayout>(R.id.cartButtonContainer).isVisible = true
                requireView().findViewById<NewCartButton>(R.id.newCartButton).isVisible = false
                requireView().findViewById<GenericCartButton>(R.id.genericCartButton).isVisible = true
                requireView().findViewById<GenericCartButton>(R.id.genericCartButton).bindCartButtonData(this)
                return@Observer
            }
            requireView().findViewById<FrameLayout>(R.id.cartButtonContainer).isVisible = false
        })

        viewModel.promoCodeLiveData.observe(viewLifecycleOwner, Observer {
            context?.run {
                // With a context present, it publishes an event, opens the payment success screen
                // tagged "cart" and then tells the host the cart is done; with no context, none of
                // these happen.
                DefaultEventBus.getInstance().publish(Event(TertiaryNameResolver, null))
                ZomatoPayUtils.startPaymentSuccess(this, it, "cart")
                parentListener?.onCartCompleted()
            }
        })

        viewModel.paymentResultLiveData.observe(viewLifecycleOwner, Observer {
            // A null result hides the failure panel, and a non-null one shows it filled in.
            showFailure(it)
        })

        viewModel.redirectUrlLiveData.observe(viewLifecycleOwner, Observer {
            it?.run {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        })

        // Observe dialog request from viewmodel
        viewModel.dialogDataLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showCustomDialog(it)
            }
        })

        // Make redirect call from ViewModel
        viewModel.activityResultLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The first value is the Intent and the second the request code; the result comes
                // back through onActivityResult to the view model.
                startActivityForResult(it.first, it.second)
            }
        })

        viewModel.visibilityLiveData.observe(viewLifecycleOwner, Observer {
            // Any emission hides the keyboard, whatever the value.
            hideKeyboard()
        })

        viewModel.cancelDialogLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showCancelDialog(it)
            }
        })

        viewModel.actionCardLiveData.observe(viewLifecycleOwner, Observer {
            showMessageDialog(it.first, it.second)
        })

        viewModel.progressLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<LinearLayout>(R.id.refreshProgressContainer).setBackgroundColor(ResourceUtils.getColor(R.color.color_white_trans_ninety))
            // The layer shows only when first is true; a null second keeps the payment text from
            // the previous bind.
            requireView().findViewById<LinearLayout>(R.id.refreshProgressContainer).isVisible = it.first == true
            val second = it.second
            if (second != null) {
                requireView().findViewById<ZTextView>(R.id.processingPaymentText).bindTextData(second)
            }
        })

        viewModel.alertLiveData.observe(viewLifecycleOwner, Observer {
            showAlertDialog(it)
        })

        viewModel.firstTimeVisitLiveData.observe(viewLifecycleOwner, Observer {
            showFirstTimeVisitDialog(it)
        })

        // Lastly, requesting information
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result, including the promo screen started by openPromo, is passed to the
        // view model unfiltered.
        cartActions?.onActivityResult(requestCode, resultCode, data)
    }

    // =============================================================================================================
    // === Inherited call backs
    // =============================================================================================================

    override fun updateBillItem(headerId: String?, data: ZomatoPayBillItemData?) {
        // Editing a bill item also closes the guided tour if it is open.
        cartActions?.updateBillItem(headerId,data)
        cartGuidedTour.dismiss()
    }

    /**
     * The callbacks from here to refreshCart only pass through to the view model and do nothing
     * while cartActions is null.
     */
    override fun resumeCart() {
        cartActions?.onResume()
    }

    override fun onCartShown() {
        // Skipped while the first-time visit dialog is open or a tip is applied; otherwise it
        // shows the tour once ZomatoPayUtils.isCartTourShown() is false, and after that only
        // raises the keyboard.
        if (activeDialog == null && cartActions?.isTipApplied != true) {
            if (!ZomatoPayUtils.isCartTourShown()) {
                scrollToAmount()
            } else {
                toggleKeyboard()
            }
        }
    }

    override fun showBillItem(data: ZomatoPayBillItemData?) {
        cartActions?.showBillItem(data)
    }

    override fun createAmountFilter(maxLength: Int, currencyFormatter: DecimalFormat): InputFilter? {
        return cartActions?.createAmountFilter(maxLength, currencyFormatter)
    }

    override fun showTipPopup(amount: BigDecimal, localTipValue: TipPopup?, paymentCartInfo: Int) {
        cartActions?.showTipPopup(amount, localTipValue, paymentCartInfo)
    }

    override fun hideProgress() {
        cartActions?.hideProgress2()
    }

    override fun removePromo(data: ZomatoPayBillItemData?) {
        cartActions?.removePromo(data)
    }

    override fun refreshCart() {
        cartActions?.refreshCart2()
    }

    override fun toggleKeyboard() {
        // The keyboard is never raised during a payment in progress.
        if (cartActions?.isPaymentInProgress == true) {
            return
        }

        activity?.run {
            // Only toggles when the keyboard is not already visible, because a toggle would
            // otherwise close it.
            if (!ViewUtils.isKeyboardVisible(view?.rootView)) {
                KeyboardPadder.toggleKeyboard(this)
            }
        }
    }

    override fun hideKeyboard() {
        activity?.run {
            KeyboardPadder.hideKeyboard(this)
        }
    }

    override fun openPromo() {
        activity?.run {
            // The promo screen opens only when the view model can supply a saved state; the extras
            // it carries are that state.
            val savedState = cartActions?.getSavedState()
            if (savedState != null) {
                val intent = Intent(this, PromoActivity::class.java)
                intent.putExtras(savedState)
                // startActivityForResult is called on the fragment, not the activity, so the
                // result reaches this fragment's onActivityResult.
                this@ZomatoPayCartFragment.startActivityForResult(intent, 2929)
            }
        }
    }
    // =============================================================================================================
    // === Communication through snippet
    // =============================================================================================================

    private fun buildViewRenderers() : List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        // Each listener cast targets the same CartActionHandler; a listener type it did not
        // implement would make the cast throw when the adapter is built.
        return listOf(
            ResHeaderViewRenderer(snippetListener as ZResHeader.Interaction), // 0
            ZomatoPayDetailsCardRenderer(),
            TextItemRenderer(),
            SeparatorRenderer2(),
            KeyValueRenderer(),
            CartApplyPromoRenderer(snippetListener as CartApplyPromoViewHolder.CartApplyPromoClickListener),
            CartPromoErrorRenderer(snippetListener as CartPromoErrorViewHolder.CartPromoErrorClickListener),
            CartTipRenderer(snippetListener as CartTipViewHolder.TipActionListener),
            CartPaddingRenderer(),
            ActionButtonRenderer(snippetListener as ActionButtonViewModel.ActionListener),
            ZomatoPayBillItemRenderer(snippetListener as ZomatoPayBillItemView.Interaction) // 10
        )
    }

    // ========================
    // == Carts Viewmodel
    // ========================

    /**
     * Shows the guided tour on the amount item once the list has been laid out
     */
    private fun scrollToAmount() {
        // Posting waits for the list's next layout pass so the amount item's view holder exists;
        // if the item is not found or not laid out, no tour is shown.
        requireView().findViewById<ZTouchInterceptRecyclerView>(R.id.rv).post (object: Runnable {
            override fun run() {
                findAmountItemView()?.apply {
                    // An extra 100 ms delay before showing the tour anchored on the amount view;
                    // when the tour finishes, its callback raises the keyboard.
                    postDelayed(object: Runnable {
                        override fun run() {
                            activity?.run {
                                cartGuidedTour.show(this, this@apply, cartActions?.getPaymentText(), cartActions?.getCartTitle()) {
                                    toggleKeyboard()
                                }
                            }
                        }
                    }, 100)
                }
            }
        })
    }

    /**
     * @return Return amount adapter position if we find amount index
     */
    private fun findAmountItemIndex() : Int {
        // For items [header, details card, amount bill item] this returns 2; without a matching
        // item or adapter it returns -1.
        return adapter?.getItems()?.indexOfFirst {
            it is ZomatoPayBillItemData && it.billItemType == "amount"
        } ?: -1
    }

    /**
     * @return Return view holder corresponding to amount item if found, else null
     */
    private fun findAmountItemView() : View? {
        val indexOfFirstAmount = findAmountItemIndex()
        if (indexOfFirstAmount == -1) {
            return null
        }

        // Returns null when the position has no attached view holder, such as when the item is off
        // screen.
        return requireView().findViewById<ZTouchInterceptRecyclerView>(R.id.rv).findViewHolderForAdapterPosition(indexOfFirstAmount)?.itemView
    }

    /**
     * Fills and shows the failure panel, or hides it for null data; the listeners are set again on
     * each call and close over the current cartActions.
     */
    private fun showFailure(paymentResultInfo: ZomatoPayCartInfo?) {
        requireView().findViewById<View>(R.id.pg_failure).isVisible = paymentResultInfo != null
        requireView().findViewById<View>(R.id.pg_failure).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // consume the touch
                return true
            }
        })
        requireView().findViewById<ZTextView>(R.id.tv_fail_title).text = paymentResultInfo?.primaryText
        requireView().findViewById<ZTextView>(R.id.tv_fail_subtitle).text = paymentResultInfo?.secondaryText
        requireView().findViewById<ZButton>(R.id.btn_retry).text = paymentResultInfo?.footerText
        requireView().findViewById<ZButton>(R.id.btn_retry).setOnClickListener {
            // Retry asks the view model to refresh the bill and then hides the panel.
            cartActions?.refreshBill()
            requireView().findViewById<View>(R.id.pg_failure).isVisible = false
        }

        requireView().findViewById<ZButton>(R.id.btn_change).text = paymentResultInfo?.tertiaryText
        requireView().findViewById<ZButton>(R.id.btn_change).setOnClickListener {
            // The second button calls the view model's onPause and then hides the panel.
            cartActions?.onPause()
            requireView().findViewById<View>(R.id.pg_failure).isVisible = false
        }
    }

    // Previous alert dialog data
    private fun showAlertDialog(alert: AlertActionData) {
        val args = Bundle()
        context?.let {
            // With no title or message there is no dialog; the cart click goes straight to the
            // view model, the same step the positive button would take.
            if(alert.title.isNullOrEmpty() || alert.message.isNullOrEmpty()) {
                cartActions?.onCartClick(requireView().findViewById<NewCartButton>(R.id.newCartButton))
                return
            }
            val builder = CustomDialog.Builder(context)
            builder.setTitle(alert.title)
                .setMessage(alert.message)
                .setPositiveText(if (TextUtils.isEmpty(alert.postivedialogActionItem?.text)) ResourceUtils.getString(R.string.ok) else alert.postivedialogActionItem?.text)
                .setNegativeText(if (TextUtils.isEmpty(alert.negativedialogActionItem?.text)) ResourceUtils.getString(R.string.cancel) else alert.negativedialogActionItem?.text)
                .setListener(object : CustomDialog.DialogListener {
                    override fun onPositive(dialog: CustomDialog?) {
                        dialog?.dismiss()
                        cartActions?.onCartClick(requireView().findViewById<NewCartButton>(R.id.newCartButton))
                    }

                    // The negative button only closes the dialog and leaves the cart untouched.
                    override fun onNegative(dialog: CustomDialog?) {
                        dialog?.dismiss()
                    }
                })
            if (!TextUtils.isEmpty(alert.image)) {
                builder.setImageUrl(alert.image)
                // The "layout_image" flag is passed only when an image URL is set.
                args.putBoolean("layout_image", true)
            }
            builder.setArgs(args)
            // The dialog can be dismissed with back or an outside tap, which acts like the
            // negative button.
            builder.show().setCancelable(true)
        }
    }

    private fun showCancelDialog(cancelDialogData: CancelDialogData) {
        context?.run {
            // The sheet's first callback is routed to the view model's onTipClick with the new
            // cart button.
            val ordersListCallback: () -> Unit = {
                cartActions?.onTipClick(requireView().findViewById<NewCartButton>(R.id.newCartButton))
            }
            // The no-internet callback shows a toast only if the fragment still has a context.
            val noInternetCallback: () -> Unit = {
                context?.run {
                    Toast.makeText(this, ResourceUtils.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show()
                }
            }
            val sheet = CancelOrderSheet(this).setData(cancelDialogData, ordersListCallback, noInternetCallback, null)
            sheet.show()
        }
    }

    private fun showCustomDialog(cartInfoDialog: ZomatoPayCartInfoDialog) {
        val dialog = CustomDialog.Builder(context)
        dialog.setMessage(cartInfoDialog.message)
            .setPositiveText(
                if (TextUtils.isEmpty(cartInfoDialog.positiveText)
                )
                    ResourceUtils.getString(R.string.ok) else cartInfoDialog.positiveText
            )
            .setListener(cartInfoDialog.listener ?: object : CustomDialog.DialogListener {
                override fun onPositive(dialog: CustomDialog?) {
                    dialog?.let { it.dismiss() }
                }

                override fun onNegative(dialog: CustomDialog?) {
                }
            })
        if (!cartInfoDialog.subtitle.isNullOrEmpty())
            // A non-empty subtitle is set as the negative button text.
            dialog.setNegativeText(cartInfoDialog.subtitle)
        if (!cartInfoDialog.title.isNullOrEmpty())
            dialog.setTitle(cartInfoDialog.title)
        // Whether the dialog can be dismissed by back or an outside tap follows the data's enabled
        // flag.
        dialog.show().setCancelable(cartInfoDialog.enabled)
    }

    /**
     * Shows a non-cancellable dialog, so only OK closes it, and OK then runs handleActionCard; the
     * host therefore hears of completion only after the user confirms.
     */
    private fun showMessageDialog(data: ZPayData?, msg: String) {
        context?.run {
            val dialog = CustomDialog.Builder(this)
            dialog.setMessage(msg)
                .setPositiveText(ResourceUtils.getString(R.string.ok))
                .setListener(object : CustomDialog.DialogListener {
                    override fun onPositive(dialog: CustomDialog?) {
                        dialog?.dismiss()
                        handleActionCard(data)
                    }
                    override fun onNegative(dialog: CustomDialog?) {
                    }
                }).show().setCancelable(false)
        }
    }

    private fun showFirstTimeVisitDialog(firstTimeVisitData: FirstTimeVisitData) {
        // Shared by YES, NO and a plain dismiss: it reports the action to the view model, then
        // shows the tour or raises the keyboard as onCartShown does, and clears activeDialog.
        val callback = { action: ZomatoPayFirstTimeVisitAction, dialog: CustomDialog? ->
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
            cartActions?.showFirstTimeVisit(action, firstTimeVisitData)
            if (!ZomatoPayUtils.isCartTourShown()) {
                scrollToAmount()
            } else {
                toggleKeyboard()
            }
            activeDialog = null
        }

        context?.run {
            val builder = CustomDialog.Builder(this)
            val data = firstTimeVisitData.dialogData
            if (data != null) {
                val image = data.image
                if (!image.isNullOrEmpty()) {
                    builder.setImageUrl(image)
                    val args = Bundle()
                    args.putBoolean("layout_image", true)
                    // The "layout_image" args are set only when an image URL exists.
                    builder.setArgs(args)
                }
            }
            builder.setBackPressListener(object: CustomDialog.BackPressListener {
                override fun onBack() {
                    if (data?.cancellable == true) {
                        // Cancelling closes the dialog, which triggers the dismiss listener below
                        // and so reports DISMISSED.
                        activeDialog?.cancel()
                    } else {
                        // A dialog that is not cancellable sends the back press to the host to
                        // leave the screen.
                        parentListener?.showFinish()
                    }
                }
            })
            builder.setTitle(data?.title ?: "")
                .setMessage(data?.message ?: "")
            val positiveText = data?.postivedialogActionItem?.text
            if (!positiveText.isNullOrEmpty())
                builder.setPositiveText(positiveText)
            val negativeText = data?.negativedialogActionItem?.text
            if (!negativeText.isNullOrEmpty())
                builder.setNegativeText(negativeText)
            builder.setListener(object : CustomDialog.DialogListener {
                override fun onPositive(dialog: CustomDialog?) = callback(ZomatoPayFirstTimeVisitAction.YES, dialog)
                override fun onNegative(dialog: CustomDialog?) = callback(ZomatoPayFirstTimeVisitAction.NO, dialog)
            })
            // activeDialog is set here, so onCartShown holds back the tour and keyboard until the
            // callback clears it.
            activeDialog = builder.show()
            // When dialogData is null, the dialog is cancellable.
            activeDialog?.setCancelable(data?.cancellable ?: true)
            // Added after show, so any dismiss not already handled by YES or NO reports DISMISSED
            // with this dialog.
            activeDialog?.setOnDismissListener {
                callback(ZomatoPayFirstTimeVisitAction.DISMISSED, activeDialog)
            }
        }
    }

    // Opens the action card's deeplink when required, then notifies the host
    private fun handleActionCard(data: ZPayData?) {
        // The deeplink opens only when shouldUseDeeplink equals 1 and a context exists; the host
        // is notified either way.
        if (data != null && data.shouldUseDeeplink == 1) {
            context?.run {
                LoginHelper.openDeeplink(this, data.deeplink)
            }
        }

        // Trigger onCompleted
        parentListener?.onCartCompleted()
    }

    private fun createViewModel() : ZomatoPayCartViewModelImpl {
        // ViewModelProvider calls the factory only when this fragment's store has no instance yet,
        // so the repository is built from starterData just once per store, and a recreated view
        // reuses the existing view model.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Builds the view model from a repository seeded with the starter data, a
                // CartItemsBuilder and a CartBillCalculator; the requested modelClass is not
                // checked.
                return ZomatoPayCartViewModelImpl(
                    ZomatoPayCartRepositoryImpl(starterData?.repositoryStarterData),
                    CartItemsBuilder(),
                    CartBillCalculator()
                ) as T
            }
        }).get(ZomatoPayCartViewModelImpl::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, once the view is gone.
        clearViewCache()
    }
}
