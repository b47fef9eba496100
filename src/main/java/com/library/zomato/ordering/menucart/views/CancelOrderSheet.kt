/*
 * Shows a non-cancellable bottom sheet with a progress bar that counts down before an order is
 * sent, and lets the user stop it with a cancel button. setData must run before show, since show
 * reads the display time, callbacks, address, payment, promo and gold fields that setData fills.
 * show fills the optional expanded sections when a preference flag is set, and records each
 * section it shows in dataTags for analytics. It then animates the progress bar over the
 * configured time. When the animation ends, the sheet runs the online or offline callback unless
 * the cancel button was pressed first, and then dismisses itself.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.analytics.CartAnalytics
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.menucart.helpers.DeliveryMessageHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod
import com.zomato.ui.android.animation.ProgressBarAnimation
import com.zomato.ui.android.baseClasses.StatusBarBottomSheetDialog
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.zimageloader.ZImageLoader

class CancelOrderSheet(context: Context) : StatusBarBottomSheetDialog(context) {

    /**
     * Set from dialogDisplayTime in setData; show multiplies it by 1000 to get the animation
     * duration, so a value of 5 gives a 5000 ms countdown.
     */
    private var displayTimeSeconds = -1

    private var displayText: String? = ""
    /**
     * Set only by the cancel button; onAnimationEnd checks it so that a cancelled countdown runs
     * neither callback.
     */
    private var cancelled = false
    private var progressBar: ProgressBar? = null
    private var payAmountText: TextView? = null
    private var deliveringToText: TextView? = null
    private var paymentImage: AppCompatImageView? = null
    private var paymentSubtitleText: TextView? = null
    private var promoCodeText: TextView? = null
    private var promoAppliedLabel: TextView? = null
    private var promoDescriptionText: TextView? = null
    private var sendingOrderText: TextView? = null
    private var cancelButton: View? = null

    /**
     * Run when the countdown ends, chosen by network state at that moment; either may be null, in
     * which case the sheet only dismisses.
     */
    private var doWhenOnline: (() -> Unit)? = null
    private var doWhenOffline: (() -> Unit)? = null

    private var address: AddressResultModel? = null
    private var selectedPaymentType: String? = null
    private var selectedPaymentMethod: PaymentMethod? = null
    private var promoCode: PromoCodeData? = null

    /**
     * Collects comma-separated names of the expanded sections that show makes visible, in the
     * order address, payment, promo; show trims it and sends it with the visible analytics event.
     */
    private val dataTags = StringBuilder()
    private var paymentImageUrl: String? = null
    private var paymentSubtitle: String? = null
    private var source: String? = null

    /**
     * Nullable; only an explicit true selects the gold promo branch in show.
     */
    private var goldApplied: Boolean? = false

    private var sendingOrderMessage: String? = null

    init {
        // Default text, which setData always overwrites with its orderMessage argument; because
        // that argument defaults to null, a setData call without it hides the sending text.
        sendingOrderMessage = context.getString(R.string.sending_your_order)

        setContentView(R.layout.cart_bottom_sheet_layout)
        progressBar = findViewById(R.id.cancel_progress_view)
        payAmountText = findViewById(R.id.pay_amount_text)
        deliveringToText = findViewById(R.id.delivering_to)
        paymentImage = findViewById(R.id.payment_image)
        paymentSubtitleText = findViewById(R.id.payment_subtitle)
        promoCodeText = findViewById(R.id.promo_code)
        promoAppliedLabel = findViewById(R.id.promo_applied_label)
        promoDescriptionText = findViewById(R.id.promo_code_description)
        sendingOrderText = findViewById(R.id.sending_order_tv)

        val button = findViewById<ZButton>(R.id.cancel_progress_cancel_button)
        button?.apply {
            buttonDimension = 2
            val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            setPadding(padding, padding, padding, padding)
            setCornerRadius(padding)
            // Sets cancelled before clearing the animation, so any later onAnimationEnd returns
            // early instead of sending the order.
            setOnClickListener {
                cancelled = true
                progressBar?.clearAnimation()
                progressBar?.progress = 0
                CartAnalytics.trackEvent(CartAnalytics.makeOrderCancelDialogEvent, CartAnalytics.cancelledValue)
                dismiss()
            }
        }
        cancelButton = button
        // Back presses and outside touches do not close the sheet; only the cancel button or the
        // end of the countdown dismisses it.
        setCancelable(false)
    }

    override fun show() {
        super.show()
        // Built here but started only after the views are bound, through the delayed post near the
        // end of show.
        val anim = ProgressBarAnimation(progressBar, 0f, 1f)
        anim.apply {
            duration = (displayTimeSeconds * 1000).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    if (cancelled) return
                    // Connectivity is checked when the countdown finishes, not when the sheet
                    // opens.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        doWhenOnline?.invoke()
                    } else {
                        doWhenOffline?.invoke()
                    }
                    dismiss()
                }

                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationStart(animation: Animation) {

                }

            })
        }
        payAmountText?.text = displayText

        // When the flag is false, the address, payment and promo views keep their layout defaults
        // and no section tags are recorded.
        val cancellationExpansion = OrderPreferences.getBoolean("show_expanded_cancellation", false)
        if (cancellationExpansion) {
            val userAddress = address?.userAddress

            // The address row, its label and the separator are shown only when the address text is
            // non-empty; otherwise all three are hidden together.
            if (userAddress != null && !userAddress.addressText.isNullOrEmpty()) {
                deliveringToText?.visibility = View.VISIBLE
                findViewById<View>(R.id.delivering_to_label)?.visibility = View.VISIBLE
                deliveringToText?.text = DeliveryMessageHelper.getAddressDisplayText(userAddress)
                findViewById<View>(R.id.separator)?.visibility = View.VISIBLE
                dataTags.append("address, ")
            } else {
                deliveringToText?.visibility = View.GONE
                findViewById<View>(R.id.delivering_to_label)?.visibility = View.GONE
                findViewById<View>(R.id.separator)?.visibility = View.GONE
            }

            val payMethod: String? = selectedPaymentType
            val payData: PaymentMethod? = selectedPaymentMethod
            // Both the payment method and a non-empty type are required; "payment" is tagged even
            // when the helper returns no subtitle and the container is hidden again.
            if (payData != null && !payMethod.isNullOrEmpty()) {
                findViewById<View>(R.id.payment_container)?.visibility = View.VISIBLE
                val paymentMethodImageAndLabel = MenuCartHelper2.getPaymentMethodImageAndLabel(payMethod, payData)
                paymentImageUrl = paymentMethodImageAndLabel?.first
                paymentSubtitle = paymentMethodImageAndLabel?.second
                if (!paymentSubtitle.isNullOrEmpty()) {
                    paymentSubtitleText?.text = paymentSubtitle
                    // With a subtitle but no image URL, the label still shows and only the icon is
                    // hidden.
                    if (!paymentImageUrl.isNullOrEmpty()) {
                        ZImageLoader.load(paymentImage, paymentImageUrl)
                    } else {
                        paymentImage?.visibility = View.GONE
                    }
                } else {
                    findViewById<View>(R.id.payment_container)?.visibility = View.GONE
                }
                dataTags.append("payment, ")
            } else {
                findViewById<View>(R.id.payment_container)?.visibility = View.GONE
            }
            // Promo branches are checked in order: gold first, then an applied code, then the
            // showpromo fallback, and otherwise the container is hidden, so at most one promo tag
            // is appended.
            if (goldApplied == true) {
                findViewById<View>(R.id.promo_container)?.visibility = View.VISIBLE
                promoAppliedLabel?.text = ResourceUtils.getString(R.string.benefit_applied)
                promoCodeText?.text = ResourceUtils.getString(R.string.ui_kit_gold)
                promoCodeText?.isAllCaps = true
                promoDescriptionText?.text = ""
                ViewUtils.setBackgroundWithStroke(promoCodeText, ResourceUtils.getColor(R.color.sushi_yellow_100), ResourceUtils
                        .getDimensionPixelOffset(R.dimen.twodp).toFloat(), ResourceUtils.getColor(R.color.sushi_yellow_400))
                // Has no trailing separator because the promo tag is always appended last.
                dataTags.append("gold promo")
            } else if (promoCode?.state != null && promoCode!!.state.equals("applied") && promoCode!!.title != null && !promoCode!!.code.isNullOrEmpty()) {
                //Applied
                findViewById<View>(R.id.promo_container)?.visibility = View.VISIBLE
                // Reached only when state equals "applied", title is non-null and code is
                // non-empty, so the forced unwraps here hold.
                promoCodeText?.text = promoCode!!.code
                promoDescriptionText?.text = promoCode?.subtitle?.text
                ViewUtils.setBackgroundWithStroke(promoCodeText, ResourceUtils.getColor(R.color.sushi_red_100), ResourceUtils.getDimensionPixelOffset(R.dimen.twodp).toFloat(),
                        ResourceUtils.getColor(R.color.sushi_red_400))
                dataTags.append("promo")
            } else if (source?.equals("showpromo") == true && promoCode != null && (promoCode?.state != null || promoCode?.applyPopupObj != null)) {

                // With source "showpromo" and a promo that has a state or apply popup but is not
                // applied, the code chip is hidden and only the no-promo message shows.
                findViewById<View>(R.id.promo_container)?.visibility = View.VISIBLE
                promoCodeText?.visibility = View.GONE
                promoDescriptionText?.text = context.getString(R.string.no_promo_applied)
                dataTags.append("no promo")
            } else {
                findViewById<View>(R.id.promo_container)?.visibility = View.GONE
            }
        }

        sendingOrderText?.text = sendingOrderMessage

        // A null or blank message set through setData hides the sending text.
        if (!sendingOrderMessage.isNullOrBlank()) {
            sendingOrderText?.visibility = View.VISIBLE
        } else {
            sendingOrderText?.visibility = View.GONE
        }


        progressBar?.progress = 0
        // Progress is reset first, and the animation starts 30 ms after posting to the progress
        // bar.
        progressBar?.postDelayed({ progressBar?.startAnimation(anim) }, 30)

        // Drop the trailing separator before logging the shown sections
        val shownTags = StringBuilder(dataTags.toString())
        // For example, "address, payment, " becomes "address, payment", while "address, gold
        // promo" has no trailing separator and is left unchanged.
        if (shownTags.endsWith(", ") && shownTags.length >= 2) {
            shownTags.setLength(shownTags.length - 2)
        }
        CartAnalytics.trackEvent(CartAnalytics.makeOrderCancelDialogEvent, CartAnalytics.visibleValue,
                shownTags.toString())
    }

    /**
     * Returns this so callers can chain show; only the online callback is required, and the
     * offline callback and order message default to null.
     */
    fun setData(value: CancelDialogData, doOnAnimationEnd: () -> Unit, doWhenOffline: (() -> Unit)? = null, orderMessage: String? = null): CancelOrderSheet {
        displayText = value.displayText
        displayTimeSeconds = value.dialogDisplayTime
        doWhenOnline = doOnAnimationEnd
        this.doWhenOffline = doWhenOffline
        address = value.address
        selectedPaymentMethod = value.selectedPaymentMethod
        selectedPaymentType = value.selectedPaymentType
        promoCode = value.promoCode

        sendingOrderMessage = orderMessage
        source = value.source

        goldApplied = value.isGoldApplied

        return this

    }




}
