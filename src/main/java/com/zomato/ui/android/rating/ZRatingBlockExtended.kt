/*
 * A horizontal rating widget that forwards star ratings to a listener and drives a status area
 * (spinner, tick or cross icon, message, reset button) from an integer state. Changes on the
 * rating bar go through notifyDeliveryRating, which drops them while a rating is posting. setState
 * switches the status views, and for success or idle it may schedule hideRunnable. hideRunnable
 * returns the widget to idle with the reset button shown. The field state, the resetAllowed flag
 * and the rating bar's current value together decide which of these paths runs.
 */
package com.zomato.ui.android.rating

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.android.R
import com.zomato.ui.android.buttons.ZTextButton
import com.zomato.ui.android.iconFonts.IconFont
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.progressView.ZProgressView
import com.zomato.ui.android.utils.TextSpanUtils

class ZRatingBlockExtended @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    i: Int = 0) : LinearLayout(ctx, set, i) {

    private var ratingBar: SushiRatingBar? = null
    private var loadingLayout: RelativeLayout? = null
    private var statusIcon: IconFont? = null
    private var progressView: ZProgressView? = null
    private var loaderText: NitroTextView? = null
    private var resetButton: ZTextButton? = null
    /**
     * Only gates the automatic posting of hideRunnable from setCurrentRating and setState; the
     * reset button's own click handler ignores it.
     */
    private var resetAllowed  = true
    /**
     * Starts at 1 (idle); the meanings of the values are listed above setState.
     */
    private var state = 1
    private var loginAware = false
    private var deliveryRatingListener: DeliveryRatingListener? = null
    private var resetClickListener: ResetClickListener? = null
    private var onStateChangeListener: OnStateChangeListener? = null

