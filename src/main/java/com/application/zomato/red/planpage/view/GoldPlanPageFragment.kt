/*
 * Runs the gold plan page: a fragment that builds a PlanPageViewModel from its arguments and a
 * PlanPageCallbacks object, then carries out what the view model asks for through that object. The
 * view model calls PlanPageCallbacks, which starts activities (thank-you, web view, gold cart or
 * membership purchase), shows dialogs and bottom sheets, or passes results to a parent fragment or
 * host context that implements listener interfaces. The flag pendingRefresh is shared by the
 * unlock receiver, showFinish and onResume, so any of these signals leads to a single plan reload
 * on the next resume. onFragmentViewReady registers the location listener and the local receiver,
 * and onDestroy removes both.
 */
package com.application.zomato.red.planpage.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.databinding.PlanPageBaseBinding
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.red.ConfigLoadTask
import com.application.zomato.red.RedWebView
import com.application.zomato.red.image.BitmapCallback
import com.application.zomato.red.image.RedBannerLoader
import com.application.zomato.red.nitro.cart.BuyGoldMembershipActivity
import com.application.zomato.red.planpage.model.data.ActivationRequest
import com.application.zomato.red.planpage.viewModel.PlanPageViewModel
import com.application.zomato.red.screens.search.recyclerview.SuspendedPlanSectionItem
import com.application.zomato.red.thankyoupage.GoldThankYouActivity
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.application.zomato.red.webview.WebPageParams
import com.application.zomato.tabbed.data.PageTrigger
import com.library.zomato.ordering.location.LocationObserverRegistry
import com.library.zomato.ordering.loginless.ContextAccessor
import com.library.zomato.ordering.menucart.gold.GoldDismissListener
import com.library.zomato.ordering.menucart.gold.GoldPlanResultListener
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.utils.ComponentLocator
import com.library.zomato.ordering.utils.OrderUtils
import com.library.zomato.ordering.utils.RefreshEvents
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.TabBackPressHandler
import com.zomato.ui.android.dialogs.ShowcaseData
import com.zomato.ui.android.dialogs.ShowcaseDialog
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyViewModelStubFragment
import com.zomato.ui.android.sticky.StickyHeadDecoration
import com.zomato.ui.android.sticky.StickyBottomDecoration
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.callbacks.Dismissible
import com.zomato.zdatakit.restaurantModals.ClickActionData

