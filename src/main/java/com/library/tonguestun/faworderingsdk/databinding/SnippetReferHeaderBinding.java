/*
 * Abstract binding for the refer-header layout. It exposes the app bar and toolbar views and holds
 * the header view model, and a concrete subclass supplies setViewModel and the binding logic. The
 * static inflate methods inflate R.layout.snippet_refer_header through the data binding library
 * and cast the result to this type. The three-argument form passes the library's default binding
 * component.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SnippetReferHeaderBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Protected so the subclass can write it in setViewModel and read it while binding. It stays
     * null until a model is set.
     */
    protected com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel viewModel;

    protected SnippetReferHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel viewModel);
    @NonNull
    public static com.library.tonguestun.faworderingsdk.databinding.SnippetReferHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.library.tonguestun.faworderingsdk.databinding.SnippetReferHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal chooses the binding class for this layout id, and the cast relies on
        // that class being this type or one of its subclasses.
        return (com.library.tonguestun.faworderingsdk.databinding.SnippetReferHeaderBinding)ViewDataBinding.inflateInternal(inflater, com.library.tonguestun.faworderingsdk.R.layout.snippet_refer_header, root, attachToRoot, component);
    }
}
