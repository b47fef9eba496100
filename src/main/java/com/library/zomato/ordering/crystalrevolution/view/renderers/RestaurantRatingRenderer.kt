/*
 * Connects RestaurantRatingSnippetData items to RestaurantRatingViewHolder on the
 * layout_crystal_res_rating layout, passing the shared rating interaction to each holder. bindView
 * casts back to that holder type and lets it bind the item.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.data.snippets.resrating.RestaurantRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.view.viewholder.RestaurantRatingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class RestaurantRatingRenderer(
  private val interaction: RestaurantRatingViewHolder.RatingInteraction
) : ViewRenderer2<RestaurantRatingSnippetData, RecyclerView.ViewHolder>(
  RestaurantRatingSnippetData::class.java
) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createHolder(parent)

  /**
   * The holder is built with the interaction, so callbacks go straight from the holder and not
   * through this renderer.
   */
  fun createHolder(parent: ViewGroup): RestaurantRatingViewHolder {
    val holder = RestaurantRatingViewHolder(
      LayoutInflater.from(parent.context).inflate(
        R.layout.layout_crystal_res_rating,
        parent,
        false
      ), interaction
    )

    return holder
  }

  override fun bindView(item: RestaurantRatingSnippetData, holder: RecyclerView.ViewHolder?) {
    // The cast only works for holders made by createHolder.
    bind(item, holder as RestaurantRatingViewHolder?)
  }

  fun bind(item: RestaurantRatingSnippetData, holder: RestaurantRatingViewHolder?) {
    super.bindView(item, holder)
    // Called after the base bind. A null holder is ignored.
    holder?.bind(item)
  }
}
