/*
 * Inflates the header layout, optionally pads its sides, and binds a fresh SectionHeaderViewModel
 * to it. It then wraps the binding and the view model in a holder. The view model keeps the
 * listener given here, and its click listener forwards the bound item to that listener.
 */
package com.zomato.ui.android.nitro.section.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.HeaderLayoutBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.nitro.section.model.SectionItemData;
import com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel;

public class SectionHeaderHolder<T extends SectionItemData> extends BindingViewHolder<T, SectionHeaderViewModel<T>> {

    public SectionHeaderHolder(ViewDataBinding binding, SectionHeaderViewModel<T> viewModel) {
        super(binding, viewModel);
    }

    public static SectionHeaderHolder create(ViewGroup parent, boolean applySidePadding, SectionHeaderViewModel.HeaderActionListener listener) {
        // attachToRoot is false, so the parent's layout params are applied but the view is not
        // added here; the list adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_layout, parent, false);
        HeaderLayoutBinding binding = HeaderLayoutBinding.bind(view);
        if (applySidePadding) {
            View rootView = binding.getRoot();
            // Only the left and right padding change; the layout's own top and bottom padding are
            // read back and kept.
            rootView.setPadding(getSidePaddingPx(), rootView.getPaddingTop(), getSidePaddingPx(), rootView.getPaddingBottom());
        }

        SectionHeaderViewModel viewModel = new SectionHeaderViewModel<>(listener);
        // The view model is set on the binding before the holder is created, so the layout
        // expressions resolve against it from the start.
        binding.setItem(viewModel);
        return new SectionHeaderHolder<>(binding, viewModel);
    }

    private static int getSidePaddingPx() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }
}
