/*
 * Creates RecyclerView holders for NitroTextViewRvData rows: createViewHolder hands off to
 * createHolder, which inflates the item layout, makes a fresh NitroTextViewViewModel, sets it as
 * the binding's item variable and wraps the binding and view model in one BindingViewHolder.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.ItemNitroTextViewBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class NitroTextViewRenderer() :
    BaseSimpleRenderer<NitroTextViewRvData>(NitroTextViewRvData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }
    fun createHolder(parent: ViewGroup): BindingViewHolder<NitroTextViewRvData, NitroTextViewViewModel>{

        // attachToRoot is false, so the parent only supplies layout params and RecyclerView adds
        // the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_nitrotextview, parent, false)

        // Each holder gets its own view model, so rows share no view model state.
        val vmProvider = NitroTextViewViewModel()
        val binding = ItemNitroTextViewBinding.bindItem(view)
        binding.item = vmProvider
        return BindingViewHolder (binding, vmProvider)
    }
}
