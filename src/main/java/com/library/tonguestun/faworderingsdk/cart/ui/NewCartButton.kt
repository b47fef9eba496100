/*
 * Draws the cart's checkout button: a place-order label, an optional total and footer, an error
 * line, a loading spinner and an optional pay-using section with image, title and subtitle.
 * setCartButtonData is the main entry; it stores the data and next action, lays out the text and
 * payment views, then applies enabled state, message and loading in that order. The stored flags
 * enabled and showPaymentDetails are read later by setLoading and by the click guard. Clicks on
 * the checkout area reach the listener as onCartAction with the stored action and data, while
 * clicks on the payment section call onButtonClicked.
 */
package com.library.tonguestun.faworderingsdk.cart.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zimageloader.ZImageLoader

class NewCartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:
Int = 0, val defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Sent to the listener on checkout clicks; stays NONE until setCartButtonData runs.
     */
    private var nextActionType: CartNextActionType = CartNextActionType.NONE
    private val views: NewCartButtonViews
    private var cartButtonData: CartButtonData2? = null

    /**
     * Checked by the click guard in setClickListener as well as by refreshState.
     */
    private var enabled = false
    /**
     * Remembered so that ending the loading state restores the price views only when data with a
     * total was shown.
     */
    private var showPaymentDetails = true

    /**
     * The views holder must exist before refreshState, which starts the button in the disabled
     * grey state.
     */
    init {
        LayoutInflater.from(context!!).inflate(
            R.layout.layout_new_cart_button, this, true)

        orientation = VERTICAL

        views = NewCartButtonViews(this)

        isFocusable = true
        isClickable = true

        refreshState()
    }

    /**
     * Empty or null text clears and hides the error line so no stale message remains.
     */
    private fun setMessage(errorMessage: String?) {
        if (!TextUtils.isEmpty(errorMessage)) {
            views.errorMessage.text = errorMessage
            views.errorMessage.visibility = VISIBLE
        } else {
            views.errorMessage.text = ""
            views.errorMessage.visibility = GONE
        }
    }

    fun updateEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        refreshState()
    }

    /**
     * While loading, the label and price views turn INVISIBLE rather than GONE, so the button
     * keeps its size while the spinner shows in their place.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            views.placeOrderText.visibility = INVISIBLE
            views.totalPrice.visibility = INVISIBLE
            views.totalPriceFooter.visibility = INVISIBLE
            views.progress.visibility = VISIBLE
        } else {
            views.placeOrderText.visibility = VISIBLE
            if (showPaymentDetails) {
                views.totalPrice.visibility = VISIBLE
                views.totalPriceFooter.visibility = VISIBLE
            } else {
                views.totalPrice.visibility = GONE
                views.totalPriceFooter.visibility = GONE

            }
            views.progress.visibility = GONE
        }
    }

    /**
     * The background uses a smaller corner radius dimension than MenuButton does, with the same
     * red or grey colours and ripple.
     */
    private fun refreshState() {
        val bgColor = ResourceUtils.getColor(if (enabled) R.color.sushi_red_400 else R.color.sushi_grey_200)

        views.checkoutButtonBg.isClickable = enabled

        ViewUtils.setUniformRoundedBackground(
            views. checkoutButtonBg,
            bgColor,
            ResourceUtils.getDimension(R.dimen.sushi_spacing_mini),
            ResourceUtils.getColor(R.color.photo_feedback_ripple)
        )

    }

    /**
     * Android's setOnClickListener makes a view clickable again, so the enabled and spinner check
     * inside the lambda is what actually blocks checkout clicks while disabled or loading.
     */
    fun setClickListener(newCartButtonClickListener: OnCartClickListener) {
        views.paymentContainer.setOnClickListener {
            newCartButtonClickListener.onButtonClicked()
        }
        views.checkoutButtonBg.setOnClickListener {
            if (enabled && views.progress.visibility != VISIBLE) {
                newCartButtonClickListener.onCartAction(nextActionType, cartButtonData)
            }
        }
    }

    /**
     * With a non-empty total, the label is aligned to the end beside the price; without one, it is
     * centred when there is no payment section and aligned to the start when one sits beside it.
     */
    fun setCartButtonData(cartButtonData: CartButtonData2) {
        nextActionType = cartButtonData.nextActionType
        this.cartButtonData = cartButtonData
        if (!TextUtils.isEmpty(cartButtonData.cartButtonCheckoutData.totalPrice)) {
            showPaymentDetails = true
            views.totalPrice.visibility = VISIBLE
            views.totalPrice.text = cartButtonData.cartButtonCheckoutData.totalPrice
            views.placeOrderText.gravity = Gravity.END
            views.totalPriceFooter.visibility = VISIBLE
            views.totalPriceFooter.text = cartButtonData.cartButtonCheckoutData.totalPriceFooter
        } else {
            showPaymentDetails = false
            if (cartButtonData.paymentInfo == null) {
                views.placeOrderText.gravity = Gravity.CENTER
            } else {
                views.placeOrderText.gravity = Gravity.START
            }
            views.totalPriceFooter.visibility = GONE
            views.totalPrice.visibility = GONE
        }
        views.placeOrderText.text = cartButtonData.cartButtonCheckoutData.placeOrderText
        // Enabled state comes from the checkout data's showFooter flag, which defaults to true.
        updateEnabled(cartButtonData.cartButtonCheckoutData.showFooter)
        setMessage(cartButtonData.message)
        // Applied last so the loading state overrides the price visibilities set above, and it
        // relies on showPaymentDetails having just been updated.
        setLoading(cartButtonData.loading)
        val paymentInfo = cartButtonData.paymentInfo
        if (paymentInfo != null) {
            views.paymentContainer.visibility = VISIBLE
            views.paymentTitle.text = paymentInfo.payUsingLabel
            if (!TextUtils.isEmpty(paymentInfo.subtitle)) {
                // The title is limited to one line when a subtitle shows under it, and allowed two
                // lines when the subtitle is hidden.
                views.paymentTitle.maxLines = 1
                views.paymentSubtitle.visibility = VISIBLE
                views.paymentSubtitle.text = paymentInfo.subtitle ?: ""
            } else {
                views.paymentTitle.maxLines = 2
                views.paymentSubtitle.visibility = GONE
            }

            // The payment title string is handed to the image loader as the image source and is
            // not shown as text; the text line uses payUsingLabel.
            if (!TextUtils.isEmpty(paymentInfo.title)) {
                views.paymentImage.visibility = VISIBLE
                ZImageLoader.load(views.paymentImage, paymentInfo.title)
            } else {
                views.paymentImage.visibility = GONE
            }


        } else {
            views.paymentContainer.visibility = GONE
        }

    }

    private inner class NewCartButtonViews(rootView: View) {
        val errorMessage: TextView
        val placeOrderText: TextView
        val totalPrice: TextView
        val totalPriceFooter: TextView
        val progress: ProgressBar
        val paymentImage: ImageView
        val paymentTitle: TextView
        val paymentSubtitle: TextView
        val paymentContainer: View
        val checkoutButtonBg: View

        init {
            errorMessage = rootView.findViewById(R.id.tv_cart_error_message)
            placeOrderText = rootView.findViewById(R.id.place_order_text)
            totalPrice = rootView.findViewById(R.id.total_price)
            totalPriceFooter = rootView.findViewById(R.id.total_price_footer)
            progress = rootView.findViewById(R.id.zprogressview)
            paymentImage = rootView.findViewById(R.id.payment_image)
            paymentTitle = rootView.findViewById(R.id.payment_title)
            paymentSubtitle = rootView.findViewById(R.id.payment_subtitle)
            paymentContainer = rootView.findViewById(R.id.payment_container)
            checkoutButtonBg = rootView.findViewById(R.id.checkout_button_bg)
        }
    }


    /**
     * Carries everything setCartButtonData draws; payment info, message and loading can be set
     * after construction and start as null, empty and false.
     */
    class CartButtonData2 constructor(
        val cartButtonCheckoutData: CheckoutData,
        val nextActionType: CartNextActionType
    ) {

        var paymentInfo: PaymentDetails? = null
        var message: String? = ""
        var loading = false

        class CheckoutData constructor(
            val placeOrderText: String,
            val totalPrice: String,
            val totalPriceFooter: String,
            val showFooter: Boolean = true
        )

        class PaymentDetails constructor() {
            /**
             * Resolved from the string resource each time a PaymentDetails is created.
             */
            val payUsingLabel: String = ResourceUtils.getString(R.string.pay_using)
            var visible = false
            var title: String? = ""
            var subtitle: String? = ""
        }

    }

    /**
     * onButtonClicked fires on payment-section clicks; onCartAction fires on checkout clicks with
     * the stored action and the last data passed in, or null if none was set.
     */
    interface OnCartClickListener {
        fun onButtonClicked()
        fun onCartAction(action: CartNextActionType, data: CartButtonData2?)
    }
}
