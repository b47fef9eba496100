/*
 * Draws each RatingTagData as a toggleable button. The selected state lives on the data item
 * itself, so it survives row recycling. A click flips that flag, tells the RatingCallback, and
 * restyles the button. The selected look is colored by the item's rating, and the unselected look
 * is grey.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingTagData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class RatingItemRenderer(val interaction: RatingCallback) : ViewRenderer2<RatingTagData, RecyclerView.ViewHolder>(RatingTagData::class.java) {
  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createHolder(parent)

  /**
   * Uses a plain BaseViewHolder, and bind finds the button by id each time.
   */
  fun createHolder(parent: ViewGroup): BaseViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.layout_crystal_feedback_options,
        parent, false)

    return BaseViewHolder(view)
  }

  override fun bindView(item: RatingTagData, holder: RecyclerView.ViewHolder?) {
    bind(item, holder as BaseViewHolder?)
  }

  fun bind(item: RatingTagData, holder: BaseViewHolder?) {
    super.bindView(item, holder)

    holder?.let {
      val view = it.itemView

      view.findViewById<ZButton>(R.id.title)?.text = item.title?.text
      // A null selection counts as unselected. A null rating becomes 0, which falls to the default
      // color.
      updateButtonStyle(view.findViewById(R.id.title), item.isSelected ?: false, item.rating ?: 0)
      view.findViewById<ZButton>(R.id.title)?.setOnClickListener {
        // Mutates the data item, so anything reading the list sees the new state. The callback
        // runs before the restyle, so at that point the button still shows the old look.
        item.isSelected = !(item.isSelected ?: false)
        interaction.onSelectionChanged()
        updateButtonStyle(view.findViewById(R.id.title), item.isSelected ?: false, item.rating ?: 0)
      }
    }
  }

  /**
   * Selected uses button type 0, a rating color, and white text. Unselected uses type 1 with grey
   * for both the button and the text. For example, rating 3 selected gives sushi_rating_3, while
   * rating 0 or 7 falls to sushi_rating_5.
   */
  private fun updateButtonStyle(button: ZButton?, isSelected: Boolean, rating: Int) {
    if (isSelected) {
      button?.setButtonType(0)
      button?.setButtonColor(
        ResourceUtils.getColor(when (rating) {
          1 -> R.color.sushi_rating_1 //1
          2 -> R.color.sushi_rating_2 //2
          3 -> R.color.sushi_rating_3 //3
          4 -> R.color.sushi_rating_4 //4
          5 -> R.color.sushi_rating_5 //5
          else -> R.color.sushi_rating_5 //5
        })
      )
      button?.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
    } else {
      button?.setButtonType(1)
      button?.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_500))
      button?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500))
    }
  }
}
