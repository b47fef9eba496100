/*
 * Declares the binding for a timings popup layout with a primary list under openingHoursHeader, a
 * secondary list under happyHoursHeader, a separator for each, and a disclaimer icon. The view
 * references are public and final, assigned once from the array the implementation builds. The
 * popup holds one TimingListViewModel set through the abstract setViewmodel. Static factories
 * inflate item_res_timing_popup or wrap an existing view, using the default DataBindingUtil
 * component unless one is passed.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.timings.TimingListViewModel;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ItemResTimingPopupBinding extends ViewDataBinding {
    /**
     * Shows the model's prefix icon code as text, tinted with the model's color and shown or
     * hidden by its prefix-icon visibility.
     */
    public final ZIconFontTextView disclaimarIcon;
    public final ZTextView happyHoursHeader;
    /**
     * Holds the secondary timing rows; it and happyHoursHeader are visible only when the model
     * reports secondary timings.
     */
    public final LinearLayout happyHoursItems;
    public final ZTextView openingHoursHeader;
    /**
     * Holds the primary timing rows; it and openingHoursHeader are visible only when the model
     * reports primary timings.
     */
    public final LinearLayout openingHoursItems;
    public final ZSeparator zHappyHoursSeperator;
    public final ZSeparator zOpeningHoursSeperator;
    protected TimingListViewModel mViewmodel;

    protected ItemResTimingPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ZIconFontTextView disclaimarIcon, ZTextView happyHoursHeader, LinearLayout happyHoursItems, ZTextView openingHoursHeader, LinearLayout openingHoursItems, ZSeparator zHappyHoursSeperator, ZSeparator zOpeningHoursSeperator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disclaimarIcon = disclaimarIcon;
        this.happyHoursHeader = happyHoursHeader;
        this.happyHoursItems = happyHoursItems;
        this.openingHoursHeader = openingHoursHeader;
        this.openingHoursItems = openingHoursItems;
        this.zHappyHoursSeperator = zHappyHoursSeperator;
        this.zOpeningHoursSeperator = zOpeningHoursSeperator;
    }

    /**
     * When attachToRoot is true the inflated popup is added to root; otherwise root only supplies
     * layout parameters.
     */
    public static ItemResTimingPopupBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResTimingPopupBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                    boolean attachToRoot, Object bindingComponent) {
        return (ItemResTimingPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_res_timing_popup, root,
                attachToRoot, bindingComponent);
    }

    public static ItemResTimingPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResTimingPopupBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemResTimingPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_res_timing_popup,
                null, false, bindingComponent);
    }

    public static ItemResTimingPopupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResTimingPopupBinding bind(View view, Object bindingComponent) {
        return (ItemResTimingPopupBinding) bind(bindingComponent, view, R.layout.item_res_timing_popup);
    }

    public abstract void setViewmodel(TimingListViewModel viewmodel);

    public TimingListViewModel getViewmodel() {
        return mViewmodel;
    }
}
