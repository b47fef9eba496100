/*
 * Copies title and subtitle text and colours from a PostOrderTextViewModel into the two text
 * views. A pending-work mask uses bit 1 for a new view model and bit 2 for a full refresh.
 * setViewModel and invalidateAll set it, and each then calls requestRebind. executeBindings takes
 * and clears the mask under the instance lock and rewrites all four properties whenever either bit
 * is set.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.zomato.ordering.postorder.valet.view.PostOrderTextViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutPostOrderTextBindingImpl extends LayoutPostOrderTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public LayoutPostOrderTextBindingImpl(@Nullable DataBindingComponent fVar, @NonNull View view) {
        // The 3 makes mapBindings collect three views: the root LinearLayout at index 0, the title
        // at 1 and the subtitle at 2.
        this(fVar, view, ViewDataBinding.mapBindings(fVar, view, 3, sIncludes, sViewsWithIds));
    }

    private LayoutPostOrderTextBindingImpl(DataBindingComponent fVar, View view, Object[] objArr) {
        // The base constructor takes subtitle first, so objArr[2] goes in as subtitle and
        // objArr[1] as title.
        super(fVar, view, 0, (ZTextView) objArr[2], (ZTextView) objArr[1]);
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the bit 2 left by the constructor until the
            // first pass runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (BR.viewModel == variableId) {
            variableSet = true;
            setViewModel((PostOrderTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PostOrderTextViewModel postOrderTextViewModel) {
        this.mViewModel = postOrderTextViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and zeroing inside the lock means a setViewModel during the pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PostOrderTextViewModel postOrderTextViewModel = this.mViewModel;
        int titleColor = 0;
        String subtitleText = null;
        int subtitleColor = 0;
        long viewModelFlags = dirtyFlags & 3;
        String titleText;
        // With no view model, both texts end up null and both colours 0, which is fully
        // transparent, so the views are blanked rather than keeping old values.
        if (viewModelFlags == 0 || postOrderTextViewModel == null) {
            titleText = null;
        } else {
            titleColor = postOrderTextViewModel.getTitleColor();
            subtitleText = postOrderTextViewModel.getSubtitleText();
            titleText = postOrderTextViewModel.getTitleText();
            subtitleColor = postOrderTextViewModel.getSubtitleColor();
        }
        if (viewModelFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            this.subtitle.setTextColor(subtitleColor);
            TextViewBindingAdapter.setText(this.title, titleText);
            this.title.setTextColor(titleColor);
        }
    }
}
