package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.confirmation.viewmodels.InfinityFooterVM;
import com.zomato.ui.lib.atom.ZIconFontTextView;

/**
 * Base binding for list_item_footer; exposes the three views the layout gives ids to, while the
 * rest stay private in the Impl.
 */
public abstract class ListItemFooterBinding extends ViewDataBinding {


    /**
     * Null until setVm is called; the bindings then fall back to null text and zero for numbers.
     */
    @Nullable
    protected InfinityFooterVM vm;



    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView footerIcon;
    @NonNull
    public final ZIconFontTextView ifFooterEnd;
    @NonNull
    public final android.view.View viewFooter;



    /**
     * The view arguments come straight from the array slots chosen by the Impl, so their order
     * must match that mapping.
     */
    protected ListItemFooterBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @NonNull androidx.appcompat.widget.AppCompatImageView footerIcon, @NonNull com.zomato.ui.lib.atom.ZIconFontTextView ifFooterEnd, @NonNull android.view.View viewFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerIcon = footerIcon;
        this.ifFooterEnd = ifFooterEnd;
        this.viewFooter = viewFooter;
    }


    /**
     * Inflates a view hierarchy from the specified xml resource and calls through to bind.
     * First, a view is inflated from the R.layout.list_item_footer into the root ViewGroup,
     * and all needed views are found and cached for later access.
     * Lastly, each property is then set into the corresponding views and listeners are set
     * to any view that will trigger the corresponding function call within a Handler/Callback.
     *
     * @param inflater The LayoutInflater used for view inflation.
     * @param root The ViewGroup to pass to the LayoutInflater.
     * @param attachToRoot Whether to attach to the root ViewGroup or not.
     * @return The complete binder object for R.layout.list_item_footer
     */
    @NonNull
    public static ListItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil, which may be null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy from the specified xml resource and calls through to bind.
     * First, a view is inflated from the R.layout.list_item_footer into the root ViewGroup,
     * and all needed views are found and cached for later access.
     * Lastly, each property is then set into the corresponding views and listeners are set
     * to any view that will trigger the corresponding function call within a Handler/Callback.
     *
     * @param inflater The LayoutInflater used for view inflation.
     * @param root The ViewGroup to pass to the LayoutInflater.
     * @param attachToRoot Whether to attach to the root ViewGroup or not.
     * @param bindingComponent: The External Binding Component.
     * @return The complete binder object for R.layout.list_item_footer
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static ListItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while list_item_footer is a data binding layout that generates this
        // class.
        return ( ListItemFooterBinding ) ViewDataBinding
                .inflateInternal(inflater, R.layout.list_item_footer, root, attachToRoot, bindingComponent);
    }



    /**
     * Sets the variable.
     *
     * @param vm: The view model.
     */
    public abstract void setVm(@Nullable InfinityFooterVM vm);

}
