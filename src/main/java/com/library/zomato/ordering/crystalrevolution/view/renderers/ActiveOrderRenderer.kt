/*
 * Renders an ActiveOrder as one item_crystal_order row. createViewHolder wraps the inflated row in
 * a plain BaseViewHolder. bindView casts the holder back to that type, writes the title and the
 * right-hand status text, and sends row clicks to the interaction.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.data.ActiveOrder
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class ActiveOrderRenderer(val interaction: ActiveOrderInteraction) : ViewRenderer2<ActiveOrder, RecyclerView.ViewHolder>(ActiveOrder::class.java) {
  interface ActiveOrderInteraction {
    fun onOrderClicked(order: ActiveOrder)
  }

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createHolder(parent)

  fun createHolder(parent: ViewGroup): BaseViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_crystal_order, parent, false)
    return BaseViewHolder(view)
  }

  override fun bindView(item: ActiveOrder, holder: RecyclerView.ViewHolder?) {
    // The cast only holds for holders made by createHolder above.
    bind(item, holder as BaseViewHolder?)
  }

  fun bind(item: ActiveOrder, holder: BaseViewHolder?) {
    super.bindView(item, holder)

    holder?.let {
      val view = it.itemView
      val title = view.findViewById<ZTextView>(R.id.item_order_title)
      // The title is created with size 24 in black, and the status below with size 21 in grey.
      title.bindZTextData(ZTextData.create(24, item.title, colorResId = R.color.sushi_black))

      val status = view.findViewById<ZTextView>(R.id.item_order_status)
      status.bindZTextData(ZTextData.create(21, item.rightTitle, colorResId = R.color.sushi_grey_400))

      // The listener is replaced on every bind, so a recycled row reports the item it was most
      // recently bound to.
      view.setOnClickListener { interaction.onOrderClicked(item) }
    }
  }
}
