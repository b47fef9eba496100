/*
 * Renders single-choice customisation groups. createViewHolder inflates menu_custom_choose_one
 * into a ChooseOneViewHolder. bindView casts the generic holder back to that type and passes it
 * the data and the shared check listener.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.ChooseOneCustomisationData
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneViewHolder
import com.library.zomato.ordering.order.menucustomization.items.CustomizationItem
import com.zomato.ui.android.buttonSet.ItemCheckListener
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class ChooseOneCustomisationRenderer(private val chooseOneListener: ItemCheckListener<CustomizationItem>)
    : ViewRenderer2<ChooseOneCustomisationData, RecyclerView.ViewHolder>(ChooseOneCustomisationData::class.java) {

    /**
     * The cast expects each holder reaching this renderer to come from inflateViewHolder below; a
     * holder of another type would throw ClassCastException.
     */
    override fun bindView(data: ChooseOneCustomisationData, holder: RecyclerView.ViewHolder?) = bindItem(data as ChooseOneCustomisationData,  holder as ChooseOneViewHolder?)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateViewHolder(parent)

    fun inflateViewHolder(parent: ViewGroup): ChooseOneViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.menu_custom_choose_one,
            parent,
            false)
        return ChooseOneViewHolder(view)
    }

    fun bindItem(item: ChooseOneCustomisationData, holder: ChooseOneViewHolder?) {
        // The base bind runs first, then the holder's bind; when the holder is null, only the base
        // bind runs.
        super.bindView(item, holder)
        holder?.run {
            bind(item, chooseOneListener)
        }
    }

}
