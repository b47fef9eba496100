package com.zomato.ui.lib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * Simple renderer that binds the ui with data
 */
abstract class BaseSimpleRenderer<DATA: UniversalRvData>(type: Class<out DATA>): ViewRenderer2<DATA, RecyclerView.ViewHolder>(type) {

    /**
     * Tracking runs before setData, so a touch listener set on the same view in setData replaces
     * the tracking one.
     */
    override fun bindView(item: DATA, holder: RecyclerView.ViewHolder?) {

        // Bind Base types
        super.bindView(item, holder)

        // Bind renderer with data
        @Suppress("UNCHECKED_CAST")
        (holder as? DataBinder<DATA>)?.setData(item)
    }
}