    private var hideRunnable: Runnable? = null


    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.sushi_delivery_rating,
                this)
        orientation = HORIZONTAL

        ratingBar = findViewById(R.id.ratingBar)
        ratingBar?.setOnRatingChangeListener(object : SushiRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(rating: Int): Boolean {
                // When login is required and missing, notifyDeliveryRating is skipped and false is
                // returned; CommonsBridge is only called when the context is an Activity.
                if (loginAware && !TextSpanUtils.isLoggedIn()) {
                    if (context is Activity) {
                        CommonsBridge.getInstance().openActivity(context as Activity,
                            false,
                            "RatingBar")
                    }
                    return false
                }
                notifyDeliveryRating(rating)
                return true
            }
        })

        loadingLayout = findViewById(R.id.loading_layout)
        // The inflated layout must contain these ids, since a missing view or layout makes the
        // non-null cast throw.
        statusIcon = loadingLayout?.findViewById<View>(R.id.iconfont_status) as IconFont
        progressView = loadingLayout?.findViewById<View>(R.id.progress_view) as ZProgressView
        loaderText = loadingLayout?.findViewById<View>(R.id.loader_text) as NitroTextView
        resetButton = loadingLayout?.findViewById(R.id.button_reset)
        resetButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The rating is cleared before resetClickListener hears of the click.
                resetRating()
                if (resetClickListener != null) {
                    resetClickListener!!.onResetClicked()
                }
            }
        })

        hideRunnable = Runnable {
            // The runnable can run after a delay, so it does nothing once the view has left the
            // window.
            if (!isAttachedToWindow) return@Runnable

            // Only success or idle are turned into idle, so a delayed run cannot undo a later
            // posting or failure state. For example, setState(3) with rating 4 leads to idle, a
            // visible reset button and onStateChanged(1) after 2000 ms.
            if (state == 3 || state == 1) {
                loadingLayout?.visibility = View.VISIBLE
                progressView?.visibility = View.GONE
                statusIcon?.visibility = View.GONE
                loaderText?.visibility = View.INVISIBLE
                resetButton?.visibility = View.VISIBLE
                state = 1
                onStateChangeListener?.onStateChanged(state)
            }
        }
        clipToPadding = false
    }

    private fun notifyDeliveryRating(rating: Int) {
        // Ratings made while state is 2 (posting) are never passed on.
        if (state != 2) {
            if (deliveryRatingListener == null) return
            deliveryRatingListener?.onRatingDelivered(rating)
        }
    }

    private fun resetRating() {
        ratingBar?.setRating(0)
        resetButton?.visibility = View.INVISIBLE
    }

    fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener
    }

    fun setDeliveryRatingListener(deliveryRatingListener: DeliveryRatingListener) {
        this.deliveryRatingListener = deliveryRatingListener
    }

    /**
     * The float is truncated, so 3.7 shows as 3. A positive value with reset allowed posts
     * hideRunnable, which acts only if state is 1 or 3.
     */
    fun setCurrentRating(f: Float) {
        ratingBar?.setRating(f.toInt())
        if (f > 0f && resetAllowed) {
            post(hideRunnable)
        }
        if (f > 0f) {
            resetButton?.visibility = View.VISIBLE
        } else {
            resetButton?.visibility = View.INVISIBLE
        }
    }

    fun setResetClickListener(resetClickListener: ResetClickListener) {
        this.resetClickListener = resetClickListener
    }

    // States: 0 hidden, 1 idle, 2 posting, 3 success, 4 failure.
    fun setState(state: Int) {
        // Setting the current state again returns at once, so listeners are not notified twice.
        if (this.state == state) return
        this.state = state
        when (state) {
            0 -> {
                loadingLayout?.visibility = View.GONE
                resetButton?.visibility = View.INVISIBLE
                if (onStateChangeListener == null) return
                onStateChangeListener?.onStateChanged(state)
            }
            2 -> {
                loadingLayout?.visibility = View.VISIBLE
                progressView?.visibility = View.VISIBLE
                statusIcon?.visibility = View.INVISIBLE
                loaderText?.visibility = View.VISIBLE
                loaderText?.text = ResourceUtils.getString(R.string.ui_kit_posting_rating)
                resetButton?.visibility = View.INVISIBLE
                if (onStateChangeListener == null) return
                onStateChangeListener?.onStateChanged(state)
            }
            3 -> {
                loadingLayout?.visibility = View.VISIBLE
                progressView?.visibility = View.INVISIBLE
                statusIcon?.visibility = View.VISIBLE
                statusIcon?.setText(ResourceUtils.getString(R.string.iconfont_tick_in_circle_fill_thick))
                statusIcon?.setTextColor(ResourceUtils.getColor(R.color.z_color_green))
                loaderText?.visibility = View.VISIBLE
                loaderText?.text = ResourceUtils.getString(R.string.ui_kit_rating_success)
                resetButton?.visibility = View.INVISIBLE
                resetButton?.removeCallbacks(hideRunnable)
                if (onStateChangeListener != null) {
                    onStateChangeListener!!.onStateChanged(state)
                }
                // A zero rating goes straight to idle through the 1 branch, which hides the
                // loading layout. Otherwise the tick stays for resetDelayMillis before
                // hideRunnable runs.
                if (resetAllowed) {
                    if (ratingBar?.rating  == 0) {
                        setState(1)
                    } else {
                        postDelayed(hideRunnable, resetDelayMillis.toLong())
                    }
                }
            }
            4 -> {
                loadingLayout?.visibility = View.VISIBLE
                progressView?.visibility = View.INVISIBLE
                statusIcon?.visibility = View.VISIBLE
                statusIcon?.setText(ResourceUtils.getString(R.string.iconfont_cross_in_circle_fill_thick))
                statusIcon?.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red))
                loaderText?.visibility = View.VISIBLE
                loaderText?.text = ResourceUtils.getString(R.string.ui_kit_rating_failure)
                resetButton?.visibility = View.INVISIBLE
                if (onStateChangeListener == null) return
                onStateChangeListener?.onStateChanged(state)
            }
            1 -> {
                resetButton?.visibility = View.INVISIBLE
                // With a rating and reset allowed, hideRunnable shows the reset button and
                // notifies the listener itself. Otherwise the status area is made INVISIBLE, which
                // keeps its space, unlike the GONE used for state 0.
                if ((ratingBar?.rating ?: 0) > 0 && resetAllowed) {
                    post(hideRunnable)
                } else {
                    loadingLayout?.visibility = View.INVISIBLE
                    if (onStateChangeListener == null) return
                    onStateChangeListener?.onStateChanged(state)
                }
            }
        }
    }

    fun setResetAllowed(resetAllowed: Boolean) {
        this.resetAllowed = resetAllowed
    }

    fun setLoginAware(loginAware: Boolean) {
        this.loginAware = loginAware
    }

    interface DeliveryRatingListener {
        fun onRatingDelivered(rating: Int)
    }

    interface OnStateChangeListener {
        fun onStateChanged(state: Int)
    }

    interface ResetClickListener {
        fun onResetClicked()
    }

    /**
     * This block comes after the property initializers, so their null values are set first and the
     * views assigned here are not overwritten.
     */
    init {
        initViews()
    }

    companion object {
        /**
         * Held in the companion object, so every instance shares this 2000 ms delay.
         */
        private var resetDelayMillis = 2000
    }
}
