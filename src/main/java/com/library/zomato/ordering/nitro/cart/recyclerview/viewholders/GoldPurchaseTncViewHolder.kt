/*
 * Renders a terms-and-conditions row in the cart and turns its markdown message into the title
 * text. An optional checkbox holds the acceptance state. Each bind restores the checkbox from the
 * data's default selection or, when that is null, from the item's selected flag. It then
 * reattaches a change listener so that later toggles reach TncToggleListener. While the checkbox
 * is shown, a tap on the title toggles it as well, and a spacer takes its place when it is hidden.
 * A null item hides the whole row.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import com.library.zomato.ordering.R
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.GoldPurchaseTncRvData
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.atom.ZCheckBox
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

class GoldPurchaseTncViewHolder(
    itemView: View,
    private val listener: TncToggleListener?
) : BindingViewHolder<Any?, ItemBindable<Any?>>(itemView, null) {

    interface TncToggleListener {
        fun onTncToggled(isSelected: Boolean)
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, listener: TncToggleListener?): GoldPurchaseTncViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.gold_purchase_tnc, parent, false)
            return GoldPurchaseTncViewHolder(itemView, listener)
        }
    }

    init {
        // Set once per holder so that links in the formatted title text respond to taps.
        itemView.findViewById<ZTextView>(R.id.title).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun notifyTncToggled() {
        val checked = itemView.findViewById<ZCheckBox>(R.id.checkbox).isChecked
        listener?.onTncToggled(checked)
    }

    override fun bind(item: Any?) {
        // A null item passes this cast and hides the row, while an item of any other type throws
        // ClassCastException.
        bind(item as GoldPurchaseTncRvData?)
    }

    fun bind(item: GoldPurchaseTncRvData?) {
        if (item != null) {
            val tncData = item.data

            val processedText = MarkdownFormatter.format(tncData.message?.text.orEmpty(), true,
                itemView.context)

            val zTextData = ZTextData.create(
                type = 23,
                textData = TextData(null, tncData.message?.color, tncData.message?.font),
                text = processedText,
                textColorAttr = android.R.attr.textColorPrimary,
                visibilityWhenNull = 8
            )

            val titleTextView = itemView.findViewById<ZTextView>(R.id.title)
            titleTextView.bindZTextData(zTextData)

            if (tncData.showCheckBox == true) {
                // Toggling fires the checkbox's change listener, so a tap on the title is reported
                // through notifyTncToggled just like a direct tap on the box.
                titleTextView.setOnClickListener { itemView.findViewById<ZCheckBox>(R.id.checkbox).toggle() }
            } else {
                titleTextView.isClickable = false
            }

            itemView.findViewById<ZCheckBox>(R.id.checkbox).apply {
                // Cleared first so that the programmatic isChecked below does not report a toggle,
                // and neither does a listener left on this recycled view by an earlier bind.
                setOnCheckedChangeListener(null)

                // Without a listener the item's own selection replaces the default one
                tncData.isDefaultSelected?.let {
                    isChecked = it
                    // Only the default-selection branch notifies the listener during bind, while
                    // restoring item.selected stays silent.
                    listener?.onTncToggled(it)
                } ?: run { isChecked = item.selected }

                // Attached only after the state is set, so every later change, whether a direct
                // tap or a title tap, reads the box and notifies.
                setOnCheckedChangeListener { _, _ -> notifyTncToggled() }
                visibility = if (tncData.showCheckBox == true) View.VISIBLE else View.GONE
            }
            // The spacer's visibility is the opposite of the checkbox's: it shows when
            // showCheckBox is false or null.
            itemView.findViewById<Space>(R.id.between_space)
                .setVisibility(if (tncData.showCheckBox == true) View.GONE else View.VISIBLE)

            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
        }
    }
}
