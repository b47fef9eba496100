/*
 * Creates holders for SnippetImageTextData rows by inflating the text-with-image binding and
 * attaching a new SnippetImageTextViewModel to it, so each holder keeps its own view model.
 */
package com.library.tonguestun.faworderingsdk.viewrender.textwithimage

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.TextWithImageItemBinding
import com.library.tonguestun.faworderingsdk.viewrender.snippetimagetext.SnippetImageTextData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetImageTextRenderer : BaseSimpleRenderer<SnippetImageTextData>(
    SnippetImageTextData::class.java
) {

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)

    private fun inflateHolder(parent: ViewGroup): BindingViewHolder<SnippetImageTextData, SnippetImageTextViewModel> {
        val itemBinding = TextWithImageItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        val viewModel = SnippetImageTextViewModel()
        // This setItem is the binding's variable setter and takes the view model, not row data.
        itemBinding.setItem(viewModel)

        return BindingViewHolder(itemBinding, viewModel)
    }
}
