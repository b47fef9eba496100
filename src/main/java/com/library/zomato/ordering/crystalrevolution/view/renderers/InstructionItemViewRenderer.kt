/*
 * Renders AddInstructionData items through AddInstructionViewHolder on an inflated
 * item_add_instructions view. Creation also forces full-width, wrap-height layout params. Binding
 * casts the holder back, runs the base renderer, and hands the item to the holder.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.data.AddInstructionData
import com.library.zomato.ordering.crystalrevolution.view.viewholder.AddInstructionViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * View Renderer for Instruction card
 */

class InstructionItemViewRenderer(
  private val interaction: AddInstructionViewHolder.AddInstructionInteraction
) : ViewRenderer2<AddInstructionData, RecyclerView.ViewHolder>(AddInstructionData::class.java) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createHolder(parent)

  fun createHolder(parent: ViewGroup): AddInstructionViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(
      R.layout.item_add_instructions,
      parent,
      false
    )
    // Replaces any params set by the inflater with new ones. These have zero margins, so margins
    // on the layout root are dropped. Width is MATCH_PARENT and height is WRAP_CONTENT.
    view.layoutParams = ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return AddInstructionViewHolder(view, interaction)
  }

  override fun bindView(item: AddInstructionData, holder: RecyclerView.ViewHolder?) {
    // The cast holds only for holders returned by createHolder.
    bind(item, holder as AddInstructionViewHolder?)
  }

  fun bind(item: AddInstructionData, holder: AddInstructionViewHolder?) {
    super.bindView(item, holder)
    // Runs after the base bind, and is skipped when the holder is null.
    holder?.bind(item)
  }

}
