/*
 * Base holder whose only member is a NitroZSeparator view; subclasses pass it in and it is kept in
 * a final field.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.separatorNew.NitroZSeparator;

public abstract class SeparatorBinding extends ViewDataBinding {
    // views
    public final NitroZSeparator separator;

    protected SeparatorBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , NitroZSeparator separator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
    }
}
