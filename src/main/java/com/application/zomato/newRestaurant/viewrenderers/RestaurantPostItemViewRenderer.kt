/*
 * Renders restaurant post items: creation inflates the post layout into a
 * RestaurantPostViewHolder. Binding casts the holder, runs the base renderer's bindView, then has
 * the holder bind the item.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.data.v14.RestaurantPostItemRendererData
import com.application.zomato.newRestaurant.viewholders.RestaurantPostViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class RestaurantPostItemViewRenderer : ViewRenderer2<RestaurantPostItemRendererData, RecyclerView.ViewHolder>(
    RestaurantPostItemRendererData::class.java
) {
    override fun bindView(data: RestaurantPostItemRendererData, holder: RecyclerView.ViewHolder?) {
        // A holder of another class throws ClassCastException; a null holder stays null and only
        // the base step runs.
        bindPostItem(data as RestaurantPostItemRendererData, holder as RestaurantPostViewHolder?)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createPostItemViewHolder(parent)
    }

    fun bindPostItem(item: RestaurantPostItemRendererData, holder: RestaurantPostViewHolder?) {
        // Order matters: the base renderer sees the item before the holder binds it, so the
        // holder's values are set last.
        super.bindView(item, holder)
        holder?.bind(item)
    }

    fun createPostItemViewHolder(parent: ViewGroup): RestaurantPostViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_post_layout, parent, false)
        return RestaurantPostViewHolder(view)
    }
}
