/*
 * Renders GoldCardRVData items as gold cards in a RecyclerView and passes the listener and
 * styleType to each GoldCardViewHolder. The rounded or flat layout is chosen once, when the
 * renderer is constructed. A full bind fills the holder and then applies its background. A partial
 * rebind with payloads only refreshes the gold state.
 */
package com.library.zomato.ordering.menucart.gold.views

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class GoldCardRenderer(
    private val actionListener: GoldPlanListener?,
    private val rounded: Boolean = true,
    private val styleType: Int = 1
) : ViewRenderer2<GoldCardRVData, GoldCardViewHolder>(GoldCardRVData::class.java) {

    override fun bindView(
        item: GoldCardRVData,
        holder: GoldCardViewHolder?
    ) {
        bindItem(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): GoldCardViewHolder {
        return createHolder(parent)
    }

    override fun rebindView(
        item: GoldCardRVData,
        holder: GoldCardViewHolder?,
        payloads: List<Any>
    ) {
        rebindItem(item, holder, payloads)
    }

    fun createHolder(parent: ViewGroup): GoldCardViewHolder {
        // The rounded flag is fixed for each renderer, so every holder it creates uses the same
        // layout.
        val resId =
            if (rounded) {
                R.layout.layout_gold_card_rounded
            } else {
                R.layout.layout_gold_card_flat
            }
        return GoldCardViewHolder(
            LayoutInflater.from(parent.context).inflate(
                resId,
                parent,
                false
            ),
            actionListener,
            styleType
        )
    }

    fun bindItem(item: GoldCardRVData, holder: GoldCardViewHolder?) {
        super.bindView(item, holder)
        holder?.bindItem(item)
        // The background is applied after the holder is bound, using the item's corner radius and
        // state background color.
        holder?.applyBackground(item.cornerRadius, item.stateBgColorData)
    }

    fun rebindItem(item: GoldCardRVData, holder: GoldCardViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        // Only OrderGoldStateData payloads have an effect, and other payload types are ignored.
        // The holder receives item.data, not the payload object. Duplicate payloads assign the
        // same value again.
        payloads.forEach { payload ->
            when (payload) {
                is OrderGoldStateData -> holder?.goldStateData = item.data
            }
        }
    }
}
