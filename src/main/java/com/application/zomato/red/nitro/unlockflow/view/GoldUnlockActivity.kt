/*
 * Hosts an unlock flow screen: intent extras are wrapped in a data holder, which is wrapped in the
 * screen's view model, and the activity then carries out that view model's callbacks. These
 * callbacks cover binding, navigation, dialogs, clipboard, sharing, broadcasts and a footer
 * progress overlay. The overlay runs in a fixed order: `scrollToPosition` builds the cancel button
 * and a 3 s animation, and a runnable posted 70 ms later places the footer over the list item and
 * starts the animation. `isCancelled` decides whether the animation's end calls `retryLoad` or
 * whether the cancel path has already called `selectItem`. Request code 100 ties
 * `submitUserDetails` to `onActivityResult`.
 */
package com.application.zomato.red.nitro.unlockflow.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.databinding.RedUnlockBottomSheetBinding
import com.application.zomato.databinding.UnlockFlowToolbarBinding
import com.application.zomato.gold.membership.GoldManageMembershipActivity
import com.application.zomato.red.nitro.unlockflow.models.UnlockBindings
import com.application.zomato.red.nitro.unlockflow.models.UnlockFlowViewModel
import com.application.zomato.red.nitro.unlockflow.phoneverification.GoldPersonalDetailsActivity
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.android.animation.ProgressBarAnimation
import com.zomato.ui.android.chat.ChatLauncher
import com.zomato.ui.android.chat.ChatType
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity

import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.setMarginsFromDimens
import com.zomato.ui.lib.utils.setTopInsetPadding
import com.zomato.zdatakit.accessibility.LoginHelper

/**
 * Implements the view model's interaction interface, so the view model calls back into the
 * activity for every UI side effect.
 */
