/*
 * Creates holders for tile items by inflating the tile layout and binding a new TileViewModel that
 * shares the renderer's listener. It then pairs the binding and model in a BindingViewHolder.
 */
package com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.TileItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class TileRenderer(
    private val tileListener: TileViewModel.TileSelectListener?
) : BaseSimpleRenderer<TileData>(TileData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<TileData, TileViewModel> {
        return createHolder(parent)
    }
    fun createHolder(parent: ViewGroup): BindingViewHolder<TileData, TileViewModel> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated unattached, since the RecyclerView adds item views to the parent itself.
        val tileItemBinding = TileItemBinding.inflate(layoutInflater, parent, false)
        val tileViewModel = TileViewModel(tileListener)
        // Here the layout variable holding the model is item, not model or viewModel.
        tileItemBinding.setItem(tileViewModel)
        return BindingViewHolder(tileItemBinding, tileViewModel)
    }
}
