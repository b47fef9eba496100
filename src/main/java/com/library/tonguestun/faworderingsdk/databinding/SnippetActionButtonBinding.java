/*
 * Abstract binding type for the snippet_action_button layout. It stores the
 * SnippetActionButtonViewModel to display and offers inflate helpers that return the binding
 * object created for that layout.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonViewModel;

public abstract class SnippetActionButtonBinding extends ViewDataBinding {
    /**
     * The model currently bound; the concrete setViewModel assigns it.
     */
    protected SnippetActionButtonViewModel viewModel;

    protected SnippetActionButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(SnippetActionButtonViewModel viewModel);

    public static SnippetActionButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnippetActionButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.snippet_action_button through inflateInternal and casts the resulting
        // binding; attachToRoot decides whether the view is added to root.
        return (SnippetActionButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snippet_action_button, root, attachToRoot, bindingComponent);
    }

}
