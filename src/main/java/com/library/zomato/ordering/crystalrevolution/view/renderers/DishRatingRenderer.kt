/*
 * Connects DishRatingSnippetData items to DishRatingViewHolder. The holder is built around the
 * inflated layout_crystal_dish_rating view and the shared interaction. All field binding is left
 * to the holder's own bind.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.data.snippets.dishrating.DishRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.view.viewholder.DishRatingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * View Renderer for dish rating
 */

class DishRatingRenderer(
  private val interaction: DishRatingViewHolder.DishRatingInteraction
) : ViewRenderer2<DishRatingSnippetData, RecyclerView.ViewHolder>(DishRatingSnippetData::class.java) {

  /**
   * Returns a DishRatingViewHolder, which bindView later casts back to.
   */
  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createHolder(parent)

  fun createHolder(parent: ViewGroup): DishRatingViewHolder {
    val holder = DishRatingViewHolder(
      LayoutInflater.from(parent.context).inflate(
        R.layout.layout_crystal_dish_rating,
        parent,
        false
      ), interaction
    )
    return holder
  }

  override fun bindView(item: DishRatingSnippetData, holder: RecyclerView.ViewHolder?) {
    // The cast assumes the holder came from createHolder. A holder of another type would throw.
    bind(item, holder as DishRatingViewHolder?)
  }

  fun bind(item: DishRatingSnippetData, holder: DishRatingViewHolder?) {
    // The base renderer binds first, then the holder fills its views. A null holder is skipped.
    super.bindView(item, holder)
    holder?.bind(item)
  }

}
