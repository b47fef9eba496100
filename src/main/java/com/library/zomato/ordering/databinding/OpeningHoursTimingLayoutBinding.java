/*
 * Provides typed access to the timing and title text views of the opening_hours_timing_layout
 * layout and to the TimingViewModel bound to it. It also offers static factories that inflate the
 * layout or bind an existing view. Each factory without a component argument fetches
 * DataBindingUtil's default component and delegates to the overload that takes one, which supplies
 * the layout id. setData is abstract here, and getData returns whatever is stored in mData.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.timings.TimingViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class OpeningHoursTimingLayoutBinding extends ViewDataBinding {

    public final ZTextView timing;
    public final ZTextView title;
    protected TimingViewModel mData;

    /**
     * Stores the two views found by the subclass; _localFieldCount sets how many observable slots
     * the base class tracks.
     */
    protected OpeningHoursTimingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView timing, ZTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timing = timing;
        this.title = title;
    }

    public abstract void setData(TimingViewModel data);

    public TimingViewModel getData() {
        return mData;
    }

    public static OpeningHoursTimingLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OpeningHoursTimingLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.opening_hours_timing_layout, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching, so the caller must place the returned root
     * in a hierarchy.
     */
    public static OpeningHoursTimingLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OpeningHoursTimingLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.opening_hours_timing_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from opening_hours_timing_layout instead of creating a new
     * one.
     */
    public static OpeningHoursTimingLayoutBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OpeningHoursTimingLayoutBinding bind(View view, Object component) {
        return (OpeningHoursTimingLayoutBinding) bind(component, view, R.layout.opening_hours_timing_layout);
    }
}
