/*
 * Declares the typed view references and the SupportViewModel slot for a layout that pairs a
 * FrameLayout container with a RecyclerView. OverlayRecyclerBindingImpl2 passes the views in
 * through the constructor and implements setViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.support.SupportViewModel;

public abstract class OverlayRecyclerBinding2 extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Assigned by the subclass's setViewModel and read when bindings run; it may be null.
     */
    protected SupportViewModel mViewModel;

    protected OverlayRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable SupportViewModel viewModel);
}
