/*
 * Renders a checkout button bar with an optional top message banner, a price block, a loader and a
 * payment-method section, inflated from the cart_button layout. The init block inflates the layout
 * and caches its child views in ViewHolder. It then paints the disabled state. Callers register a
 * CartButtonListener through setClickListener and push state through bind. bind writes showTotal
 * before calling showLoader, because showLoader reads that flag to decide whether the price views
 * come back when the spinner hides. The checkout tap reads nextActionType and cartButtonData at
 * tap time, so later bind calls change what the listener receives.
 */
package com.library.zomato.ordering.menucart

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
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.zdatakit.accessibility.setTalkbackText
import com.zomato.zimageloader.ZImageLoader

class NewCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init only after the layout is inflated, since every lookup inside ViewHolder
     * needs the inflated children.
     */
    private val viewHolder: ViewHolder
    /**
     * Starts false, so the init call to updateCheckoutButton paints the button grey and
     * non-clickable until bind or applyButtonEnabled changes it.
     */
    private var buttonEnabled = false
    var nextActionType = NextActionType.NONE
    /**
     * Written by bind and read by showLoader when the spinner is hidden. For example, after a bind
     * with an empty totalPrice, showLoader(false) keeps both price views GONE.
     */
    var showTotal = true
    var cartButtonData: CartButtonData? = null

    /**
     * Only stores the flag. The background and clickability are redrawn only when
     * updateCheckoutButton runs, which applyButtonEnabled does.
     */
    fun setButtonEnabled(cartButtonEnabled: Boolean) {
        buttonEnabled = cartButtonEnabled
    }

    /**
     * A null or empty message sets the banner to GONE, so it takes no space, rather than leaving
     * an empty strip.
     */
    private fun setMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            viewHolder.topMessage.text = ""
            viewHolder.topMessage.visibility = View.GONE
        } else {
            viewHolder.topMessage.text = message
            viewHolder.topMessage.visibility = View.VISIBLE
        }
    }

    fun applyButtonEnabled(buttonEnabled: Boolean) {
        setButtonEnabled(buttonEnabled)
        updateCheckoutButton()
    }

    /**
     * While loading, the texts become INVISIBLE rather than GONE, so the button keeps its size
     * around the spinner.
     */
    fun showLoader(show: Boolean) {
        if (show) {
            viewHolder.placeOrderText.visibility = View.INVISIBLE
            viewHolder.totalPrice.visibility = View.INVISIBLE
            viewHolder.totalPriceFooter.visibility = View.INVISIBLE
            viewHolder.progressView.visibility = View.VISIBLE
        } else {
            viewHolder.placeOrderText.visibility = View.VISIBLE
            if (showTotal) {
                viewHolder.totalPrice.visibility = View.VISIBLE
                viewHolder.totalPriceFooter.visibility = View.VISIBLE
            } else {
                viewHolder.totalPrice.visibility = View.GONE
                viewHolder.totalPriceFooter.visibility = View.GONE
            }
            viewHolder.progressView.visibility = View.GONE
        }
    }

    /**
     * Red when enabled and grey when disabled. The clickable state follows the same flag, so a
     * disabled checkout area does not react to taps.
     */
    private fun updateCheckoutButton() {
        val bgColor =
            if (buttonEnabled) ResourceUtils.getColor(R.color.sushi_red_400) else ResourceUtils.getColor(R.color.sushi_grey_200)
        viewHolder.checkoutButton.isClickable = buttonEnabled
        ViewUtils.setUniformRoundedBackground(
            viewHolder.checkoutButton,
            bgColor,
            ResourceUtils.getDimension(R.dimen.sushi_spacing_mini),
            ResourceUtils.getColor(R.color.photo_feedback_ripple)
        )
    }

    /**
     * The payment container reports onPaymentClicked, and the checkout area reports
     * onCheckoutClicked. Checkout taps are ignored while the progress spinner is visible, so no
     * second checkout can start during loading.
     */
    fun setClickListener(cartButtonListener: CartButtonListener) {
        viewHolder.paymentContainer.setOnClickListener(CartButtonClickListener(cartButtonListener))
        viewHolder.checkoutButton.setOnClickListener {
            if (viewHolder.progressView.visibility != View.VISIBLE) cartButtonListener.onCheckoutClicked(
                nextActionType,
                cartButtonData
            )
        }
    }

    /**
     * Empty totalPrice case: the price views are hidden and the place-order text is centred. It is
     * aligned to the start instead when a payment section will share the bar. With a price, the
     * text is aligned to the end beside the price.
     */
    fun bind(cartButtonData: CartButtonData) {
        nextActionType = cartButtonData.nextActionType
        this.cartButtonData = cartButtonData
        if (TextUtils.isEmpty(cartButtonData.cartButtonCheckoutData.totalPrice)) {
            showTotal = false
            if (cartButtonData.cartButtonPaymentData == null) {
                viewHolder.placeOrderText.gravity = Gravity.CENTER
            } else {
                viewHolder.placeOrderText.gravity = Gravity.START
            }
            viewHolder.totalPrice.visibility = View.GONE
            viewHolder.totalPriceFooter.visibility = View.GONE
            // Clears the spoken description so it does not repeat a total that is no longer shown.
            viewHolder.checkoutButton.setTalkbackText(null)
        } else {
            showTotal = true
            viewHolder.totalPrice.visibility = View.VISIBLE
            viewHolder.totalPrice.text = cartButtonData.cartButtonCheckoutData.totalPrice
            viewHolder.placeOrderText.gravity = Gravity.END
            viewHolder.totalPriceFooter.visibility = View.VISIBLE
            viewHolder.totalPriceFooter.text = cartButtonData.cartButtonCheckoutData.totalPriceFooter
            viewHolder.checkoutButton?.setTalkbackText(
                ResourceUtils.getFormattedString(
                    R.string.accessibility_cart_button_action,
                    cartButtonData.cartButtonCheckoutData.totalPrice
                )
            )
        }
        viewHolder.placeOrderText.text = cartButtonData.cartButtonCheckoutData.placeOrderText
        // Goes through applyButtonEnabled so the background and clickability are redrawn, not just
        // the flag stored.
        applyButtonEnabled(cartButtonData.cartButtonCheckoutData.enabled)
        setMessage(cartButtonData.messageText)
        setMessageBg(cartButtonData.messageBgColor)
        // Runs after the price visibility above is set, so a true loader overrides it and hides
        // the price even when showTotal is true.
        showLoader(cartButtonData.loader)
        if (cartButtonData.cartButtonPaymentData != null) {
            viewHolder.paymentContainer.visibility = View.VISIBLE
            viewHolder.paymentTitle.text = cartButtonData.cartButtonPaymentData?.title ?: ""
            // With a subtitle present, the title is limited to one line to leave room. Without
            // one, the title may use two lines.
            if (!TextUtils.isEmpty(cartButtonData.cartButtonPaymentData?.subTitle)) {
                viewHolder.paymentTitle.maxLines = 1
                viewHolder.paymentSubtitle.visibility = View.VISIBLE
                viewHolder.paymentSubtitle.text = cartButtonData.cartButtonPaymentData?.subTitle ?: ""
            } else {
                viewHolder.paymentTitle.maxLines = 2
                viewHolder.paymentSubtitle.visibility = View.GONE
            }
            // A null or empty image URL hides the image view instead of loading nothing into it.
            if (!TextUtils.isEmpty(cartButtonData.cartButtonPaymentData?.imageUrl)) {
                viewHolder.paymentImage.visibility = View.VISIBLE
                ZImageLoader.load(viewHolder.paymentImage, cartButtonData.cartButtonPaymentData?.imageUrl)
            } else {
                viewHolder.paymentImage.visibility = View.GONE
            }
        } else {
            viewHolder.paymentContainer.visibility = View.GONE
        }
    }

    /**
     * The same fallback colour is used when zColor is null and passed as the default for getColor.
     */
    private fun setMessageBg(zColor: ZColorData?) {
        viewHolder.topMessage.setBackgroundColor(
            zColor?.getColor(
                viewHolder.topMessage.context,
                ResourceUtils.getColor(R.color.menu_button_message_bg)
            ) ?: ResourceUtils.getColor(R.color.menu_button_message_bg)
        )
    }

    /**
     * Looks each child up once at construction so bind and the other setters do not repeat
     * findViewById.
     */
    private class ViewHolder(rootview: View) {
        val placeOrderText: TextView = rootview.findViewById(R.id.place_order_text)
        val topMessage: TextView = rootview.findViewById(R.id.tv_top_message)
        val totalPrice: TextView = rootview.findViewById(R.id.total_price)
        val totalPriceFooter: TextView = rootview.findViewById(R.id.total_price_footer)
        val progressView: ProgressBar = rootview.findViewById(R.id.zprogressview)
        val paymentImage: ImageView = rootview.findViewById(R.id.payment_image)
        val paymentTitle: TextView = rootview.findViewById(R.id.payment_title)
        val paymentSubtitle: TextView = rootview.findViewById(R.id.payment_subtitle)
        val paymentContainer: View = rootview.findViewById(R.id.payment_container)
        val checkoutButton = rootview.findViewById<View>(R.id.checkout_button_bg)
    }

    /**
     * The constructor carries the required checkout text and action. The mutable extras default to
     * a hidden message, the default banner colour, no loader and no payment section.
     */
    class CartButtonData(val cartButtonCheckoutData: CartButtonCheckoutData, val nextActionType: NextActionType) {
        var messageText: String? = ""
        var messageBgColor: ZColorData? = null
        var loader: Boolean = false
        var cartButtonPaymentData: PaymentInfo? = null

        class CartButtonCheckoutData(
            val placeOrderText: String,
            val totalPrice: String,
            val totalPriceFooter: String,
            val enabled: Boolean = true
        )

        /**
         * Default getters give no image, the pay_using string as title and no subtitle.
         * Implementers override only the parts they supply.
         */
        interface PaymentInfo {
            val imageUrl: String?
                get() {
                    return null
                }
            val title: String?
                get() {
                    return ResourceUtils.getString(R.string.pay_using)
                }
            val subTitle: String?
                get() {
                    return null
                }
        }

        /**
         * Only imageUrl and subTitle are overridden, so the title shown by bind still comes from
         * the interface default, not from paymentTitle.
         */
        class CartButtonPaymentData(
            val selectedPaymentType: String,
            val selectedPaymentMethod: PaymentMethod
        ) : PaymentInfo {
            val paymentTitle: String =
                ResourceUtils.getString(R.string.pay_using)
            var paymentSubTitle: String? = ""
            var paymentImage: String? = ""
            var paymentExpandIconfont: Boolean = false
            override val imageUrl: String?
                get() = paymentImage
            override val subTitle: String?
                get() = paymentSubTitle

            /**
             * Resolves the icon and label from the selected type and method. If the helper returns
             * null, both become null, and bind then hides the image and the subtitle.
             */
            init {
                val iconAndTitle = MenuCartHelper2.getPaymentMethodImageAndLabel(
                    selectedPaymentType,
                    selectedPaymentMethod
                )
                paymentImage = iconAndTitle?.first
                paymentSubTitle = iconAndTitle?.second
            }
        }
    }

    /**
     * onCheckoutClicked gets the action type and data current at tap time, and the data may be
     * null if bind was never called.
     */
    interface CartButtonListener {
        fun onCheckoutClicked(nextActionType: NextActionType, cartButtonData: CartButtonData?)
        fun onPaymentClicked()
    }

    init {
        // attachToRoot is true, so the layout's children are added directly under this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.cart_button, this, true)
        orientation = VERTICAL
        viewHolder = ViewHolder(this)
        isFocusable = true
        isClickable = true
        updateCheckoutButton()
    }
}
