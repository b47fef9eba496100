/*
 * Declares the binding for the post-order icon and text layout, holding the icon font view, the
 * rounded image and the title as public final fields, plus the current PostOrderIconTextViewModel.
 * setViewModel is left to the concrete subclass. Every static inflate and bind method resolves to
 * layout_post_order_icon_text and falls back to the default binding component when none is passed.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.postorder.valet.view.PostOrderIconTextViewModel;

public abstract class LayoutPostOrderIconTextBinding extends ViewDataBinding
 {

    // variables
    protected PostOrderIconTextViewModel mViewModel;

    public final com.zomato.ui.lib.atom.ZIconFontTextView icon;
    public final com.zomato.ui.lib.atom.ZRoundedImageView roundedImageView;
    public final com.zomato.ui.lib.atom.ZTextView title;

    /**
     * The subclass passes the views in from its mapped bindings array, and they stay fixed for the
     * binding's life; _localFieldCount is how many view model fields the base class may observe.
     */
    protected LayoutPostOrderIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount  
        ,com.zomato.ui.lib.atom.ZIconFontTextView icon
        ,com.zomato.ui.lib.atom.ZRoundedImageView roundedImageView
        ,com.zomato.ui.lib.atom.ZTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.roundedImageView = roundedImageView;
        this.title = title;
        }
    // getters
    public PostOrderIconTextViewModel getViewModel() {
        return mViewModel;
    }
    // setters
    public abstract void setViewModel(PostOrderIconTextViewModel ViewModel);
    // methods
    public static LayoutPostOrderIconTextBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater,  DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPostOrderIconTextBinding inflate(android.view.LayoutInflater inflater,  Object component) {
        return (LayoutPostOrderIconTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_post_order_icon_text, null, false,component);
    }
    /**
     * When attachToRoot is false, root only supplies layout parameters, as with LayoutInflater.
     */
    public static LayoutPostOrderIconTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPostOrderIconTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutPostOrderIconTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_post_order_icon_text, root, attachToRoot,component);
    }
    /**
     * Binds a view that is already inflated; the cast succeeds only for a view inflated from
     * layout_post_order_icon_text.
     */
    public static LayoutPostOrderIconTextBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPostOrderIconTextBinding bind(android.view.View view, Object component) {
        return (LayoutPostOrderIconTextBinding)bind(component, view, R.layout.layout_post_order_icon_text);
    }

}
