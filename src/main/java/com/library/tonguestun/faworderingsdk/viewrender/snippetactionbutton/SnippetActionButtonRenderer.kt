/*
 * Builds list rows for SnippetActionButtonData items. Each new holder inflates the button layout,
 * creates its own view model wired to the renderer's listener, and binds that view model into the
 * layout. Every row built by one renderer reports clicks to that same listener.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SnippetActionButtonBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetActionButtonRenderer(
    private val interaction : SnippetActionButtonListener
) : BaseSimpleRenderer<SnippetActionButtonData>(SnippetActionButtonData::class.java){
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetActionButtonData, SnippetActionButtonViewModel> {
        return createHolder(parent)
    }

    fun createHolder(parent : ViewGroup): BindingViewHolder<SnippetActionButtonData, SnippetActionButtonViewModel> {
        // attachToParent is false because the RecyclerView adds item views itself, while parent
        // still supplies the layout params.
        val viewDataBinding =
            SnippetActionButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        // The view model has no data until setItem or setData gives it an item.
        val viewModel = SnippetActionButtonViewModel(interaction)
        viewDataBinding.setViewModel(viewModel)
        return BindingViewHolder(viewDataBinding, viewModel)

    }

}
