/*
 * Abstract binding for the fragment_success_dialog layout, holding its title and subtitle text
 * views. The static inflate methods build it from that layout through
 * ViewDataBinding.inflateInternal.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class SuccessDialogBinding extends ViewDataBinding {

    public final ZTextView subtitleView;
    public final ZTextView titleView;

    /**
     * The subtitle comes before the title, so a subclass must pass its views in that order or the
     * two fields swap.
     */
    protected SuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ZTextView subtitleView,
                                   ZTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public static SuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_success_dialog, root, attachToRoot, component);
    }
}
