package com.zomato.ui.lib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * Simple renderer that binds the ui with data
 */
abstract class BaseSimpleRenderer<DATA: UniversalRvData, VH>(type: Class<out DATA>): ViewRenderer2<DATA, VH>(type) where VH: RecyclerView.ViewHolder, VH: DataBinder<DATA> {

    /**
     * Tracking runs before setData, so a touch listener set on the same view in setData replaces
     * the tracking one.
     */
    override fun bindView(item: DATA, holder: VH?) {

        // Bind Base types
        super.bindView(item, holder)

        // Bind renderer with data
        holder?.setData(item)
    }
}
