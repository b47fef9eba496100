/*
 * Shows a titled block with up to two optional extras, each a row with a checkbox, a title and a
 * subtitle. Each extra container is wrapped by a nested ExtraViewHolder that finds its own
 * children and shares the outer click listener. bind hides a container when its data is null and
 * otherwise hands the data to that holder. Checkbox changes, whether tapped directly or through
 * the row, reach the listener with the extra's id.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartExtrasData
import com.zomato.ui.lib.atom.ZCheckBox
import com.zomato.ui.lib.atom.ZTextView

class CartExtrasViewHolder(itemView: View, extaClickListener: ExtraViewHolder.ExtraClickListener) : RecyclerView.ViewHolder(itemView) {
    private var titleView: ZTextView
    private var extra1View: View
    private var extra2View: View
    private var extra1Holder: ExtraViewHolder
    private var extra2Holder: ExtraViewHolder

    init {
        titleView = itemView.findViewById(R.id.title)
        extra1View = itemView.findViewById(R.id.extra1)
        extra2View = itemView.findViewById(R.id.extra2)
        // Each nested holder searches only inside its own container, so the two extras can reuse
        // the same child ids.
        extra1Holder = ExtraViewHolder(itemView.findViewById(R.id.extra1), extaClickListener)
        extra2Holder = ExtraViewHolder(itemView.findViewById(R.id.extra2), extaClickListener)
    }

    fun bind(cartExtrasData: CartExtrasData) {
        titleView.text = cartExtrasData.title

        if (cartExtrasData.extraData1 != null) {
            extra1View.visibility = View.VISIBLE
            extra1Holder.bind(cartExtrasData.extraData1)
        } else {
            extra1View.visibility = View.GONE
        }

        if (cartExtrasData.extraData2 != null) {
            extra2View.visibility = View.VISIBLE
            extra2Holder.bind(cartExtrasData.extraData2!!)
        } else {
            extra2View.visibility = View.GONE
        }
    }

    class ExtraViewHolder(private val itemView: View, val extraClickListener: ExtraClickListener) {

        private var checkBox: ZCheckBox
        private var subtitleView: ZTextView
        private var titleView: ZTextView

        init {
            checkBox = itemView.findViewById(R.id.checkbox)
            subtitleView = itemView.findViewById(R.id.subtitle)
            titleView = itemView.findViewById(R.id.title)
        }

        fun bind(cartExtraData: CartExtrasData.CartExtraData) {
            titleView.text = cartExtraData.title
            subtitleView.text = cartExtraData.subtitle
            // Tapping anywhere on the row flips the checkbox, which then fires the checked-change
            // listener set below.
            itemView.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
            // The listener is replaced on each bind, so a recycled row reports the id of its
            // current extra.
            checkBox.setOnCheckedChangeListener { _, isChecked -> extraClickListener.onExtraCheckedChange(cartExtraData.id, isChecked) }
        }

        interface ExtraClickListener {
            fun onExtraCheckedChange(id: Int, isSelected: Boolean)
        }
    }

}
