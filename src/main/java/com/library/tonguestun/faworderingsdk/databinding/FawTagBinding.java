/*
 * Abstract binding base for the tag layout, holding its single text view and an FwTagViewModel
 * that a subclass binds through setViewData. The inflate methods create the layout through the
 * data binding framework.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.viewrender.tag.FwTagViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FawTagBinding extends ViewDataBinding {
    /**
     * Public so callers can reach the tag view directly without a lookup.
     */
    public final ZTextView tagView;
    protected FwTagViewModel viewData;

    protected FawTagBinding(Object bindingComponent, View root, int localFieldCount, ZTextView tagView) {
        super(bindingComponent, root, localFieldCount);
        this.tagView = tagView;
    }

    /**
     * Delegates with the framework's default binding component.
     */
    public static FawTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FawTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on the binding created for this layout resource extending this class.
        return (FawTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_faw_tag, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewData(FwTagViewModel fwTagViewModel);
}
