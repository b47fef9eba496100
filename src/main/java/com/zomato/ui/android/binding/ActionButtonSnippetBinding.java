/*
 * Holds the image, title, subtitle and icon views of the action button snippet and the view model
 * they display. A concrete subclass implements setViewModel and fills the views. The static
 * inflate and bind go through the default binding component and cast the result, so they expect
 * the layout to produce a subclass of this type.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel;
import android.widget.ImageView;

import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Base binding for the item_action_button_snippet layout, bound to one ActionButtonViewModel.
 */
public abstract class ActionButtonSnippetBinding extends ViewDataBinding {
    public final ImageView image;
    public final ZTextView title;
    public final ZTextView subtitle;
    public final ZIconFontTextView ctaIcon;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; null until a model is
     * set.
     */
    protected ActionButtonViewModel viewModel;

    protected ActionButtonSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ZTextView title, ZTextView subtitle, ZIconFontTextView ctaIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.ctaIcon = ctaIcon;
    }

    public abstract void setViewModel(ActionButtonViewModel viewModel);

    public ActionButtonViewModel getViewModel() {
        return viewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller adds the returned
     * root view.
     */
    public static ActionButtonSnippetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ActionButtonSnippetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_action_button_snippet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActionButtonSnippetBinding bind(View view) {
        return (ActionButtonSnippetBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_action_button_snippet);
    }
}
