/*
 * Abstract binding for the two_text_with_image_view layout that holds one
 * SnippetBenefitInfoViewModel; subclasses supply setItem, and the inflate methods build the
 * concrete binding through the data-binding library.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo.SnippetBenefitInfoViewModel;

public abstract class TwoTextWithImageViewBinding extends ViewDataBinding {

    // variables
    protected SnippetBenefitInfoViewModel item;

    protected TwoTextWithImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(SnippetBenefitInfoViewModel Item);

    public static TwoTextWithImageViewBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot) {
        // Fills in the default binding component and delegates to the overload that inflates
        // R.layout.two_text_with_image_view and casts the result.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoTextWithImageViewBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot, Object _bindingComponent) {
        return (TwoTextWithImageViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.two_text_with_image_view,
            root, attachToRoot, _bindingComponent);
    }
}
