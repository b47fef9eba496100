/*
 * Declares the binding for the fragment_reviews layout. It holds a FrameLayout container, a
 * NoContentView empty state and a RecyclerView, plus the ReviewListViewModel that the subclass
 * pushes into them. The static bind methods attach a binding to a root that is already inflated
 * rather than inflating one.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewListViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;

public abstract class FragmentReviewsBinding extends ViewDataBinding {

    protected ReviewListViewModel mViewModel;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final NoContentView emptyView;
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentReviewsBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, NoContentView emptyView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations register the model for change callbacks and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ReviewListViewModel viewModel);

    /**
     * Uses the default DataBindingComponent.
     */
    public static FragmentReviewsBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReviewsBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this
        // type.
        return (FragmentReviewsBinding)bind(bindingComponent, root, com.zomato.library.mediakit.R.layout.fragment_reviews);
    }
}
