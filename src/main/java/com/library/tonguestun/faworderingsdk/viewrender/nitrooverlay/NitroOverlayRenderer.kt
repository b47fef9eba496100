/*
 * Builds recycler view holders for NitroOverlayRvData rows. Each holder inflates the overlay
 * snippet binding, creates its own NitroOverlayViewModel, attaches it to the binding and pairs the
 * two in a BindingViewHolder, so bound row data reaches the layout through that view model.
 */
package com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.SnippetNitroOverlayBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class NitroOverlayRenderer : BaseSimpleRenderer<NitroOverlayRvData>(NitroOverlayRvData::class.java) {

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder<NitroOverlayRvData, NitroOverlayViewModel> {
    return inflateHolder(parent)
  }

  private fun inflateHolder(parent: ViewGroup): BindingViewHolder<NitroOverlayRvData, NitroOverlayViewModel> {
    // Passing false for attachToParent leaves attaching the row to the recycler view, which adds
    // it itself.
    val itemBinding = SnippetNitroOverlayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    val viewModel = NitroOverlayViewModel()
    itemBinding.setNitroOverlay(viewModel)
    return BindingViewHolder(itemBinding, viewModel)
  }
}
