/*
 * Draws a menu-screen checkout button that shows an item or meal count, a price, an optional
 * footer line and a next-step label on a rounded background, red when enabled and grey when not.
 * The layout is inflated in init and its child views are looked up once into an inner holder that
 * every setter writes through. Callers push values in through setters; updateEnabled stores the
 * flag and repaints the background, and clicks go to the listener set on the background view.
 */
package com.library.tonguestun.faworderingsdk.cart.ui

import android.animation.LayoutTransition
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils

class MenuButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:
Int = 0, val defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {}

    private val views: MenuButtonViews

    /**
     * Stored by setOldItemPrice alongside the shown price.
     */
    private var oldItemPrice: String? = ""
    var buttonEnabled = false
    private var price: String? = ""

    /**
     * Value 11 selects item wording in getCountLabel; any other value selects meal wording.
     */
    var menuButtonType = 11

    /**
     * The views holder must be built before refreshEnabledState, which writes to it, so the button
     * starts out disabled and grey.
     */
    init {
        LayoutInflater.from(context!!).inflate(R.layout.layout_menu_button, this, true)

        orientation = VERTICAL
        layoutTransition = LayoutTransition()

        views = MenuButtonViews(this)

        refreshEnabledState()
    }

    fun setTax(taxString: String) {

    }

    /**
     * Null or empty text collapses the footer to GONE instead of showing a blank line.
     */
    fun setNextPriceFooter(nextPriceFooterString: String?) {
        if (nextPriceFooterString == null || nextPriceFooterString.length == 0) {
            views.totalPriceFooter.visibility = GONE
        } else {
            views.totalPriceFooter.visibility = VISIBLE
            views.totalPriceFooter.text = nextPriceFooterString
        }
    }

    fun setItemCount(quantity: Int) {
        updateCountLabel(quantity)
    }

    /**
     * Chooses singular or plural and item or meal wording: quantity 1 with type 11 uses
     * item_in_cart; quantity 0 or 3 with type 11 uses items_in_cart; quantity 2 with any other
     * type uses meals_in_cart.
     */
    private fun getCountLabel(quantity: Int): String? {
        val countLabel: String = if (quantity == 1) {
            if (menuButtonType == 11) {
                ResourceUtils.getFormattedString(R.string.item_in_cart, quantity)
            } else {
                ResourceUtils.getFormattedString(
                    R.string.meal_in_cart, quantity)
            }
        } else {
            if (menuButtonType == 11) {
                ResourceUtils.getFormattedString(R.string.items_in_cart, quantity)
            } else {
                ResourceUtils.getFormattedString(
                    R.string.meals_in_cart, quantity)
            }
        }
        return countLabel

    }

    /**
     * A non-empty prefix is appended after the label with one space, for example "3 items" plus
     * "more" gives "3 items more".
     */
    private fun updateCountLabel(quantity: Int, prefix: String? = null) {
        val countLabel = getCountLabel(quantity)
        views.itemCount.text = if (prefix != null && prefix.length != 0) "$countLabel $prefix" else countLabel
    }

    /**
     * The price field always records the argument, but an empty cost leaves the previously shown
     * price text on screen.
     */
    fun setPrice(cost: String) {
        price = cost
        if (!TextUtils.isEmpty(cost)) {
            views.totalPrice.text = cost
        }
    }

    fun setOldItemPrice(oldItemPrice: String) {
        this.oldItemPrice = oldItemPrice
        setPrice(oldItemPrice)
    }

    fun updateEnabled(isEnabled: Boolean) {
        buttonEnabled = isEnabled
        refreshEnabledState()
    }

    /**
     * Recolours the rounded background with a ripple each time and mirrors the flag into the
     * background view's enabled state.
     */
    private fun refreshEnabledState() {
        val bgColor = ResourceUtils.getColor(
            if (buttonEnabled) R.color.sushi_red_400 else R.color.sushi_grey_200
        )

        views.checkoutButtonBg.isEnabled = buttonEnabled
        ViewUtils.setUniformRoundedBackground(
            views.checkoutButtonBg,
            bgColor,
            ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
            ResourceUtils.getColor(R.color.photo_feedback_ripple)
        )
    }

    /**
     * An empty message falls back to the checkout string, so the label is never blank.
     */
    fun setNextMessage(text: String) {
        views.nextState.text =
            if (TextUtils.isEmpty(text)) ResourceUtils.getString(
                R.string.checkout
            ) else text

    }

    fun setCheckoutClickListener(onClickListener: OnClickListener) {
        views.checkoutButtonBg.setOnClickListener(onClickListener)
    }


    /**
     * Caches the child views found in the inflated layout so setters do not repeat findViewById.
     */
    private inner class MenuButtonViews(rootView: View) {
        private val topMessage: TextView
        val nextState: TextView
        val totalPrice: TextView
        val itemCount: TextView
        val totalPriceFooter: TextView
        val checkoutButtonBg: View

        init {
            topMessage = rootView.findViewById(R.id.tv_top_message)
            nextState = rootView.findViewById(R.id.next_state)
            totalPrice = rootView.findViewById(R.id.total_price)
            itemCount = rootView.findViewById(R.id.item_count)
            totalPriceFooter = rootView.findViewById(R.id.total_price_footer)
            checkoutButtonBg = rootView.findViewById(R.id.checkout_button_bg)
        }
    }
}
