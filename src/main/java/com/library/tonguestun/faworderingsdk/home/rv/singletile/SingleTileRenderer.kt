/*
 * Creates view holders for single tiles. createViewHolder goes through createHolder to
 * inflateHolder, which inflates the tile layout, attaches a fresh SingleTileViewModel holding the
 * renderer's TileSelectListener, and returns the binding and model together. Every holder shares
 * that one listener, which may be null, and then taps do nothing.
 */
package com.library.tonguestun.faworderingsdk.home.rv.singletile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SingleTileItemBinding
import com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel.TileSelectListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SingleTileRenderer(
    private val tileListener: TileSelectListener? = null
) : BaseSimpleRenderer<SingleTileData>(SingleTileData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SingleTileData, SingleTileViewModel> {
        return createHolder(parent)
    }
    fun createHolder(parent: ViewGroup): BindingViewHolder<SingleTileData, SingleTileViewModel> {
        return inflateHolder(parent, this.tileListener)
    }

    private fun inflateHolder(
        parent: ViewGroup,
        tileListener: TileSelectListener?
    ): BindingViewHolder<SingleTileData, SingleTileViewModel>{
        val layoutInflater = LayoutInflater.from(parent.context)
        // Left unattached because the RecyclerView attaches item views itself.
        val tileItemBinding = SingleTileItemBinding.inflate(layoutInflater, parent, false)
        val tileViewModel = SingleTileViewModel(tileListener)
        tileItemBinding.setViewModel(tileViewModel)
        return BindingViewHolder(tileItemBinding, tileViewModel)
    }
}
