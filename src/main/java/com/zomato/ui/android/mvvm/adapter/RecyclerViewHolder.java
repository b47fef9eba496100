/*
 * Wraps the horizontal-list item binding in a BindingViewHolder and exposes its nested
 * RecyclerView. create inflates the layout without attaching it, leaving that to the parent
 * RecyclerView, and sets the view model as the binding's data before building the holder.
 */
package com.zomato.ui.android.mvvm.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.HorizontalRvListBinding;
import com.zomato.ui.android.mvvm.data.RvStateAdapter;

/**
 * A row that holds a nested horizontal list, bound to the view model that gives its adapter.
 */
public class RecyclerViewHolder<VM extends RvStateAdapter<?, Object>> extends BindingViewHolder<Object, VM> {

    /**
     * Taken from the binding, so callers reach the nested list without it.
     */
    public final RecyclerView recyclerView;

    public RecyclerViewHolder(HorizontalRvListBinding binding, VM viewModel) {
        super(binding, viewModel);
        this.recyclerView = binding.recyclerView;
    }

    public static <VM extends RvStateAdapter<?, Object>> RecyclerViewHolder<VM> create(ViewGroup parent, VM viewModel) {
        HorizontalRvListBinding binding = HorizontalRvListBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_rv_list, parent, false));
        binding.setData(viewModel);
        return new RecyclerViewHolder<>(binding, viewModel);
    }
}
