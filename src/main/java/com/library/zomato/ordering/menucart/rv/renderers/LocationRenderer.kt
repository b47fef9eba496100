/*
 * Renders SelectedLocationData rows in the list: createViewHolder inflates the location item
 * layout and gives it, with the injected action listener, to a SelectedLocationViewHolder, and
 * bindView later pushes each data item into that holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.SelectedLocationData
import com.library.zomato.ordering.menucart.rv.viewholders.SelectedLocationViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class LocationRenderer(private val listener : SelectedLocationViewHolder.LocationActionListener) :
    ViewRenderer2<SelectedLocationData, SelectedLocationViewHolder>(SelectedLocationData::class.java)  {

    override fun createViewHolder(parent : ViewGroup) : SelectedLocationViewHolder {
        // Inflated with attachToRoot false so that the list, not this method, adds the view to the
        // parent.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_menu_location_item, parent, false)
        return SelectedLocationViewHolder(view, listener)
    }

    override fun bindView(item: SelectedLocationData, holder: SelectedLocationViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
