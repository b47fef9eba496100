/*
 * RecyclerView holder that pushes each bound item into a view model and then flushes the data
 * binding. bind is the single path, and both setData and bindWithPayloads call it.
 */
package com.zomato.ui.android.mvvm.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ViewModelListener;
import com.zomato.ui.lib.utils.rv.support.DataBinder;

import java.util.List;

public class BindingViewHolder<T, VT extends ItemBindable<T>> extends RecyclerView.ViewHolder implements DataBinder<T> {

    protected ViewDataBinding binding;
    protected final VT viewModel;

    public BindingViewHolder(View root, ViewDataBinding binding, VT viewModel) {
        super(root);
        this.binding = binding;
        this.viewModel = viewModel;
    }

    public BindingViewHolder(ViewDataBinding binding, VT viewModel) {
        this(binding.getRoot(), binding, viewModel);
    }

    /**
     * Leaves binding null, so bind skips executePendingBindings for holders built this way.
     */
    public BindingViewHolder(View root, VT viewModel) {
        super(root);
        this.viewModel = viewModel;
    }

    public void bind(T item) {
        // Listener view models get the adapter position and this holder before the item is set, so
        // both are current when setItem runs.
        if (viewModel instanceof ViewModelListener) {
            // save current position
            ((ViewModelListener) viewModel).onPositionChanged(getAdapterPosition());
            // rebind action
            ((ViewModelListener) viewModel).onBind(this);
        }
        if (viewModel != null) {
            viewModel.setItem(item);
        }
        if (binding != null) {
            // Evaluates pending binding expressions now rather than on the next frame, so the
            // views show the new item right away.
            binding.executePendingBindings();
        }
    }

    public void bindWithPayloads(T item, List<Object> payloads) {
        bind(item);
    }

    protected ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public void setData(T data) {
        bind(data);
    }
}
