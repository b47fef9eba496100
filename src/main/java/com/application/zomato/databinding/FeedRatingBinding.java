/*
 * Abstract binding for the feed rating layout. Both inflate overloads hand
 * R.layout.layout_feed_rating to ViewDataBinding.inflateInternal. A concrete subclass implements
 * setViewModel, which stores the FeedRatingViewModel in the protected viewModel field and drives
 * the view updates.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.FeedRatingViewModel;

abstract public class FeedRatingBinding extends ViewDataBinding {
    @NonNull
    public static FeedRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean root) {
        // Passes whatever DataBindingUtil holds as its default component, which stays null unless
        // one was set.
        return inflate(inflater, parent, root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean root, @Nullable Object Component) {
        return ViewDataBinding.<FeedRatingBinding>inflateInternal(inflater, R.layout.layout_feed_rating, parent, root, Component);
    }


    // Fields
    protected FeedRatingViewModel viewModel;

    protected FeedRatingBinding(@NonNull Object Component, @NonNull View root, int localFieldCount) {
        super(Component, root, localFieldCount);
    }


    // Setters
    abstract public void setViewModel(@Nullable FeedRatingViewModel ViewModel);
}
