/*
 * Renders MenuFab.FabListData rows. The renderer inflates menu_fab_list_row into a
 * FabListViewHolder, hands every holder the same listener, and later binds items into those
 * holders.
 */
package com.zomato.ui.android.fab

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.android.R
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class FabListRenderer(
    private val listener: FabListViewHolder.FabListListener
) : ViewRenderer2<MenuFab.FabListData, FabListViewHolder>(MenuFab.FabListData::class.java) {

    override fun bindView(item: MenuFab.FabListData, holder: FabListViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): FabListViewHolder {
        val layoutInflaterCompat = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = layoutInflaterCompat.inflate(
            R.layout.menu_fab_list_row,
            parent,
            false
        )
        return FabListViewHolder(view, listener)
    }
}
