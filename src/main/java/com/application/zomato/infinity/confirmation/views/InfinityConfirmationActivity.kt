/*
 * Shows the confirmation or detail screen for the order id passed in the launching intent. It
 * loads that order through the view model and, when the screen was opened as a success that has
 * not yet animated, plays a header animation before populating the view model. Interactions that
 * list items post to the view model's LiveData are routed by handleAction to dialogs, maps,
 * deeplinks, bottom sheets or the rating flow. Cancellation and payment results come back through
 * onSelected and onClick, which observe LiveData and toggle loading on the sheet they stored. A
 * successful cancel or rating, and every repoStatus emission, send a local
 * "booking_status_changed" broadcast.
 */
package com.application.zomato.infinity.confirmation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.R
import com.application.zomato.databinding.ConfirmationBaseBinding
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.ActionItemDetails
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.CancellationDetails
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.ImageHeaderSection
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.PaymentDetails
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.RulesDetailsModel
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationResponse
import com.application.zomato.infinity.confirmation.repositories.InfinityConfirmationRepository
import com.application.zomato.infinity.confirmation.viewmodels.CancellationViewModel
import com.application.zomato.infinity.confirmation.viewmodels.InfinityConfirmationViewModel
import com.application.zomato.infinity.confirmation.viewmodels.InfinityFooterVM
import com.application.zomato.infinity.confirmation.viewmodels.PaymentDetailsViewModel
import com.application.zomato.infinity.confirmation.viewmodels.RestaurantContactVM
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.analytics.InfinityAnalytics
import com.application.zomato.infinity.misc.InfinityNavigator
import com.application.zomato.infinity.misc.viewmodels.InfinityGoldPurchaseVM
import com.application.zomato.infinity.misc.viewmodels.InfinityRatingVM
import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.nitro.menu.customisation.AppBarStateChangeListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.utils.dialer.PhoneDialer
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.permission.PermissionUtils

/**
 * The two listener interfaces supply onSelected and onClick. These callbacks update the sheets
 * held in cancelReasonsSheet and paymentInfoSheet, so those references must be set before the
 * callbacks fire.
 */
class InfinityConfirmationActivity : BaseAppCompactActivity(), CancellationViewModel.SelectionListener, PaymentDetailsViewModel.ActionListener {

    /**
     * Delay in milliseconds before populateConfirmation runs when no header animation plays.
     */
    private val delayMillis = 100L

    /**
     * Read once in onCreate from "key_is_success". It picks the analytics event for a loaded order
     * and gates the header animation.
     */
    private var isSuccess = false

    /**
     * Becomes true when the header animation ends, so any later order emission takes the plain
     * branch in handleOrderData instead of animating again.
     */
    private var animationDone = false

    private var phoneDialog: PhoneDialer? = null

    /**
     * Stays null until a payment sheet is shown, so the safe calls in observePaymentAction do
     * nothing before then.
     */
    private var paymentInfoSheet: BottomSheetPaymentInfo? = null

    /**
     * Stays null until a cancel sheet is shown, so the loading and reset calls in onSelected do
     * nothing before then.
     */
    private var cancelReasonsSheet: BottomSheetCancelReasons? = null

    /**
     * Set only by showPaymentInfo. onClick reads its action URL, so a tap before any payment info
     * is shown is ignored.
     */
    private var paymentDetails: PaymentDetails? = null

