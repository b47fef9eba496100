/*
 * Renders ItemFaqSectionData rows for the FAQ list, passing clicks to the given listener through
 * FaqSectionViewHolder. Each new holder is restyled once, at creation: the item container gets a
 * bottom margin and the separator is forced visible.
 */
package com.application.zomato.red.screens.faq

import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.application.zomato.red.screens.search.recyclerview.viewholders.FaqSectionViewHolder
import com.application.zomato.red.screens.search.recyclerview.plans.FaqSectionViewModel.FaqSectionListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class FaqSectionRenderer(private val listener: FaqSectionListener) :
    BaseSimpleRenderer<ItemFaqSectionData>(ItemFaqSectionData::class.java) {

    override fun createViewHolder(parent: ViewGroup): FaqSectionViewHolder {
        return FaqSectionViewHolder.create(parent, listener).apply {
            // Both lookups use safe calls, so a layout lacking either view just skips that step.
            itemView.findViewById<View>(R.id.faq_item_container)?.run {
                layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // The margin comes from a dimension resource in pixels, so it follows the
                    // device density.
                    bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                }
            }
            itemView.findViewById<View>(R.id.separator)?.run {
                visibility = View.VISIBLE
            }
        }
    }
}
