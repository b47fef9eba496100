/*
 * Renders FawHomeButtonsData rows in a RecyclerView by inflating the button snippet binding and
 * pairing it with a FawButtonViewModel. Each created holder gets its own view model, but all of
 * them share the listener given to the renderer, so button taps from every row reach the same
 * callbacks.
 */
package com.application.zomato.foodatwork.fawButtonSnippet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.FawHomeButtonSnippetBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * A [BaseSimpleRenderer] to display two buttons using the
 * [LayoutFawHomeButtonSnippetBinding] layout.
 *
 * @see FawHomeButtonsData
 */
class FawButtonViewRenderer(private val listener: FawButtonActionListener? = null) :
    BaseSimpleRenderer<FawHomeButtonsData>(FawHomeButtonsData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<FawHomeButtonsData, ItemViewModel<FawHomeButtonsData>> {
        // attachToParent is false so that the RecyclerView, not the inflater, adds the view.
        val binding = FawHomeButtonSnippetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val vm = FawButtonViewModel(listener)
        binding.setViewModel(vm)

        return BindingViewHolder(binding, vm)
    }
}
