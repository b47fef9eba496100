/*
 * Declares the two ZTextView references and the SnippetLeftRightTextViewModel slot for the
 * snippet_single_left_right_text layout, and offers static inflate helpers. Both inflate overloads
 * end in ViewDataBinding.inflateInternal with that layout resource.
 * SnippetSingleLeftRightTextBindingImpl implements setViewModel and the binding logic.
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
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class SnippetSingleLeftRightTextBinding extends ViewDataBinding {

    @NonNull
    public final ZTextView textLeft;

    @NonNull
    public final ZTextView textRight;

    /**
     * The subclass reads this both when bindings run and when either text is tapped; null is
     * allowed.
     */
    protected SnippetLeftRightTextViewModel mViewModel;

    protected SnippetSingleLeftRightTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ZTextView textLeft, ZTextView textRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textLeft = textLeft;
        this.textRight = textRight;
    }

    public abstract void setViewModel(@Nullable SnippetLeftRightTextViewModel viewModel);

    @NonNull
    public static SnippetSingleLeftRightTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default DataBindingComponent so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnippetSingleLeftRightTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; root may be null.
        return ViewDataBinding.<SnippetSingleLeftRightTextBinding>inflateInternal(inflater, R.layout.snippet_single_left_right_text, root, attachToRoot, component);
    }
}
