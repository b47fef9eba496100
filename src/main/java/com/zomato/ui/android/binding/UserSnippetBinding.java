/*
 * Declares the single NitroUserSnippet view and the view-model variable of the user snippet layout
 * binding, and leaves setViewModel to a concrete subclass. inflate creates layout_user_snippet
 * with no parent and does not attach it. bindView wraps a view that was already inflated from that
 * layout. Both use the default binding component.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UserSnippetBinding extends ViewDataBinding  {

    public final com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet userSnippet;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it stays null until
     * then.
     */
    protected com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel mViewModel;

    protected UserSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet userSnippet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userSnippet = userSnippet;
    }
    public abstract void setViewModel(com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel ViewModel);

    public com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel getViewModel() {
        return mViewModel;
    }


    public static UserSnippetBinding inflate(LayoutInflater inflater) {
        return inflateWithObj(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserSnippetBinding inflateWithObj(LayoutInflater inflater, Object component) {
        return (UserSnippetBinding) ViewDataBinding.inflateInternal(inflater, com.zomato.ui.android.R.layout.layout_user_snippet, null, false, component);
    }

    public static UserSnippetBinding bindView(View view) {
        return bindViewWith(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserSnippetBinding bindViewWith(View view, Object component) {
        // bind builds the binding that belongs to layout_user_snippet over the given existing
        // view, which should be that layout's root.
        return (UserSnippetBinding)bind(component, view, com.zomato.ui.android.R.layout.layout_user_snippet);
    }
}
