/*
 * Builds the view holder for a snippet action button row. The Factory inflates the data-binding
 * layout under the given parent and creates one SnippetActionButtonViewModel around the optional
 * listener. It attaches that view model to the binding, then passes the same binding and view
 * model to BindingViewHolder, so the layout and the holder share one instance.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv.zukbutton

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.SnippetActionButtonBinding
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonData
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonListener
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SnippetActionButtonViewHolder(
    bindings: SnippetActionButtonBinding,
    viewModel: SnippetActionButtonViewModel
) : BindingViewHolder<SnippetActionButtonData, SnippetActionButtonViewModel>(bindings, viewModel) {
    companion object Factory {
        @Suppress("UNCHECKED_CAST")
        fun create(
            parent: ViewGroup,
            snippetActionButtonItemListener: SnippetActionButtonListener?
        ): SnippetActionButtonViewHolder {
            // The parent is passed so the root view gets the correct layout params, and
            // attachToParent is false because the RecyclerView attaches item views itself.
            val binding =
                SnippetActionButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            val viewModel = SnippetActionButtonViewModel(snippetActionButtonItemListener)
            // Without this call the layout's binding expressions have no view model to read, even
            // though the holder still holds one.
            binding.setViewModel(viewModel)
            return SnippetActionButtonViewHolder(binding, viewModel)
        }
    }
}
