/*
 * Fills the cart's location block: a header, a title with an icon, an optional subtitle, an
 * optional action button, the background and the screen-reader text. It is a plain helper around
 * an existing view rather than a RecyclerView holder, so whoever owns the view creates it and
 * calls bind. The whole block and the action button both report taps through the same
 * onLocationClick callback.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.text.TextUtils
import android.view.View
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.zdatakit.accessibility.setTalkbackText

class CartLocationHolder(private val itemView: View, val locationChangeClickListener: LocationChangeClickListener) {
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val iconView : ZIconFontTextView
    private val headerView: ZTextView
    private val actionButton: ZButton

    init {
        titleView = itemView.findViewById(R.id.title)
        subtitleView = itemView.findViewById(R.id.subtitle)
        iconView = itemView.findViewById(R.id.iconfont)
        headerView = itemView.findViewById(R.id.header)
        actionButton = itemView.findViewById(R.id.button)
    }

    fun bind(cartLocationData: CartLocationData) {
        titleView.text = cartLocationData.title
        titleView.setTextColor(cartLocationData.titleColor)

        // Pickup titles may wrap to four lines; all other titles are cut to one.
        if (cartLocationData.isPickup) titleView.maxLines = 4 else titleView.maxLines = 1

        headerView.text = cartLocationData.header
        headerView.setTextColor(cartLocationData.headerColor)
        // The subtitle takes the header's color, not one of its own.
        subtitleView.setTextColor(cartLocationData.headerColor)
        iconView.let {
            it.text = cartLocationData.titleIconfont
            it.setTextColor(cartLocationData.titleIconfontColor)
        }
        if (TextUtils.isEmpty(cartLocationData.subtitle)) {
            subtitleView.visibility = View.GONE
        } else {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = cartLocationData.subtitle
        }

        if (TextUtils.isEmpty(cartLocationData.primaryaction)) {
            actionButton.visibility = View.GONE
        } else {
            actionButton.visibility = View.VISIBLE
            actionButton.setText(cartLocationData.primaryaction)
            actionButton.setButtonColor(cartLocationData.primaryactionColor)

            // The button's listener is set only while the button is visible; a hidden button keeps
            // any earlier listener, but a gone view cannot be tapped.
            actionButton.setOnClickListener { locationChangeClickListener.onLocationClick() }
        }
        itemView.setOnClickListener { locationChangeClickListener.onLocationClick() }

        // Background
        itemView.setBackgroundColor(cartLocationData.backgroundColor)

        // The title is put into the accessibility string resource, and the result is read out for
        // the whole block.
        val accessibilityText = ResourceUtils.getString(R.string.accessibility_menu_location_snippet, cartLocationData.title)
        applyAccessibilityText(accessibilityText)
    }

    /**
     * This is public, so callers can replace the spoken text later. The same text goes on the root
     * and on four child views, so focus on any of them announces the same thing.
     */
    fun applyAccessibilityText(text: String) {
        itemView.setTalkbackText(text)
        actionButton.setTalkbackText(text)
        titleView.setTalkbackText(text)
        iconView.setTalkbackText(text)
        headerView.setTalkbackText(text)
    }

    interface LocationChangeClickListener {
        fun onLocationClick()
    }

}
