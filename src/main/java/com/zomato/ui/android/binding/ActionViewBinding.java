/*
 * Declares the data-binding holder for the zactionview layout, holding public references to the
 * row's eight views and the bound ZListItemData. Callers get an instance through inflate, which
 * inflates that layout and casts the binding created for it to this type. They then call setItem.
 * A subclass such as ZactionviewBinding implements setItem: it stores the item in the protected
 * field that getItem reads and pushes the item's values into the views.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class ActionViewBinding extends ViewDataBinding {

    // variables
    protected ZListItemData item;
    // views
    public final NitroTextView descriptionView;
    public final ImageView imageView;
    public final IconFont iconFontView;
    public final FrameLayout imageHolder;
    public final IconFont proceedIconView;
    public final FrameLayout rightContainer;
    public final NitroTextView rightTextView;
    public final NitroTextView titleView;

    /**
     * The views arrive already resolved from the inflated layout and are only stored here.
     * _localFieldCount tells the base class how many observables may be watched;
     * ZactionviewBinding passes 1, for the item.
     */
    protected ActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount, NitroTextView descriptionView, ImageView imageView, IconFont iconFontView, FrameLayout imageHolder, IconFont proceedIconView, FrameLayout rightContainer, NitroTextView rightTextView, NitroTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        // init views
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.iconFontView = iconFontView;
        this.imageHolder = imageHolder;
        this.proceedIconView = proceedIconView;
        this.rightContainer = rightContainer;
        this.rightTextView = rightTextView;
        this.titleView = titleView;
    }

    /**
     * Passes the default binding component, so binding adapters resolve the same way as for a
     * layout inflated through DataBindingUtil without a component.
     */
    public static ActionViewBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionViewBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot, Object component) {
        // Inflates R.layout.zactionview with the given component; the cast assumes the binding
        // created for that layout extends this class.
        return (ActionViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zactionview, container, attachToRoot, component);
    }

    /**
     * Implementations store the item, register for its property changes and schedule a rebind;
     * ZactionviewBinding shows the full sequence.
     */
    public abstract void setItem(ZListItemData data);

    public ZListItemData getItem() {
        return item;
    }


}
