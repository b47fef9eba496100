/*
 * Declares a text-item click listener for the cart list whose click handler does nothing, so taps
 * on text items have no effect.
 */
package com.application.zomato.gold.newgold.cart.views

import android.view.View
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.holders.ZTextViewHolder

class CartTextItemListener : ZTextViewHolder.ItemClickListener {
    override fun onItemClick(view: View, clickItem: ZTextViewItemRendererData?) {
    }

}
