/*
 * Abstract binding for the text_with_image_item layout. It holds the SnippetImageTextViewModel
 * item and offers static inflate helpers; a concrete subclass implements setItem.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class TextWithImageItemBinding extends ViewDataBinding {

    /**
     * The subclass's setItem writes this, and its rebind pass reads it.
     */
    protected com.library.tonguestun.faworderingsdk.viewrender.textwithimage.SnippetImageTextViewModel item;

    protected TextWithImageItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(com.library.tonguestun.faworderingsdk.viewrender.textwithimage.SnippetImageTextViewModel Item);

    public static TextWithImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates using DataBindingUtil's app-wide default binding component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextWithImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // Inflates the layout through the library and returns its binding. The cast holds only if
        // that layout maps to this binding type.
        return (TextWithImageItemBinding) ViewDataBinding.inflateInternal(inflater, com.library.tonguestun.faworderingsdk.R.layout.text_with_image_item, parent, attachToParent, component);
    }
}
