/*
 * Declares the binding for layout snippet_image_with_two_text and holds the
 * SnippetImageWithTwoTextViewModel it displays. It exposes no view fields;
 * SnippetImageWithTwoTextBindingImpl keeps the views privately and supplies setItem. Callers
 * create it through the static inflate overloads, which hand the layout id to
 * ViewDataBinding.inflateInternal, one of them filling in the default binding component.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.viewrender.snippetimagewithtwotext.SnippetImageWithTwoTextViewModel;

public abstract class SnippetImageWithTwoTextBinding extends ViewDataBinding {

    /**
     * The model last passed to setItem; the subclass reads it when it binds.
     */
    protected SnippetImageWithTwoTextViewModel item;

    protected SnippetImageWithTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations observe the item and schedule a rebind whenever a new one is set.
     */
    public abstract void setItem(SnippetImageWithTwoTextViewModel item);

    public static SnippetImageWithTwoTextBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnippetImageWithTwoTextBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return ViewDataBinding.<SnippetImageWithTwoTextBinding>inflateInternal(inflater, R.layout.snippet_image_with_two_text, parent, attachToParent, bindingComponent);
    }
}
