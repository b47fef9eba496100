/*
 * Creates holders for SelectedCafeSnippetData rows. It inflates the selected-cafe binding and
 * gives each holder a new view model that forwards clicks to the listener passed into the
 * renderer.
 */
package com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.SnippetSelectedCafeBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SelectedCafeSnippetRenderer(private val listener: SelectedCafeSnippetViewModel.Listener?): BaseSimpleRenderer<SelectedCafeSnippetData>(SelectedCafeSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)

    private fun inflateHolder(parent: ViewGroup): BindingViewHolder<SelectedCafeSnippetData, SelectedCafeSnippetViewModel> {
        return inflateHolderWithListener(parent, listener)
    }

  /**
   * Public so a caller can build a holder with a listener other than the renderer's own. A null
   * listener gives a row whose clicks do nothing.
   */
  fun inflateHolderWithListener(parent: ViewGroup, listener: SelectedCafeSnippetViewModel.Listener?): BindingViewHolder<SelectedCafeSnippetData, SelectedCafeSnippetViewModel> {
        val itemBinding = SnippetSelectedCafeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = SelectedCafeSnippetViewModel(listener)
        itemBinding.setViewModel(viewModel)
       return BindingViewHolder(itemBinding, viewModel)
    }
}
