/*
 * Base binding for the feed_header_snippet layout. It exposes that layout's restaurant and user
 * snippet views and keeps the header view model. Callers get an instance from inflate and then
 * hand it a model through setSnippet, whose subclass implementation pushes the model into both
 * views.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public abstract class FeedHeaderSnippetBinding extends ViewDataBinding {
    /**
     * Model returned by getSnippet; it stays null until a setSnippet implementation stores one.
     */
    protected FeedHeaderSnippet.FeedHeaderViewModel mSnippet;

    public final com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet
            restaurantSnippet;

    public final com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet
            userSnippet;

    /**
     * The subclass locates both snippet views in the inflated layout and passes them in, so they
     * can be exposed as final public fields.
     */
    protected FeedHeaderSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet restaurantSnippet
            , com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet userSnippet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.restaurantSnippet = restaurantSnippet;
        this.userSnippet = userSnippet;
    }

    public FeedHeaderSnippet.FeedHeaderViewModel getSnippet() {
        return mSnippet;
    }

    public abstract void setSnippet(FeedHeaderSnippet.FeedHeaderViewModel Snippet);

    public static FeedHeaderSnippetBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        // Supplies DataBindingUtil's default binding component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedHeaderSnippetBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.feed_header_snippet and returns the binding made for
        // it. The cast throws ClassCastException if that binding is not a
        // FeedHeaderSnippetBinding.
        return (FeedHeaderSnippetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_header_snippet, root,
                attachToRoot, bindingComponent);
    }
}
