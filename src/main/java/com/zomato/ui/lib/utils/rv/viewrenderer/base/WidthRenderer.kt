package com.zomato.ui.lib.utils.rv.viewrenderer.base

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Like ViewWidthRenderer but for AbstractDataViewHolder; viewWidth is private here, so subclasses
 * cannot read it.
 */
abstract class WidthRenderer<DATA : UniversalRvData>(clazz: Class<out DATA>,
                                                     private val viewWidth: Int = 1,
) : ViewRenderer2<DATA, AbstractDataViewHolder<DATA>>(clazz) {
    override fun bindView(item: DATA, dataViewHolder: AbstractDataViewHolder<DATA>?) {
        super.bindView(item, dataViewHolder)
        dataViewHolder?.setData(item)
    }
}
