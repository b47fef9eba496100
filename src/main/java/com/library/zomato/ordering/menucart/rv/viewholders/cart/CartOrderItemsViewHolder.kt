/*
 * Shows the collapsible header of the cart's item list, with a triangle icon for its state. A tap
 * flips the expanded flag stored on the bound data object itself, redraws the icon in place
 * without a rebind and tells the listener the new state.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemsData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView

class CartOrderItemsViewHolder(itemView: View, val cartOrderItemsClickListener: CartOrderItemsClickListener) : RecyclerView.ViewHolder(itemView) {
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    private val iconFontView: ZIconFontTextView = itemView.findViewById(R.id.iconfont)

    interface CartOrderItemsClickListener {
        fun onExpandChanged(expanded: Boolean)
    }

    fun bind(data: CartOrderItemsData) {

        titleView.text = data.title
        subtitleView.text = data.subtitle
        // An up triangle means expanded and a down triangle means collapsed, the same mapping the
        // click handler uses.
        iconFontView.text = ResourceUtils.getString(if (data.expanded) R.string.icon_font_up_triangle else R.string.icon_font_down_triangle)

        itemView.setOnClickListener {
            // Writing to the data object keeps the state across rebinds, so a later bind draws the
            // matching icon. For example, with expanded false a tap makes it true, shows the up
            // triangle and calls onExpandChanged(true).
            data.expanded = !data.expanded
            val text = if (data.expanded) R.string.icon_font_up_triangle else R.string.icon_font_down_triangle
            iconFontView.text = ResourceUtils.getString(text)
            cartOrderItemsClickListener.onExpandChanged(data.expanded)
        }

    }
}
