package com.zomato.ui.lib.utils.rv.viewrenderer.base

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

abstract class ViewWidthRenderer<DATA : UniversalRvData>(clazz: Class<out DATA>,
                                                         val viewWidth: Int = 1,
) : ViewRenderer2<DATA, DataViewHolder<DATA>>(clazz) {
    /**
     * Calls the base bind first, then passes the item to the holder; a null holder is skipped.
     */
    override fun bindView(item: DATA, holder: DataViewHolder<DATA>?) {
        super.bindView(item, holder)
        holder?.setData(item)

    }
}
