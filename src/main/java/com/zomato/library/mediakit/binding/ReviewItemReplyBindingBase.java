package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewItemReplyViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

/**
 * Base of the reply row binding: exposes the icon and text views and holds the view model.
 */
public abstract class ReviewItemReplyBindingBase extends ViewDataBinding {

    // views
    public final IconFont icon;
    public final NitroTextView text;
    // variables
    protected ReviewItemReplyViewModel mViewModel;

    /**
     * icon and text come from the subclass bindings array by fixed index.
     */
    protected ReviewItemReplyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , IconFont icon, NitroTextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }

    /**
     * The subclass must register the view model for change tracking and request a rebind.
     */
    public abstract void setViewModel(ReviewItemReplyViewModel viewModel) ;

    /**
     * Binds the given view with the given binding component.
     * @param view The view which has the data binding tag.
     * @return The bound ViewDataBinding
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ReviewItemReplyBindingBase bind(View view, Object component) {
        // The layout id check inside bind makes this fail for a view inflated from any layout
        // other than review_item_reply.
        return (ReviewItemReplyBindingBase)bind(component, view, com.zomato.library.mediakit.R.layout.review_item_reply);
    }
    /**
     * Binds the given view with the default binding component.
     * @param view The view which has the data binding tag.
     * @return The bound ViewDataBinding
     */
    public static ReviewItemReplyBindingBase bind(View view) {
        // Uses the process-wide default component, which can be null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
