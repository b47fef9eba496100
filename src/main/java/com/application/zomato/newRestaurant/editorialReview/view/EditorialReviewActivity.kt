/*
 * Screen that shows an editorial review, driven by EditorialReviewViewModel through the
 * ViewModelInteraction callbacks it implements. createViewModel builds a presenter from the launch
 * extras and keeps it in arguments so the analytics events can read the restaurant id. The view
 * model calls back here to scroll or fade the header, show dialogs and tooltips, share text, and
 * open the gallery, video, web, restaurant and booking screens. Results from those screens come
 * back through onActivityResult, which passes every result to the view model before it handles two
 * request codes itself. The bottom button container slides in or out with animations, and it
 * reports its on-screen position as a sticky container.
 */
package com.application.zomato.newRestaurant.editorialReview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.application.zomato.databinding.EditorialReviewBinding2
import com.application.zomato.gallery.ZGallery
import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.data.MerchantSection
import com.application.zomato.newRestaurant.editorialReview.model.presenter.EditorialReviewPresenter
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewViewModel
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.launcher.BookingLauncher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.utils.VideoUtils
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.util.ArrayList

class EditorialReviewActivity : ViewModelActivity<EditorialReviewBinding2, EditorialReviewViewModel>(), EditorialReviewViewModel.ViewModelInteraction {

    /**
     * Read once, when the activity is constructed. It sizes the divider under the status bar and
     * is also what getMaxItemCount returns.
     */
    private val statusBarHeight = ViewUtils.getStatusBarHeight()
    /**
     * Null until createViewModel runs. Until then, each analytics category built from
     * arguments?.getResId().toString() is the literal string "null".
     */
    private var arguments: EditorialReviewPresenter? = null

    companion object Launcher {
        /**
         * Does nothing when activity is null, so callers may pass a nullable activity.
         */
        fun start(activity: Activity?, editorialReview: EditorialReview?, resId: Int,
                  fromRestaurantPage: Boolean) {
            activity?.startActivity(createIntent(activity, editorialReview, resId, fromRestaurantPage))
        }

        // Create intent
        fun createIntent(activity: Activity, editorialReview: EditorialReview?, resId: Int,
                         fromRestaurantPage: Boolean): Intent {
            // The presenter reads these extra keys back from intent.extras.
            return Intent(activity, EditorialReviewActivity::class.java).apply {
                putExtra("res_id", resId)
                putExtra("editorial_review", editorialReview)
                putExtra("FROM_RESTAURANT_PAGE", fromRestaurantPage)
            }
        }
    }

    /**
     * Inline video plays only while a network connection is present.
     */
    override fun isPlaybackEnabled() = NetworkUtils.isNetworkConnected(this@EditorialReviewActivity)

    override fun getAnimationDuration() =
        ResourceUtils.getDimensionPixelSize(com.application.zomato.R.dimen.actionbar_primary_height)

    override fun createBinding(): EditorialReviewBinding2 {
        return DataBindingUtil.setContentView(
            this,
            com.application.zomato.R.layout.activity_editorial_review
        )
    }

    override fun createViewModel(bundle: Bundle?): EditorialReviewViewModel {
        // intent?.extras may be null. The presenter is stored so the tracking and video calls
        // below can read the restaurant id.
        val presenter = EditorialReviewPresenter(intent?.extras)
        arguments = presenter
        return EditorialReviewViewModel(presenter, this)
    }

