/*
 * Declares the binding for the post-order image and text layout, exposing the icon text view, the
 * rounded image, the subtitle and the title as public final fields, plus the current
 * PostOrderImageTextViewModel. The concrete subclass implements setViewModel. Every static inflate
 * and bind method resolves to layout_post_order_image_text, using the default binding component
 * when none is given.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.postorder.valet.view.PostOrderImageTextViewModel;

public abstract class LayoutPostOrderImageTextBinding extends ViewDataBinding
 {

    // variables
    protected PostOrderImageTextViewModel mViewModel;

    public final com.zomato.ui.lib.atom.ZTextView icon;
    public final com.zomato.ui.lib.atom.ZRoundedImageView roundedImageView;
    public final com.zomato.ui.lib.atom.ZTextView subtitle;
    public final com.zomato.ui.lib.atom.ZTextView title;

    /**
     * The subclass passes the four views in from its mapped bindings array, and they are fixed for
     * the binding's life; _localFieldCount sets how many view model fields can be observed.
     */
    protected LayoutPostOrderImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount  
        ,com.zomato.ui.lib.atom.ZTextView icon
        ,com.zomato.ui.lib.atom.ZRoundedImageView roundedImageView
        ,com.zomato.ui.lib.atom.ZTextView subtitle
        ,com.zomato.ui.lib.atom.ZTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.roundedImageView = roundedImageView;
        this.subtitle = subtitle;
        this.title = title;
        }
    // getters
    public PostOrderImageTextViewModel getViewModel() {
        return mViewModel;
    }
    // setters
    public abstract void setViewModel(PostOrderImageTextViewModel ViewModel);
    // methods
    public static LayoutPostOrderImageTextBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller places the returned root
        // view.
        return inflate(inflater,  DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPostOrderImageTextBinding inflate(android.view.LayoutInflater inflater,  Object component) {
        return (LayoutPostOrderImageTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_post_order_image_text, null, false,component);
    }
    public static LayoutPostOrderImageTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPostOrderImageTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutPostOrderImageTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_post_order_image_text, root, attachToRoot,component);
    }
    public static LayoutPostOrderImageTextBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPostOrderImageTextBinding bind(android.view.View view, Object component) {
        // The cast succeeds only for a view inflated from layout_post_order_image_text.
        return (LayoutPostOrderImageTextBinding)bind(component, view, R.layout.layout_post_order_image_text);
    }

}
