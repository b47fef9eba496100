/*
 * Renders DropdownHeaderData rows whose arrow icon animates when the header expands or collapses.
 * Each new view holder gets its own DropdownHeaderViewModel wired to that holder's binding, so the
 * rotation always targets the right icon. The change is then forwarded to the optional outer
 * listener.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.DropdownHeaderBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.models.DropdownHeaderData
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.DropdownHeaderViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class DropdownHeaderRenderer(
    val listener: DropdownHeaderViewModel.ExpandListener?
) : BaseSimpleRenderer<DropdownHeaderData>(DropdownHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<DropdownHeaderData, DropdownHeaderViewModel> {
        return inflateViewHolder(parent)
    }

    private fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<DropdownHeaderData, DropdownHeaderViewModel> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dropdown_header, parent, false)

        val binding = DropdownHeaderBinding.bind(view)
        val cellViewModel = DropdownHeaderViewModel(object : DropdownHeaderViewModel.ExpandListener {
            override fun onExpandChanged(expanded: Boolean) {
                // Rotation is absolute, 0 degrees when expanded and 180 when collapsed, over 200
                // ms, so repeated calls with the same state do not spin the icon further.
                binding.dropdownIcon.animate().rotation(if (expanded) 0f else 180f).setDuration(200).start()
                listener?.onExpandChanged(expanded)
            }
        })

        // Bound before the holder is returned, so layout expressions read this view model from the
        // first bind.
        binding.data = cellViewModel

        return BindingViewHolder(binding, cellViewModel)
    }

    companion object
}
