/*
 * Renders the hero rail snippet. createViewHolder inflates layout_menu_hero_rail_snippet into a
 * HeroRailViewHolder wired to the interaction callback. bindView does a full bind of
 * HeroRailRVData, and rebindView handles partial updates carried as payloads.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.HeroRailRVData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.viewholders.HeroRailViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ZImageTextSnippetType38
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class HeroRailRenderer(private val interaction: ZImageTextSnippetType38.ImageTextInteraction) :
    ViewRenderer2<HeroRailRVData, HeroRailViewHolder>(HeroRailRVData::class.java) {

    override fun bindView(data: HeroRailRVData, holder: HeroRailViewHolder?) =
        bindItem(data, holder)

    /**
     * The payload path changes only item counts on the existing holder instead of rebinding the
     * whole rail.
     */
    override fun rebindView(
        data: HeroRailRVData,
        holder: HeroRailViewHolder?,
        payloads: List<Any>
    ) =
        bindItemWithPayloads(data, holder, payloads)

    override fun createViewHolder(parent: ViewGroup): HeroRailViewHolder =
        inflateViewHolder(parent)

    fun inflateViewHolder(parent: ViewGroup): HeroRailViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_menu_hero_rail_snippet, parent, false)
        return HeroRailViewHolder(view, interaction)
    }

    fun bindItem(item: HeroRailRVData, holder: HeroRailViewHolder?) {
        // The base bind runs before the holder's bind; when the holder is null, only the base bind
        // runs.
        super.bindView(item, holder)
        item.run {
            holder?.bind(this)
        }
    }

    fun bindItemWithPayloads(item: HeroRailRVData, holder: HeroRailViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        // Each MenuItemPayload is applied in list order. Payloads of other types get only the base
        // rebindView, and an empty list leaves the holder untouched.
        for (payload in payloads) {
            if(payload is MenuItemPayload) {
                holder?.updateItemCount(payload)
            }
        }
    }
}
