/*
 * Creates view holders for form field rows by inflating the form field layout and binding it to a
 * new view model per row. Each view model holds the renderer's single listener, so edits in any
 * field are reported to one shared handler.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetformfield

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.FormFieldBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetFormFieldRenderer(private val interaction: SnippetFormFieldListener) : BaseSimpleRenderer<SnippetFormFieldData>(SnippetFormFieldData::class.java) {
    /**
     * Delegates to createBindingViewHolder, which can also be called directly.
     */
    override fun createViewHolder(group: ViewGroup): BindingViewHolder<SnippetFormFieldData, SnippetFormFieldViewModel> {
        return createBindingViewHolder(group)
    }

    fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<SnippetFormFieldData, SnippetFormFieldViewModel> {
        // The row is inflated without attaching, because the RecyclerView attaches row views
        // itself.
        val itemBinding = FormFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        val viewModel = SnippetFormFieldViewModel(interaction);
        itemBinding.setViewModel(viewModel)
        return BindingViewHolder<SnippetFormFieldData, SnippetFormFieldViewModel>(itemBinding, viewModel)
    }
}
