/*
 * View holder for the review loading row. It binds a LoaderViewModel to the inflated
 * review_loader_item layout.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.ReviewLoaderItemBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class ReviewLoaderViewHolder extends BindingViewHolder<Object, LoaderViewModel> {
    public ReviewLoaderViewHolder(ReviewLoaderItemBinding binding) {
        super(binding, binding.getViewModel());
    }

    public static ReviewLoaderViewHolder createViewHolder(ViewGroup parent, LoaderViewModel viewModel) {
        // The layout is inflated against the parent without attaching it. The view model is set on
        // the binding before the holder is built, because the constructor reads it back from the
        // binding.
        ReviewLoaderItemBinding binding = ReviewLoaderItemBinding.bindReviewLoaderItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_loader_item, parent, false));
        binding.setViewModel(viewModel);
        return new ReviewLoaderViewHolder(binding);
    }
}
