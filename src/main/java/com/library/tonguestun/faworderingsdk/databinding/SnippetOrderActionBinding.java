/*
 * Declares the views of the snippet_order_action layout and the inflate entry points that build
 * the concrete binding. The views are an action view and two text buttons. setData is left to the
 * subclass, which pushes a SnippetOrderActionViewModel into these views.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderaction.SnippetOrderActionViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class SnippetOrderActionBinding extends ViewDataBinding {
    public final View actionView;
    /**
     * Kept here so the subclass's binding pass and click callbacks read the current model.
     */
    protected SnippetOrderActionViewModel data;
    public final ZTextView primaryButton;
    public final ZTextView secondaryButton;

    protected SnippetOrderActionBinding(Object obj, View view, int i2, View view2, ZTextView zTextView, ZTextView zTextView2) {
        super(obj, view, i2);
        this.actionView = view2;
        this.primaryButton = zTextView;
        this.secondaryButton = zTextView2;
    }

    /**
     * Uses the default binding component. z is passed through as whether to attach the inflated
     * layout to viewGroup.
     */
    public static SnippetOrderActionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnippetOrderActionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (SnippetOrderActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.snippet_order_action, viewGroup, z, obj);
    }

    public abstract void setData(SnippetOrderActionViewModel snippetOrderActionViewModel);
}
