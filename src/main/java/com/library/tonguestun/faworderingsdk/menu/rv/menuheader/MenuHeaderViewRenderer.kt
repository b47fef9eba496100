/*
 * Builds view holders for menu header rows: each holder gets its own inflated MenuHeaderBinding
 * with a fresh MenuHeaderViewModel set as the layout's variable. bindView is not overridden, so
 * binding data is left to BaseSimpleRenderer.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.menuheader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.MenuHeaderBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class MenuHeaderViewRenderer : BaseSimpleRenderer<MenuHeaderData>(MenuHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createHolder(parent)

    fun createHolder(parent: ViewGroup): BindingViewHolder<MenuHeaderData, MenuHeaderViewModel> {
        val binding = MenuHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = MenuHeaderViewModel()
        binding.setMenuHeader(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