    override fun showFinish() {
        // Binds the view model to the layout only when the view model reports it has finished.
        binding.setEditorialViewModel(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupToolbar uses binding. trackPageLoad sends "null" as its category if arguments has
        // not yet been set by createViewModel.
        setupToolbar()
        trackPageLoad()
    }

    override fun onBackPressed() {
        JumboTracker.logEventDefault(
            EventRequest.builder().setEventName("EditorialReviewBackButtonPress")
                .setCategory(arguments?.getResId().toString()).build()
        )
        super.onBackPressed()
    }

    private fun trackPageLoad() {
        JumboTracker.logEventDefault(
            EventRequest.builder().setEventName("EditorialReviewPageLoad")
                .setCategory(arguments?.getResId().toString()).build()
        )
    }

    /**
     * Makes the toolbar fully transparent with white text and icons so it sits over the header
     * content.
     */
    private fun setupToolbar() {
        setupStatusBar()
        setToolbarWithTitle(binding.toolbar, "", true, 0)
        toolbar?.apply {
            setCustomBackgroundColor(ResourceUtils.getColor(com.application.zomato.R.color.color_transparent))
            setLeftIconAlpha(1f)
            setSecondActionAlpha(1f)
            setFirstActionAlpha(1f)
            setBackgroundAlpha(0f)
            setBackgroundColor(ResourceUtils.getColor(com.application.zomato.R.color.color_transparent))
            setToolbarTextColor(ResourceUtils.getColor(com.application.zomato.R.color.color_white))
            setToolbarIconsColor(ResourceUtils.getColor(com.application.zomato.R.color.color_white))
            // The toolbar itself does not take clicks.
            isClickable = false
        }
    }

    protected fun setupStatusBar() {
        // Content is drawn under a transparent status bar. The divider is then given the status
        // bar's height so the content below it is pushed clear of the bar.
        ViewUtils.setFullScreenLayout(window)
        ViewUtils.setStatusBarColorRes(this, com.application.zomato.R.color.color_transparent)
        binding.dividerView.layoutParams.height = statusBarHeight
    }

    override fun scrollToItem(offset: Int) {
        // Moves the header content up by the offset. For example, an offset of 120 gives
        // translationY -120.
        binding.contentLayout.translationY = -offset.toFloat()
    }

    override fun setHeaderAlpha(alpha: Float) {
        binding.contentLayout.alpha = alpha
    }

    override fun setSelectedIndex(offset: Int) {
        // Moves the close icon up by the offset, in the same way as scrollToItem does for the
        // content.
        binding.closeIcon.translationY = -offset.toFloat()
    }

    override fun getMaxItemCount(): Int {
        return statusBarHeight
    }

    override fun showPopupMessage(message: String, action: String) {
        ViewUtils.showTooltip(
            this,
            binding.toolbar, 0L, message, action,
            false, false, false, true, null
        )
    }

    override fun showDialog(buttonType: EditorialButtonData.EditorialButtonType, dialogData: MerchantSection.DialogData) {
        // Only the positive button calls the view model, passing the button type the dialog was
        // opened for. The negative button only closes the dialog.
        CustomDialog.Builder(this)
            .setTitle(dialogData.title)
            .setMessage(dialogData.description)
            .setPositiveText(dialogData.positiveButtonText)
            .setNegativeText(dialogData.negativeButtonText)
            .setListener(object : CustomDialog.DialogListener {
                override fun onPositive(zCustomDialog: CustomDialog) {
                    viewModel.handleDialogButton(buttonType)
                    zCustomDialog.dismiss()
                }

                override fun onNegative(zCustomDialog: CustomDialog) {
                    zCustomDialog.dismiss()
                }
            }).show().setCancelable(false)
    }

    override fun shareText(text: String) {
        // Skips the share chooser if the activity is already closing.
        if (isFinishing) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startActivity(Intent.createChooser(intent, ResourceUtils.getString(com.application.zomato.R.string.toast_share_longpress)))
    }

    override fun openLink(message: String) {
        // Shows the message as a short toast and opens nothing.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun dismissDialog() {
        // Closes the whole activity, not just a dialog.
        finish()
    }

    override fun openPhotoGallery(resId: Int, clickedPosition: Int, photos: ArrayList<ZPhotoDetails>, type: String) {
        // Logs the photo type as the action and the tapped index as the label, then starts the
        // gallery at that index.
        JumboTracker.logEventDefault(
            EventRequest.builder().setEventName("EditorialReviewPhotoClick")
                .setCategory(arguments?.getResId().toString()).setAction(type).setLabel(clickedPosition.toString())
                .build())
        val intent = Intent(this@EditorialReviewActivity, ZGallery::class.java).apply {
            putExtra("source", "restaurant_page")
            putExtra("restaurant_id", resId)
            putExtra("photos", photos)
            putExtra("position", clickedPosition)
            putExtra("total_photo_count", photos.size)
        }
        startActivity(intent)
    }

    override fun trackVideoPlayback(baseVideoData: BaseVideoData, playbackInfo: PlaybackInfo) {
        baseVideoData ?: return
        // Opens the full-screen player with the current playback state. The restaurant id falls
        // back to 0 when arguments is null. The player's result comes back through
        // onActivityResult.
        FullScreenVideoPlayer0Activity.launchFromActivity(this@EditorialReviewActivity, baseVideoData, playbackInfo, 2, arguments?.getResId() ?: 0)
        JumboTracker.logEventDefault(
            EventRequest.builder().setEventName("EditorialReviewVideoFullscreen")
                .setCategory(arguments?.getResId().toString()).setAction(baseVideoData.url).build()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the view model first, before the request-code checks below.
        viewModel.onReturnFromEditor(requestCode, resultCode, data)

        // When request code 3456 comes back with RESULT_OK, the view model restarts its view
        // timer.
        if (requestCode == 3456 && resultCode == Activity.RESULT_OK) {
            viewModel.restartViewTimer()
        }

        // The full-screen player's request code carries a video URL and playback state back from
        // full screen; both extras must be present before playback resumes inline.
        if (requestCode == FullScreenVideoPlayer0Activity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.takeIf { it.hasExtra("url") && it.hasExtra("playbackInfo") }?.apply {
                val videoUrl = data.getStringExtra("url")
                // A safe cast. If the extra is not a PlaybackInfo, the value is null and playVideo
                // does nothing.
                val playbackInfo = data.getParcelableExtra<Parcelable>("playbackInfo") as? PlaybackInfo
                playVideo(videoUrl, playbackInfo)
            }
        }
    }

    /**
     * Saves the returned playback state into the inline video container at the index the view
     * model gives for this URL (0 when the view model is null). It does nothing when the binding,
     * the container, the URL or the playback info is missing.
     */
    private fun playVideo(videoUrl: String?, playbackInfo: PlaybackInfo?) {
        val binding: EditorialReviewBinding2? = binding
        if (binding != null && binding.videoContainer != null && videoUrl != null && playbackInfo != null) {
            binding.videoContainer.savePlaybackInfo(
                viewModel?.getVideoPosition(videoUrl) ?: 0,
                playbackInfo
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared VideoUtils instance once the screen is destroyed.
        VideoUtils.instance.release()
    }

    override fun openDeeplink(url: String) {
        // Opens the URL in the in-app WebViewActivity.
        startActivity(WebViewActivity.createIntent(this, url))
    }

    override fun showError2(deeplink: String) {
        // Hands the deeplink to LoginHelper to handle.
        LoginHelper.handleDeeplink(this, deeplink)
    }

    /**
     * Adapts a lambda to Animation.AnimationListener. Only the end of the animation triggers the
     * callback.
     */
    class AnimationEndListener(val onAnimationFinished: () -> Unit) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            onAnimationFinished()
        }

        override fun onAnimationStart(animation: Animation?) {
        }

    }

    /**
     * Makes the bottom container visible before the slide-in starts, so the animation can be seen.
     */
    override fun refreshView() {
        val anim: Animation =
            AnimationUtils.loadAnimation(applicationContext, com.application.zomato.R.anim.slide_in_bottom_fast)
        val buttonContainer = binding.rootLayout
        buttonContainer.visibility = View.VISIBLE
        binding.rootLayout.startAnimation(anim)
    }

    /**
     * Slides the bottom container out and calls onAnimationFinished when the animation ends. The
     * container stays VISIBLE unless the callback hides it.
     */
    override fun runAfterAnimation(onAnimationFinished: () -> Unit) {
        val anim: Animation = AnimationUtils.loadAnimation(
            applicationContext,
            com.application.zomato.R.anim.slide_out_bottom_fast
        )

        anim.setAnimationListener(AnimationEndListener(onAnimationFinished))
        val buttonContainer = binding.rootLayout
        buttonContainer.visibility = View.VISIBLE
        binding.rootLayout.startAnimation(anim)
    }

    override val position: StickyContainerInfoProvider.ContainerPosition?
        get() = StickyContainerInfoProvider.ContainerPosition.BOTTOM

    override val containerTop: Int
        get() {
            // getLocationOnScreen fills [x, y], so index 1 is the container's top edge in screen
            // pixels.
            val positionArray = IntArray(2)
            binding.rootLayout.getLocationOnScreen(positionArray)
            return positionArray[1]
        }

    override fun setVisibilityMode(resId: Int) {
        // Inside the Intent's apply block, this refers to the Intent, so the outer Bundle is
        // reached through the bundle@ label.
        Bundle().apply bundle@{
            putInt("res_id", resId)
            putString("trigger_page", "red_search_page")
            val restaurantPageIntent = Intent(this@EditorialReviewActivity, TabbedRestaurantActivity::class.java).apply {
                putExtras(this@bundle)
            }
            // Opens the restaurant page for this id with request code 34278. Its result also
            // reaches onReturnFromEditor.
            startActivityForResult(restaurantPageIntent, 34278)
        }
    }

    override fun openOrderPage(restaurantCompact: RestaurantCompact) {
        // Sends only an analytics event, "floatingorderbuttonpress", with the restaurant id as its
        // category.
        EventRequest.builder().setEventName("floatingorderbuttonpress")
            .setCategory("${restaurantCompact.id}").send()
    }

    override fun openOrderFlow(restaurantCompact: RestaurantCompact) {
        // Sends only an analytics event, "floatingbookbuttonpress", with the restaurant id as its
        // category.
        EventRequest.builder().setEventName("floatingbookbuttonpress")
            .setCategory("${restaurantCompact.id}").send()
    }

    override fun openTableBooking(restaurantCompact: RestaurantCompact) {
        // Builds the booking data from the compact restaurant and starts booking with
        // "editorialReview" as the source tag.
        val bookingData = BookingItemModelData().init(restaurantCompact)
        BookingLauncher.startBooking(this, bookingData, "editorialReview")
    }
}
