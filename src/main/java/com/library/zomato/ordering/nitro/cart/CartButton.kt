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
import com.library.zomato.ordering.data.LinkPaymentMethod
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
    private val addressContainer: View
    private val addressTitle: TextView
    private val addressSubtitle: TextView
    private val addressNotice: TextView

    /** Set once the screen hides the promo: promo messages then stay off the message strip. */
    private var promoHidden = false

    /**
     * With no listener set, every tap is dropped.
     */
    var cartButtonListener: CartButtonListener? = null

    /**
     * Setting null leaves the views showing the last bound data; only a non-null value rebinds
     * them.
     */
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
        addressContainer = findViewById(R.id.cart_button_address_container)
        addressTitle = findViewById(R.id.cart_button_address_title)
        addressSubtitle = findViewById(R.id.cart_button_address_subtitle)
        addressNotice = findViewById(R.id.cart_button_address_notice)

        // A payment-side tap fires both callbacks, so a screen that overrides either one hears it.
        paymentContainer.setOnClickListener {
            cartButtonListener?.onExtraClicked()
            cartButtonListener?.onCartTapped()
        }
        addressContainer.setOnClickListener { cartButtonListener?.onAddressTapped() }
        placeOrderContainer.setOnClickListener {
            // Taps on a disabled button or while loading are dropped.
            val data = cartButtonData
            // Before any data is set, a tap still goes through. An allowed tap fires both
            // onNextClicked and onCheckoutTapped.
            if (data == null || (data.enabled && !data.showLoader)) {
                cartButtonListener?.onNextClicked()
                cartButtonListener?.onCheckoutTapped()
            }
        }
    }

    private fun bind(data: CartButtonData) {
        message.text = data.buttonMessage
        // An empty message hides the strip, so it takes no space above the button.
        message.visibility = if (data.buttonMessage.isEmpty()) View.GONE else View.VISIBLE

        // A payment side with nothing to show (no method chosen yet) leaves the row to the place-order side.
        val payment = data.cartButtonPaymentData?.takeUnless { it.title.isNullOrEmpty() && it.subtitle.isNullOrEmpty() && it.image.isNullOrEmpty() }
        paymentContainer.visibility = if (payment == null) View.GONE else View.VISIBLE
        payment?.let {
            paymentTitle.text = it.title
            paymentSubtitle.text = it.subtitle
            // A method without an image hides the image view, so no image from an earlier bind
            // stays on screen.
            if (it.image.isNullOrEmpty()) {
                paymentImage.visibility = View.GONE
            } else {
                paymentImage.visibility = View.VISIBLE
                ZImageLoader.load(paymentImage, it.image)
            }
            paymentExpandIcon.visibility = if (it.showIconfont) View.VISIBLE else View.GONE
        }

        val address = data.cartButtonAddressData
        // Null address data hides the whole delivery row; mode 3 in setDeliveryInfo gives null.
        addressContainer.visibility = if (address == null) View.GONE else View.VISIBLE
        address?.let {
            addressTitle.text = it.title
            addressSubtitle.text = it.subtitle
            addressNotice.text = it.notice
            addressNotice.visibility = if (it.notice.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        placeOrderTitle.text = data.cartPlaceOrderData?.title
        placeOrderSubtitle.text = data.cartPlaceOrderData?.subtitle
        placeOrderSubtitle.visibility = if (data.cartPlaceOrderData?.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

        loader.visibility = if (data.showLoader) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the title's space, so the button keeps its size while
        // the loader shows.
        placeOrderTitle.visibility = if (data.showLoader) View.INVISIBLE else View.VISIBLE
        // A disabled view gets no click, and the tap handler also checks enabled and the loader.
        placeOrderContainer.isEnabled = data.enabled
        placeOrderContainer.alpha = if (data.enabled) 1f else 0.5f
    }

    /** Changes the button's data in place and shows the result. */
    private fun update(change: CartButtonData.() -> Unit) {
        // Starts from an empty CartButtonData when none is set yet. The same object goes back
        // through the setter so that it rebinds, which means an object a caller passed in earlier
        // is changed in place.
        val data = cartButtonData ?: CartButtonData()
        data.change()
        cartButtonData = data
    }

    /**
     * Created on first use and stored, so setTitle and setButtonSubText keep their values when no
     * place-order data exists yet.
     */
    private fun CartButtonData.placeOrder(): CartPlaceOrderData =
        cartPlaceOrderData ?: CartPlaceOrderData().also { cartPlaceOrderData = it }

    /** The place-order side's title (the amount to pay). */
    fun setTitle(title: String?) = update { placeOrder().title = title }

    /**
     * Reads the shown text, not the data; empty before any title is shown.
     */
    fun getTitleString(): String = placeOrderTitle.text?.toString() ?: ""

    fun setButtonSubText(subtitle: String?) = update { placeOrder().subtitle = subtitle }

    fun setSubtitleVisible(visible: Boolean) {
        // Only the view changes; the next bind sets visibility again from the subtitle. An empty
        // subtitle stays hidden even when visible is true.
        placeOrderSubtitle.visibility = if (visible && !placeOrderSubtitle.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /** The promo message over the button; none once the promo is hidden. */
    fun setMessage(message: String?) = update { buttonMessage = if (promoHidden) "" else message ?: "" }

    /**
     * From here on setMessage always clears the strip, while setNotice still writes to it. Nothing
     * in this class sets the flag back.
     */
    fun hidePromo() {
        promoHidden = true
        update { buttonMessage = "" }
    }

    /** A notice over the button, such as a delivery address that can't be served. */
    fun setNotice(notice: String?) = update { buttonMessage = notice ?: "" }

    fun setLoading(loading: Boolean) = update { showLoader = loading }

    /** Whether a tap on the place-order side goes through (it is dimmed while not). */
    fun setPlaceOrderEnabled(enabled: Boolean) = update { this.enabled = enabled }

    /**
     * The delivery row: [mode] 1 shows the title and address, 2 adds the [notice] that the
     * address is not served, 3 hides the row.
     */
    fun setDeliveryInfo(title: String?, address: String?, notice: String?, mode: Int) = update {
        // Mode 3 gives no row. Every other mode shows the title and address, and only mode 2 keeps
        // the notice: mode 1 with a notice shows none.
        cartButtonAddressData = if (mode == 3) null else CartButtonAddressData().also {
            it.title = title
            it.subtitle = address
            it.notice = if (mode == 2) notice else null
        }
    }

    /** The payment side from the payment method the server linked to the cart. */
    fun setPaymentMethodData(method: LinkPaymentMethod) = update {
        // Replaces the whole payment data and sets only the title, so the subtitle, image and
        // expand icon are cleared.
        cartButtonPaymentData = CartButtonPaymentData().also { it.title = method.displayText }
    }

    /**
     * The payment side: the method's [title] and [subtitle]; [showIcon] shows the expand icon
     * and [loading] the button's loader.
     */
    fun setPaymentInfo(title: String?, subtitle: String?, paymentMethod: Any?, showIcon: Boolean, loading: Boolean) = update {
        // Replaces the earlier payment data, so an image set before is dropped and the image view
        // hides.
        cartButtonPaymentData = CartButtonPaymentData().also {
            it.title = title
            it.subtitle = subtitle
            it.setShowIconfont(showIcon)
        }
        // Set in the same update, so the button binds once with both changes.
        showLoader = loading
    }

    /**
     * The button's taps: the place-order side ([onNextClicked], and [onCheckoutTapped] for the
     * ordering cart), the payment side ([onExtraClicked], the ordering cart's [onCartTapped]), the
     * delivery row ([onAddressTapped]) and leaving the cart ([onBackClicked]). A screen overrides
     * the ones it handles.
     */
    interface CartButtonListener {
        fun onBackClicked() {}
        fun onNextClicked() {}
        fun onExtraClicked() {}
        fun onCheckoutTapped() {}
        fun onAddressTapped() {}
        fun onCartTapped() {}
    }

    class CartButtonAddressData : Serializable {
        var title: String? = null
        var subtitle: String? = null
        var notice: String? = null
    }

    class CartButtonPaymentData : Serializable {
        var title: String? = null
        var subtitle: String? = null
        var image: String? = null
        /**
         * Read through showIconfont and written only through setShowIconfont.
         */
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
