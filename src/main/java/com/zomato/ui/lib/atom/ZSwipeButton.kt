/*
 * A swipe-to-confirm control: dragging a finger across the button widens and fades in an overlay,
 * fades the label and slides the icon, all through updateSwipeProgress with the touch x
 * coordinate. Touches go to a GestureDetector first. A scroll updates progress live, and a tap
 * calls the listener's onHide. A release past 90% of the width runs completeSwipe, and a shorter
 * one runs resetSwipe. Both release paths replay progress through one shared ValueAnimator, which
 * is cancelled before a new one starts. When completeSwipe ends it sets locked, after which every
 * touch is consumed without effect, and the listener's onShow fires.
 */
package com.zomato.ui.lib.atom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zomato.sushilib.atoms.views.RoundedView
import com.zomato.ui.lib.R

class ZSwipeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), RoundedView {
    /**
     * Created in init and then used with !! in onTouchEvent; it recognises taps and scrolls.
     */
    private var gestureDetector: GestureDetector?= null
    /**
     * Set only when completeSwipe's animation ends. Once true, onTouchEvent consumes every event
     * without acting, and updateSwipeProgress draws the finished state instead of following
     * progress. No member here sets it back to false.
     */
    private var locked = false
    /**
     * The icon's left margin, captured on ACTION_DOWN. updateSwipeProgress subtracts twice this
     * value from the finger x to place the icon.
     */
    private var iconStartMargin = 0
    /**
     * Separate from View.isEnabled: taps, scrolls and releases check this flag, not the View's
     * own state.
     */
    private var enabled = true

