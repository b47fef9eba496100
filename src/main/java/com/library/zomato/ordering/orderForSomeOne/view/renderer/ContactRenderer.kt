/*
 * Binds ContactSectionItem rows of a recycler list to the other_contact_item_new layout and
 * forwards taps to the ContactInteraction supplied by the owner. Each bind sets the radio button
 * from isSelected and fills title and subtitle as size-24 black text. It shows the right button
 * only when that button has text. Button taps go through ContactClickListener, which calls
 * onAction or onDelete, while a tap elsewhere on the row calls onItemClick.
 */
package com.library.zomato.ordering.orderForSomeOne.view.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.ui.lib.R as UiR
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRadioButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class ContactRenderer(val interaction: ContactInteraction) :
    ViewRenderer2<ContactSectionItem, BaseViewHolder>(ContactSectionItem::class.java) {

    interface ContactInteraction {
        fun onDelete(contactSectionItem: ContactSectionItem)

        fun onAction(actionData: ActionData)

        fun onItemClick(contactSectionItem: ContactSectionItem)
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        // attachToRoot is false so that the recycler, not the inflater, adds the row to parent.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.other_contact_item_new, parent, false)
        return BaseViewHolder(itemView)
    }

    override fun bindView(item: ContactSectionItem, holder: BaseViewHolder?) {
        super.bindView(item, holder)
        holder?.itemView?.let { itemView ->
            itemView.findViewById<ZRadioButton>(R.id.selected).isChecked = item.isSelected
            itemView.findViewById<ZTextView>(R.id.title).bindZTextData(
                ZTextData.create(24, item.titleData, colorResId = UiR.color.sushi_black)
            )
            itemView.findViewById<ZTextView>(R.id.subtitle).bindZTextData(
                ZTextData.create(24, item.subtitleData, colorResId = UiR.color.sushi_black)
            )
            val rightButton = item.rightButton
            // A button whose text is null, empty or blank stays GONE even when it has a click
            // action.
            if (rightButton != null && !rightButton.text.isNullOrBlank()) {
                itemView.findViewById<ZButton>(R.id.click_action).bind(item.rightButton)
                itemView.findViewById<ZButton>(R.id.click_action).visibility = View.VISIBLE
                val clickAction = item.rightButton?.clickAction
                // Row views are recycled, so clickability is set in both branches to replace
                // whatever the previously bound item left.
                if (clickAction != null) {
                    itemView.findViewById<ZButton>(R.id.click_action).isClickable = true
                    itemView.findViewById<ZButton>(R.id.click_action)
                        .setOnClickListener(ContactClickListener(clickAction, itemView, this, item))
                } else {
                    itemView.findViewById<ZButton>(R.id.click_action).isClickable = false
                }
            } else {
                itemView.findViewById<ZButton>(R.id.click_action).visibility = View.GONE
            }
            // A fresh listener is set on every bind, so it always captures the item currently
            // shown in this row.
            itemView.setOnClickListener {
                interaction.onItemClick(item)
            }
        }
    }
}
