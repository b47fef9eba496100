/*
 * Inflates the thank-you row for its data type and returns a holder without a view model.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.thankyou

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.ThankYouRvItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ThankYouRenderer : BaseSimpleRenderer<ThankYouRvData>(ThankYouRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ThankYouRvData, ItemBindable<ThankYouRvData>> {
        val binding = ThankYouRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A null view model is passed, so this holder has no view model through which item data
        // could reach the layout.
        return BindingViewHolder<ThankYouRvData, ItemBindable<ThankYouRvData>>(binding, null)
    }

}
