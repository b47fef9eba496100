/*
 * Renders ActionButtonData rows by handing view-holder creation to ActionButtonViewHolder.create
 * along with the listener given to the constructor. Every view holder this renderer creates
 * receives that same listener instance, and a null listener is passed through as is.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.ViewGroup
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.android.recyclerViews.universalRV.viewholders.ActionButtonViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ActionButtonRenderer(
    private val factory: ActionButtonViewModel.ActionListener?
) : BaseSimpleRenderer<ActionButtonData>(ActionButtonData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ActionButtonData, ActionButtonViewModel> {
        return inflateViewHolder(parent)
    }

    private fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<ActionButtonData, ActionButtonViewModel> {
        return ActionButtonViewHolder.create(parent, factory)
    }
}
