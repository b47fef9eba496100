/*
 * Creates holders for GoldSuperPowerSnippetData by delegating to GoldSuperPowerViewHolder.create
 * and passing the optional action listener; a renderer built without a listener passes null.
 * Binding is left to BaseSimpleRenderer.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.crystalrevolution.snippets.gold.GoldSuperPowerSnippetData
import com.library.zomato.ordering.crystalrevolution.snippets.gold.GoldSuperPowerViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class GoldSuperPowerRenderer(private val interaction: GoldSuperPowerViewHolder.ActionListener? = null) : BaseSimpleRenderer<GoldSuperPowerSnippetData>(GoldSuperPowerSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createGoldHolder(parent)

    fun createGoldHolder(parent: ViewGroup): GoldSuperPowerViewHolder = GoldSuperPowerViewHolder.create(parent, interaction)

}
