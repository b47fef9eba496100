package com.library.zomato.ordering.nitro.cart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.library.zomato.ordering.R
import com.zomato.zimageloader.ZImageLoader
import java.io.Serializable

/**
 * The cart's bottom button: the chosen payment method on the left, the place-order title and
 * subtitle on the right, and a message strip above. Everything it shows comes from
 * [cartButtonData]; taps go to [cartButtonListener].
 */
class CartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val message: TextView
    private val paymentContainer: View
    private val paymentImage: ImageView
    private val paymentTitle: TextView
    private val paymentSubtitle: TextView
    private val paymentExpandIcon: View
    private val placeOrderContainer: View
    private val placeOrderTitle: TextView
    private val placeOrderSubtitle: TextView
    private val loader: ProgressBar

    var cartButtonListener: CartButtonListener? = null

    var cartButtonData: CartButtonData? = null
        set(value) {
            field = value
            value?.let { bind(it) }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_cart_button, this, true)
        message = findViewById(R.id.cart_button_message)
        paymentContainer = findViewById(R.id.cart_button_payment_container)
        paymentImage = findViewById(R.id.cart_button_payment_image)
        paymentTitle = findViewById(R.id.cart_button_payment_title)
        paymentSubtitle = findViewById(R.id.cart_button_payment_subtitle)
        paymentExpandIcon = findViewById(R.id.cart_button_payment_expand)
        placeOrderContainer = findViewById(R.id.cart_button_place_order_container)
        placeOrderTitle = findViewById(R.id.cart_button_place_order_title)
        placeOrderSubtitle = findViewById(R.id.cart_button_place_order_subtitle)
        loader = findViewById(R.id.cart_button_loader)

        paymentContainer.setOnClickListener { cartButtonListener?.onExtraClicked() }
        placeOrderContainer.setOnClickListener {
            // Taps on a disabled button or while loading are dropped.
            val data = cartButtonData
            if (data == null || (data.enabled && !data.showLoader)) {
                cartButtonListener?.onNextClicked()
            }
        }
    }

    private fun bind(data: CartButtonData) {
        message.text = data.buttonMessage
        message.visibility = if (data.buttonMessage.isEmpty()) View.GONE else View.VISIBLE

        val payment = data.cartButtonPaymentData
        paymentContainer.visibility = if (payment == null) View.GONE else View.VISIBLE
        payment?.let {
            paymentTitle.text = it.title
            paymentSubtitle.text = it.subtitle
            if (it.image.isNullOrEmpty()) {
                paymentImage.visibility = View.GONE
            } else {
                paymentImage.visibility = View.VISIBLE
                ZImageLoader.load(paymentImage, it.image)
            }
            paymentExpandIcon.visibility = if (it.showIconfont) View.VISIBLE else View.GONE
        }

        placeOrderTitle.text = data.cartPlaceOrderData?.title
        placeOrderSubtitle.text = data.cartPlaceOrderData?.subtitle
        placeOrderSubtitle.visibility = if (data.cartPlaceOrderData?.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

        loader.visibility = if (data.showLoader) View.VISIBLE else View.GONE
        placeOrderTitle.visibility = if (data.showLoader) View.INVISIBLE else View.VISIBLE
        placeOrderContainer.isEnabled = data.enabled
        placeOrderContainer.alpha = if (data.enabled) 1f else 0.5f
    }

    /**
     * The button's taps: the place-order side ([onNextClicked]), the payment side
     * ([onExtraClicked]) and leaving the cart ([onBackClicked]).
     */
    interface CartButtonListener {
        fun onBackClicked()
        fun onNextClicked()
        fun onExtraClicked()
    }

    class CartButtonAddressData : Serializable {
        var title: String? = null
        var subtitle: String? = null
    }

    class CartButtonPaymentData : Serializable {
        var title: String? = null
        var subtitle: String? = null
        var image: String? = null
        private var iconfontShown = false

        /** Whether the expand icon shows beside the payment method. */
        val showIconfont: Boolean
            get() = iconfontShown

        fun setShowIconfont(show: Boolean) {
            iconfontShown = show
        }
    }

    class CartPlaceOrderData : Serializable {
        var title: String? = null
        var subtitle: String? = null
    }
}