    private val defaultColor = ContextCompat.getColor(getContext(), R.color.sushi_red_500)
    private val defaultSwipeIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_swipe_right_arrow)
    /**
     * Used for the background only when no backgroundDrawable is set, and it is the color
     * setIsEnabled(true) restores.
     */
    private var backgroundColor = defaultColor
    private var buttonText: String? = null
    private var backgroundDrawable: Drawable? = null
    private var swipeImage: Drawable? = null
    /**
     * The one running reset or completion animation, kept so that a new drag, reset or completion
     * can cancel it first.
     */
    private var animator: ValueAnimator? = null

    init {
        // Inflation must come first, because updateViews runs while the attributes are read and
        // finds the child views by id.
        inflate(context, R.layout.layout_swipe_button, this)
        context.theme?.apply {
            obtainStyledAttributes(attrs, R.styleable.ZSwipeButton, defStyleAttr, 0)?.apply {
                cornerRadius = getDimension(
                    R.styleable.ZSwipeButton_cornerRadius,
                    this@ZSwipeButton.resources.getDimension(R.dimen.corner_radius_base)
                )

                enabled = getBoolean(R.styleable.ZSwipeButton_isEnabled, true)

                buttonText = getString(R.styleable.ZSwipeButton_buttonText)

                backgroundColor = getColor(R.styleable.ZSwipeButton_backgroundColor, defaultColor)

                backgroundDrawable = getDrawable(R.styleable.ZSwipeButton_backgroundDrawable)

                // Falls back to the library arrow icon when the attribute is absent.
                swipeImage = getDrawable(R.styleable.ZSwipeButton_swipeImage) ?: defaultSwipeIcon

                // to update views with provided data
                updateViews()
                recycle()
            }
        }

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
               // Returning false leaves a flung release unhandled, so onTouchEvent still reaches
               // its ACTION_UP branch and handleRelease decides the outcome.
               return false
            }

            // A tap without movement calls onHide instead of counting as a swipe. Returning true
            // stops the ACTION_UP branch from also running handleRelease.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (enabled) {
                    listener?.onHide()
                    return true
                }
                return false
            }

            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {

                // Cancelling first stops a running reset or completion from overwriting the
                // position the finger sets; e2.x is the finger's current x within this view.
                if (enabled) {
                    cancelAnimation()
                    updateSwipeProgress(e2.x)
                    return true
                }
                return false
            }
        })

        // to disable long press
        gestureDetector?.setIsLongpressEnabled(false)
    }

    /**
     * Copies the values read from attributes into the inflated children. A drawable background
     * takes priority over backgroundColor, and the layout's own text stays when buttonText is
     * null.
     */
    private fun updateViews() {
        // update the button text
        buttonText?.apply {
            val textView = findViewById<ZTextView>(R.id.swipe_text)
            textView?.text = buttonText
        }

        // update the button background
        backgroundDrawable?.apply {
            val backgroundView = findViewById<View>(R.id.swipe_button_background)
            backgroundView?.background = this
        } ?: run {
            val backgroundView = findViewById<View>(R.id.swipe_button_background)
            backgroundView?.setBackgroundColor(backgroundColor)
        }

        // update the swipe image
        val swipeIconView = findViewById<AppCompatImageView>(R.id.icon)
        swipeIconView?.setImageDrawable(swipeImage)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (locked) {
            // If the button is locked, intercept all touch events and do nothing.
            return true
        }

        // The detector consumes taps and scrolls, so the when below only sees what it leaves
        // unhandled: the initial ACTION_DOWN and releases that end a drag.
        if (gestureDetector!!.onTouchEvent(event)) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val iconParams = findViewById<AppCompatImageView>(R.id.icon)
                    .layoutParams as LayoutParams
                // updateSwipeProgress sets leftMargin to 0 on this same params object, so presses
                // after the first drag record 0 here.
                iconStartMargin = iconParams.leftMargin
                // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
                // view.
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (enabled) {
                    // A disabled button still consumes the release but never animates.
                    handleRelease(event.x)
                }
                return true
            }
        }
        return true
    }

    private var listener: VisibilityListener? = null

    fun setListener(listener: VisibilityListener) {
        this.listener = listener
    }

    /**
     * progress is an x position in pixels, not a fraction. Example: width 400, progress 200 and
     * iconStartMargin 16 give overlay alpha 0.5, label alpha 0.5 and icon translationX 168. The
     * overlay width is the distance past the overlay's own x, capped at the background width.
     */
    private fun updateSwipeProgress(progress: Float) {

        if (!locked) {
            findViewById<View>(R.id.overlay_view)?.alpha = (progress / this.width)
            val overlayParams = findViewById<View>(R.id.overlay_view).layoutParams
            overlayParams.width = minOf(
                progress - findViewById<View>(R.id.overlay_view).x,
                findViewById<View>(R.id.swipe_button_background).width.toFloat()
            ).toInt()
            findViewById<View>(R.id.overlay_view)?.requestLayout()

            // Fade swipe-text as the progress changes
            val swipeText = findViewById<ZTextView>(R.id.swipe_text)
            swipeText.alpha = 1 - findViewById<View>(R.id.overlay_view).alpha

            // Move swipe-image as progress changes
            val iconParams = (findViewById<AppCompatImageView>(R.id.icon)
                .layoutParams as LayoutParams).apply {
                // Reset the icon's left margin
                leftMargin = 0
            }

            // A progress of 0, as at the end of a reset, puts the icon back at translationX 0
            // instead of at minus twice the margin.
            val animationX = if (progress == 0f) {
                progress - progress
            } else {
                progress - (iconStartMargin * 2)
            }


            ObjectAnimator.ofFloat(
                findViewById<AppCompatImageView>(R.id.icon),
                "translationX", animationX
            ).apply {
                // zero duration moves the icon immediately
                duration = 0
                start()
            }
        } else {
            // The locked branch ignores progress and draws the finished state: a full-width
            // transparent overlay, a hidden label and an invisible icon.
            val overlayView = findViewById<View>(R.id.overlay_view)
            overlayView.alpha = 0.0F
            val overlayParams = findViewById<View>(R.id.overlay_view).layoutParams
            overlayParams.width = findViewById<View>(R.id.swipe_button_background).width
            findViewById<View>(R.id.overlay_view)?.requestLayout()

            // Hide swipe-text and swipe-image once locked
            val swipeText = findViewById<ZTextView>(R.id.swipe_text)
            swipeText.alpha = 0f
            val swipeImage = findViewById<AppCompatImageView>(R.id.icon)
            swipeImage.visibility = View.INVISIBLE
        }
    }

    private fun cancelAnimation() {
        animator?.cancel()
    }

    /**
     * The threshold is 90% of the view width, so on a 400 px button the release must land beyond x
     * 360 to complete.
     */
    private fun handleRelease(progress: Float) {
        // Finish or reset the swipe based on the final progress
        if (progress > width * 0.9) {
            completeSwipe(progress)
        } else {
            resetSwipe()
        }
    }

    /**
     * Animates the overlay from its current width back to 0 over 300 ms. Each frame goes through
     * updateSwipeProgress, so alpha and label follow, while the icon is shown and snapped home at
     * once. When locked is already true, each frame takes the locked branch instead.
     */
    private fun resetSwipe() {
        cancelAnimation()
        animator = ValueAnimator.ofFloat((findViewById<View>(R.id.overlay_view).width).toFloat(), 0f)
        animator?.apply {
            addUpdateListener { animation ->
                updateSwipeProgress(animation.animatedValue as Float)
            }
            duration = 300
            start()
        }

        findViewById<AppCompatImageView>(R.id.icon)?.visibility = View.VISIBLE

        // reset icon translation
        val animationX = 0.0f
        ObjectAnimator.ofFloat(
            findViewById<AppCompatImageView>(R.id.icon),
            "translationX", animationX
        ).apply {
            // zero duration moves the icon immediately
            duration = 0
            start()
        }
    }

    private fun completeSwipe(progress: Float) {
        cancelAnimation()
        // Runs from the release x to the full background width over 200 ms, so the overlay
        // finishes the swipe on its own.
        animator = ValueAnimator.ofFloat(progress, findViewById<View>(R.id.swipe_button_background).width.toFloat())
        animator?.apply {
            addUpdateListener { animation ->
                updateSwipeProgress(animation.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // locked is set before resetSwipe so that the reset's frames take the locked
                    // branch of updateSwipeProgress.
                    locked = true
                    resetSwipe()
                    // Notify the listener that the swipe completed
                    listener?.onShow()
                }
            })
            duration = 200
            start()
        }
    }

    fun setButtonBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
        // Writes straight to the view and replaces any drawable background there.
        findViewById<View>(R.id.swipe_button_background).setBackgroundColor(backgroundColor)
    }

    fun setButtonBackgroundDrawable(backgroundDrawable: Drawable) {
        this.backgroundDrawable = backgroundDrawable
        findViewById<View>(R.id.swipe_button_background).background = backgroundDrawable
    }

    fun setButtonCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
    }

    fun setButtonText(text: String) {
        // Only the view changes; the buttonText field keeps its attribute value.
        findViewById<ZTextView>(R.id.swipe_text).text = text
    }

    /**
     * Updates the enabled state of the swipe button and its UI elements.
     *
     * @param isEnabled The new enabled state for the button.
     *
     * When [isEnabled] is true:
     *   * The button background color is restored to [backgroundColor].
     *   * The swipe icon is made visible.
     *
     * When [isEnabled] is false:
     *   * The button background color is set to a disabled color (using [R.color.sushi_grey_400]).
     *   * The swipe icon is hidden.
     */
    fun setIsEnabled(isEnabled: Boolean) {
        this.enabled = isEnabled
        if (isEnabled) {
            // Set the background color and make the icon visible
            findViewById<View>(R.id.swipe_button_background)?.setBackgroundColor(backgroundColor)
            findViewById<AppCompatImageView>(R.id.icon)?.visibility = View.VISIBLE
        } else {
            // Set background color to disabled state and hide the swipe icon
            findViewById<View>(R.id.swipe_button_background)?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.sushi_grey_400
                )
            )
            findViewById<AppCompatImageView>(R.id.icon)?.visibility = View.GONE
        }
    }
}