class GoldUnlockActivity : ViewModelActivity<UnlockFlowToolbarBinding, UnlockFlowViewModel>(),
    UnlockFlowViewModel.UnlockFlowInteraction {

    /**
     * Alpha restored on the list whenever the progress footer is hidden.
     */
    private val visibleAlpha = 1.0f
    /**
     * Alpha for the list while the progress footer covers one of its items.
     */
    private val dimmedAlpha = 0.3f
    /**
     * Reset to false each time a progress run starts, set to true by the cancel button, and read
     * when the animation ends to decide whether `retryLoad` runs.
     */
    var isCancelled: Boolean = false
    /**
     * Fully qualified because another class with the same simple name is imported for the screen's
     * view model; this one is the extras-backed data holder.
     */
    private var unlockData: com.application.zomato.red.nitro.unlockflow.UnlockFlowViewModel? = null
    /**
     * Cache for `anchorView`, so the bottom sheet is inflated at most once per activity instance.
     */
    var bottomSheetView: View? = null

    /**
     * Builds the data holder from the intent extras and keeps a reference to it, because
     * `onCreate` and `scrollToPosition` read it directly.
     */
    override fun createViewModel(bundle: Bundle?): UnlockFlowViewModel {
        val data = intent?.extras
        val unlockData = com.application.zomato.red.nitro.unlockflow.UnlockFlowViewModel(data)
        this.unlockData = unlockData
        return UnlockFlowViewModel(unlockData, this)
    }

    /**
     * The parent is passed with attachToRoot false, so it only supplies layout params;
     * `setContentView` then installs the root.
     */
    override fun createBinding(): UnlockFlowToolbarBinding {
        val binding = DataBindingUtil.inflate<UnlockFlowToolbarBinding>(layoutInflater,
            R.layout.activity_gold_unlock,
            findViewById(R.id.bottom_sheet_house), false)
        setContentView(binding.root)

        return binding
    }

    /**
     * Binding the view model and configuring the toolbar wait for this callback rather than
     * happening in `onCreate`.
     */
    override fun showFinish() {
        binding.setData(viewModel)
        setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `unlockData` is only set by `createViewModel`; if it is still null here the check is
        // false and the keyboard is left as is.
        if(unlockData?.isPostUnlock == true) {
            ViewUtils.hideSoftKeyboard(this)
        }
        setupBottomSheetMode()
    }

    override fun onScrollOffsetChanged(
        xOffset: Float,
        yOffset: Float,
        topShadow: Boolean,
        bottomShadow: Boolean,
        toolbarCollapsed: Boolean
    ) {
        super.onScrollOffsetChanged(
            xOffset,
            yOffset,
            topShadow,
            bottomShadow,
            toolbarCollapsed
        )
        // The header is hidden on every scroll offset change and only comes back when the keyboard
        // closes.
        binding.apply {
            headerView.visibility = View.INVISIBLE
        }
    }

    override fun onKeyboardVisibilityChanged(isKeyboardOpen: Boolean) {
        super.onKeyboardVisibilityChanged(isKeyboardOpen)
        if (!isKeyboardOpen){
            binding.apply {
                headerView.visibility = View.VISIBLE
            }
        }
    }

    /*
    * Sets up the visual for opening as a Bottom Sheet
    * */
    private fun setupBottomSheetMode() {
        // Bottom sheet mode is opt-in through the `IS_BOTTOM_SHEET_MODE` extra; without it the
        // collapsing toolbar layout stays as inflated.
        intent?.extras?.let {
            if (it.getBoolean("IS_BOTTOM_SHEET_MODE")) {
                binding.apply {
                    collapsingToolbar.visibility = View.GONE
                    headerView.visibility = View.VISIBLE
                    // Pads the root by the top inset measured against the header, so the header is
                    // not drawn under the status bar.
                    root.setTopInsetPadding(headerView)
                    // In this mode the header's first action works as back and its second action
                    // is hidden.
                    headerView.findViewById<ZIconFontTextView>(R.id.toolbar_action1)
                        .setOnClickListener {
                            onBackPressed()
                        }

                    appBar.setBackgroundColor(Color.TRANSPARENT)

                    frameLayout.setMarginsFromDimens()
                    recyclerView.setMarginsFromDimens()
                    headerView.findViewById<ZTextView>(R.id.toolbar_action2)
                        .visibility = View.GONE
                }
            }
        }
    }

    /*
    * Sets up the transparent toolbar and the app bar offset listener
    * */
    private fun setupToolbar() {
        binding.apply {
            setToolbarWithTitle(toolbar, "", true, 0)
            // Qualified with the activity because, inside `binding.apply`, a bare `toolbar` would
            // resolve to the binding's view rather than the activity's nullable toolbar.
            this@GoldUnlockActivity.toolbar?.apply {
                setCustomBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
                setLeftIconAlpha(1f)
                setSecondActionAlpha(1f)
                setFirstActionAlpha(1f)
                setBackgroundAlpha(0f)
                setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
                setToolbarTextColor(ResourceUtils.getColor(R.color.color_white))
                setToolbarIconsColor(ResourceUtils.getColor(R.color.color_white))
                isClickable = false
            }

            // A full-screen layout with a transparent status bar lets content draw behind it,
            // which is why `rewardCount` exposes the status bar height.
            ViewUtils.setFullScreenLayout(window)
            ViewUtils.setStatusBarColorRes(
                this@GoldUnlockActivity,
                R.color.color_transparent
            )
            // `verticalOffset` runs from 0 when expanded to minus `totalScrollRange` when
            // collapsed; for example, a range of 300 and an offset of -150 means half collapsed.
            appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    viewModel.setRemainingCounts(appBarLayout.totalScrollRange, verticalOffset)
                }
            })
        }
    }

    override fun onPageUnlocked() {
        // Sent through `LocalBroadcastManager`, so only receivers registered in this process see
        // this action.
        val intent = Intent("com.application.zomato.GOLD_UNLOCKED")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onFlowClosed() {
        ChatLauncher.launchChat(this, ChatType.RED)
    }

    /**
     * The phone is always sent empty; request code 100 must match the check in `onActivityResult`.
     */
    override fun submitUserDetails(
        userName: String,
        userPhoneCountryCode: String,
        userPhoneCountryId: String
    ) {
        val intent = Intent(this, GoldPersonalDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putString("user_name", userName)
        bundle.putString("user_phone", "")
        bundle.putString("country_id", userPhoneCountryId)
        bundle.putString("country_code", userPhoneCountryCode)
        intent.putExtras(bundle)
        startActivityForResult(intent, 100)
    }

    /**
     * Reports the status bar height from `ViewUtils` to the view model.
     */
    override val rewardCount: Int
        get() = ViewUtils.getStatusBarHeight()

    /**
     * A single OK button; the listener dismisses the dialog from either button.
     */
    override fun onDialogResult(title: String, message: String) {
        CustomDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveTextRes(R.string.ok)
            .setListener(DismissDialogListener())
            .show()
    }

    /**
     * The code is used as both the clip label and its text, then a toast confirms the copy.
     */
    override fun applyCode(code: String) {
        val clipboard = this
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(code, code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            this,
            ResourceUtils.getString(R.string.toast_copy_promocode),
            Toast.LENGTH_SHORT
        ).show()
    }

    private class DismissDialogListener : CustomDialog.DialogListener {
        override fun onPositive(customDialog: CustomDialog) {
            customDialog.dismiss()
        }

        override fun onNegative(customDialog: CustomDialog) {
            customDialog.dismiss()
        }
    }

    override fun shareText(shareText: String) {
        OrderUtils.shareText(this, shareText)
    }

    override fun openDeeplink(deeplink: String) {
        LoginHelper.openDeeplink(this, deeplink)
    }

    override fun onUnlockFailed() {
        AppHelper.showNetworkError(this)
    }

    /**
     * Inflated with attachToRoot false, so the caller must add the returned view to a parent. The
     * cast requires the view model to implement `UnlockBindings`, otherwise it throws
     * `ClassCastException`.
     */
    override val anchorView: View get() {
        if(bottomSheetView == null) {
            val sheetBinding = RedUnlockBottomSheetBinding.inflate(LayoutInflater.from(this),
                binding.bottomSheet, false).apply {
                setViewModel(viewModel as UnlockBindings)
            }
            bottomSheetView = sheetBinding.root
        }

        return bottomSheetView as View
    }

    override fun showHelpText(helpTextList: ArrayList<String>, title: String) {
        GoldManageMembershipActivity.start(this, helpTextList, title)
    }

    /**
     * The footer is made INVISIBLE rather than GONE, so it keeps its layout and `footerView.top`
     * is measured when the delayed runnable reads it.
     */
    override fun scrollToPosition(position: Int) {

        binding.apply {
            val footer = footerView
            val progressView = footer.findViewById<View>(R.id.progress)
            val progress = progressView as? ProgressBar
            footer.visibility = View.INVISIBLE
            val title = footer.findViewById<View>(R.id.title) as? TextView
            title?.text = unlockData?.getUnlockingText()
            val cancel = setupCancelButton(progress, position)
            // Without a `ProgressBar` in the footer, no animation or reveal is scheduled and the
            // footer stays invisible.
            if (progress != null) {
                val progressAnimation: ProgressBarAnimation = createProgressAnimation(progress, cancel, position)
                footer.postDelayed(createRevealRunnable(progress, position, progressAnimation), 70)
            }
        }
    }

    /**
     * Animates the bar from 0 to 1 over 3000 ms with ease-in-out timing.
     */
    private fun createProgressAnimation(
        progress: ProgressBar,
        cancel: ZButton?,
        position: Int
    ) = ProgressBarAnimation(progress, 0f, 1f).apply {
        duration = 3000
        interpolator = AccelerateDecelerateInterpolator()
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The cancel listener is removed before retrying, so a late tap cannot also call
                // `selectItem` for the same run.
                if (!isCancelled) {
                    cancel?.setOnClickListener(null)
                    viewModel?.retryLoad(position)
                }
            }
        })
    }

    /**
     * Runs 70 ms after `scrollToPosition` posts it, so the list has laid out its views before the
     * item is looked up.
     */
    private fun createRevealRunnable(
        progress: ProgressBar,
        pos: Int,
        progressAnimation: ProgressBarAnimation
    ) = Runnable {
        // Show the progress container over the item at the given position
        binding.apply {
            footerView.visibility = View.VISIBLE
            recyclerView.setAlpha(dimmedAlpha)
            val lm = recyclerView.layoutManager
            val viewAtPosition = lm?.findViewByPosition(pos)
            // If the item is not currently laid out, the footer is shown and the list dimmed, but
            // no animation starts.
            if (viewAtPosition != null) {
                // Moves the footer onto the item: an item y of 420 and a footer top of 900 give a
                // translationY of -480.
                footerView.translationY = viewAtPosition.y - footerView.top
                progress.progress = 0
                progress.startAnimation(progressAnimation)
            }
        }
    }

    /**
     * Setups the cancel button which is displayed only when the progress is shown.
     * @param progress - the progress bar that is to be cancelled.
     * @param pos - the adapter position of the item.
     */
    private fun setupCancelButton(progress: ProgressBar?, pos: Int): ZButton? {
        // Reads the footer's button view; if it is not a `ZButton` the cast yields null and no
        // cancel handling is installed.
        val cancelView = binding.footerView.findViewById<View>(R.id.button)
        val cancel = cancelView as? ZButton

        cancel?.text = ResourceUtils.getString(R.string.cancel)
        // The cancel button needs to be visible now
        cancel?.visibility = View.VISIBLE

        // We're starting the animation here so isCancelled is reset here
        isCancelled = false
        cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isCancelled = true
                // Removes itself at once, so a second tap cannot repeat the cancel.
                cancel.setOnClickListener(null)
                // Clearing the animation after `isCancelled` is set keeps its end callback from
                // calling `retryLoad`.
                progress?.clearAnimation()
                // Hide the progress container and restore the list
                binding.apply {
                    footerView.visibility = View.GONE
                    recyclerView.setAlpha(visibleAlpha)
                }
                // After cancelling, the item at the same adapter position is selected.
                viewModel.selectItem(pos)
            }
        })
        return cancel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for request 100 that end in RESULT_OK are handled; other results are
        // ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // If no additional data, just ignore the result
            if (data == null) {
                return
            }

            // Extract the phone number from the result.
            data.extras?.let {
                val mobile = it.getString("user_phone")
                viewModel.submitPhoneNumber(mobile!!)
            } ?: AppHelper.showNetworkError(this)
        }
    }

    override fun openAction(actionButtonData: ActionItemData) {
        UiKitActionRouter.handleActionItem(this, actionButtonData)
    }

    /**
     * Uses the `progressView` spinner, which is a separate view from the `progress` bar used by
     * the timed overlay, and hides the cancel button while payment runs.
     */
    override fun onPaymentStarted() {
        binding.apply {
            val footer = footerView
            val progressBar = footer.findViewById<View>(R.id.progressView)
            val progressBard = progressBar as? ProgressBar
            val cancelButton = footer.findViewById<View>(R.id.button)
            val cancelButtond = cancelButton as? ZButton
            cancelButtond?.visibility = View.INVISIBLE
            progressBard?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the payment spinner and the whole footer, and restores full list alpha.
     */
    override fun onUnlockStarted() {
        binding.apply {
            val footer = footerView
            val progressBar = footer.findViewById<View>(R.id.progressView)
            val progressBard = progressBar as? ProgressBar
            progressBard?.visibility = View.INVISIBLE

            footerView.visibility = View.GONE
            recyclerView.alpha = visibleAlpha
        }
    }

    /**
     * Clears the overlay the same way as `onUnlockStarted`, then dismisses the keyboard.
     */
    override fun onUnlockPageLoaded() {
        binding.apply {
            footerView.visibility = View.GONE
            recyclerView.alpha = visibleAlpha
        }
        ViewUtils.hideSoftKeyboard(this)
    }

    companion object Launcher {

        /**
         * Does nothing when the user is not red-enabled. The caller's bundle is merged after
         * `red_data`, so a `red_data` key in it overrides the one passed here.
         */
        fun launch(activity: Activity, redData: RedData, bundle: Bundle? = null) {
            if (redData.isUserRedEnabled) {
                val intent = Intent(activity, GoldUnlockActivity::class.java).apply {
                    val extras = Bundle().apply {
                        putSerializable("red_data", redData)
                        bundle?.let { putAll(it) }
                    }
                    putExtras(extras)
                }
                activity.startActivity(intent)
            }
        }

        /**
         * The Ints are stored with `putSerializable`, so readers get them as serializable values
         * under the keys `cityId` and `resID`.
         */
        fun launchWithIds(
            activity: Activity,
            cityId: Int,
            resId: Int
        ) {
            val intent = Intent(activity, GoldUnlockActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putSerializable("cityId", cityId)
                    putSerializable("resID", resId)
                }
                putExtras(bundle)
            }
            activity.startActivity(intent)
        }

        /**
         * Returns the intent without starting it, so the caller chooses how to launch it.
         */
        fun createVisitIntent(activity: Activity, visitId: Int) =
                Intent(activity, GoldUnlockActivity::class.java).apply {
                    val bundle = Bundle()
                    bundle.putInt("visit_id", visitId)
                    putExtras(bundle)

                }
    }
}
