/*
 * Exposes the save-address layout's seven views as public fields, alongside an AddressViewContract
 * variable named viewmodel. Every static inflate and bind overload goes through
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_save_address and casts the result.
 * Callers get typed access to the button, progress view, list and separator, while a concrete
 * subclass applies the contract through setViewmodel.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.address.v2.mapping.AddressViewContract;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZButton;

public abstract class LayoutSaveAddressBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout buttonLayout;
    @NonNull
    public final ZButton buttonSaveAddress;
    /**
     * Held as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View header;
    @NonNull
    public final ZProgressView progress;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final NitroZSeparator seperator;
    /**
     * The lower-case v in viewmodel carries into getViewmodel and setViewmodel, so callers must
     * use those spellings.
     */
    @Bindable
    protected AddressViewContract mViewmodel;

    /**
     * The two RelativeLayout parameters share a type, so their order alone decides which becomes
     * buttonLayout and which becomes relativeLayout. Swapping them compiles but binds the wrong
     * views.
     */
    protected LayoutSaveAddressBinding(Object obj, View view, int i, RelativeLayout relativeLayout, ZButton zButton, View view2, ZProgressView zProgressView, RecyclerView recyclerView, RelativeLayout relativeLayout2, NitroZSeparator nitroZSeparator) {
        super(obj, view, i);
        this.buttonLayout = relativeLayout;
        this.buttonSaveAddress = zButton;
        this.header = view2;
        this.progress = zProgressView;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout2;
        this.seperator = nitroZSeparator;
    }

    @Nullable
    public AddressViewContract getViewmodel() {
        return this.mViewmodel;
    }

    public abstract void setViewmodel(@Nullable AddressViewContract addressViewContract);

    @NonNull
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (LayoutSaveAddressBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_save_address, viewGroup, z, obj);
    }

    @NonNull
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflated without a parent, so the root has no container layout params until it is added.
        return (LayoutSaveAddressBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_save_address, null, false, obj);
    }

    /**
     * Binds a view already inflated from layout_save_address rather than inflating a new one.
     */
    public static LayoutSaveAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSaveAddressBinding bind(@NonNull View view, @Nullable Object obj) {
        return (LayoutSaveAddressBinding) bind(obj, view, R.layout.layout_save_address);
    }
}
