/*
 * Builds view holders for HomeTileData rows. Each holder inflates the tile layout, gets its own
 * new TileViewModel wired to the renderer's single Interaction, and binds that view model to the
 * layout. The shared Interaction is how events from any tile reach the owner of this renderer.
 */
package com.library.tonguestun.faworderingsdk.home.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.FwItemOrderResTileBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class TileRenderer(private val interaction: TileViewModel.Interaction) :
        BaseSimpleRenderer<HomeTileData>(HomeTileData::class.java) {

    override fun createViewHolder(group: ViewGroup): BindingViewHolder<HomeTileData, TileViewModel> {
        return createBindingHolder(group)
    }

    fun createBindingHolder(parent: ViewGroup): BindingViewHolder<HomeTileData, TileViewModel> {
        val binding: FwItemOrderResTileBinding =
                FwItemOrderResTileBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )

        val viewModel = TileViewModel()
        viewModel.setInteraction(interaction = this.interaction )
        binding.setViewModel(viewModel)

        return BindingViewHolder(
                binding,
                viewModel
        )

    }
}
