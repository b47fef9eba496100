/*
 * Pairs GoldSnippetDataType1 items with GoldSnippetType1ViewHolder built on the
 * layout_order_tracking_gold_plan_section layout. Every holder is given the same interaction.
 * Binding runs the base renderer first and then hands the item to the holder.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.GoldSnippetDataType1
import com.library.zomato.ordering.crystalrevolution.view.viewholder.GoldSnippetType1ViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class GoldSnippetType1Renderer(
  private val interaction: GoldSnippetType1ViewHolder.Interaction
) : ViewRenderer2<GoldSnippetDataType1, RecyclerView.ViewHolder>(GoldSnippetDataType1::class.java) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createHolder(parent)

  fun createHolder(parent: ViewGroup): GoldSnippetType1ViewHolder {
    return GoldSnippetType1ViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.layout_order_tracking_gold_plan_section, parent, false),
      interaction
    )
  }

  override fun bindView(item: GoldSnippetDataType1, holder: RecyclerView.ViewHolder?) {
    // Valid only for holders created by createHolder. A holder of any other type makes the cast
    // throw.
    bind(item, holder as GoldSnippetType1ViewHolder?)
  }

  fun bind(item: GoldSnippetDataType1, holder: GoldSnippetType1ViewHolder?) {
    super.bindView(item, holder)
    // A null holder is skipped silently.
    holder?.bind(item)
  }
}
