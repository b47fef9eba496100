/*
 * A checkout bar view that shows the cart's item count, a price with an optional earlier price, an
 * optional top message and footer, and a checkout button. The init block inflates the layout,
 * binds every child once through ViewHolder, and then styles the button as disabled because
 * buttonEnabled starts false. Each price setter stores its value in price or oldItemPrice and
 * redraws through updatePriceText, so those two fields always decide the price text together. The
 * menuButtonType value picks item or meal wording, and the accessibility text is rebuilt only when
 * updateCheckoutAccessibility is called.
 */
package com.library.zomato.ordering.nitro.menu

import com.library.zomato.ordering.R
import android.animation.LayoutTransition
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.zdatakit.accessibility.setTalkbackText

open class MenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val viewHolder: ViewHolder
    var buttonEnabled: Boolean = false
    // 11 is the default type; any other type shows the meal texts
    var menuButtonType: Int = 11
    private var oldItemPrice: String = ""
    private var price = ""
    private var viewCache: HashMap<Int, View>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_menu_button, this, true)
        orientation = VERTICAL
        layoutTransition = LayoutTransition()
        // ViewHolder must be assigned before refreshCheckoutButton runs, because that method reads
        // the checkout button through it.
        viewHolder = ViewHolder(this)

        refreshCheckoutButton()
    }

    fun setNextPriceFooter(nextPriceFooter: String?) {
        if(!nextPriceFooter.isNullOrEmpty()) {
            viewHolder.totalPriceFooter.visibility = View.VISIBLE
            viewHolder.totalPriceFooter.text = nextPriceFooter
        } else {
            viewHolder.totalPriceFooter.visibility = View.GONE
        }
    }

    fun setTax(taxString: String) { }

    fun setItemCount(itemCount: Int) {
        setItemCountText(itemCount)
    }

    /**
     * Only a count of exactly 1 uses the singular string, so 0 and 3 both use the plural; for
     * example, 3 with type 11 formats items_in_cart with 3.
     */
    private fun getItemCountText(itemCount: Int): String {
        return if (itemCount == 1) {
            if (menuButtonType == 11) {
                ResourceUtils.getFormattedString(R.string.item_in_cart, itemCount)
            } else {
                ResourceUtils.getFormattedString(R.string.meal_in_cart, itemCount)
            }
        } else {
            if (menuButtonType == 11) {
                ResourceUtils.getFormattedString(R.string.items_in_cart, itemCount)
            } else {
                ResourceUtils.getFormattedString(R.string.meals_in_cart, itemCount)
            }
        }
    }

    /**
     * A null or empty tableNumber leaves the count text alone; otherwise the table number is added
     * after a single space.
     */
    fun setItemCountText(count: Int, tableNumber: String? = null) {
        var itemCountText: String? = getItemCountText(count)
        if (tableNumber != null && tableNumber.isNotEmpty()) {
            itemCountText = "$itemCountText $tableNumber"
        }
        viewHolder.itemCount.text = itemCountText
    }

    fun setPrice(cost: String) {
        this.price = cost
        updatePriceText()
    }

    /**
     * With no old price, the current price moves into the old-price slot and the new-price slot is
     * left blank. For example, price "200" with no old price passes ("", "200"), while old price
     * "250" passes ("200", "250").
     */
    private fun updatePriceText() {
        var price = this.price
        var oldItemPrice = oldItemPrice

        if (TextUtils.isEmpty(oldItemPrice)) {
            oldItemPrice = this.price
            price = ""
        }

        viewHolder.totalPrice.text =
            MenuCartHelper2.getStrikethroughText(price, oldItemPrice, null)
    }

    fun setOldItemPrice(oldItemPrice: String) {
        this.oldItemPrice = oldItemPrice
        updatePriceText()
    }

    fun clearOldItemPrice() {
        this.oldItemPrice = ""
        updatePriceText()
    }

    /**
     * An empty message clears and hides the view. A highlighted message gets a green 100
     * background with green 500 text; any other message gets a black background with white text.
     */
    fun setTopMessage(message: String, makeItHighlighted: Boolean) {
        val tvTopMessage = viewHolder.topMessage
        if (!TextUtils.isEmpty(message)) {
            tvTopMessage.text = message
            val backgroundColor = if (makeItHighlighted) ResourceUtils.getColor2(R.color.sushi_green_100) else ResourceUtils.getColor2(R.color.sushi_black)
            val textColor = if (makeItHighlighted) ResourceUtils.getColor2(R.color.sushi_green_500) else ResourceUtils.getColor2(R.color.sushi_white)
            tvTopMessage.setBackgroundColor(backgroundColor)
            tvTopMessage.setTextColor(textColor)
            tvTopMessage.visibility = View.VISIBLE
        } else {
            tvTopMessage.text = ""
            tvTopMessage.visibility = View.GONE
        }
    }

    /**
     * The current price is preferred and the old price is the fallback. The footer text is
     * included even while the footer is hidden. No setter calls this method, so it reflects only
     * the state at the moment it runs.
     */
    fun updateCheckoutAccessibility() {
        val itemPrice = if(!TextUtils.isEmpty(price)) price else oldItemPrice
        viewHolder.checkoutButton?.let {
            it.setTalkbackText(
                ResourceUtils.getFormattedString(
                    R.string.accessibility_menu_button_action,
                    itemPrice,
                    viewHolder.totalPriceFooter.text.toString().orEmpty()
                )
            )
        }
    }

    open fun setCheckoutEnabled(enabled: Boolean) {
        this.buttonEnabled = enabled
        refreshCheckoutButton()
    }

    /**
     * Both the colour (red 400 when enabled, grey 200 when not) and isEnabled change, so a
     * disabled button looks grey and also stops firing clicks.
     */
    private fun refreshCheckoutButton() {
        val bgColor = ResourceUtils.getColor2(
            if (buttonEnabled) R.color.sushi_red_400 else R.color.sushi_grey_200)
        val viewBg = viewHolder.checkoutButton
        viewBg.isEnabled = buttonEnabled

        ViewUtils.setUniformRoundedBackground(
            viewBg,
            bgColor,
            ResourceUtils.getDimension2(R.dimen.sushi_corner_radius),
            ResourceUtils.getColor2(R.color.photo_feedback_ripple)
        )
    }

    fun setNextMessage(text: String) {
        // An empty text falls back to the checkout string, so the label is never blank.
        viewHolder.nextState.text = if (TextUtils.isEmpty(text)) ResourceUtils.getString3(R.string.checkout) else text
    }

    fun setCheckoutClickListener(onClickListener: View.OnClickListener) {
        viewHolder.checkoutButton.setOnClickListener(onClickListener)
    }

    /**
     * The map is created on first use. A cache miss runs findViewById once and stores the result
     * under that id for later calls.
     */
    open fun findCachedView(id: Int): View? {
        var out_view: View?
        if (viewCache == null) {
            viewCache = HashMap()
        }

        out_view = viewCache!![id]
        if (out_view == null) {
            out_view = findViewById(id)
            viewCache!![id] = out_view
        }

        return out_view
    }

    private inner class ViewHolder(rootview: View) {
        val topMessage: TextView = rootview.findViewById(R.id.tv_top_message)
        val nextState: TextView = rootview.findViewById(R.id.next_state)
        val totalPrice: TextView = rootview.findViewById(R.id.total_price)
        val itemCount: TextView = rootview.findViewById(R.id.item_count)
        val checkoutButton = rootview.findViewById<View>(R.id.checkout_button_bg)
        val totalPriceFooter: TextView = rootview.findViewById(R.id.total_price_footer)
    }

    companion object
}
