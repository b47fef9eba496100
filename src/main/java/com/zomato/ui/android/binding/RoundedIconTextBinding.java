/*
 * Base type for the iconfont_rounded_text layout, with one IconFontData variable and static
 * inflate helpers. It exposes no view fields, so callers reach its views only through the root.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFontData;

public abstract class RoundedIconTextBinding extends ViewDataBinding {

    /**
     * Holds the last value passed to setIconFont. getIconFont returns it unchanged.
     */
    protected IconFontData iconFont;

    protected RoundedIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // No views are passed up, since the base class holds no view fields.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static RoundedIconTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The deprecated overload takes a caller's
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoundedIconTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RoundedIconTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.iconfont_rounded_text
                , root, attachToRoot, bindingComponent);
    }

    /**
     * The implementation stores the data and schedules a rebind without subscribing to later
     * changes, so edits to the same object need another call.
     */
    public abstract void setIconFont(IconFontData imageText);

    public IconFontData getIconFont() {
        return iconFont;
    }


}
