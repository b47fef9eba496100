/*
 * Abstract binding type for the simple_text layout. It holds the SimpleTextViewModel to display
 * and offers inflate helpers that return the binding object created for that layout.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.location.rv.simpletext.SimpleTextViewModel;

public abstract class SimpleTextBinding extends ViewDataBinding {
    /**
     * The model currently bound; the concrete setViewModel assigns it.
     */
    protected SimpleTextViewModel viewModel;

    protected SimpleTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(SimpleTextViewModel viewModel);

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.simple_text under root and returns its binding, cast
        // to this type. attachToRoot decides whether the inflated view is added to root.
        return (SimpleTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.simple_text, root, attachToRoot, bindingComponent);
    }

}
