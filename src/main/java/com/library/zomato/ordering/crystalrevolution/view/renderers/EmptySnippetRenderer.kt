/*
 * Renders EmptySnippetData as a blank spacer row whose height comes from the item. On each bind,
 * the item's height is written into the row's layout params, or 0 when the item has no height.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystalrevolution.data.EmptySnippetData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class EmptySnippetRenderer : ViewRenderer2<EmptySnippetData, BaseViewHolder>(EmptySnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)

    fun inflateHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_space, parent, false)
        return BaseViewHolder(view)
    }

    override fun bindView(data: EmptySnippetData, holder: BaseViewHolder?): Unit = bindEmptySpace(data, holder)

    fun bindEmptySpace(item: EmptySnippetData, holder: BaseViewHolder?) {
        super.bindView(item, holder)
        // A null holder skips the resize, and so do null layout params.
        if (holder != null) {
            val data = item
            val height = data.height
            val layoutParams = holder.itemView.layoutParams
            if (height != null) {
                // The value is used as-is, so a height of 24 gives a row 24 pixels tall.
                layoutParams?.height = height
            } else {
                // Zero collapses the row instead of keeping a height left by an earlier bind.
                layoutParams?.height = 0
            }
        }
    }

}
