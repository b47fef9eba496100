/*
 * Renders DummyVM item data from the cart package as a placeholder row. Each holder inflates its
 * layout and binds a fresh DummyVM; data binding is left to the base renderer.
 */
package com.application.zomato.infinity.search.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemDummyBinding
import com.application.zomato.infinity.cart.viewmodels.DummyVM
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class DummyRenderer() : BaseSimpleRenderer<DummyVM.Companion.ItemData>(DummyVM.Companion.ItemData::class.java) {



    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }


    fun createHolder(parent: ViewGroup) : BindingViewHolder<DummyVM.Companion.ItemData, DummyVM> {
        val binding = ListItemDummyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = DummyVM()
        // This layout's variable is named vm, so the generated setter is setVm rather than
        // setViewModel.
        binding.setVm(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
