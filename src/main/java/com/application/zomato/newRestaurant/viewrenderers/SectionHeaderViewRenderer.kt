/*
 * Shows section headers for RestaurantSectionHeaderRendererData. createViewHolder inflates
 * item_res_section_header and gives it a RestaurantSectionHeaderViewModel built from the composite
 * listener. bindItem runs the base binding, then sets the header background from the data and
 * decorates the actionItem button with prefix and suffix icons. The styling is applied on every
 * bind, because recycled holders keep whatever the previous row set.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.SectionHeaderBinding
import com.application.zomato.newRestaurant.listeners.RestaurantCompositeListener
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionHeaderRendererData
import com.application.zomato.newRestaurant.viewmodel.RestaurantSectionHeaderViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SectionHeaderViewRenderer(private val interaction: RestaurantCompositeListener) :
        BaseSimpleRenderer<RestaurantSectionHeaderRendererData>(RestaurantSectionHeaderRendererData::class.java) {

    /**
     * The cast assumes that the holder came from inflateViewHolder below.
     */
    override fun bindView(data: RestaurantSectionHeaderRendererData, holder: RecyclerView.ViewHolder?) =
        bindItem(data,
                 holder as BindingViewHolder<RestaurantSectionHeaderRendererData, RestaurantSectionHeaderViewModel>?)

    override fun createViewHolder(parent: ViewGroup) = inflateViewHolder(parent)

    /**
     * Each holder gets its own view model, and all of them share one listener.
     */
    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<RestaurantSectionHeaderRendererData, RestaurantSectionHeaderViewModel> {
        val binding = SectionHeaderBinding.bind(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_res_section_header, parent, false))
        val vm = RestaurantSectionHeaderViewModel(interaction)
        binding.setViewModel(vm)
        return BindingViewHolder(binding, vm)
    }

    /**
     * super.bindView runs first, so the styling below is applied after the base binding.
     */
    fun bindItem(item: RestaurantSectionHeaderRendererData, holder: BindingViewHolder<RestaurantSectionHeaderRendererData, RestaurantSectionHeaderViewModel>?) {
        super.bindView(item, holder)
        val headerData = item.restaurantSectionHeaderData

        // When headerBgColor is present and getColorFromData resolves it, the root view takes that
        // color. When headerBgColor is null, the root becomes transparent. When the color is
        // present but resolves to null, the background is left unchanged.
        val headerBgColor = headerData?.headerBgColor
        if (headerBgColor != null) {
            holder?.itemView?.context?.getColorFromData(headerBgColor)?.let { backgroundColor ->
                holder?.itemView?.rootView?.setBackgroundColor(backgroundColor)
            }
        } else {
            holder?.itemView?.rootView?.setBackgroundColor(Color.TRANSPARENT)
        }

        // actionItem is cast to TextView to get compoundDrawablePadding. This requires the view to
        // be a TextView, and if the view is missing nothing happens.
        holder?.itemView?.findViewById<ZButton?>(R.id.actionItem)?.let {
            (it as TextView).apply {
                // Here it and this are the same view. The suffix icon code and prefix icon code
                // are passed on even when null, and the padding between the text and the icons is
                // sushi_spacing_micro.
                it.setDrawableEnd(this, headerData?.disclosure?.suffixIcon?.code)
                compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_micro)
                it.setDrawablePrefix(this, item.restaurantSectionHeaderData?.disclosure?.prefixIcon?.code)
            }
        }
    }
}
