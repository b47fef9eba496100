/*
 * Builds view holders for ZTextButtonRvData rows. createHolder inflates the text button layout,
 * binds it, gives a new ZTextButtonViewModel the renderer's click listener, sets that view model
 * as the binding's itemData, and returns them together in a BindingViewHolder.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.TextButtonBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.models.ZTextButtonRvData
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ZTextButtonViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ZTextButtonRenderer(private val listener: ZTextButtonViewModel.ClickListener) :
    BaseSimpleRenderer<ZTextButtonRvData>(ZTextButtonRvData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }
    fun createHolder(parent: ViewGroup): BindingViewHolder<ZTextButtonRvData, ZTextButtonViewModel>{

        // The view is inflated unattached, and RecyclerView attaches it when it places the row.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ztextbutton, parent, false)

        // A new view model is made for each holder, but all of them share one listener instance.
        val vmProvider = ZTextButtonViewModel(listener)
        val binding = TextButtonBinding.bind(view)
        binding.itemData = vmProvider
        return BindingViewHolder (binding, vmProvider)
    }
}
