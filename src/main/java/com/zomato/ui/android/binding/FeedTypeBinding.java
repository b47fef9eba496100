/*
 * Base binding for the feed_type layout. It holds the feed type view model that subclasses bind
 * through setFeedTypeData and that getFeedTypeData reads back; instances come from inflate.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.snippets.feed.FeedTypeView;

public abstract class FeedTypeBinding extends ViewDataBinding {
    /**
     * Stays null until a setFeedTypeData implementation stores a model.
     */
    protected FeedTypeView.FeedTypeViewModel mFeedTypeData;

    protected FeedTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFeedTypeData(FeedTypeView.FeedTypeViewModel FeedTypeData);

    public FeedTypeView.FeedTypeViewModel getFeedTypeData() {
        return mFeedTypeData;
    }


    public static FeedTypeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedTypeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.feed_type and casts the binding made for it; the cast throws
        // ClassCastException if that layout is bound by a different class.
        return (FeedTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_type, root,
                attachToRoot, bindingComponent);
    }
}
