/*
 * Builds list view holders for SnippetSimpleTextWithIconData. Each holder gets a new view model
 * that shares the renderer's listener, so clicks from every row reach the same ItemActionListener.
 * createViewHolder and inflateHolder both route to inflateAndBind.
 */
package com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SnippetSimpleTextWithIconBinding
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel.ItemActionListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

internal class SnippetSimpleTextWithIconViewRenderer(
    private val listener: ItemActionListener?
) : BaseSimpleRenderer<SnippetSimpleTextWithIconData>(
    SnippetSimpleTextWithIconData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetSimpleTextWithIconData, SnippetSimpleTextWithIconViewModel> {
        return inflateHolder(parent)
    }


    fun inflateHolder(parent: ViewGroup): BindingViewHolder<SnippetSimpleTextWithIconData, SnippetSimpleTextWithIconViewModel> {
        return inflateAndBind(parent, listener)
    }

    private fun inflateAndBind(
        parent: ViewGroup,
        listener: ItemActionListener?
    ): BindingViewHolder<SnippetSimpleTextWithIconData, SnippetSimpleTextWithIconViewModel> {
        // attachToRoot is false because the list adds the inflated view to the parent itself.
        val binding =
            SnippetSimpleTextWithIconBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        // The listener may be null, in which case notifyClick does nothing.
        val viewModel = SnippetSimpleTextWithIconViewModel(listener)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)

    }
}
