/*
 * Builds view holders for left/right text rows: each holder inflates its layout, gets a new view
 * model that carries the renderer's listener, and pairs the two in a BindingViewHolder.
 */
package com.library.tonguestun.faworderingsdk.viewrender.singletextleftright

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SnippetSingleLeftRightTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * A [BaseSimpleRenderer] that displays customizable texts to the left and right.
 */
class SnippetLeftRightTextViewRenderer(
    private val listener: SnippetLeftRightTextListener?
) :
    BaseSimpleRenderer<SnippetLeftRightTextData>(SnippetLeftRightTextData::class.java) {

    /**
     * The whole construction is done by createHolder, which is public and can also be called
     * directly.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetLeftRightTextData, SnippetLeftRightTextViewModel> {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<SnippetLeftRightTextData, SnippetLeftRightTextViewModel> {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated with attachToRoot set to false, so the list attaches it itself.
        val viewBinding = SnippetSingleLeftRightTextBinding.inflate(inflater, parent, false)

        // Every view model this renderer creates shares the one listener, so clicks from all rows
        // go to the same place.
        val viewModel = SnippetLeftRightTextViewModel(listener)
        viewBinding.setViewModel(viewModel)

        return BindingViewHolder(viewBinding, viewModel)
    }
}
