/*
 * Exposes the six views of the crystal toolbar layout as public fields: done button, header icon,
 * title, subtitle, shimmer and back arrow. It also offers static bind and inflate helpers. Each
 * helper without a component argument forwards to an overload that passes DataBindingUtil's
 * default component. That overload then binds or inflates R.layout.layout_crystal_toolbar through
 * ViewDataBinding.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.shimmer.ShimmerView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutCrystalToolbarBinding extends ViewDataBinding {
    public final ZButton doneButton;
    public final ZIconFontTextView headerIcon;
    public final ZTextView headerSubtitle;
    public final ZTextView headerTitle;
    public final ShimmerView shimmerViewToolbar;
    public final ZIconFontTextView toolbarArrowBack;

    /**
     * n is the count of observable local fields handed to ViewDataBinding; the view arguments are
     * stored as they are passed.
     */
    protected LayoutCrystalToolbarBinding(final Object bindingComponent, final View root, final int n, final ZButton doneButton, final ZIconFontTextView headerIcon, final ZTextView headerSubtitle, final ZTextView headerTitle, final ShimmerView shimmerViewToolbar, final ZIconFontTextView toolbarArrowBack) {
        super(bindingComponent, root, n);
        this.doneButton = doneButton;
        this.headerIcon = headerIcon;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
        this.shimmerViewToolbar = shimmerViewToolbar;
        this.toolbarArrowBack = toolbarArrowBack;
    }
    
    /**
     * Binds a view that has already been inflated from this layout.
     */
    public static LayoutCrystalToolbarBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutCrystalToolbarBinding bind(final View view, final Object o) {
        // The cast relies on the binding returned for this layout id being of this type.
        return (LayoutCrystalToolbarBinding) bind(o, view, R.layout.layout_crystal_toolbar);
    }
    
    public static LayoutCrystalToolbarBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * b chooses whether the inflated view is attached to viewGroup.
     */
    public static LayoutCrystalToolbarBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutCrystalToolbarBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_crystal_toolbar, viewGroup, b, o);
    }
    
    @Deprecated
    public static LayoutCrystalToolbarBinding inflate(final LayoutInflater layoutInflater, final Object o) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // itself.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_crystal_toolbar, null, false, o);
    }
}
