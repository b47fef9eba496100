/*
 * Runs a restaurant booking screen. onCreate inflates the layout, reads the restaurant id, then
 * posts binding, pager setup, data observation, layout mode and button text as separate tasks on
 * one looper, so they run in that order after onCreate returns. BookingViewModel is built by a
 * factory around eventLiveData; it fetches the booking and publishes viewInteraction, and
 * handleEvent routes each interaction by model type to navigation, the gallery, slot or date
 * selection, or submitBooking. submitBooking needs date, time, guests, restaurant id and slot
 * before it opens the cart sheet. Logged-out users are sent to login, and onActivityResult then
 * retries the submission.
 */
package com.application.zomato.infinity.booking.views

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.databinding.BookingBaseBinding
import com.application.zomato.gallery.ZGallery
import com.application.zomato.infinity.analytics.BookingPageTracker
import com.application.zomato.infinity.booking.models.InfinityBookingModel
import com.application.zomato.infinity.booking.models.InfinityBookingResponse
import com.application.zomato.infinity.booking.viewmodels.BookingViewModel
import com.application.zomato.infinity.booking.viewmodels.MealBookDateTimeVM
import com.application.zomato.infinity.booking.viewmodels.MealBookResVM
import com.application.zomato.infinity.cart.views.BottomSheetInfinityCart
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.InfinityNavigator
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.nitro.menu.customisation.AppBarStateChangeListener
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.helpers.HandlerFactory
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.setMarginsFromDimens
import com.zomato.ui.lib.utils.setUpStartEndIconText
import com.zomato.ui.lib.utils.setTopInsetPadding
import com.zomato.ui.lib.utils.rv.support.ViewAnimators
import com.zomato.zdatakit.accessibility.LoginHelper
import java.io.Serializable

class InfinityBookingActivity : BaseAppCompactActivity() {
    /**
     * Read from the "restaurant_id" extra in onCreate. When it is null, observeData shows a toast
     * instead of fetching, submitBooking stops with a toast, and navigation and gallery ids are
     * skipped.
     */
    private var restaurantId: String? = null
    /**
     * Passed to fetchBooking and showBookingResults, where any non-null value makes
     * renderBookingData receive true for isFromQR.
     */
    private var bookingSource: String? = null

    /**
     * Given to the view model factory, which uses it only when it builds the BookingViewModel.
     */
    private val eventLiveData = MutableLiveData<InteractionModel>()
    lateinit var binding: BookingBaseBinding

    /**
     * Defaults to false when the extras or the key are missing, so the full-screen layout is used
     * unless the caller asks for the sheet.
     */
    private val isBottomSheetMode
        get() = intent?.extras?.getBoolean("IS_BOTTOM_SHEET_MODE") ?: false

    private val hasRestaurantContext
        get() = intent?.extras?.getBoolean("restaurant_context") ?: false

    /**
     * Created on first access, which is the first posted task in onCreate, not onCreate itself.
     */
    private val viewModel by lazy {
        val viewModelFactory = BookingViewModel.Companion.Factory(eventLiveData)
        ViewModelProvider(this, viewModelFactory).get(BookingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content frame is passed only so layout params resolve, and attachToRoot is false
        // because setContentView attaches the root next.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_infinity_booking,
            findViewById<ViewGroup>(android.R.id.content),
            false
        )
        setContentView(binding.root)
        restaurantId = intent.getStringExtra("restaurant_id")
        // All posts share this looper's queue and run first in, first out: the binding gets its
        // view model first, and the pager adapter is attached before observeData can deliver
        // results.
        val uiHandler = HandlerFactory.createHandler(Looper.myLooper() ?: Looper.getMainLooper())
        uiHandler.post {
            binding.lifecycleOwner = this
            binding.setViewModel(viewModel)
        }
        uiHandler.post { setupViewPager() }
        uiHandler.post { observeData() }
        uiHandler.post { applyLayoutMode() }
        uiHandler.post { updateExperienceText() }
        // Tracked right away in onCreate, before any posted task runs.
        restaurantId?.let { BookingPageTracker.trackLoaded(it) }
    }

