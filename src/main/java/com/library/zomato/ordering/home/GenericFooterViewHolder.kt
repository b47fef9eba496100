/*
 * Footer row holder that inflates a fixed footer layout and binds no data.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.lib.utils.rv.adapter.base.ItemViewHolder

class GenericFooterViewHolder(context: Context) :
    ItemViewHolder(
        LayoutInflater.from(context).inflate(R.layout.layout_generic_footer_v_fouteeen, null)
    ) {
    /**
     * Inflating with a null parent leaves no layout params, so full width and wrap-content height
     * are set here.
     */
    init {
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
