/*
 * Gives typed access to the location header layout's views: two guidelines, a separator, a
 * serviceability icon, a right-action button and two text views. These are bound to an
 * AddAddressViewModel. Callers obtain an instance through inflate or bind and then call
 * setViewmodel. The subclass then shows the view model's location text and tick state and forwards
 * clicks to it.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.order.address.v2.mapping.AddAddressViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutLocationHeaderBinding extends ViewDataBinding {
    public final Guideline endGuideline;
    public final NitroZSeparator separator;
    public final ZIconFontTextView serviceabilityIcon;
    public final Guideline startGuideline;
    public final ZButton textButtonRightAction;
    public final ZTextView textViewDeliveryArea;
    public final ZTextView textViewDeliveryTitle;
    /**
     * Held here so getViewmodel can return it; only the subclass's setViewmodel writes it.
     */
    protected AddAddressViewModel mViewmodel;

    protected LayoutLocationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline endGuideline, NitroZSeparator separator, ZIconFontTextView serviceabilityIcon, Guideline startGuideline, ZButton textButtonRightAction, ZTextView textViewDeliveryArea, ZTextView textViewDeliveryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.separator = separator;
        this.serviceabilityIcon = serviceabilityIcon;
        this.startGuideline = startGuideline;
        this.textButtonRightAction = textButtonRightAction;
        this.textViewDeliveryArea = textViewDeliveryArea;
        this.textViewDeliveryTitle = textViewDeliveryTitle;
    }

    /**
     * Implementations store the model and schedule a rebind, so the views change on the next
     * binding pass rather than during this call.
     */
    public abstract void setViewmodel(AddAddressViewModel viewmodel);

    public AddAddressViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * When attachToRoot is true, the new view is added to root; when false, root only supplies
     * layout params.
     */
    public static LayoutLocationHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLocationHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutLocationHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_location_header, root, attachToRoot, component);
    }

    /**
     * Passes no parent, so the returned root is detached.
     */
    public static LayoutLocationHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLocationHeaderBinding inflate(LayoutInflater inflater, Object component) {
        return (LayoutLocationHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_location_header, null, false, component);
    }

    public static LayoutLocationHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLocationHeaderBinding bind(View view, Object component) {
        return (LayoutLocationHeaderBinding)bind(component, view, R.layout.layout_location_header);
    }
}
