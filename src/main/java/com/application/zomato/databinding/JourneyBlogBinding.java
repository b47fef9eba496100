/*
 * Declares the base binding for the layout_feed_blog layout, typed to a UserJourneyBlogViewModel.
 * The inflate methods build the views through ViewDataBinding.inflateInternal, and a subclass's
 * setViewModel fills viewModel.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.UserJourneyBlogViewModel;

public abstract class JourneyBlogBinding extends ViewDataBinding {
    @NonNull
    public static JourneyBlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on the component returned by androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JourneyBlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding registered for layout_feed_blog is a
        // JourneyBlogBinding. With attachToRoot true, the inflated view is also added to root.
        return (JourneyBlogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_feed_blog, root, attachToRoot, bindingComponent);
    }
    // variables
    @Nullable
   protected UserJourneyBlogViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass may register.
     */
    protected JourneyBlogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable UserJourneyBlogViewModel viewModel);
}
