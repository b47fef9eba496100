/*
 * Shows a single line of cart info text, using the data's zTitle when present and otherwise
 * wrapping the plain title.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartInfoTextData
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class CartInfoTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var titleView: ZTextView

    init {
        titleView = itemView.findViewById(R.id.title)
    }

    fun bind(data: CartInfoTextData) {
        // When zTitle is null, the plain title is wrapped with the fixed type 12.
        val zTextData = data.zTitle ?: ZTextData.create(12, data.title)
        titleView.bindZTextData(zTextData)
    }
}
