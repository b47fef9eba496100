/*
 * Provides the view-model slot and static inflate helpers for the snippet_text_with_button layout.
 * It exposes no view fields, so the title text and button are held only inside
 * SnippetTextWithButtonBindingImpl. Both inflate overloads end in inflateInternal with that layout
 * resource, and the short one supplies the default DataBindingComponent.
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
import com.library.tonguestun.faworderingsdk.viewrender.snippetextbutton.SnippetTextButtonViewModel;

public abstract class SnippetTextWithButtonBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs. The subclass reads it on each binding pass and on each button
     * tap.
     */
    protected SnippetTextButtonViewModel mViewModel;

    protected SnippetTextWithButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SnippetTextButtonViewModel viewModel);

    @NonNull
    public static SnippetTextWithButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnippetTextWithButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SnippetTextWithButtonBinding>inflateInternal(inflater, R.layout.snippet_text_with_button, root, attachToRoot, component);
    }
}
