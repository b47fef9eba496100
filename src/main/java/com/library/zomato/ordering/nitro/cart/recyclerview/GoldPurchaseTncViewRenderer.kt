/*
 * Renders gold purchase terms rows, matched by the GoldPurchaseTncRvData class. Holders come from
 * the holder's factory with the toggle listener. Binding runs the base bind first, then passes the
 * data to the holder, and a null holder is skipped.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview

import android.view.ViewGroup
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.GoldPurchaseTncRvData
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.GoldPurchaseTncViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class GoldPurchaseTncViewRenderer(
    private val viewHolderFactory: GoldPurchaseTncViewHolder.TncToggleListener?
) : ViewRenderer2<GoldPurchaseTncRvData, GoldPurchaseTncViewHolder>(GoldPurchaseTncRvData::class.java) {

	override fun createViewHolder(parent: ViewGroup): GoldPurchaseTncViewHolder {
		// Delegates to the public factory method so callers outside the renderer can build the
		// same holder.
		return createGoldPurchaseTncViewHolder(parent)
	}

	fun createGoldPurchaseTncViewHolder(parent: ViewGroup) =
		GoldPurchaseTncViewHolder.create(parent, viewHolderFactory)

	override fun bindView(data: GoldPurchaseTncRvData, holder: GoldPurchaseTncViewHolder?) {
		super.bindView(data, holder)
		holder?.bind(data)
	}
}
