/*
 * Declares the binding holder for the zlabelcellvertical layout: a title text view, a subtitle
 * text view and the bound ZListItemData. inflate creates the binding for that layout and casts it
 * to this type. setData forwards to setItem, which the concrete subclass implements to store the
 * item and refresh both texts.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class ZLabelCellVerticalBinding extends ViewDataBinding {

    // variables
    protected ZListItemData item;
    // views
    public final NitroTextView titleView;
    public final NitroTextView subtitleView;

    /**
     * Stores the two views resolved from the inflated layout. _localFieldCount sets how many
     * observables may be watched, and the subclass passes 1 for the item.
     */
    protected ZLabelCellVerticalBinding(Object bindingComponent, View _root, int _localFieldCount, NitroTextView titleView, NitroTextView subtitleView) {
        super(bindingComponent, _root, _localFieldCount);
        // init views
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static ZLabelCellVerticalBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZLabelCellVerticalBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot, Object component) {
        // Inflates R.layout.zlabelcellvertical with the given component and casts the binding
        // created for it.
        return (ZLabelCellVerticalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zlabelcellvertical, container, attachToRoot, component);
    }

    public abstract void setItem(ZListItemData data);

    public ZListItemData getItem() {
        return item;
    }


    /**
     * Same as setItem, so callers can bind through either name.
     */
    public void setData(ZListItemData data) {
        setItem(data);
    }

}
