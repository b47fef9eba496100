/*
 * Draws thin full-width separator rows built in code with no layout file: the view is as tall as
 * the pico spacing dimension, and each bind paints its background with the item's color or a
 * default separator color.
 */
package com.library.zomato.ordering.searchv14.renderers

import com.library.zomato.ordering.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class SeparatorRenderer : ViewRenderer2<SeparatorRenderer.Data, RecyclerView.ViewHolder>(SeparatorRenderer.Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val separator = View(parent.context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico))
        separator.layoutParams = layoutParams
        // An anonymous holder is enough because binding only touches itemView.
        return object : RecyclerView.ViewHolder(separator) {}
    }

    override fun bindView(data: Data, holder: RecyclerView.ViewHolder?) {
        bindSeparator(data, holder)
    }

    fun bindSeparator(item: Data, holder: RecyclerView.ViewHolder?) {
        // The base binding runs first, then the background color is set.
        super.bindView(item, holder)
        val defaultColor = ResourceUtils.getColor(R.color.sushi_home_seperator_color)
        // When getColorFromData returns null the default separator color is used, and that default
        // is looked up again on every bind.
        holder?.itemView?.setBackgroundColor(holder.itemView.context.getColorFromData(item.colorData) ?: defaultColor)
    }

    data class Data(val colorData: ColorData? = null) : UniversalRvData

}
