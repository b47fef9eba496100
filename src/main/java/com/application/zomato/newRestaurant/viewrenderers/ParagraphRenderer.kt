/*
 * Creates paragraph rows for ParagraphVRData. The inflated paragraph_item_layout is bound with
 * ParagraphItemBinding and given a new ParagraphViewModel. It is then wrapped in a
 * ParagraphViewHolder that receives the view, binding and view model together.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.ParagraphItemBinding
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.ParagraphVRData
import com.application.zomato.newRestaurant.viewholders.ParagraphViewHolder
import com.application.zomato.newRestaurant.viewmodel.ParagraphViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ParagraphRenderer : BaseSimpleRenderer<ParagraphVRData>(ParagraphVRData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ParagraphViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.paragraph_item_layout, parent, false)
        val binding = ParagraphItemBinding.bindView(v)
        val cardVM = ParagraphViewModel()
        // The view model is attached before the holder is made, so the holder and the layout share
        // one instance.
        binding.setViewModel(cardVM)
        return ParagraphViewHolder(v, binding, cardVM)
    }

}
