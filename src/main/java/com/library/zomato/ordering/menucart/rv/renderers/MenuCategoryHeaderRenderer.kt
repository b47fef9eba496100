/*
 * Renders category header rows with a generic BaseViewHolder. layout_menu_category_header is
 * inflated once per holder, and each bind sets the title TextView from
 * MenuCategoryHeaderData.title.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.setTextOrHide

class MenuCategoryHeaderRenderer : ViewRenderer2<MenuCategoryHeaderData, BaseViewHolder>(MenuCategoryHeaderData::class.java) {

    override fun bindView(data: MenuCategoryHeaderData, holder: BaseViewHolder?) =
        bindItem(data, holder)

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = inflateViewHolder(parent)

    fun inflateViewHolder(parent: ViewGroup): BaseViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_menu_category_header,
            parent, false)
        return BaseViewHolder(view)
    }

    fun bindItem(item: MenuCategoryHeaderData, holder: BaseViewHolder?) {
        super.bindView(item, holder)
        // The holder keeps no view references, so the TextView is looked up by id on every bind.
        // If the layout has no R.id.title view, the safe call skips setting any text.
        holder?.let { itemHolder ->
            itemHolder.itemView?.let { itemView ->
                itemView.findViewById<TextView>(R.id.title)?.setTextOrHide(item.title)
            }
        }
    }

}