    /**
     * The first access calls setContentView, so the layout is inflated where onCreate first
     * touches mBinding, just after super.onCreate.
     */
    private val mBinding: ConfirmationBaseBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_infinity_confirmation) as ConfirmationBaseBinding
    }

    private val repo: InfinityConfirmationRepository by lazy {
        InfinityConfirmationRepository(this)
    }

    /**
     * Handed to the view model's factory, so the view model and this activity share this LiveData
     * instance.
     */
    private val liveDataInteraction: MutableLiveData<InteractionModel> by lazy {
        MutableLiveData<InteractionModel>()
    }

    /**
     * ViewModelProvider keeps one instance per activity store, so the factory runs only when no
     * instance exists yet. A recreated activity gets the existing view model.
     */
    private val mViewModel: InfinityConfirmationViewModel by lazy {
        ViewModelProvider(this, InfinityConfirmationViewModel.Companion.ViewModelFactory(liveDataInteraction, repo))
            .get(InfinityConfirmationViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a lifecycle owner, the LiveData expressions in the layout would not update the
        // views.
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(mViewModel)

        if (intent != null) {
            isSuccess = intent?.getBooleanExtra("key_is_success", false) as Boolean
        }

        setupToolbar()
        // If the intent has no order_id, no state is set and no observers are attached, so only
        // the toolbar setup takes effect.
        intent.getStringExtra("order_id")?.let { orderId ->
            mViewModel.setState(100)
            observeViewModel()
            observeOrder(orderId)
        }
    }

    private fun observeViewModel() {
        // The hasObservers guard stops handleAction from being attached twice to the same
        // LiveData, which would make it run twice for each interaction.
        // The view model outlives a recreated activity, so observe the LiveData it posts to.
        if (!mViewModel.liveDataViewInteraction.hasObservers()) {
            mViewModel.liveDataViewInteraction.observe(this, Observer { it?.let { action -> handleAction(action) } })
        }

        // Every emission sends the broadcast, whatever its value.
        mViewModel.repoStatus.observe(this, Observer {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("booking_status_changed"))
        })
    }

    private fun observeOrder(orderId: String) {
        mViewModel.loadConfirmation(orderId).let { mutableLiveData ->
            if (!mutableLiveData.hasObservers()) {
                mutableLiveData.observe(this, Observer { response ->
                    if (response != null) {
                        handleOrderData(response)
                        // A screen opened as a success logs confirmationLoadedEvent. Otherwise it
                        // logs bookingDetailLoadedEvent.
                        trackOrderEvent(if (isSuccess) InfinityAnalytics.confirmationLoadedEvent else InfinityAnalytics.bookingDetailLoadedEvent)
                    } else {
                        mViewModel.setState(400)
                    }
                })
            }
        }
    }

    private fun handleOrderData(response: InfinityConfirmationResponse) {
        applyTypeData(response)
        // For example, with isSuccess true on the first load, state 200 is set and the animation
        // runs. On a later emission animationDone is true, so state 300 is set and population is
        // posted after delayMillis.
        when (isSuccess && animationDone.not()) {
            true -> {
                mViewModel.setState(200)
                playHeaderAnimation(response)
            }
            false -> {
                mViewModel.setState(300)
                // The no-argument Handler posts to the looper of the calling thread, here the main
                // thread that delivered the LiveData value.
                Handler().postDelayed({
                    mViewModel.populateConfirmation(response)
                }, delayMillis)
            }
        }
    }

    private fun applyTypeData(response: InfinityConfirmationResponse) {
        // Only ImageHeaderSection entries are used. With several, the last one's URL wins, and a
        // missing URL becomes an empty string.
        response.sections?.forEach { sectionData ->
            when (sectionData.data) {
                is ImageHeaderSection -> {
                    val image = (sectionData.data as ImageHeaderSection).imageURL ?: ""
                    mViewModel.imageUrl = image
                }
                else -> {}
            }
        }
    }

    private fun playHeaderAnimation(response: InfinityConfirmationResponse) {
        // When playback ends, the container waits 450 ms and then fades out over 450 ms.
        // fadeInAppBar starts only after that, about 900 ms after the animation ends.
        mBinding.animationView.playAnimation()
        mBinding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Set before the fade so that an order emission arriving during it does not
                // restart the animation.
                animationDone = true
                mBinding.container.animate()
                    .alpha(0f)
                    .setDuration(450)
                    .withEndAction { fadeInAppBar(response) }
                    .setStartDelay(450)
                    .start()
            }
        })
    }

    private fun fadeInAppBar(response: InfinityConfirmationResponse) {
        mViewModel.setState(300)
        // The app bar is reset to alpha 0 so it fades from invisible to visible. The confirmation
        // is populated only in the fade's end action.
        mBinding.appBar.alpha = 0f
        mBinding.appBar.animate()
            .alpha(1f)
            .setDuration(450)
            .withEndAction { mViewModel.populateConfirmation(response) }
    }

    /**
     * Dispatches on the runtime type of action.model. Types not listed here, and unmatched ids or
     * labels inside a branch, are ignored.
     */
    private fun handleAction(action: InteractionModel) {
        when (action.model) {
            is InfinityTextVM.Companion.ItemData -> {
                when ((action.model as InfinityTextVM.Companion.ItemData).extraData) {
                    is RulesDetailsModel -> {
                        ((action.model as InfinityTextVM.Companion.ItemData).extraData as RulesDetailsModel).ruleList?.let { text ->
                            InfinityNavigator.showMultiLineView(supportFragmentManager, text)

                        }
                    }
                }
            }
            is RestaurantContactVM.Companion.ItemData -> {
                // The id chooses between dialing the restaurant and opening maps.
                when ((action.model as RestaurantContactVM.Companion.ItemData).id) {

                    RestaurantContactVM.callAction -> {
                        val model = (action.model as RestaurantContactVM.Companion.ItemData).model
                        // Nothing happens without a phone number. A missing resId is passed as 0.
                        model.phone?.let { phone ->
                            showCallDialog(model.resId ?: 0, phone)
                        }
                    }

                    RestaurantContactVM.navAction -> {
                        val model = (action.model as RestaurantContactVM.Companion.ItemData).model
                        // Missing coordinates fall back to 0.0.
                        LoginHelper.openMaps(model.latitude ?: 0.0, model.longitude ?: 0.0, this, "d")
                    }
                }
            }
            is InfinityFooterVM.Companion.ItemData -> {
                when ((action.model as InfinityFooterVM.Companion.ItemData).type) {

                    InfinityFooterVM.paymentLabel -> {
                        ((action.model as InfinityFooterVM.Companion.ItemData).model as? PaymentDetails)?.let { details ->
                            showPaymentInfo(details)
                        }
                    }

                    InfinityFooterVM.cancelLabel -> {

                        ((action.model as InfinityFooterVM.Companion.ItemData).model as? CancellationDetails)?.let { details ->
                            trackOrderEvent(InfinityAnalytics.cancelTapEvent)
                            // The returned sheet is kept so the onSelected observer can show and
                            // clear its loading state.
                            cancelReasonsSheet = InfinityNavigator.showCancelReasons(supportFragmentManager, details)
                        }
                    }

                    InfinityFooterVM.chatLabel -> {

                        ((action.model as InfinityFooterVM.Companion.ItemData).model as? ActionItemDetails)?.let { details ->
                            trackOrderEvent(InfinityAnalytics.chatTapEvent)
                            details.deeplink?.let { deeplink -> LoginHelper.openDeeplink(this, deeplink) }

                        }
                    }
                }

            }

            is InfinityRatingVM.Companion.InfinityRatingData -> {
                // A missing rating becomes 0. For example, 0 or 3 opens the rating screen with
                // request code 232, while 4 is submitted directly through submitRating.
                val rating = (action.model as InfinityRatingVM.Companion.InfinityRatingData).ratingData?.rating ?: 0

                if (rating <= 3) {
                    val intent = InfinityNavigator.getRatingIntent(this, mViewModel.orderId, rating, (action.model as InfinityRatingVM.Companion.InfinityRatingData).ratingData)
                    startActivityForResult(intent, 232)
                } else {
                    submitRating(rating)
                }
            }

            is InfinityGoldPurchaseVM.Companion.ItemData -> {
                // Only a DeeplinkActionData click action with a url opens anything. Other action
                // types do nothing.
                val deeplinkUrl = (action.model as InfinityGoldPurchaseVM.Companion.ItemData).model.actionButton?.clickAction?.actionData as? DeeplinkActionData
                deeplinkUrl?.url?.let { LoginHelper.openDeeplink(this, it) }
            }
        }
    }

    private fun trackOrderEvent(eventName: String) {
        // The label is the order id. The value is the booking state of the repository's current
        // confirmation, or null if none has loaded.
        JumboTracker.logEventDefault(EventRequest.builder()
            .setEventName(eventName)
            .setAction(InfinityAnalytics.successPageEvent)
            .setLabel(mViewModel.orderId)
            .setValue(repo.confirmation.value?.bookingState?.toString())
            .build())
    }

    private fun submitRating(rating: Int) {
        // Every non-null resource goes to onRatingResponse. Only SUCCESS also broadcasts the
        // status change and shows the thank-you toast.
        mViewModel.fetchRating(mViewModel.orderId, rating).observe(this, Observer { resource ->
            if (resource != null) {
                mViewModel.onRatingResponse(resource)

                if (resource.status == Resource.Status.SUCCESS) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("booking_status_changed"))
                    Toast.makeText(this, getString(R.string.thank_you_for_feedback), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun showPaymentInfo(details: PaymentDetails) {
        paymentDetails = details
        // Replaces any earlier sheet reference, so later payment results update only the most
        // recent sheet.
        paymentInfoSheet = InfinityNavigator.showPaymentInfo(supportFragmentManager, details)
    }

    private fun setupToolbar() {
        StatusBarHelper.makeStatusBarTransparent(this)
        StatusBarHelper.setStatusBarColor(this, R.color.color_transparent)
        setupAppBarListener()

        // The back icon closes the screen.
        mBinding.backIcon?.setOnClickListener {
            finish()
        }
    }

    private fun setupAppBarListener() {
        // COLLAPSED shows the white header. Every other state, null included, shows the
        // transparent header.
        mBinding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State?) {
                when (state) {

                    AppBarStateChangeListener.State.COLLAPSED -> showSolidHeader()

                    else -> showTransparentHeader()
                }
            }
        })
    }

    /**
     * Used while the app bar is not collapsed: clear toolbar, white back icon, hidden title,
     * transparent status bar with light icons.
     */
    private fun showTransparentHeader() {
        mBinding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        mBinding.backIcon.setTextColor(Color.WHITE)
        mBinding.title.visibility = View.GONE
        ViewUtils.setStatusBarColorRes(this, R.color.color_transparent)
        StatusBarHelper.clearLightStatusBar(this)
    }

    /**
     * Used when collapsed: white toolbar and status bar, dark back icon, visible title, dark
     * status bar icons.
     */
    private fun showSolidHeader() {
        mBinding.toolbar.setBackgroundColor(Color.WHITE)
        mBinding.backIcon.setTextColor(ResourceUtils.getColor(R.color.sushi_black))
        mBinding.title.visibility = View.VISIBLE
        ViewUtils.setStatusBarColorRes(this, R.color.sushi_color_white)
        StatusBarHelper.setLightStatusBar(this)
    }

    fun showCallDialog(resId: Int, number: String) {
        // Without phone permission or with an empty number, the call fails without feedback.
        if (PermissionUtils.checkPhonePermission(this) && !TextUtils.isEmpty(number)) {
            (phoneDialog ?: PhoneDialer(this, number, resId)).dialWithCallback(null)
        }
    }

    override fun onSelected(reasonId: Int) {
        // Cancels with the chosen reason id and follows the request's status on the stored cancel
        // sheet.
        repo.cancelOrder(reasonId).let { mutableLiveData ->
            if (!mutableLiveData.hasObservers()) {
                mutableLiveData.observe(this, Observer { resource ->
                    if (resource != null) {
                        when (resource.status) {

                            Resource.Status.LOADING -> {
                                cancelReasonsSheet?.setLoading(true)
                            }

                            // On success the sheet is reset and its spinner stopped. The view
                            // model then retries, and the status change is broadcast.
                            Resource.Status.SUCCESS -> {
                                cancelReasonsSheet?.reset()
                                cancelReasonsSheet?.setLoading(false)

                                mViewModel.retry()

                                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("booking_status_changed"))
                            }

                            Resource.Status.ERROR -> {
                                cancelReasonsSheet?.setLoading(false)
                                // On error the spinner stops and the resource's message is shown
                                // as a toast.
                                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onClick() {
        // Acts only when stored payment details carry an action URL.
        paymentDetails?.actionData?.actionURL?.let { url ->
            observePaymentAction(url)
        }
    }

    private fun observePaymentAction(url: String) {
        mViewModel.fetchByUrl(url).let { liveData ->
            if (!liveData.hasObservers()) {
                liveData.observe(this, Observer { resource ->
                    if (resource != null) {
                        when (resource.status) {

                            Resource.Status.LOADING -> {
                                paymentInfoSheet?.setLoading(true)
                            }

                            Resource.Status.SUCCESS -> {
                                paymentInfoSheet?.reset()
                                paymentInfoSheet?.setLoading(false)
                                // A server message is shown if present. Otherwise the fallback
                                // string "sent" is shown.
                                Toast.makeText(this, resource.data?.message ?: getString(R.string.sent), Toast.LENGTH_SHORT).show()
                            }

                            Resource.Status.ERROR -> {
                                paymentInfoSheet?.setLoading(false)
                                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            232 -> {
                // A missing intent or missing extra yields -1. onRatingSubmitted runs only on
                // RESULT_OK with a rating other than -1.
                val rating = data?.getIntExtra("rating", -1) ?: -1
                when (resultCode) {
                    Activity.RESULT_OK -> if (rating != -1) onRatingSubmitted()
                }
            }
        }
    }

    /**
     * Runs once the rating screen returns a rating. It calls loadConfirmation again for the same
     * order id, thanks the user and broadcasts the status change.
     */
    private fun onRatingSubmitted() {
        mViewModel.loadConfirmation(mViewModel.orderId)
        Toast.makeText(this, getString(R.string.thank_you_for_feedback), Toast.LENGTH_SHORT).show()
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("booking_status_changed"))
    }

    companion object
}
