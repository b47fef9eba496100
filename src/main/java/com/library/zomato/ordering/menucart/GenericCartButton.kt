/*
 * A custom ConstraintLayout that builds a cart bar from three parts: a payment section, a checkout
 * card, and an optional top shadow and message strip. Construction inflates the layout, caches the
 * child views in CartViewHolder, then reads the checkout color and shadow flag from XML attributes
 * and applies them. Callers either push a whole GenericCartButtonData through bindCartButtonData
 * or call the setters one by one. Several setters write the same clickability, alignment or color
 * fields, so whichever call runs last decides the result. Clicks on either section go to the
 * CartButtonListener given to setCartButtonListener.
 */
package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.android.shimmer.ShimmerView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.zimageloader.ZImageLoader

class GenericCartButton @JvmOverloads constructor(
    val ctx: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    /**
     * Red by default and replaced by the XML attribute when one is set. setCheckoutEnabled(true)
     * restores this value, so a color passed only to setCheckoutBackgroundColor is lost on the
     * next enable toggle.
     */
    private var checkoutColor: Int = ContextCompat.getColor(context, R.color.sushi_red_400)
    private var showTopShadow: Boolean = false

    private val views: CartViewHolder

    init {
        LayoutInflater.from(context).inflate(R.layout.generic_cart_button, this, true)
        // Must follow the inflate call, since the holder looks up children of this layout and its
        // non-null casts throw if a view is not there yet.
        views = CartViewHolder(this)

        // applyStyle runs only inside this block, so the default color and hidden shadow are
        // applied to the views only when the theme is non-null.
        ctx.theme?.obtainStyledAttributes(attrs, R.styleable.GenericCartButton, defStyleAttr, 0)
            ?.let {
                checkoutColor = it.getInt(R.styleable.GenericCartButton_checkoutButtonColor,
                    ContextCompat.getColor(context, R.color.sushi_red_400))
                showTopShadow = it.getBoolean(R.styleable.GenericCartButton_showTopShadow, false)

                applyStyle()
            }
    }

    /**
     * A null paymentData or checkoutData leaves the texts already on screen as they were.
     */
    fun bindCartButtonData(cartButtonData: GenericCartButtonData) {
        cartButtonData.apply {
            paymentData?.let {
                setPaymentSection(it)
            }
            checkoutData?.let {
                setCheckoutSection(it)
            }

            // Order matters: each later setter overrides what an earlier one wrote. The payment
            // section stays unclickable while loading or when isPaymentSectionClickable is false.
            setPaymentLoading(shouldShowPaymentLoader)
            // setPaymentLoading just set clickability to !loading, and this call overrides it. For
            // example, loader off with isPaymentSectionClickable false ends unclickable.
            setPaymentClickable(isPaymentSectionClickable && !shouldShowPaymentLoader)

            setCheckoutActionTextAlignment(checkoutActionTextAlignment)
            // This replaces the alignment set on the line above: END when the payment section is
            // shown, CENTER when it is hidden.
            setPaymentHidden(shouldHidePaymentSection)

            // The checkout clickable and loader calls that follow override the clickability set by
            // setCheckoutEnabled. The section stays unclickable while loading or when
            // isCheckoutSectionClickable is false.
            setCheckoutEnabled(isCheckoutButtonEnabled)
            setCheckoutLoading(shouldShowCheckoutLoader)
            setCheckoutClickable(isCheckoutSectionClickable && !shouldShowCheckoutLoader)

            setCartMessageVisible(shouldShowCartMessage)
            setCartMessageData(cartButtonMessage)
            setCartMessageBackground(cartButtonBackgroundColor)

        }
    }

    private fun applyStyle() {
        setCheckoutBackgroundColor(checkoutColor)
        setTopShadowVisible(showTopShadow)
    }

    fun setPaymentSection(genericPaymentData: GenericPaymentData) {
        ZImageLoader.load(views.paymentIcon, genericPaymentData.paymentImageURL)
        // A null title keeps the previous text, as does a null subtitle below.
        genericPaymentData.paymentTitle?.let(views.paymentTitle::setText)
        genericPaymentData.paymentSubTitle?.let(views.paymentSubtitle::setText)
    }

    fun setPaymentLoading(isLoading: Boolean) {
        // bindCartButtonData overrides this value right after, so this alone decides clickability
        // only for direct callers.
        setPaymentClickable(!isLoading)

        // While loading, the shimmer takes the place of the icon and both texts. When loading
        // ends, all three are shown again even if they were hidden before.
        if (isLoading) {
            views.paymentIcon.visibility = GONE
            views.paymentTitle.visibility = GONE
            views.paymentSubtitle.visibility = GONE
            views.paymentShimmer.visibility = View.VISIBLE
        } else {
            views.paymentIcon.visibility = View.VISIBLE
            views.paymentTitle.visibility = View.VISIBLE
            views.paymentSubtitle.visibility = View.VISIBLE
            views.paymentShimmer.visibility = View.GONE
        }
    }

    fun setPaymentClickable(clickable: Boolean) {
        views.paymentContainer.isClickable = clickable
    }

    /**
     * Hiding the payment section lets the checkout card hold the bar alone, so the action text is
     * centered. Otherwise it moves to the end.
     */
    fun setPaymentHidden(hidden: Boolean) {
        if (hidden) {
            views.paymentContainer.visibility = View.GONE
            setCheckoutActionTextAlignment(Gravity.CENTER)
        } else {
            views.paymentContainer.visibility = View.VISIBLE
            setCheckoutActionTextAlignment(Gravity.END)
        }
    }

    fun setCheckoutActionTextAlignment(alignment: Int) {
        views.actionText.gravity = alignment
    }

    fun setTopShadowVisible(visible: Boolean) {
        if (visible) {
            views.topShadow.visibility = View.VISIBLE
        } else {
            views.topShadow.visibility = View.GONE
        }
    }

    fun setCheckoutSection(genericCheckoutData: GenericCheckoutData) {
        genericCheckoutData.checkoutTitle?.let(views.checkoutTitle::setText)
        genericCheckoutData.checkoutSubTitle?.let(views.checkoutSubtitle::setText)
        genericCheckoutData.checkoutActionText?.let(views.actionText::setText)
    }

    fun setCheckoutActionText(actionText: String) {
        views.actionText.text = actionText
    }

    fun setCheckoutBackgroundColor(color: Int) {
        views.checkoutContainer.setCardBackgroundColor(color)
    }

    fun setCheckoutTitleText(titleText: String) {
        views.checkoutTitle.text = titleText
    }

    fun setCheckoutEnabled(enabled: Boolean) {
        // A disabled card is grey. An enabled card gets checkoutColor, not whatever color was last
        // set directly.
        val checkoutBackgroundColor = if (enabled) checkoutColor else ContextCompat.getColor(ctx, R.color.sushi_grey_200)
        views.checkoutContainer.isEnabled = enabled

        setCheckoutClickable(enabled)
        views.checkoutContainer.setCardBackgroundColor(checkoutBackgroundColor)
    }

    fun setCheckoutClickable(clickable: Boolean) {
        views.checkoutContainer.isClickable = clickable
    }

    /**
     * Turning the loader off sets the card clickable, even after setCheckoutEnabled(false).
     * bindCartButtonData covers this by calling setCheckoutClickable last.
     */
    fun setCheckoutLoading(isLoading: Boolean) {
        if (isLoading) {
            views.checkoutTitle.visibility = GONE
            views.checkoutSubtitle.visibility = GONE
            views.actionText.visibility = GONE

            views.progressBar.visibility = View.VISIBLE

            setCheckoutClickable(false)
        } else {
            views.checkoutTitle.visibility = View.VISIBLE
            views.checkoutSubtitle.visibility = View.VISIBLE
            views.actionText.visibility = View.VISIBLE

            views.progressBar.visibility = View.GONE

            setCheckoutClickable(true)
        }
    }

    fun setCartMessageVisible(visible: Boolean) {
        if (visible) {
            views.cartMessage.visibility = View.VISIBLE
        } else {
            views.cartMessage.visibility = View.GONE
        }
    }

    /**
     * If the message view is not a ZTextView, the safe cast skips binding and the text stays
     * unchanged.
     */
    fun setCartMessageData(data: ZTextData?) {
        (views.cartMessage as? ZTextView)?.bindZTextData(data)
    }

    fun setCartMessageBackground(data: ZColorData?) {
        val defaultBackgroundColor = ContextCompat.getColor(ctx, R.color.menu_button_message_bg)
        // A null ZColorData, or one that falls back inside getColor, gives the default message
        // background.
        views.cartMessage.setBackgroundColor(data?.getColor(ctx, defaultBackgroundColor) ?: defaultBackgroundColor)
    }

    /**
     * Replaces any earlier listeners. Android's setOnClickListener also marks each container
     * clickable, so calling this after a bind that made a section unclickable makes it clickable
     * again.
     */
    fun setCartButtonListener(listener: CartButtonListener) {
        views.checkoutContainer.setOnClickListener { listener.onCheckoutClicked() }
        views.paymentContainer.setOnClickListener { listener.onPaymentClicked() }
    }

    /**
     * Builds placeholder data but does not bind it; the caller passes it to bindCartButtonData.
     * Traced through that method, the payment loader is on, so payment is unclickable (false &&
     * !true). Checkout shows "Rs. 0" with the total and place order strings.
     */
    fun getDefaultCartButtonData(): GenericCartButtonData {
        val cartButtonData = GenericCartButtonData().apply {
            this.shouldShowPaymentLoader = true
        }

        val checkoutData = GenericCheckoutData().apply {
            checkoutTitle = "Rs. 0"
            checkoutSubTitle = ctx.getString(R.string.total)
            checkoutActionText = ctx.getString(R.string.place_order)
        }
        cartButtonData.checkoutData = checkoutData

        return cartButtonData
    }

    /**
     * Each lookup is cast to a non-null type, so a missing id or a view of another type throws
     * while the view is being built.
     */
    private inner class CartViewHolder(rootView: View) {
        val topShadow = rootView.findViewById(R.id.cart_top_shadow) as View

        val cartMessage = rootView.findViewById(R.id.tv_cart_message) as TextView

        val paymentContainer = rootView.findViewById(R.id.cl_cart_payment) as ConstraintLayout
        val paymentIcon = rootView.findViewById(R.id.iv_payment_type) as AppCompatImageView
        val paymentTitle = rootView.findViewById(R.id.tv_payment_title) as TextView
        val paymentSubtitle = rootView.findViewById(R.id.tv_payment_subtitle) as TextView
        val paymentShimmer = rootView.findViewById(R.id.shimmer_cart_payment) as ShimmerView

        val checkoutContainer = rootView.findViewById(R.id.cv_checkout_container) as CardView
        val checkoutLayout = rootView.findViewById(R.id.cl_cart_checkout) as ConstraintLayout
        val checkoutTitle = rootView.findViewById(R.id.tv_checkout_title) as TextView
        val checkoutSubtitle = rootView.findViewById(R.id.tv_checkout_subtitle) as TextView
        val actionText = rootView.findViewById(R.id.tv_action_text) as TextView
        val progressBar = rootView.findViewById(R.id.pb_checkout_cart) as ProgressBar
    }

    interface CartButtonListener {
        fun onCheckoutClicked()
        fun onPaymentClicked()
    }

    /**
     * Bind input for bindCartButtonData. With defaults, payment is visible, not loading and
     * unclickable, checkout is enabled and clickable, and the message is hidden.
     */
    class GenericCartButtonData {
        var paymentData: GenericPaymentData? = null
        var checkoutData: GenericCheckoutData? = null

        var shouldShowPaymentLoader: Boolean = false
        var isPaymentSectionClickable: Boolean = false
        var shouldHidePaymentSection: Boolean = false

        /**
         * Ends up overwritten in bindCartButtonData by the alignment setPaymentHidden chooses.
         */
        var checkoutActionTextAlignment = Gravity.END

        var isCheckoutButtonEnabled: Boolean = true
        var isCheckoutSectionClickable: Boolean = true
        var shouldShowCheckoutLoader: Boolean = false

        var shouldShowCartMessage: Boolean = false
        var cartButtonMessage: ZTextData? = null
        var cartButtonBackgroundColor: ZColorData? = null

    }

    /**
     * Any null field leaves the matching view as it was. For the URL, the result is whatever
     * ZImageLoader does with null.
     */
    class GenericPaymentData(
        var paymentImageURL: String? = null,
        var paymentTitle: String? = null,
        var paymentSubTitle: String? = null
    )

    /**
     * Null fields keep the current checkout texts, which lets a caller update, say, only the
     * title.
     */
    class GenericCheckoutData(
        var checkoutTitle: String? = null,
        var checkoutSubTitle: String? = null,
        var checkoutActionText: String? = null
    )

}
