/*
 * Abstract binding for the toggle_tag_item layout. It exposes the tag text view, holds the
 * RatingTagViewModel item and offers static inflate helpers; the subclass implements setItem.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleTagItemBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the view the subclass maps; public so callers can
     * reach the view directly.
     */
    public final com.zomato.ui.lib.atom.ZTextView tagText;

    protected com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewModel item;

    protected ToggleTagItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.zomato.ui.lib.atom.ZTextView tagText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tagText = tagText;
    }
    public abstract void setItem(com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewModel Item);

    public static ToggleTagItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToggleTagItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds only if toggle_tag_item maps to this binding type.
        return (ToggleTagItemBinding) ViewDataBinding.inflateInternal(inflater, com.library.tonguestun.faworderingsdk.R.layout.toggle_tag_item, parent, attachToParent, component);
    }
}
