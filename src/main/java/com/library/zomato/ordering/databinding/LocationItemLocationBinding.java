/*
 * Holds typed references to the views of the location_item_location row and to the
 * LocationItemViewModel bound to it. It also offers static factories that inflate that layout or
 * bind an existing view. Each factory without a component argument fetches DataBindingUtil's
 * default component and delegates to the overload that takes one, which supplies the layout id.
 * setViewmodel is left abstract; the implementation stores the model in mViewmodel, which
 * getViewmodel returns.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LocationItemLocationBinding extends ViewDataBinding {

    public final NitroZSeparator bottomSeparator;
    public final ZTextView delivers;
    public final ZIconFontTextView deliversIcon;
    public final ZTextView distance;
    public final View dummyView;
    public final IconFont edit;
    public final Barrier endBarrier;
    public final ZIconFontTextView icon;
    public final LinearLayout iconLayout;
    public final ZTextView locationSubtitle;
    public final ZTextView locationTitle;
    public final ZProgressView progress;
    public final Barrier startBarrier;
    /**
     * Holds the latest model passed to setViewmodel; it stays null until one is set.
     */
    protected LocationItemViewModel mViewmodel;

    /**
     * Receives the thirteen views found by the subclass in a fixed parameter order and keeps them
     * as final fields. The two barriers and dummyView are carried here even though no value is
     * bound to them.
     */
    protected LocationItemLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, NitroZSeparator bottomSeparator, ZTextView delivers, ZIconFontTextView deliversIcon, ZTextView distance, View dummyView, IconFont edit, Barrier endBarrier, ZIconFontTextView icon, LinearLayout iconLayout, ZTextView locationSubtitle, ZTextView locationTitle, ZProgressView progress, Barrier startBarrier) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSeparator = bottomSeparator;
        this.delivers = delivers;
        this.deliversIcon = deliversIcon;
        this.distance = distance;
        this.dummyView = dummyView;
        this.edit = edit;
        this.endBarrier = endBarrier;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.locationSubtitle = locationSubtitle;
        this.locationTitle = locationTitle;
        this.progress = progress;
        this.startBarrier = startBarrier;
    }

    public abstract void setViewmodel(LocationItemViewModel viewmodel);

    public LocationItemViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Adds the row to root only when attachToRoot is true; in either case root supplies the layout
     * params for the new row.
     */
    public static LocationItemLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationItemLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.location_item_location, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root to a
     * hierarchy.
     */
    public static LocationItemLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LocationItemLocationBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.location_item_location, null, false, component);
    }

    /**
     * Wraps a view already inflated from location_item_location instead of creating a new one.
     */
    public static LocationItemLocationBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LocationItemLocationBinding bind(View view, Object component) {
        return (LocationItemLocationBinding)bind(component, view, R.layout.location_item_location);
    }
}
