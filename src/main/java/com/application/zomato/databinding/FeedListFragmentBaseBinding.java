/*
 * Declares the binding contract for the feed list layout: a typed list view, a
 * FeedListFragmentViewModel slot and the setter subclasses implement. The bind overloads attach a
 * binding to a view that is already inflated instead of inflating a new one.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;

public abstract class FeedListFragmentBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected FeedListFragmentViewModel mViewModel;

    protected FeedListFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static FeedListFragmentBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedListFragmentBaseBinding bind(View view, Object component) {
        // The view must come from the fragment_feed_list layout, so the library resolves it to a
        // subclass of this type before the cast.
        return (FeedListFragmentBaseBinding) bind(component, view, R.layout.fragment_feed_list);
    }

    public abstract void setViewModel(FeedListFragmentViewModel viewModel);

}
