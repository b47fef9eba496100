/*
 * Declares the binding holder for the zlabelcell layout, exposing its title text, image and
 * subtitle text views plus the bound ZListItemData. inflate creates the binding for that layout
 * and casts it to this type. setData or setItem then hands in the row data, which the concrete
 * subclass stores and renders.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class ZLabelCellBinding extends ViewDataBinding {

    // variables
    protected ZListItemData item;
    // views
    public final NitroTextView titleView;
    public final ImageView imageView;
    public final NitroTextView subtitleView;

    /**
     * Only stores views already resolved from the layout; the subclass passes 1 as
     * _localFieldCount, reserving the single observable slot used for the item.
     */
    protected ZLabelCellBinding(Object _bindingComponent, View _root, int _localFieldCount, NitroTextView titleView, ImageView imageView, NitroTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        // init views
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    public static ZLabelCellBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZLabelCellBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot, Object component) {
        // Inflates R.layout.zlabelcell with the given component and casts the binding created for
        // it.
        return (ZLabelCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zlabelcell, container, attachToRoot, component);
    }

    public abstract void setItem(ZListItemData data);

    public ZListItemData getItem() {
        return item;
    }


    /**
     * Same as setItem, so code calling either name binds the row the same way.
     */
    public void setData(ZListItemData data) {
        setItem(data);
    }

}
