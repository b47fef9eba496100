/*
 * Provides the SnippetTwoTextViewModel slot and static inflate helpers for the snippet_two_text
 * layout, with no public view fields; SnippetTwoTextBindingImpl holds and binds the views. The
 * short inflate overload passes the default DataBindingComponent to the long one, which inflates
 * the layout through inflateInternal.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewModel;

public abstract class SnippetTwoTextBinding extends ViewDataBinding {

    /**
     * May be null, in which case the subclass binds default values on its next pass.
     */
    protected SnippetTwoTextViewModel mViewModel;

    protected SnippetTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SnippetTwoTextViewModel viewModel);

    @NonNull
    public static SnippetTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnippetTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SnippetTwoTextBinding>inflateInternal(inflater, R.layout.snippet_two_text, root, attachToRoot, component);
    }
}
