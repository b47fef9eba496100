/*
 * Creates and binds list rows for a restaurant's basic info section. Each new row inflates the
 * section layout and fills its rating ViewStub with one of two layouts chosen by ratingType. It
 * then hands the inflated rating view, the listener and spanCount to the view holder. Binding just
 * passes the data to that holder.
 */
package com.library.zomato.ordering.restaurant.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.library.zomato.ordering.R
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantBasicInfoViewHolder
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantBasicInfoViewHolder.BasicInfoListener
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class BasicInfoRenderer(
    private val interactionListener: BasicInfoListener? = null,
    private val ratingType: Int = 1,
    private val spanCount: Int = 1
) : ViewRenderer2<RestaurantBasicInfoRendererData, RestaurantBasicInfoViewHolder>(RestaurantBasicInfoRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RestaurantBasicInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.res_section_basic_info, parent, false)

        // Rating type 0 uses the horizontal rating snippet
        val ratingLayoutId = when (ratingType){
            // Any other ratingType, including the default 1, gets the standard rating snippet.
            0 -> R.layout.snippet_rating_type_horizontal
            else -> R.layout.res_section_rating_snippet
        }

        // The stub's layout must be set before inflate(); inflate replaces the stub and returns
        // the new view, and this happens once per created holder.
        val ratingLayout: View = view.findViewById<ViewStub>(R.id.ratingLayout).run {
            layoutResource = ratingLayoutId
            inflate()
        }
        return RestaurantBasicInfoViewHolder(view, interactionListener, ratingLayout, spanCount)
    }

    override fun bindView(data: RestaurantBasicInfoRendererData, holder: RestaurantBasicInfoViewHolder?) {
        super.bindView(data, holder)
        holder?.bind(data)
    }

    companion object
}
