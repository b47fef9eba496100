/*
 * Builds a data-bound holder for an action button row. The factory inflates the snippet layout
 * without attaching it to the parent, wraps it in the generated binding, and creates a view model
 * around the listener, which may be null.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.ActionButtonSnippetBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel

class ActionButtonViewHolder(
    binding: ActionButtonSnippetBinding,
    viewModel: ActionButtonViewModel
) : BindingViewHolder<ActionButtonData, ActionButtonViewModel>(binding, viewModel) {

    companion object {
        fun create(
            parent: ViewGroup,
            listener: ActionButtonViewModel.ActionListener?
        ): ActionButtonViewHolder {
            val binding = ActionButtonSnippetBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_action_button_snippet, parent, false
                )
            )
            val viewModel = ActionButtonViewModel(listener)
            // The view model is set on the binding before the holder is built, so the layout
            // expressions and the holder share one instance.
            binding.viewModel = viewModel
            return ActionButtonViewHolder(binding, viewModel)
        }
    }
}
