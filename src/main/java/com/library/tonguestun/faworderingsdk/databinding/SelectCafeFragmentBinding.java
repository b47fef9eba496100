/*
 * Base binding for the select_cafe_fragment layout. It exposes the layout's seven views as public
 * final fields, each assigned once by the constructor. It also holds a CafeSelectViewModel that
 * implementations set through setModel, and it offers static inflate methods.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.location.selectcafe.CafeSelectViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class SelectCafeFragmentBinding extends ViewDataBinding {

    public final ZIconFontTextView backIcon;
    public final ConstraintLayout contentLayout;
    public final NitroOverlay overlay;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final View separator;
    public final ZTextView subtitle;
    protected CafeSelectViewModel model;
    /**
     * Subclasses pass in each view already located in the inflated hierarchy; localFieldCount sets
     * how many objects the runtime can observe for this binding.
     */
    protected SelectCafeFragmentBinding(Object bindingComponent, View root, int localFieldCount, ZIconFontTextView backIcon, ConstraintLayout contentLayout, NitroOverlay overlay, RecyclerView recyclerView, ConstraintLayout rootLayout, View separator, ZTextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.separator = separator;
        this.subtitle = subtitle;
    }
    public abstract void setModel(CafeSelectViewModel model);

    public static SelectCafeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelectCafeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates select_cafe_fragment and returns the binding the runtime
        // creates for it; the cast relies on that binding being a SelectCafeFragmentBinding.
        return (SelectCafeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_cafe_fragment, root, attachToRoot, component);
    }
}
