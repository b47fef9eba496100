/*
 * Abstract base for the simple-text-with-icon layout binding. It exposes two icon views and a
 * title view as public final fields and keeps the view model in a protected field. The inflate
 * methods inflate R.layout.snippet_simple_text_with_icon through the data binding library, with
 * the shorter form using the default binding component. A concrete subclass implements
 * setViewModel and performs the binding.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SnippetSimpleTextWithIconBinding extends ViewDataBinding {

    @NonNull
    public final com.zomato.ui.lib.atom.ZIconFontTextView iconText;
    @NonNull
    public final com.zomato.ui.lib.atom.ZIconFontTextView secondIconText;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView titleText;

    /**
     * Protected so the subclass can set it and read it in both executeBindings and onClick. It is
     * null until a model is set.
     */
    protected com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel viewModel;

    protected SnippetSimpleTextWithIconBinding(Object bindingComponent, View root, int localFieldCount
        , com.zomato.ui.lib.atom.ZIconFontTextView iconText
        , com.zomato.ui.lib.atom.ZIconFontTextView secondIconText
        , com.zomato.ui.lib.atom.ZTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconText = iconText;
        this.secondIconText = secondIconText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel viewModel);
    @NonNull
    public static com.library.tonguestun.faworderingsdk.databinding.SnippetSimpleTextWithIconBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.library.tonguestun.faworderingsdk.databinding.SnippetSimpleTextWithIconBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on inflateInternal returning the binding class chosen for this layout,
        // which extends this type.
        return (com.library.tonguestun.faworderingsdk.databinding.SnippetSimpleTextWithIconBinding)ViewDataBinding.inflateInternal(inflater, com.library.tonguestun.faworderingsdk.R.layout.snippet_simple_text_with_icon, root, attachToRoot, component);
    }
}
