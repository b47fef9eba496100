/*
 * Creates a list holder for a user snippet: a fresh UserSnippetViewModel is set on a newly
 * inflated binding, and the pair is handed to BindingViewHolder.
 */
package com.application.zomato.user.expertDetail.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.binding.UserSnippetBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;

public class UserSnippetHolder<T extends UserSnippetData> extends BindingViewHolder {
    public UserSnippetHolder(final ViewDataBinding itemBinding, UserSnippetViewModel<T> viewModel) {
        super(itemBinding, viewModel);
    }

    /**
     * Each call makes its own view model, so no two holders share snippet state.
     */
    public static final UserSnippetHolder create(ViewGroup parent) {
        UserSnippetViewModel viewModel = new UserSnippetViewModel();
        UserSnippetBinding binding = UserSnippetBinding.inflate(LayoutInflater.from(parent.getContext()));
        binding.setViewModel(viewModel);
        return new UserSnippetHolder(binding, viewModel);
    }
}