    private fun applyLayoutMode() {
        // In sheet mode the collapsing toolbar is hidden, and the divider acts as a toolbar padded
        // for the top inset. Its "more info" action is set up only without restaurant context and
        // is hidden otherwise.
        if (isBottomSheetMode) {
            binding.constraintContainer.setMarginsFromDimens()
            binding.recyclerView.setMarginsFromDimens()
            binding.collapsingToolbar.visibility = View.GONE
            binding.appBar.setBackgroundColor(Color.TRANSPARENT)
            binding.divider.visibility = View.VISIBLE
            binding.root.setTopInsetPadding(binding.divider)
            if (!hasRestaurantContext) {
                setupMoreInfoToolbar()
            } else {
                binding.divider.findViewById<ZTextView>(R.id.toolbar_action2).visibility = View.GONE
            }
        } else {
            // If the container has no layout params yet, nothing changes here, and the divider
            // keeps its current visibility.
            val layoutParams = binding.fullContainer.layoutParams
            if (layoutParams != null) {
                layoutParams.height = resources.getDimensionPixelSize(R.dimen.menu_fab_list_width)
                binding.fullContainer.layoutParams = layoutParams
                binding.divider.visibility = View.GONE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the gallery, login or another screen covers this one,
        // not only when the screen closes.
        OrderAnalytics.trackResFeaturesClosed(restaurantId, "RES_INFINITY_DINING", "InfinityDining")
    }

    /**
     * Any horizontal scroll hides the divider and app bar, whatever the arguments are. They come
     * back only when a horizontal refresh reports false.
     */
    fun onHorizontalScrollChanged(
        appBarHorizontalOffset: Float,
        appBarHorizontalScrollRange: Float,
        isChildHorizontalRefreshEnabled: Boolean,
        isChildHorizontalScrollAtStart: Boolean,
        isChildHorizontalScrollAtEnd: Boolean
    ) {
        setButtonsVisibility(View.INVISIBLE)
    }

    fun onHorizontalRefreshStateChanged(horizontalRefreshing: Boolean) {
        if (!horizontalRefreshing) {
            setButtonsVisibility(View.VISIBLE)
        }
    }

    /**
     * The divider and the app bar always get the same visibility.
     */
    fun setButtonsVisibility(visibility: Int) {
        binding.divider.visibility = visibility
        binding.appBar.visibility = visibility
    }

    private fun setupViewPager() {
        // The status bar is made transparent before the app bar listener is added, so later
        // toolbar states set its colour.
        StatusBarHelper.makeStatusBarTransparent(this)
        StatusBarHelper.setStatusBarColor(this, R.color.color_transparent)
        addAppBarListener()
        binding.viewPager.adapter = viewModel.viewPagerAdapter
        binding.backIcon.setOnClickListener {
            finish()
        }
        // This action calls onBackPressed, while the header back icon calls finish directly.
        binding.divider.findViewById<ZIconFontTextView>(R.id.toolbar_action1).setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupMoreInfoToolbar() {
        binding.divider.findViewById<ZTextView>(R.id.toolbar_action2).apply {
            val startIcon = ResourceUtils.getString(R.string.icon_font_info_line)
            val text = ResourceUtils.getString(R.string.more_info_collapsing_toolbar_text)
            setUpStartEndIconText(false, startIcon, text, context.getDimensionPixelOffset(R.dimen.sushi_textsize_300).toFloat(), -1)
        }
        binding.divider.findViewById<ZTextView>(R.id.toolbar_action2).setOnClickListener {
            // The isFinishing check skips a second back press while the activity is already
            // closing.
            if (!isFinishing) {
                onBackPressed()
            }
        }
    }

    private fun addAppBarListener() {
        // Only COLLAPSED gives the white toolbar with a title. Every other state, null included,
        // makes it transparent.
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                when (state) {
                    State.COLLAPSED -> showLightToolbar()
                    else -> showTransparentToolbar()
                }
            }
        })
    }

