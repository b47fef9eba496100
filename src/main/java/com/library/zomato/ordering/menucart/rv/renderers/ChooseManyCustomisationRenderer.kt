/*
 * Renders multi-select customisation groups. createViewHolder inflates menu_custom_choose_many
 * into a ChooseManyViewHolder. bindView casts the generic holder back to that type and hands it
 * the data together with the checkbox listener.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.ChooseManyCustomisationData
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseManyViewHolder
import com.library.zomato.ordering.order.menucustomization.items.CustomizationItem
import com.zomato.ui.android.buttonSet.ZCheckboxCostGroup
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The single listener given at construction is passed to every holder this renderer binds, so all
 * checkbox groups report to the same callback.
 */
class ChooseManyCustomisationRenderer(private val chooseManyListener: ZCheckboxCostGroup.CostCheckboxListener<CustomizationItem>)
    : ViewRenderer2<ChooseManyCustomisationData, RecyclerView.ViewHolder>(ChooseManyCustomisationData::class.java) {

    override fun bindView(data: ChooseManyCustomisationData, holder: RecyclerView.ViewHolder?) = bindItem(data as ChooseManyCustomisationData,  holder as ChooseManyViewHolder?)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateViewHolder(parent)

    fun inflateViewHolder(parent: ViewGroup): ChooseManyViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.menu_custom_choose_many,
            parent,
            false)
        return ChooseManyViewHolder(view)
    }

    fun bindItem(item: ChooseManyCustomisationData, holder: ChooseManyViewHolder?) {
        // The base bind runs before the holder's own bind; when the holder is null, only the base
        // bind runs.
        super.bindView(item, holder)
        holder?.run {
            bind(item, chooseManyListener)
        }
    }

}
