/*
 * Runs a two-stage unlock card: a progress bar fills over 1.5 s, then a success view with a
 * celebration title, footer and saved amount replaces it, and 2.5 s later the listener is told the
 * unlock is complete. startUnlock posts an UnlockAnimationStarter to begin the animation. The
 * animation's end callback switches to the success state and posts the completion. cancelUnlock
 * removes both posted runnables and detaches the animation listener. showProgressState and
 * showSuccessState toggle the card's parts as a group, and the listener supplies the saved amount
 * text.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.animation.ProgressBarAnimation
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.animation.ZLottieAnimationView
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView

class GoldUnlockViewHolder(
    private val itemView: View,
    private val listener: UnlockListener?
) {

    private var animationEnded = false // To track if the progress bar animation has finished
    private val animationDuration = 1500L // Total duration of the progress bar animation
    private val resultDelay = 2500L // Delay before notifying the listener once the success state is shown
    private var unlockName = "" // Shown in the title once unlocked
    private var unlockStarter: Runnable? = null // Pending start of the progress animation
    private var unlockCompletion: Runnable? = null // Pending onUnlockComplete notification

    init {
        ViewUtils.setRoundedBackground(itemView,
            ResourceUtils.getColor(R.color.z_color_background),
            ResourceUtils.getDimension(R.dimen.corner_radius_small))

        val progressBar = itemView.findViewById<ProgressBar>(R.id.unlock_progress_view)
        // If the progress drawable is not a LayerDrawable the tint is skipped; otherwise only
        // layer index 1 is tinted, using SRC_IN.
        val layerDrawable = progressBar?.progressDrawable as? LayerDrawable
        layerDrawable?.getDrawable(1)?.setColorFilter(
            ResourceUtils.getColor(R.color.sushi_cider_400),
            PorterDuff.Mode.SRC_IN)

        // The card shows the progress layout even before startUnlock is called.
        showProgressState()
        itemView.findViewById<ZButton>(R.id.unlock_cancel_button)?.setOnClickListener {
            cancelUnlock()
        }
    }

    // Listener to notify about the unlock progress
    interface UnlockListener {
        /**
         * Called by the posted completion, resultDelay after the success state appears, unless
         * cancelUnlock removed it first.
         */
        fun onUnlockComplete()
        /**
         * Called by cancelUnlock only while animationEnded is still false.
         */
        fun onCancelClicked()
        /**
         * Called when the progress animation ends, just before the success state is shown.
         */
        fun onProgressFinished()
        /**
         * Read each time the success state is built and formatted into order_gold_saved; with no
         * listener an empty string is used.
         */
        fun getSavedAmount(): String
    }

    private fun showProgressState() {
        itemView.findViewById<LinearLayout>(R.id.unlock_progress_container)?.visibility = View.VISIBLE
        itemView.findViewById<ZTextView>(R.id.title)?.visibility = View.VISIBLE
        itemView.findViewById<ZLottieAnimationView>(R.id.success_image)?.visibility = View.GONE
        itemView.findViewById<ZTextView>(R.id.footer)?.visibility = View.GONE
        itemView.findViewById<ZTextView>(R.id.save_amount)?.visibility = View.GONE
    }

    private fun showSuccessState() {
        itemView.findViewById<LinearLayout>(R.id.unlock_progress_container)?.visibility = View.GONE
        itemView.findViewById<ZTextView>(R.id.title)?.visibility = View.VISIBLE
        itemView.findViewById<ZLottieAnimationView>(R.id.success_image)?.visibility = View.VISIBLE
        itemView.findViewById<ZTextView>(R.id.footer)?.visibility = View.VISIBLE
        itemView.findViewById<ZTextView>(R.id.save_amount)?.visibility = View.VISIBLE
    }

    // Method to start the unlock process
    fun startUnlock(name: String) {
        // Stored so the success title can append it after the animation ends.
        unlockName = name
        itemView.findViewById<ZTextView>(R.id.title)?.text =
            ResourceUtils.getString(R.string.ordersdk_gold_unlocking_title)

        val progressBar = itemView.findViewById<ProgressBar>(R.id.unlock_progress_view)
        progressBar?.let {
            val anim = ProgressBarAnimation(it, 0f, 1f).apply {
                duration = animationDuration
                interpolator = AccelerateDecelerateInterpolator()
            }

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // Runs only while this listener is still attached; cancelUnlock detaches it before
                // clearing the animation.
                override fun onAnimationEnd(animation: Animation) {
                    animationEnded = true
                    listener?.onProgressFinished()
                    showUnlockedState()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            // Reset to 0 so that calling startUnlock again begins from an empty bar.
            progressBar.progress = 0
            val starter = UnlockAnimationStarter(progressBar, anim)
            unlockStarter = starter
            // The start is delayed by 100 ms, and the runnable is kept so cancelUnlock can remove
            // it if the cancel comes first.
            progressBar.postDelayed(starter, 100)
        }
        // Called after the start is scheduled, so running startUnlock again after success switches
        // back to the progress layout.
        showProgressState()
    }

    private fun showUnlockedState() {

        // If the helper returns null, the title becomes an empty string plus a space before
        // unlockName.
        val celeb = MenuCartHelper2.getRandomBogoCelebration().orEmpty()
        itemView.findViewById<ZTextView>(R.id.title)?.text = "$celeb $unlockName"

        itemView.findViewById<ZTextView>(R.id.footer)?.text =
            ResourceUtils.getString(R.string.order_gold_unlocked_msg)

        itemView.findViewById<ZTextView>(R.id.save_amount)?.text =
                ResourceUtils.getString(R.string.order_gold_saved, listener?.getSavedAmount().orEmpty())

        showSuccessState()

        // Removed by cancelUnlock; otherwise onUnlockComplete fires 2500 ms after success.
        val completion = Runnable {
            listener?.onUnlockComplete()
        }
        unlockCompletion = completion
        itemView.postDelayed(completion, resultDelay)

    }

    fun cancelUnlock() {
        // Once the progress animation has ended, cancelling no longer reports onCancelClicked, but
        // it still removes the pending completion below.
        if (!animationEnded) {
            listener?.onCancelClicked()
        }

        // The pending start and completion are removed, and the listener is dropped before the
        // animation is cleared, so a cancel mid-progress neither shows the success state nor
        // completes the unlock.
        val progressBar = itemView.findViewById<ProgressBar>(R.id.unlock_progress_view)
        unlockStarter?.let { progressBar?.removeCallbacks(it) }
        unlockCompletion?.let { itemView.removeCallbacks(it) }
        progressBar?.animation?.setAnimationListener(null)
        progressBar?.clearAnimation()
    }
}