    private fun updateExperienceText() {
        val experiences = getString(R.string.see_experiences)

        // Logged-out users get two lines. If see_experiences has 16 characters, the span runs from
        // index 16 to the end, so the newline and the login hint show at 70% size.
        if (!AppHelper.isLoggedIn()) {
            val spanString = "$experiences\n${getString(R.string.login_on_next_step)}"
            val ssBuilder = SpannableStringBuilder(spanString)
            ssBuilder.setSpan(
                RelativeSizeSpan(0.7f),
                experiences.length,
                ssBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.button.text = ssBuilder
        } else {
            binding.button.text = experiences
        }
    }

    private fun showTransparentToolbar() {
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        binding.backIcon.setTextColor(Color.WHITE)
        binding.titleText.visibility = View.GONE
        ViewUtils.setStatusBarColorRes(this, R.color.color_transparent)
        StatusBarHelper.clearLightStatusBar(this)
    }

    private fun showLightToolbar() {
        binding.toolbar.setBackgroundColor(Color.WHITE)
        binding.backIcon.setTextColor(ResourceUtils.getColor(R.color.sushi_black))
        binding.titleText.visibility = View.VISIBLE
        ViewUtils.setStatusBarColorRes(this, R.color.sushi_color_white)
        // Both toolbar states clear the light status bar flag. Only the colour differs.
        StatusBarHelper.clearLightStatusBar(this)
    }

    private fun observeData() {
        // The view model outlives a recreated activity, so observe the LiveData it posts to.
        if (!viewModel.viewInteraction.hasActiveObservers()) {
            // This guard keeps a repeated observeData call from adding a second observer. Only
            // non-null interactions reach handleEvent.
            viewModel.viewInteraction.observe(this) { interaction ->
                interaction?.let { event ->
                    handleEvent(event)
                }
            }
        }
        // The fetch result is observed only if nothing observes it yet. A null response removes
        // the shimmer and sets state 300.
        restaurantId?.let { resId ->
            val bookingResponse = viewModel.fetchBooking(resId, bookingSource)

            if (!bookingResponse.hasObservers()) {
                bookingResponse.observe(this) { response ->
                    response?.let {
                        showBookingResults(response, bookingSource)
                    } ?: run {
                        viewModel.removeShimmer()
                        viewModel.updateState(300)
                    }
                }
            }
        } ?: run {
            // With no restaurant id nothing is fetched, and the view model state stays unchanged.
            Toast.makeText(this, getString(R.string.no_restaurant_id_found), Toast.LENGTH_SHORT).show()
        }
    }

    private fun showBookingResults(response: InfinityBookingResponse, bookingSource: String?) {
        val isFromQR = bookingSource != null
        // takeIf turns an empty list into null, so empty and missing sections both fall through to
        // updateState(300).
        val sections = response.sections?.takeIf { it.isNotEmpty() }

        sections?.let { bookingData ->
            viewModel.updateState(200)

            val experiences = binding.button
            // The fade runs only from INVISIBLE: 300 ms delay, then 450 ms to full opacity. A GONE
            // or VISIBLE button is left alone.
            if (experiences.visibility == View.INVISIBLE) {
                experiences.visibility = View.VISIBLE
                experiences.alpha = 0f
                experiences.animate()
                    .alpha(1f)
                    .setDuration(450)
                    .setStartDelay(300)
                    .start()
            }

            // The no-argument Handler uses the calling thread's looper, so rendering and the chat
            // button wait until the current observer callback returns.
            Handler().post {
                viewModel.renderBookingData(bookingData, isFromQR)
                setupChatButton(response.helpDeepLink)
            }
        } ?: viewModel.updateState(300)
    }

    private fun setupChatButton(deeplink: String?) {
        // If headerDivider is not a ZButton the cast gives null, and nothing is changed.
        val chatButton = binding.headerDivider as? ZButton

        chatButton?.let {
            // A null or blank deeplink hides the button, so it is clickable only when it has a
            // target.
            if (deeplink.isNullOrBlank()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = getString(R.string.notification_channel_chat)
                it.setOnClickListener {
                    LoginHelper.openDeeplink(this, deeplink)
                }
            }
        }
    }

    private fun handleEvent(interactionModel: InteractionModel) {
        // Interactions whose model matches none of these types are ignored.
        when (val model = interactionModel.model) {
            is MealBookDateTimeVM.Companion.ItemDataWrapper -> handleDateTimeItem(model)

            is ActionItemData -> handleActionItem(model)

            is InfinityBookingModel.Slots -> handleModelItem(model)

            is BookingViewModel.PhotoDetails -> openPhotoGallery(model)

            is MealBookResVM.Companion.ItemData -> handleResultCode(model, interactionModel.state)

            is BookingViewModel.ButtonView -> toggleExperienceButton(model, interactionModel.state)
        }
    }

    /**
     * Only viewVisibility decides. VISIBLE shows the button, and every other value hides it.
     */
    private fun toggleExperienceButton(model: BookingViewModel.ButtonView, state: Int) {
        if (model.viewVisibility == View.VISIBLE) {
            animateExperienceButton(show = true)
        } else {
            animateExperienceButton(show = false)
        }
    }

    private fun animateExperienceButton(show: Boolean) {
        val btn = binding.button
        if (show) {
            // The button slides up from its own height to 0 over 150 ms, only if it is GONE or
            // INVISIBLE.
            if (btn.visibility == View.GONE || btn.visibility == View.INVISIBLE) {
                ViewAnimators
                    .translateY(
                        binding.button,
                        150,
                        ViewAnimators.getDecelerateInterpolator(),
                        *floatArrayOf(btn.height.toFloat(), 0f)
                    )
                    .start()
            }
        } else {
            if (btn.visibility == View.VISIBLE) {
                // The button slides down by its own height and becomes GONE when the animation
                // ends. A button that is not VISIBLE is left alone.
                btn.animate()
                    .translationY(btn.height.toFloat())
                    .withEndAction {
                        btn.visibility = View.GONE
                    }
            }
        }
    }

    private fun handleResultCode(model: MealBookResVM.Companion.ItemData, state: Int) {
        // The state picks the screen: 300 opens reviews, 200 the menu and 100 how-it-works.
        // Reviews and menu need a restaurant id, and other states do nothing.
        when (state) {
            300 -> {
                restaurantId?.let {
                    InfinityNavigator.openReviews(this, it)
                }
            }

            200 -> {
                restaurantId?.let {
                    InfinityNavigator.openMenu(this, it)
                }
            }

            100 -> {
                InfinityNavigator.openHowItWorks(this)
            }
        }
    }

    private fun openPhotoGallery(model: BookingViewModel.PhotoDetails) {
        val selectedPosition = model.position
        // Entries without a photoID are skipped, but total_photo_count uses the full list. Five
        // entries with one null id give four ids and a count of 5.
        val photoList: MutableList<String> = ArrayList()
        val list = model.list
        for (data in list) {
            data.photoID?.let { photoList.add(it) }
        }
        val bundle = Bundle()
        bundle.putString("source", "Infinity Booking Screen")
        bundle.putBoolean("fromShowPhotos", true)
        restaurantId?.let {
            // toInt throws NumberFormatException if the id is not numeric, so the id must be
            // digits here.
            bundle.putInt("restaurant_id", it.toInt())
        }
        bundle.putSerializable("photo_id_array", photoList as Serializable)
        bundle.putInt("position", selectedPosition)
        bundle.putInt("total_photo_count", list.size)
        restaurantId?.let {
            bundle.putInt("res_id", it.toInt())
        }
        val intent = Intent(this, ZGallery::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun handleModelItem(model: InfinityBookingModel.Slots) {
        viewModel.setSlots(model)
    }

    private fun handleActionItem(model: ActionItemData) {
        // A logged-out tap opens login. The booking is submitted later from onActivityResult when
        // login returns RESULT_OK with request code 19993.
        if (!AppHelper.isLoggedIn()) {
            val activity: Activity = this
            AppHelper.openLoginActivity(true, activity, "InfinityPage")
        } else {
            submitBooking()
        }
    }

    private fun submitBooking() {
        val dateParams = viewModel.getDateParams()
        val selectedTime = viewModel.getSelectedTime()
        val selectedGuests = viewModel.getSelectedGuests()
        val resId = restaurantId
        val selectedSlotId = viewModel.selectedSlotId

        // The checks run in order and only the first failure shows a toast. If both time and
        // guests are missing, only the time toast appears.
        when {
            dateParams == null -> showToast(getString(R.string.date_not_selected))
            selectedTime == null -> showToast(getString(R.string.time_not_selected))
            selectedGuests == null -> showToast(getString(R.string.guest_not_selected))
            resId == null -> showToast(getString(R.string.no_restaurant_id_found))
            selectedSlotId == null -> showToast(getString(R.string.slot_not_selected))

            else -> {
                // This branch runs only when all five values are non-null, so they can be passed
                // on as non-null.
                BookingPageTracker.trackViewCartTapped(
                    resId,
                    dateParams.date,
                    selectedTime,
                    selectedGuests
                )

                InfinityNavigator.showCartSheet(
                    supportFragmentManager,
                    resId,
                    dateParams.date,
                    selectedTime,
                    selectedGuests,
                    dateParams.eventID,
                    dateParams.variantID,
                    selectedSlotId,
                    callback = createCartCallback()
                )
            }
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The object overrides nothing, which compiles only because every CartCallback member has a
     * default body.
     */
    private fun createCartCallback(): BottomSheetInfinityCart.Companion.CartCallback {
        return object : BottomSheetInfinityCart.Companion.CartCallback {

        }
    }

    private fun handleDateTimeItem(wrapper: MealBookDateTimeVM.Companion.ItemDataWrapper) {
        // Passes the wrapped model with its own currentState to the view model.
        viewModel.onItemSelected(wrapper.model, wrapper.model.currentState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code or result code are ignored here.
        super.onActivityResult(requestCode, resultCode, data)
        // Refresh the button text and retry the booking after a successful result
        if (requestCode == 19993 && resultCode == Activity.RESULT_OK) {
            updateExperienceText()
            submitBooking()
        }
    }

    companion object
}
