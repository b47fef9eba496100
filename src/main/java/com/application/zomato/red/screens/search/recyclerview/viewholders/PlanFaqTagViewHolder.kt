/*
 * Shows one FAQ tag card in a plan list and forwards taps on it. create inflates the card and sets
 * its layout params. The init block installs a single debounced click listener for each holder. On
 * each bind, the PlanFaqTagData is unwrapped to FaqTagData, stored in faqTagData, and used to
 * restyle the title, subtitle and stroked background. The listener reads faqTagData at tap time,
 * so a recycled holder reports the clickAction of whichever item was bound last.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.red.data.FaqTagData
import com.application.zomato.red.screens.search.recyclerview.PlanFaqTagData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.DebouncedClickListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.applyParamsForNumberOfItems

/**
 * Passes null as the view model: no data binding is involved, so bindFaqTag fills the views by
 * hand.
 */
class PlanFaqTagViewHolder(
    itemView: View,
    private val listener: ActionListener?
) : BindingViewHolder<Any, ItemBindable<Any>>(itemView, null) {

    /**
     * Null until the first bind with non-null inner data; a tap before that sends null to the
     * listener.
     */
    private var faqTagData: FaqTagData? = null

    interface ActionListener {
        fun onActionItemDeeplinkClicked(actionItemData: ActionItemData?)
    }

    init {
        itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                listener?.onActionItemDeeplinkClicked(faqTagData?.clickAction)
            }
        })
    }

    override fun bind(data: Any?) {
        // The unchecked cast throws ClassCastException for any other non-null type; null passes
        // through and changes nothing.
        bindPlanFaqTag(data as PlanFaqTagData?)
    }

    fun bindPlanFaqTag(data: PlanFaqTagData?) {
        // When data or its inner data is null, the views and faqTagData keep the previous item's
        // content.
        data?.data?.let { bindFaqTag(it) }
    }

    fun bindFaqTag(data: FaqTagData) {
        faqTagData = data
        itemView.findViewById<ZTextView>(R.id.title).bindZTextData(
            ZTextData.create(
                type = 15,
                textData = data.title,
                textColorAttr = android.R.attr.textColorPrimary
            )
        )

        itemView.findViewById<ZTextView>(R.id.subtitle).bindZTextData(
            ZTextData.create(
                type = 11,
                textData = data.subtitle,
                textColorAttr = android.R.attr.textColorSecondary
            )
        )

        // The background falls back to z_color_background and the border to sushi_grey_300 when
        // the item's colors resolve to null.
        ViewUtils.setStrokedBackground(
            itemView,
            itemView.context.getColorFromData(data.bgColor)
                ?: ResourceUtils.getColor(R.color.z_color_background),
            ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
            itemView.context.getColorFromData(data.borderColor)
                ?: ResourceUtils.getColor(R.color.sushi_grey_300),
            ResourceUtils.getDimensionPixelOffset(R.dimen.half_dp)
        )
        // setOnClickListener in init leaves the view clickable; this line turns that off for items
        // without clickAction, so they ignore taps.
        itemView.isClickable = data.clickAction != null
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: ActionListener?): PlanFaqTagViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.gold_plan_faq_tag_item, parent, false)
            itemView.applyParamsForNumberOfItems(
                R.dimen.items_per_screen_image_text_type_5,
                2,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                end = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            )
            return PlanFaqTagViewHolder(itemView, listener)
        }
    }
}
