/*
 * Supplies the text, padding, alpha, color and caps settings of a text button row to binding, with
 * fixed fallbacks when no data is set. On click it passes the current data, possibly null, to the
 * required listener.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.recyclerViews.universalRV.models.ZTextButtonRvData
import com.zomato.ui.android.utils.ViewUtils

class ZTextButtonViewModel(
    private val listener: ClickListener
) : ItemViewModel<Any?>() {

    interface ClickListener {
        fun onClick(item: ZTextButtonRvData?)
    }

    var data: ZTextButtonRvData? = null
        private set

    fun setData(item: ZTextButtonRvData?){
        data = item
        notifyChange()
    }

    fun getText(): String = data?.text ?: ""

    fun getSidePadding(): Int? = data?.sidePadding ?: 0

    fun getBottomPadding(): Int? = data?.bottomPadding ?: 0

    fun getTopPadding(): Int? = data?.topPadding ?: 0

    /**
     * Defaults to fully opaque (1f) when the data or its alpha is missing.
     */
    fun getAlpha(): Float? = data?.alpha ?: 1f

    /**
     * The result comes from ViewUtils.getEmptyVisibility applied to the text, which may be null.
     */
    fun getTextLength(): Int = ViewUtils.getEmptyVisibility(data?.text)

    fun getColor(): Int? = data?.color ?: 0

    fun isAllCaps(): Boolean = data?.allCaps ?: false

    fun getTextSize(): Int = data?.size ?: 0

    fun onClick(){
        listener.onClick(data)
    }

    override fun setItem(data: Any?) = setData(data as ZTextButtonRvData?)
}