class GoldPlanPageFragment : LazyViewModelStubFragment<PlanPageViewModel>(),
    GenericSignupBottomSheet.SignupListener,
    PlanDialogPresenter.PlanView,
    TabBackPressHandler,
    Dismissible {

    companion object {
        private const val SOURCE_KEY = "source"
        private const val TITLE_KEY = "title"
        private const val URL_KEY = "url"
        private const val ID_KEY = "id"
        /**
         * Can be read from outside but only set here; updatePaymentMethod passes it as the key to
         * the parent ComponentLocator.
         */
        var TAG: String = "GoldPlanPageFragment"
            private set

        /**
         * Stores the trigger in the given bundle, changing that bundle in place, or in a new
         * bundle when extras is null; a null trigger is still written under the key.
         */
        fun newInstance(
            extras: Bundle? = null,
            data: PageTrigger? = null
        ): GoldPlanPageFragment {
            val fragment = GoldPlanPageFragment()
            fragment.arguments = extras?.apply {
                putParcelable("TRACKING_DATA_BUNDLE_KEY", data)
            } ?: Bundle().apply {
                putParcelable("TRACKING_DATA_BUNDLE_KEY", data)
            }
            return fragment
        }

        /**
         * Leaves extra_params out when params is null but always writes the for-result flag;
         * newInstance then stores a null tracking trigger.
         */
        fun newInstanceWithParams(
            params: String?,
            isForResult: Boolean
        ): GoldPlanPageFragment {
            val bundle = Bundle().also {
                if (params != null) {
                    it.putString("extra_params", params)
                }
                it.putBoolean("start_for_result", isForResult)
            }
            return newInstance(bundle)
        }
    }

    override fun createViewModel(savedState: BaseViewModel.SavedState?): PlanPageViewModel = createPlanPageViewModel(savedState)

    protected fun createPlanPageViewModel(savedState: BaseViewModel.SavedState?): PlanPageViewModel {
        val callbacks = createCallbacks()
        // The view model gets the fragment's arguments and a new callbacks object that points back
        // at this fragment.
        return PlanPageViewModel(arguments, callbacks)
    }

    /**
     * Holds the plan popup that is currently showing; showPlanPopup dismisses any earlier one
     * before replacing it, and either button clears it.
     */
    var dialog: DualButtonDialog? = null

    /**
     * Any number of signals before a resume collapse into one reload, because onResume clears the
     * flag before reloading.
     */
    private var pendingRefresh = false

    private var helper: ConfigLoadTask? = null

    /**
     * Null until onFragmentViewReady, so every use goes through safe calls and does nothing before
     * the view exists.
     */
    private var binding: PlanPageBaseBinding? = null

    override fun getLayoutResId(): Int = R.layout.gold_plan_fragment

    private val scrollListener: RecyclerView.OnScrollListener = KeyboardHideScrollListener()

    /**
     * On the first scroll event it hides the keyboard, clears focus, then removes itself, so it
     * acts once each time it is added.
     */
    class KeyboardHideScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // When the RecyclerView's context is not an Activity, nothing is hidden, but the
            // listener is still removed.
            val activity = recyclerView.context as? Activity
            activity?.let {
                KeyboardPadder.hideKeyboard(it)
                val view = activity.currentFocus
                if (view != null) {
                    view.clearFocus()
                }
            }
            recyclerView.removeOnScrollListener(this)
        }
    }

    /**
     * Turns view model requests into UI actions; every call goes through the fragment passed in,
     * including its private binding, dialog and start methods.
     */
    inner class PlanPageCallbacks constructor(private val fragment: GoldPlanPageFragment) : PlanPageViewModel.PlanViewCommunicator {
        override fun onTimerFinished() {
            fragment.updatePaymentMethod()
        }

        override fun onGoldPlanResult(planResult: GoldPlanResult) {
            // The parent fragment is checked before the context; if neither implements the
            // listener, the result is dropped. The first argument passed is always 0.
            val goldResultListener = ((fragment.parentFragment as? GoldPlanResultListener) ?: ((fragment.context as? GoldPlanResultListener?)))
            goldResultListener?.let {
                it.onPlanResult(0, planResult)
            }
        }

        override fun openThankYouPage(
            thankYouModel: GoldThankYouModel,
            trackBundle: Bundle?
        ) {
            val activity = fragment.activity
            // Detached from an activity, both the thank-you screen and the GOLD_PURCHASED event
            // are skipped.
            if (activity != null) {
                com.application.zomato.red.thankyoupage.GoldThankYouActivity.start(activity, thankYouModel, null, trackBundle)
                DefaultEventBus.getInstance().publish(
                        Event(RefreshEvents.GOLD_PURCHASED)
                )
            }
        }

        override fun showShowcaseClosed() {
            ((fragment.parentFragment as? GoldDismissListener)
                    ?: ((fragment.context as? GoldDismissListener)))?.onDismiss()
        }

        override fun openUrl(url: String) {
            // The context must be an Activity to build the web view intent; otherwise the URL is
            // ignored.
            val activity = (fragment.context as? Activity)
            if (activity != null) {
                val params = WebPageParams(url)
                val intent = RedWebView.createIntent(activity, params)
                fragment.startActivity(intent)
            }
        }

        override fun showShowcaseDialog(showcaseViewObject: ShowcaseData) {
            // The banner loads asynchronously, and the dialog appears only from the callback; a
            // null bitmap gives the dialog no image drawable.
            RedBannerLoader.loadBanner(fragment.context, object : BitmapCallback {
                override fun onBitmapLoaded(result: Bitmap?) {
                    showUnlockDialog(result, showcaseViewObject)
                }
            })
        }

        private fun showUnlockDialog(
            result: Bitmap?,
            showcaseViewObject: ShowcaseData?
        ) {
            fragment.context?.also {
                ShowcaseDialog.show(
                        it,
                        result?.let { BitmapDrawable(ResourceUtils.getResources(), result) },
                        showcaseViewObject
                ).apply {
                    // Closing the showcase tells the parent provider, the same way
                    // onDialogDismissed does.
                    setOnDismissListener {
                        this@GoldPlanPageFragment.updatePaymentMethod()
                    }
                    show()
                }
            }
        }

        override fun onPlanDataLoaded() {
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // Posting to the RecyclerView delays onContainerPosted until the queued layout
                // work has run; it is skipped when the activity is finishing or destroyed, or when
                // there is no binding.
                fragment.binding?.toroRecyclerView?.post {
                    (fragment.getViewModel() as PlanPageViewModel?)?.onContainerPosted()
                }
            }
        }

        override fun purchasePlan(
            planID: Int,
            planAmount: Double,
            activationCodeApplied: Int,
            startForResult: Boolean
        ) {
            // With usePaymentSdk true, the gold cart opens and receives startForResult as its
            // promo flag; otherwise, including when the view model is null, the membership
            // activity opens and startForResult is not used.
            val viewModel = fragment.getViewModel() as PlanPageViewModel?
            if (viewModel != null && viewModel.usePaymentSdk) {
                fragment.startGoldCart(planID, planAmount, activationCodeApplied, startForResult)
            } else {
                fragment.startBuyMembership(planID, planAmount, activationCodeApplied)
            }
        }

        override fun startPurchase(loginModel: ActivationRequest) {
            val accessor =
                fragment.context as? ContextAccessor
            // The presenter is built only when the context implements ContextAccessor; otherwise
            // the request is ignored.
            accessor?.withContext {
                PlanDialogPresenter(this, loginModel)
            }
        }

        override fun triggerDeeplink(deeplink: String, source: String?) {
            fragment.context?.let { LoginHelper.openDeeplink(it, deeplink) }
        }

        override fun onLinkClick(link: String?) {
        }

        override fun showPlanPopup(
            dualButtonData: DualButtonDialog.DialogData,
            onPositiveButtonClick: ((DualButtonDialog.DialogData) -> Unit)
        ) {
            // Dismissing first keeps at most one popup on screen; the positive button clears the
            // field before passing the data to the caller's handler.
            fragment.dialog?.dismiss()
            fragment.context?.let {
                fragment.dialog = DualButtonDialog(
                    it,
                    dualButtonData,
                    positiveCallback = { data ->
                        fragment.dialog?.dismiss()
                        fragment.dialog = null
                        onPositiveButtonClick.invoke(data)
                    },
                    negativeCallback = {
                        fragment.dialog?.dismiss()
                        fragment.dialog = null
                    }
                )
                fragment.dialog?.show()
            }
        }

        override fun onClickAction(clickActionData: ClickActionData) {
            // Only type and deeplink are carried into the action item, which the host activity
            // routes; nothing happens while detached.
            val actionItemData = ActionItemData(clickActionData.type, clickActionData.deeplink)
            (fragment.activity)?.let {
                UiKitActionRouter.handleActionItem(it, actionItemData)
            }
        }

        override fun openShowcaseUrl(deeplink: String) {
            fragment.context?.let { LoginHelper.openDeeplink(it, deeplink) }
        }

        override fun onSuspendedPlanClicked(data: SuspendedPlanSectionItem) {
            // The sheet is shown under a fixed tag in the child fragment manager;
            // onSignupSucceeded looks it up by the same string, so the two must match.
            val bottomSheet = GenericSignupBottomSheet.newInstance(data)
            bottomSheet.show(fragment.childFragmentManager, "GoldSignupBottomSheet")
        }

        override fun onSignupSucceeded() {
            val sheet =
                fragment.childFragmentManager.findFragmentByTag("GoldSignupBottomSheet") as? GenericSignupBottomSheet
            sheet?.dismiss()
        }

        override fun shareActivationCode(text: String) {
            // The text is handed to the share helper rather than shown as a toast.
            OrderUtils.shareText(fragment.activity, text)
        }

        override fun isLoggedIn(): Boolean {
            return AppHelper.isLoggedIn()
        }

        override fun onActivationCodeSubmitted(text: String) {
            // Copies the text to the clipboard and uses the copied_to_clipboard string as the
            // confirmation message.
            LoginHelper.copyToClipboard(fragment.activity, text, fragment.getString(R.string.copied_to_clipboard))
        }
    }

    /**
     * Uses the back press to return to the top first. For example, if item 5 is the first visible
     * one, it scrolls to 0 and returns true; if item 0 is visible, or there is no layout manager,
     * it returns false. The cast expects a LinearLayoutManager.
     */
    override fun isTabBackPressHandled(): Boolean {
        if (binding?.toroRecyclerView?.layoutManager != null) {
            val firstPos = (binding?.toroRecyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (firstPos != 0) {
                binding?.toroRecyclerView?.scrollToPosition(0)
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        // Teardown mirrors the registration in onFragmentViewReady, and runs before super while
        // the context and view model can still be reached.
        helper?.detach()
        (getViewModel() as PlanPageViewModel?)?.also { vm ->
            findParentProvider(LocationObserverRegistry::class.java).also {
                it?.removeZomatoLocationListener(vm)
            }
        }
        context?.also {
            LocalBroadcastManager.getInstance(it)
                    .unregisterReceiver(goldUnlockReceiver)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the reload so that a signal arriving during the reload
        // schedules the next one.
        if (pendingRefresh) {
            pendingRefresh = false
            (getViewModel() as PlanPageViewModel?)?.startInitPlanData()
        }
    }

    /**
     * Registered through LocalBroadcastManager, so only in-process broadcasts with this exact
     * action reach the receiver.
     */
    private val unlockFilter = IntentFilter("com.application.zomato.GOLD_UNLOCKED")

    override fun onFragmentViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewReady(view, savedInstanceState)
        binding = getBinding<PlanPageBaseBinding>()
        // Binds the view model to the layout; the listeners for signup and loading read it back
        // from the binding.
        binding?.setViewModel(getViewModel() as PlanPageViewModel?)
        binding?.buttonContainerBottom?.also { footer ->
            binding?.toroRecyclerView?.addItemDecoration(StickyBottomDecoration(footer, 1007, false))
        }
        binding?.buttonContainerTop?.also { header ->
            binding?.toroRecyclerView?.addItemDecoration(StickyHeadDecoration(header, 1007, false))
        }
        (getViewModel() as PlanPageViewModel?)?.also { vm ->
            findParentProvider(LocationObserverRegistry::class.java).also {
                // Adds the view model to the parent registry as a location listener; onDestroy
                // removes it from the same registry.
                it?.addZomatoLocationListener(vm)
            }
        }
        context?.also {
            LocalBroadcastManager.getInstance(it)
                    .registerReceiver(goldUnlockReceiver, unlockFilter)
        }
    }

    // Plan data is reloaded on the next resume once gold gets unlocked
    private val goldUnlockReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Only sets the flag; the reload itself waits for onResume, so nothing reloads while
            // the fragment is paused.
            pendingRefresh = true
        }
    }

    /**
     * Sends the plan id, amount and activation-code flag as intent extras; the flag stays an Int,
     * not a Boolean.
     */
    private fun startBuyMembership(oldPlanId: Int, planAmount: Double, isActivationCodeApplied: Int) {
        context?.also { ctx ->
            Intent(ctx, BuyGoldMembershipActivity::class.java).also { intent ->
                Bundle().also {
                    it.putInt("plan_id", oldPlanId)
                    it.putDouble("plan_amount", planAmount)
                    it.putInt("is_activation_code_applied", isActivationCodeApplied)
                }.let {
                    intent.putExtras(it)
                }
                startActivity(intent)
            }
        }
    }

    private fun startGoldCart(
        planId: Int,
        planAmount: Double,
        isActivationCodeApplied: Int,
        isPlanSelectedFromOrderPage: Boolean
    ) {
        // isPlanSelectedFromOrderPage is passed to the cart as isPromoApplied; nothing starts
        // while detached.
        context?.also {
            GoldCartActivity.startWithPlan(
                    it,
                    planId,
                    planAmount,
                    isActivationCodeApplied,
                    isPromoApplied = isPlanSelectedFromOrderPage
            )
        }
    }

    private fun updatePaymentMethod() {
        // Does nothing when no parent ComponentLocator is found.
        findParentProvider(ComponentLocator::class.java)?.onValue(TAG)
    }

    override fun onSignupSubmitted(
        email: String?,
        phone: String,
        countryIsdCode: Int
    ) {
        // Goes through the binding's view model, so a submission that arrives before the view is
        // ready is dropped.
        binding?.getViewModel()?.submitSignup(email, phone, countryIsdCode)
    }

    /**
     * The presenter's loading hooks map to the view model's refreshIfAttached and
     * invalidateIfAttached; both do nothing without a binding.
     */
    override fun showLoading() {
        binding?.getViewModel()?.refreshIfAttached()
    }

    override fun hideLoading() {
        binding?.getViewModel()?.invalidateIfAttached()
    }

    override fun onDialogDismissed() {
        updatePaymentMethod()
    }

    override fun showFinish() {
        // Finishing does not reload right away; the plan data is reloaded on the next resume
        // through pendingRefresh.
        pendingRefresh = true
    }

    private fun createCallbacks(): PlanPageViewModel.PlanViewCommunicator {
        // Returns a new callbacks object on each call, bound to this fragment.
        return PlanPageCallbacks(this)
    }
}
