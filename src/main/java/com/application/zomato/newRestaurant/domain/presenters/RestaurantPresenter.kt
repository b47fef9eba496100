/*
 * Carries out restaurant page actions, such as the call popup, dialing, sharing, copying the
 * address, alerts, the timings popup, reviews and full-screen video, against an activity given by
 * attach and cleared by detach. Each action that needs the activity reads hostActivity and returns
 * early or returns false when it is null, and most also stop when the activity is finishing or
 * destroyed, so calls after detach do nothing. onItemAction stores a phone number and an id that
 * showDialog and playFullScreenVideo read later, so it has to run first for them to see those
 * values. Alert and timing dialogs are built anew on each call.
 */
package com.application.zomato.newRestaurant.domain.presenters

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.RestaurantView
import com.application.zomato.newRestaurant.g.ShopfrontAnalytics
import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData
import com.application.zomato.restaurant.RestaurantCallFragment
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.library.zomato.ordering.databinding.ItemResTimingPopupBinding
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderExtraData
import com.library.zomato.ordering.timings.PositionedDialog
import com.library.zomato.ordering.timings.TimingListViewModel
import com.library.zomato.ordering.timings.TimingViewModel
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.utils.RestaurantSectionCurator
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.utils.dialer.PhoneDialer
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.permission.PermissionHelper
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.TimingObject

class RestaurantPresenter : RestaurantView {

    /**
     * Null until attach and again after detach; every UI action checks it before touching the
     * activity.
     */
    private var hostActivity: AppCompatActivity? = null
    private var phoneNumber: String? = null
    /**
     * Set only by onItemAction, which stores the restaurant id here; both PhoneDialer and the
     * full-screen video launch read it.
     */
    private var videoPosition = 0
    private val dialogBuilder : CustomDialog.Builder by lazy { CustomDialog.Builder(hostActivity) }
    /**
     * Read only by detach, which dismisses it when it is set.
     */
    private var currentDialog : CustomDialog? = null
    private var dialog: PhoneDialer? = null

    override fun playFullScreenVideo(data: BaseVideoData?, playbackInfo: PlaybackInfo?) {
        val activity = hostActivity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        // Nothing launches unless both the data and the playback info are present.
        if (data != null && playbackInfo != null) {
            FullScreenVideoPlayer0Activity.launchFromContext(activity,
                    data,
                    playbackInfo,
                    3,
                    videoPosition)

        }
    }

