package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.confirmation.viewmodels.ConfirmationMultilineViewModel;

/**
 * Binding for R.layout.bottom_sheet_multiline_view; it exposes no views, only the view model that
 * drives its private RecyclerView.
 */
public abstract class BottomSheetMultilineViewBinding extends ViewDataBinding {

    protected ConfirmationMultilineViewModel mViewModel;

    /**
     * _localFieldCount sizes the observable slots the Impl registers.
     */
    protected BottomSheetMultilineViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ConfirmationMultilineViewModel viewModel);

    public static BottomSheetMultilineViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetMultilineViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast depends on this layout id mapping to this binding class.
        return ((BottomSheetMultilineViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_multiline_view, root, attachToRoot, component));
    }
}
