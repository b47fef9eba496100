/*
 * Supplies a plain title header row with the generic BaseViewHolder, so binding looks up the title
 * view directly instead of going through a dedicated holder class.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.setTextOrHide

/**
 * Provides the menu header view: see BaseViewHolder for details
 * The header shows a title.
 */
class MenuHeaderRenderer : ViewRenderer2<MenuHeaderData, BaseViewHolder>(MenuHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_header,
                parent, false)
        return BaseViewHolder(view)
    }

    override fun bindView(item: MenuHeaderData, holder: BaseViewHolder?) {
        super.bindView(item, holder)
        // The lookup runs on every bind. If holder is null, the safe-call chain yields a null
        // TextView and setTextOrHide is still called on that null receiver.
        holder?.itemView?.findViewById<TextView>(R.id.title).setTextOrHide(item.title)
    }
}