    override fun dial(restaurantId: Int, phone: String) {
        val activity = hostActivity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, and
        // fromParts encodes the number as the scheme-specific part of a tel URI.
        activity.startActivity(Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phone, null)))
    }

    override fun showCallPopup(restaurantId: Int, data: RestaurantContactNextPageData?, bookingData: BookingItemModelData?, src: String) {
        val activity = hostActivity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return

        // The popup is only shown when the current layout has the call fragment container; without
        // it the call is ignored.
        if (activity.findViewById<View>(R.id.container_restaurant_call_fragment) != null) {
            val popup = RestaurantSectionCurator.findFragmentByTag(activity, CALL_FRAGMENT_POPUP) as? RestaurantCallFragment
            val fragment: RestaurantCallFragment? = popup?.takeIf { it.isAdded }
            // An already added popup is toggled rather than stacked, so a second tap hides the one
            // that is open.
            if (fragment != null) {
                fragment.toggleCallScreen()
            } else {
                val newPopup = RestaurantCallFragment()
                val bundle = Bundle()
                bundle.putSerializable("call_data", data)
                bundle.putSerializable("booking_data", bookingData)
                bundle.putInt("RESTAURANT_ID", restaurantId)
                val intent = activity.intent
                val extras = intent.extras
                // The intent extras are copied after the popup's own keys, so an extra named
                // call_data, booking_data or RESTAURANT_ID replaces the value put above.
                extras?.let {
                    bundle.putAll(it)
                }

                newPopup.arguments = bundle
                RestaurantSectionCurator.addFragment(newPopup, R.id.container_restaurant_call_fragment, activity.supportFragmentManager, CALL_FRAGMENT_POPUP)
            }
        }
    }

    override fun copyAddress(address: String) {
        hostActivity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            LoginHelper.copyToClipboard(it, address, ResourceUtils.getString(R.string.copied_to_clipboard))
        }
        // tracked even when the activity is gone
        ShopfrontAnalytics.copyLocationTapped()
    }

    override fun showAlert(actionData: AlertActionData) {
        val activity = hostActivity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        val builder = CustomDialog.Builder(activity)
        val baseBuilder = builder.setMessage(actionData.message)
                .setTitle(actionData.title)

        // The positive button falls back to the OK string when the action item or its text is
        // null.
        baseBuilder.setPositiveText(actionData.postivedialogActionItem?.text
                ?: ResourceUtils.getString(R.string.small_ok))


        // A negative button exists only when the alert data has one, and it falls back to the
        // cancel text when that item's text is null.
        if (actionData.negativedialogActionItem != null) {
            builder.setNegativeText(actionData.negativedialogActionItem?.text
                    ?: ResourceUtils.getString(R.string.cancel))
        }

        builder.setListener(DismissListener())

        val dialog = builder.show()
        // Lets the back key close the alert as well as either button.
        dialog.setCancelable(true)
    }

    override fun onItemAction(restaurantId: Int, phoneNum: String) {
        // When the activity is gone, this returns before storing anything, so the earlier number
        // and id stay.
        val activity = hostActivity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        phoneNumber = phoneNum
        videoPosition = restaurantId
        showDialog()
    }

    fun showDialog() {
        val activity = (hostActivity?.takeIf { !it.isFinishing && !it.isDestroyed }) ?: return

        // Nothing is dialed and no prompt is shown unless checkPhonePermission returns true and a
        // number has been stored.
        if (PermissionHelper.checkPhonePermission(activity)) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                // a new dialer is built whenever none is kept
                (dialog ?: PhoneDialer(activity, phoneNumber, videoPosition)).dialWithCallback(null)
            }
        }
    }

    override fun isNetworkAvailable(): Boolean {
        // Only the null case is checked here; a finishing activity is still asked.
        return hostActivity?.let {
            NetworkUtils.isNetworkConnected(it)
        } ?: false
    }

    override fun shareText(text: String) {
        // Empty text returns before the activity is even looked up.
        if (TextUtils.isEmpty(text)) return
        val activity = hostActivity?.takeIf { !it.isFinishing && !it.isDestroyed }?:return
        OrderUtils.shareText(activity, text)
    }

    override fun showTimingsPopup(timingObject: RestaurantHeaderExtraData, view: View) {
        val activity = hostActivity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        val data = buildTimings(timingObject)
        // When buildTimings finds nothing to show, no popup is built.
        data?.let {
            val binding = DataBindingUtil.inflate<ItemResTimingPopupBinding>(LayoutInflater.from(activity), R.layout.item_res_timing_popup, null, false)
            val root = binding.root
            // popup takes nine tenths of the screen width
            val screenWidth = ViewUtils.getScreenWidth()
            // Integer division: a 1080 px screen gives 1080 - 108 = 972, and a 1085 px screen
            // gives 1085 - 108 = 977.
            val width = screenWidth - screenWidth / 10
            root.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            val dialog = PositionedDialog(activity)
            dialog.setContentView(root)
            binding.viewmodel = data
            dialog.showWithWidth(width)
        }
    }

    /**
     * Turns opening hours and happy hours into TimingViewModel lists; a missing customTimings
     * leaves both lists empty.
     */
    private fun buildTimings(data: RestaurantHeaderExtraData): TimingListViewModel? {
        val disclaimer: TextData? = data.customTimings?.disclaimer
        val workingTimings = data.customTimings?.openingHours
        val happyHours = data.customTimings?.happyHours

        val workingTimingsList: MutableList<TimingViewModel> = ArrayList(1)
        val happyHoursList: MutableList<TimingViewModel> = ArrayList(1)

        // The null check after isEmpty lets Kotlin smart-cast the list for the loop.
        if (!ListUtils.isEmpty(workingTimings) && workingTimings != null) {
            for (wt in workingTimings) {
                workingTimingsList.add(TimingViewModel(TimingObject(wt.timing, wt.days)))
            }
        }
        if (!ListUtils.isEmpty(happyHours) && happyHours != null) {
            for (hh in happyHours) {
                happyHoursList.add(TimingViewModel(TimingObject(hh.timing, hh.days)))
            }
        }

        // Returns null only when there are no opening hours, no happy hours and no disclaimer
        // text; a disclaimer alone still gives a model with two empty lists.
        return if (ListUtils.isEmpty(workingTimingsList) &&
                ListUtils.isEmpty(happyHoursList) &&
                TextUtils.isEmpty(disclaimer?.text)) {
            null
        } else {
            TimingListViewModel(workingTimingsList, happyHoursList, disclaimer)
        }
    }

    /**
     * The dialog is dismissed before the activity is released, and any exception from dismissing
     * is caught, so hostActivity is cleared either way.
     */
    fun detach() {
        currentDialog?.let {
            dismissDialog(it)
        }
        hostActivity = null
    }

    /**
     * Until this runs, every action does nothing and isNetworkAvailable returns false.
     */
    fun attach(activity: AppCompatActivity) {
        hostActivity = activity
    }

    override fun openReviews(restaurantId: Int, reviewTag: ReviewTag?) {
        // Unlike most actions here, this checks only for null, not for a finishing or destroyed
        // activity.
        hostActivity?.let {
            it.startActivity(ReviewDisplayActivity.buildIntent(it, restaurantId, RESTAURANT_PAGE_TAG, reviewTag, null))
        }
    }

    private fun dismissDialog(dialog: Dialog) {
        try {
            // Dismissing a dialog that is not showing is skipped, and a failure to dismiss is
            // printed rather than thrown.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        /**
         * Tag used both to add the call popup and to find it again, so one popup is reused per
         * activity.
         */
        private const val CALL_FRAGMENT_POPUP = "CALL_FRAGMENT_POPUP"
        private const val RESTAURANT_PAGE_TAG = "restaurant_page_tag"
    }
}
