/*
 * Declares the binding for layout snippet_image_text and holds the SnippetImageTextViewModel it
 * shows. Unlike the counter-info binding it exposes no view fields, so its views are reached only
 * inside SnippetImageTextBindingImpl. Callers create it through the static inflate overloads, one
 * of which fills in the default binding component.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.viewrender.snippetimagetext.SnippetImageTextViewModel;

public abstract class SnippetImageTextBinding extends ViewDataBinding {

    /**
     * The model last passed to setItem, read by the subclass during binding.
     */
    protected SnippetImageTextViewModel item;

    protected SnippetImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations observe the item for whole-object notifications and schedule a rebind.
     */
    public abstract void setItem(SnippetImageTextViewModel item);

    public static SnippetImageTextBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnippetImageTextBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return ViewDataBinding.<SnippetImageTextBinding>inflateInternal(inflater, R.layout.snippet_image_text, parent, attachToParent, bindingComponent);
    }
}
