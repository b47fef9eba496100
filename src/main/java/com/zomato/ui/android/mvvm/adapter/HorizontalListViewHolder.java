/*
 * Row holder that hosts a nested horizontal RecyclerView, found by the id rv, whose adapter comes
 * from the view model. Construction installs a one-span horizontal GridLayoutManager. Each bind
 * may change the span count from the item, binds the view model, and then resets or keeps the
 * scroll offset. The loading callbacks hand layout manager state between the RecyclerView and the
 * view model.
 */
package com.zomato.ui.android.mvvm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.HorizontalRvListBinding;
import com.zomato.ui.android.mvvm.data.RecyclerDataList;
import com.zomato.ui.android.mvvm.data.RvStateAdapter;
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener;

public final class HorizontalListViewHolder<T>
        extends BindingViewHolder<T, RvStateAdapter<RecyclerView.Adapter<?>, T>>
        implements LoadingStateListener {

    // keep the current RecyclerView scroll position when rebinding
    private boolean preserveScroll = false;

    public HorizontalListViewHolder(View item, RvStateAdapter viewModel) {
        super(item, viewModel);
        setupRecyclerView();
    }

    public HorizontalListViewHolder(ViewDataBinding binding, RvStateAdapter viewModel) {
        super(binding, viewModel);
        setupRecyclerView();
    }

    public static HorizontalListViewHolder create(ViewGroup parent, RvStateAdapter viewModel) {
        // attachToRoot is false because RecyclerView attaches holder views itself, and the binding
        // gets the view model as data before the holder is built.
        HorizontalRvListBinding binding = HorizontalRvListBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_rv_list, parent, false));
        binding.setData(viewModel);
        return new HorizontalListViewHolder<>(binding, viewModel);
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            return;
        }

        // initializing the RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(viewModel.getAdapter());
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void bind(T item) {

        RecyclerView recyclerView = getRecyclerView();
        // The cast relies on setupRecyclerView having installed a GridLayoutManager.
        GridLayoutManager layoutManager = recyclerView != null ? (GridLayoutManager) recyclerView.getLayoutManager() : null;

        if (layoutManager != null) {
            // if appropriate, applying the span count to the item
            if (item instanceof RecyclerDataList) {
                RecyclerDataList data = (RecyclerDataList) item;
                // Only RecyclerDataList items carry a span count, and in a horizontal grid a value
                // of 2 lays the items out in two rows.
                if (layoutManager.getSpanCount() != data.getSpanCount()) {
                    layoutManager.setSpanCount(data.getSpanCount());
                }
            }
        }

        super.bind(item);

        if (layoutManager != null) {
            // reapply scroll
            layoutManager.scrollToPosition(preserveScroll ? layoutManager.findFirstVisibleItemPosition() : 0);
        }
    }

    /**
     * Applies the view model's saveState result to the layout manager, pairing with onHideLoading,
     * which passes the layout manager's saved state to restoreState.
     */
    @Override
    public void onShowLoading() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) return;

        // applying the state kept by the view model to the layout manager
        recyclerView.getLayoutManager().onRestoreInstanceState(viewModel.saveState());
    }

    @Override
    public void onHideLoading() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) return;
        viewModel.restoreState(recyclerView.getLayoutManager().onSaveInstanceState());
    }

    public RecyclerView getRecyclerView() {
        // Looked up on every call, and null when the layout has no view with this id, which is why
        // callers check for null.
        return itemView.findViewById(R.id.rv);
    }

    public void setPreserveScroll(boolean preserve) {
        this.preserveScroll = preserve;
    }
}
