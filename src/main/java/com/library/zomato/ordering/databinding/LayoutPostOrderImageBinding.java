/*
 * Declares the binding for the post-order image layout, exposing its single ImageView and the
 * current PostOrderImageViewModel, with setViewModel supplied by the concrete subclass. Every
 * static inflate and bind overload resolves to layout_post_order_image and uses the default
 * binding component when the caller passes none.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.postorder.valet.view.PostOrderImageViewModel;

public abstract class LayoutPostOrderImageBinding extends ViewDataBinding
 {

    // variables
    protected PostOrderImageViewModel mViewModel;

    public final android.widget.ImageView imageView;

    protected LayoutPostOrderImageBinding(Object _bindingComponent, View _root, int _localFieldCount  
        ,android.widget.ImageView imageView) {
        // _localFieldCount tells the base class how many view model fields it may observe; the
        // image view is fixed here for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        }
    // getters
    public PostOrderImageViewModel getViewModel() {
        return mViewModel;
    }
    // setters
    public abstract void setViewModel(PostOrderImageViewModel ViewModel);
    // methods
    public static LayoutPostOrderImageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater,  DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPostOrderImageBinding inflate(android.view.LayoutInflater inflater,  Object component) {
        // With a null parent and no attach, the caller must place the returned root view itself.
        return (LayoutPostOrderImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_post_order_image, null, false,component);
    }
    public static LayoutPostOrderImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller adds
        // the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPostOrderImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutPostOrderImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_post_order_image, root, attachToRoot,component);
    }
    public static LayoutPostOrderImageBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPostOrderImageBinding bind(android.view.View view, Object component) {
        // The view must come from layout_post_order_image for the cast to succeed.
        return (LayoutPostOrderImageBinding)bind(component, view, R.layout.layout_post_order_image);
    }

}
