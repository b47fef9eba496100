/*
 * Hosts the menu and cart screen. The companion launcher builds intents either from a raw bundle
 * or from a prepared init model, and onCreate reads that model back. onCreate then posts view
 * model creation, observation and registration on the current looper, in that order. Fragment
 * callbacks are forwarded either to the navigator helper, which opens other screens with fixed
 * request codes, or to the view model. The activity re-exposes the view model's LiveData streams
 * through nullable getters, and fragments are found by the tags "CartFragment" and "MenuFragment".
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.crystalrevolution.view.AlertView
import com.library.zomato.ordering.data.BoxDetails
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.healthy.view.HealthyMealCustomizationFragment
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.loginless.ContextAccessor
import com.library.zomato.ordering.loginless.UserLoggedInAction
import com.library.zomato.ordering.menucart.gold.GoldPlanResultListener
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.helpers.GoldTrackingHelper
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuCartNavigator
import com.library.zomato.ordering.menucart.helpers.MenuFragmentNavigator
import com.library.zomato.ordering.menucart.helpers.MenuItemRvBuilder
import com.library.zomato.ordering.menucart.models.ActivityResultData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.CartRepository
import com.library.zomato.ordering.menucart.repo.CartRepositoryImpl
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.menucart.viewmodels.MenuBottomSheetData
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel3
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelExtras
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelImpl
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.deeplink.DeeplinkRegistry
import com.library.zomato.ordering.utils.DependencyProvider
import com.library.zomato.ordering.utils.OrderAnalytics
import com.library.zomato.ordering.utils.OrderUtils
import com.library.zomato.ordering.utils.StatusProvider
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.Attachable
import com.zomato.commons.helpers.HandlerFactory
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.ComponentProvider
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.utils.RestaurantSectionCurator
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.utils.finishSafely
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.CompletionListener
import com.zomato.zdatakit.callbacks.ListenerRegistry
import kotlinx.android.synthetic.main.activity_menu_cart.*
import kotlinx.coroutines.CoroutineScope

/**
 * Acts as the single callback target for the cart, menu, customization, gold plan and instruction
 * fragments. It routes their requests to menuCartHelper or viewModel, and answers dependency
 * lookups through provide.
 */
class MenuCartActivity : BottomSheetHelperActivity(),
    AlertView,
    HealthyMealCustomizationFragment.ActivityCallback,
    ContextAccessor,
    GoldPlanResultListener,
    CartFragment.CloseCartFragmentActions,
    CartFragment.CoreFeaturesInteractionListener,
    ChangeCustomizationFragment.CoreFeaturesInteractionListener,
    MenuFragment.Communicator,
    SpecialInstructionsBottomSheet.SpecialInstructionsListener,
    DependencyProvider,
    StatusProvider,
    ComponentProvider,
    CompletionListener {

    /**
     * Emptied in onComplete each time the listener registry reports completion, just before the
     * view model is told the cart changed.
     */
    override val cartEventLiveData = SingleLiveEvent<Void?>()

    override fun onEditRequested(itemId: String, details: BoxDetails?) {
        menuCartHelper.showBoxDetails(itemId, details)
    }

    /**
     * Null until the first posted runnable in onCreate runs. Every getter and callback below uses
     * safe calls, so until then they return null or do nothing.
     */
    private var viewModel: MenuCartViewModel3? = null
    private var initModel: MenuCartInitModel? = null
    /**
     * Holds at most one pending action. A second withContext call before login completes replaces
     * the first, and onComplete clears it after running it once.
     */
    private var postLoginAction: ((Context) -> Unit)? = null
    /**
     * Attached to this activity when the instance is constructed, before onCreate runs; onDestroy
     * calls closeScreen on it.
     */
    private val menuCartHelper: MenuCartNavigator = MenuFragmentNavigator().apply { attach(this@MenuCartActivity) }
    /**
     * Backing store for stringResultLiveData. Only onSpecialInstructionsUpdated writes to it,
     * wrapping each text in a new Event.
     */
    private val specialInstructions: MutableLiveData<Event<String>> = MutableLiveData()
    override val stringResultLiveData: MutableLiveData<Event<String>>
        get() = specialInstructions
    /**
     * The unchecked cast relies on the view model's instruction stream carrying
     * List<InstructionData>; it yields null while viewModel is null.
     */
    override val instructionsLiveData: LiveData<Event<List<InstructionData>>>?
        @Suppress("UNCHECKED_CAST")
        get() = viewModel?.instructionLiveData as LiveData<Event<List<InstructionData>>>?
    override val alertLiveData: LiveData<Event<AlertActionData>>?
        get() = viewModel?.alertLiveData
    override val cartLocationEvent: MutableLiveData<Event<ActivityResultData>>?
        get() = viewModel?.activityResultLiveData
    override val resourceStatusLiveData: LiveData<Event<Resource.Status>>?
        get() = viewModel?.statusLiveData
    /**
     * The names do not line up with the view model fields: refreshLiveData forwards cartLiveData,
     * while refreshLiveData2 forwards refreshLiveData.
     */
    override val refreshLiveData: LiveData<Event<Any>>?
        get() = viewModel?.cartLiveData
    override val refreshLiveData2: LiveData<Event<Any>>?
        get() = viewModel?.refreshLiveData
    override val dataRefreshLiveData: LiveData<Event<Any>>?
        get() = viewModel?.addressChangeLiveData
    override val clickActionLiveData: LiveData<Event<ActionItemData>>?
        get() = viewModel?.actionItemLiveData

    override fun onCheckoutRequested() {
        viewModel?.notifyCartChanged()
    }

    /**
     * Dismissing a dialog closes the activity through onCloseCart only in quick meals mode;
     * otherwise the dismissal is ignored here.
     */
    override fun onDialogDismissed() {
        if (viewModel?.isQuickMealsMode == true) {
            onCloseCart()
        }
    }

    override fun setupContent() {
        setContentView(R.layout.activity_menu_cart)
    }

    /**
     * Shared by observeLoading and loadingState. It is set to false at the end of onCreate, then
     * toggled by the keyboard listener from onStart.
     */
    private val loadingStateData: MutableLiveData<Boolean> = MutableLiveData()

    override fun onStart() {
        super.onStart()
        // Registered again on every onStart. Attach sets the loading flag to true and detach sets
        // it to false, so observers follow the listener's lifecycle.
        setKeyboardVisibilityListener(object : Attachable {

            override fun attach() {
                loadingStateData.value = true
                onLoadingChanged(true)
            }

            override fun detach() {
                loadingStateData.value = false
                onLoadingChanged(false)
            }
        })
    }

    private fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun observeLoading(): LiveData<Boolean> = loadingStateData

    override fun showError(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onAddressUpdated() {
        menuCartHelper.launchActivityWithExtras(viewModel?.searchArguments)
    }

    /**
     * The tag must match the one used when resetLiveData swaps in a new MenuFragment; a fragment
     * added under any other tag is not found, and callers then skip their work.
     */
    private fun findMenuFragment(): MenuFragment? {
        return supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or wrongly typed model finishes the activity, and the return skips the rest of
        // onCreate.
        initModel = intent?.extras?.get("init_model") as? MenuCartInitModel
                ?: return finish()
        // Bundle.getInt gives 0 for an absent key, so this is null only when there are no extras;
        // the elvis below also turns that case into mode 0.
        val initMode: Int? = intent?.extras?.getInt("init_mode")
        // The three posts run in order after onCreate returns. viewModel must exist before
        // observeViewModel attaches observers, and observers are in place before register, so
        // emissions made during registration are seen.
        Looper.myLooper()?.let {
            val handler = HandlerFactory.createHandler(it)
            handler.post { viewModel = createViewModel(initModel!!, initMode ?: 0) }
            handler.post { observeViewModel() }
            handler.post { viewModel?.register() }
        }
        // The window setup and listener registration run synchronously, before any of the posted
        // view model work.
        configureWindow(initMode)
        ListenerRegistry.addListener(this)
        loadingStateData.value = false
    }

    companion object Launcher {
        /**
         * Copies the whole bundle into the extras as well, so keys such as bundleContext and
         * key_interaction_source stay readable from the activity's intent.
         */
        fun createIntent(context: Context, bundle: Bundle, initMode: Int): Intent {
            return Intent(context, MenuCartActivity::class.java).apply {
                putExtra("init_mode", initMode)
                putExtra("init_model", buildInitModel(bundle, initMode))
                putExtras(bundle)
            }
        }

        /**
         * Passes the model as given and adds no other extras, so trackCartClosed and the cart
         * source lookup fall back to their defaults.
         */
        fun startWithMode(context: Context, initModel: MenuCartInitModel, initMode: Int) {
            context.startActivity(Intent(context, MenuCartActivity::class.java).apply {
                putExtra("init_mode", initMode)
                putExtra("init_model", initModel)
            })
        }

        fun start(context: Context, initModel: MenuCartInitModel) {
            // Mode 1 is handed on to the view model factory as initMode.
            startWithMode(context, initModel, 1)
        }

        /**
         * Uses mode 0, so buildInitModel opens the cart only when the bundle sets go_to_cart.
         */
        fun startFromBundle(context: Context, bundle: Bundle) {
            startFromIntent(context, bundle, 0)
        }

        private fun startFromIntent(context: Context, bundle: Bundle, initMode: Int) {
            // An embedded intent in the bundle makes this a two-step launch: that intent first,
            // then this activity.
            val intent: Intent? = bundle.getParcelable(Intent.EXTRA_INTENT)
            if (intent != null) {
                // Removed so that putExtras in createIntent does not copy the nested intent into
                // this activity's extras.
                bundle.remove(Intent.EXTRA_INTENT)
                val initBundle = intent.extras?.get("Init") as? Bundle
                val bundleContext = initBundle?.getString("bundleContext")
                // An empty nested value is ignored, so any bundleContext already in the outer
                // bundle is kept.
                bundleContext?.let { if (it.isNotEmpty()) bundle.putString("bundleContext", it) }
                intent.putExtra("is_res_triggered_from_menu", true)
                val handler = HandlerFactory.createHandler(Looper.myLooper() ?: Looper.getMainLooper())

                // The embedded intent is started at once, and this activity 50 ms later, so the
                // menu screen opens on top of it.
                handler.post(StartIntentRunnable(bundle, intent, context, initMode))
                handler.postDelayed(RelaunchRunnable(bundle, intent, context, initMode), 50)
            } else {
                context.startActivity(createIntent(context, bundle, initMode))
            }
        }

        private class StartIntentRunnable(
            private val bundle: Bundle,
            private val intent: Intent,
            private val context: Context,
            private val initMode: Int
        ) : Runnable {

            override fun run() {
                // For launches from the aerobar, CLEAR_TOP with SINGLE_TOP brings an existing
                // instance of the target to the front instead of stacking a new one.
                if (bundle.getBoolean("isSourceAerobar")) {
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                intent.putExtra("track_res_page", false)
                context.startActivity(intent)
            }
        }

        private class RelaunchRunnable(
            private val bundle: Bundle,
            private val intent: Intent,
            private val context: Context,
            private val initMode: Int
        ) : Runnable {

            override fun run() {
                context.startActivity(MenuCartActivity.createIntent(context, bundle, initMode))
            }
        }

        /**
         * Every key has a default, so an empty bundle yields res id 0, DELIVERY, empty query
         * strings and the "init_source_deeplink" interaction source.
         */
        private fun buildInitModel(bundle: Bundle, initMode: Int): MenuCartInitModel {
            val resId = bundle.getInt("res_id", 0)
            val orderType = if (bundle.getBoolean("is_pickup", false)) {
                OrderType.PICKUP
            } else {
                OrderType.DELIVERY
            }
            val isPreAddressSelection = bundle.getBoolean("is_pre_address", false)
            val vendorId = bundle.getInt("vendor_id", 0)
            val resEventId = bundle.getInt("event_id", 0)
            val queryParams = bundle.getString(OrderUtils.queryParams, "")

            // Depends only on whether the key is present. A bundle with "availableOrder" selects
            // the older init path even when its value is null.
            val useNewInit = !bundle.containsKey("availableOrder")
            val isPickup = bundle.getBoolean("is_pickup", false)
            // Separates an explicit false from an absent key. If the key is absent, isPickup and
            // hasPickupFlag are both false; if it is explicitly false, they are false and true.
            val hasPickupFlag = bundle.containsKey("is_pickup")
            val isBottomSheet = bundle.getBoolean("IS_BOTTOM_SHEET_MODE", false)
            val interactionSource = bundle.getString("key_interaction_source", "init_source_deeplink")
            val isFromResPage = bundle.getBoolean("restaurant_context", false)
            // Null when the key is absent; otherwise the stored order is passed through as the
            // initial order.
            val initOrder = bundle.getSerializable("availableOrder") as Order?
            val shouldOpenCart = initMode == 1 || bundle.getBoolean("go_to_cart", false)
            val initMenuItemId = bundle.getString(OrderUtils.contextualMenuItemKey, "")
            val postbackParams = bundle.getString("postback_params", null)
            val itemGroupIndex = bundle.getString("scroll_and_animate_item_id", "")
            // The safe cast leaves the map null when the key is missing or holds something that is
            // not a Map.
            @Suppress("UNCHECKED_CAST") val querParamMap = bundle.getSerializable("query_params_map") as? Map<String, String>

            return MenuCartInitModel(resId, orderType, isPreAddressSelection, vendorId, resEventId, queryParams,
                interactionSource, isBottomSheet, isFromResPage, useNewInit,
                isPickup, hasPickupFlag, initOrder, initMenuItemId, postbackParams, shouldOpenCart,
                itemGroupIndex = itemGroupIndex, queryParamMap = querParamMap)
        }
    }

    private fun observeViewModel() {
        // Each emission shows a new CartFragment under the tag that showInstruction and items look
        // up. A null value is treated as true.
        viewModel?.loadingLiveData?.observe(this, Observer { isTrue ->
            val source = intent?.extras?.getString("key_interaction_source", "restaurant_context")
                ?: ""
            CartFragment.newInstance(isTrue ?: true, source).show(supportFragmentManager, "CartFragment")
        })

        viewModel?.resetLiveData?.observe(this, Observer {
            // A reset replaces the menu container's fragment with a fresh MenuFragment under the
            // same tag, so findMenuFragment and provide reach the new instance.
            RestaurantSectionCurator.replaceFragment(MenuFragment.newInstance(), menu_container.id, supportFragmentManager, "MenuFragment")
        })
    }

    override fun onCloseCart() {
        finish()
    }

    private fun configureWindow(initMode: Int?) {
        // Any failure while styling the window is logged and swallowed, so onCreate carries on.
        try {
            ViewUtils.setFullScreenLayout(window)
            ViewUtils.setStatusBarColorRes(this, R.color.color_transparent)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.statusBarColor = Color.TRANSPARENT
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    private fun createViewModel(initModel: MenuCartInitModel, initMode: Int): MenuCartViewModel3 {
        // ViewModelProvider keeps one instance per activity scope. The factory, with its new
        // repository and initMode, is used only when no instance exists yet.
        return ViewModelProvider(this, MenuCartViewModelImpl.Factory(CartRepositoryImpl(initModel), initMode))
            .get(MenuCartViewModelImpl::class.java)
    }

    override fun onResourceStatusChanged(status: Resource.Status) {
        viewModel?.postStatus(status)
    }

    override fun onMenuLoaded() {
        menuCartHelper.refreshView()
    }

    override fun onMenuFailed() {
        menuCartHelper.startLocationSearch(viewModel?.createLocationSearchConfig(), 111)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // viewModel is still null if a result arrives before the posted creation has run. The
        // result is then dropped, and the dialog lets the user close the screen.
        if (viewModel == null && !isFinishing) {
            CustomDialog.Builder(this)
                .setMessage(ResourceUtils.getString(R.string.cart_loading_state_error))
                .setPositiveText(ResourceUtils.getString(R.string.ok))
                .setListener(object : CustomDialog.DialogListener {
                    override fun onPositive(dialog: CustomDialog?) {
                        finish()
                        dialog?.dismiss()
                    }

                    override fun onNegative(dialog: CustomDialog?) {
                        dialog?.dismiss()
                    }
                })
                .show()
        } else {
            viewModel?.onActivityResult(ActivityResultData(requestCode, resultCode, data))
        }
    }

    override fun notifyItemSelected(itemId: String) {
        menuCartHelper.showMenuCustomization(itemId)
    }

    override fun onRemoveRequested(itemId: String) {
        menuCartHelper.showEDV(itemId)
    }

    override fun openLink(itemId: String, categoryId: String?) {
        menuCartHelper.showHealthyMealCustomization(itemId, categoryId)
    }

    override fun openItemAt(itemId: String, position: Int) {
        menuCartHelper.showChangeCustomization(itemId, position)
    }

    override fun onPause() {
        super.onPause()
        // Asks the view model for a background cart refresh on every pause, not only when the
        // activity is leaving.
        viewModel?.refreshCartAsync()
    }

    override fun onStop() {
        super.onStop()
        // Limited to finishing, so going to the background or a configuration change does not log
        // a close.
        if (this.isFinishing) {
            trackCartClosed()
        }
    }

    private fun trackCartClosed() {
        val model = initModel ?: return
        // PICKUP orders report "RES_TAKEAWAY", and every other order type reports "RES_ORDER".
        val resEntryPointType = if (model.orderType == OrderType.PICKUP) "RES_TAKEAWAY" else "RES_ORDER"

        OrderAnalytics.trackResFeaturesClosed(model.resId.toString(), resEntryPointType,
            intent?.extras?.getString("bundleContext") ?: "")
    }

    override fun showBottomSheet(menuBottomSheetData: MenuBottomSheetData) {
        val bottomSheetType = menuBottomSheetData.bottomSheetType
        val restaurant = viewModel?.repository?.restaurant
        val fragment = menuCartHelper.newMenuBottomSheet(menuBottomSheetData, restaurant, getFragmentTag(bottomSheetType))
        val title = menuBottomSheetData.title
        // Showing the sheet is posted to the root view's queue, so it happens after the current
        // callback returns rather than inside it.
        root.post { showSheet(fragment, bottomSheetType, title) }
    }

    override fun onGoldPlanSelected(model: GoldPlanBottomSheetFragment.InitModel?) {
        model ?: return
        GoldPlanBottomSheetFragment.newInstance(model).show(supportFragmentManager, "GoldPlanBottomSheetFragment")
    }

    override fun onBottomSheetSlide(fraction: Float, delta: Float, lastSheet: Boolean, lastType: Boolean, currSheet: Boolean) {
        super.onBottomSheetSlide(fraction, delta, lastSheet, lastType, currSheet)
        // Any sheet movement hides the menu's collapsing toolbar; onBottomSheetVisibilityChanged
        // shows it again once no sheet is attached.
        findMenuFragment()?.setCollapsingToolbarVisibility(View.INVISIBLE)
    }

    override fun onBottomSheetVisibilityChanged(attached: Boolean) {
        super.onBottomSheetVisibilityChanged(attached)
        if (!attached) {
            findMenuFragment()?.setCollapsingToolbarVisibility(View.VISIBLE)
        }
    }

    override fun setCheckoutVisible(isVisible: Boolean) {
        viewModel?.setLoading(isVisible)
    }

    fun openDirections(bundle: Bundle?) {
        menuCartHelper.openOrderTracking(bundle)
    }

    private fun openSpecialInstructions(bundle: Bundle?) {
        menuCartHelper.openCheckout(bundle)
    }

    private fun linkWallet(bundle: Bundle?) {
        menuCartHelper.startActivityForResult(bundle, 104)
    }

    fun openPromos(bundle: Bundle?) {
        menuCartHelper.openLogin(bundle)
    }

    fun addPhone(bundle: Bundle?) {
        menuCartHelper.navigateForResult(bundle, 300)
    }

    fun changePhone(bundle: Bundle?) {
        menuCartHelper.openCheckoutForResult(bundle, 301)
    }

    fun openNewUserFlow(bundle: Bundle?) {
        menuCartHelper.navigateForResult(bundle, 102)
    }

    override fun onNextAction(nextActionData: CartNextActionData?) {
        // Null data, or a type not listed here, falls through to the empty else branch and does
        // nothing.
        when (nextActionData?.nextActionType) {
            // Login takes no bundle; it runs the REFRESH post-login action through the helper.
            NextActionType.OPEN_LOGIN -> handleLoginAction(UserLoggedInAction.REFRESH)
            NextActionType.OPEN_NEW_USER_FLOW -> openNewUserFlow(nextActionData.bundle)
            NextActionType.ADD_PHONE -> addPhone(nextActionData.bundle)
            NextActionType.CHANGE_PHONE -> changePhone(nextActionData.bundle)
            NextActionType.LINK_WALLET -> linkWallet(nextActionData.bundle)
            NextActionType.OPEN_DIRECTIONS -> openDirections(nextActionData.bundle)
            NextActionType.OPEN_SPECIAL_INSTRUCTIONS -> openSpecialInstructions(nextActionData.bundle)
            NextActionType.OPEN_PROMOS -> openPromos(nextActionData.bundle)
            NextActionType.OPEN_ITEM_INSTRUCTIONS -> openItemInstructions(nextActionData.bundle)
            NextActionType.ADD_INSTRUCTION -> addInstruction(nextActionData.bundle)
            else -> {}
        }
    }

    private fun openItemInstructions(bundle: Bundle?) {
        menuCartHelper.openProfile(bundle)
    }

    private fun addInstruction(bundle: Bundle?) {
        menuCartHelper.openSearch(bundle)
    }

    override fun openPromoDetails(promoModel: PromoDetailsFragment.InitModel) {
        menuCartHelper.showPromoDetails(promoModel)
    }

    fun handleLoginAction(action: UserLoggedInAction) {
        menuCartHelper.performAfterLogin(action)
    }

    override fun onLocationSelected(config: LocationSearchActivityStarterConfig?) {
        menuCartHelper.startLocationSearch(config, 111)
    }

    override fun onSpecialInstructionsUpdated(specialInstructions: String) {
        // postValue lets this run off the main thread. Each text is wrapped in a new Event, so
        // observers handle it once.
        stringResultLiveData.postValue(Event(specialInstructions))
    }

    override fun scrollToPosition(position: Int) {
        val restaurant: Restaurant? = viewModel?.repository?.restaurant
        menuCartHelper.openPhotos(position, restaurant)
    }

    override fun handleBundle(bundle: Bundle) {
        menuCartHelper.openOrderHistory(bundle)
    }

    override fun onAddRequested(itemId: String) {
        // Adding an item leads to the same customization screen as selecting it.
        notifyItemSelected(itemId)
    }

    override fun onDestroy() {
        // Undoes the addListener call from onCreate before the activity is torn down, so
        // onComplete no longer reaches this instance.
        ListenerRegistry.removeListener(this)
        menuCartHelper.closeScreen()
        super.onDestroy()
    }

    override fun onUriReceived(uri: Uri?) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    override fun playVideo(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        val resId = viewModel?.repository?.resId
        menuCartHelper.playVideo(data, playbackInfo, resId)
    }

    override fun onComplete() {
        // The stored action runs once with this activity as its context and is then cleared, so a
        // later completion does not repeat it.
        postLoginAction?.let {
            it.invoke(this)
            postLoginAction = null
        }
        cartEventLiveData.clear()
        viewModel?.notifyCartChanged()
    }

    override fun onBackPressed() {
        // While the helper reports a visible screen, the back press is consumed and nothing else
        // happens.
        if (menuCartHelper.isVisible()) return

        val deeplink = viewModel?.repository?.initModel?.interactionSource

        // For example, "restaurant_context" or a blank source finishes the screen, while the
        // bundle default "init_source_deeplink" goes to shareMenu with that source.
        if (deeplink.isNullOrBlank() || "restaurant_context".contentEquals(deeplink)) {
            finishSafely()
        } else {
            shareMenu(true, deeplink)
        }
    }

    override fun showFinish() {
        menuCartHelper.isVisible()
    }

    override fun shareMenu(fromBack: Boolean, source: String) {
        if (fromBack) {
            val deeplinkHandler = DeeplinkRegistry.handler
            // If there is no registered handler, or it returns no intent, nothing is started and
            // the activity stays open.
            val intent: Intent? = deeplinkHandler?.createIntent(source, this)

            if (intent != null) {
                // CLEAR_TOP with SINGLE_TOP returns to an existing instance of the deeplink target
                // when one is already in the task.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        } else {
            finishSafely()
        }
    }

    /**
     * Only the last action passed in is kept. It runs from onComplete after the helper's CUSTOM
     * login flow completes.
     */
    override fun withContext(onPostLogin: Context.() -> Unit) {
        postLoginAction = onPostLogin

        menuCartHelper.performAfterLogin(UserLoggedInAction.CUSTOM)
    }

    override fun onPlanResult(source: Int, result: GoldPlanResult) {
        viewModel?.handleGoldPlanResult(result)
        // A missing view model or repository is tracked as restaurant id zero.
        val resId = viewModel?.repository?.resId ?: 0
        GoldTrackingHelper.trackPlanAddToCart(resId, result.planId, source)
    }

    override val loadingState: LiveData<Boolean>
        get() = loadingStateData

    override fun showInstructions(bottomSheetType: String, list: List<InstructionData>?) {
        viewModel?.postInstructions(list)
    }

    override fun showInstruction(instruction: String, postBack: String) {
        // The keyboard is hidden first. The instruction is then passed on only if a CartFragment
        // is attached under its tag, otherwise it is dropped.
        KeyboardPadder.hideKeyboard(this)
        val cartFragment = supportFragmentManager.findFragmentByTag("CartFragment") as? CartFragment
        cartFragment?.updateDeliveryInstruction(instruction, postBack)
    }

    override fun handleAlertAction(alertActionData: AlertActionData) {
        viewModel?.postAlert(alertActionData)
    }

    override val items: List<UniversalRvData>
        get() {
        val cartFragment = supportFragmentManager.findFragmentByTag("CartFragment") as? CartFragment
        // Empty when no CartFragment is attached.
        return cartFragment?.getCartItems() ?: emptyList()
    }

    override fun onActionItemClicked(actionItemData: ActionItemData?) {
        actionItemData?.let { viewModel?.postActionItem(it) }
    }

    /**
     * Branches are tested top to bottom with isAssignableFrom, so a request for a supertype
     * matches the first listed type it covers. For example, Any matches the DependencyProvider
     * branch and gets null.
     */
    override fun <T> provide(type: Class<T>): T? {
        val result: Any? = when {
            type.isAssignableFrom(DependencyProvider::class.java) -> null
            type.isAssignableFrom(CoroutineScope::class.java) -> viewModel?.viewModelScope
            type.isAssignableFrom(CartRepository::class.java) -> viewModel?.repository
            // Menu-side dependencies come from the current MenuFragment; they are null when no
            // fragment is tagged "MenuFragment".
            type.isAssignableFrom(MenuCartRepository::class.java) -> findMenuFragment()?.provide(
                type
            )
            type.isAssignableFrom(MenuCartViewModelExtras::class.java) -> findMenuFragment()?.provide(
                type
            )
            type.isAssignableFrom(MenuItemRvBuilder::class.java) -> findMenuFragment()?.provide(
                type
            )
            else -> null
        }

        // The value comes back as T; any branch that finds nothing returns null.
        @Suppress("UNCHECKED_CAST")
        return result as? T
    }
}
