/*
 * Holds the views of the bottom_sheet_infinity_cart layout as public final fields so callers can
 * reach them directly, and keeps the InfinityCartViewModel that drives the sheet. Callers create
 * an instance through inflate, which hands the layout id to ViewDataBinding.inflateInternal and
 * casts the result to this type. They then pass a view model to setViewModel, whose body lives in
 * a subclass. That subclass reads mViewModel when it binds text, adapter and item animator.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.infinity.cart.viewmodels.InfinityCartViewModel;
import com.library.zomato.ordering.menucart.NewCartButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Abstract so that only the inflate path can supply a concrete binding; code outside holds it
 * through this type.
 */
public abstract class BottomSheetInfinityCartBinding extends ViewDataBinding {

    public final ConstraintLayout cartActionContainer;

    public final NewCartButton cartInfinity;

    public final ConstraintLayout clBooking;

    public final ConstraintLayout clErrorContainer;

    public final ConstraintLayout clMessageContainer;

    public final ZIconFontTextView ifCartErrorMessage;

    public final ZIconFontTextView ifCartMessage;

    /**
     * An included sub-layout is kept as its own binding object, not as a plain View, so its own
     * bound values stay reachable through this field.
     */
    public final LoaderErrorBinding layoutLoaderError;

    public final FailureStateBinding layoutPgFailure;

    public final RecyclerView itemsRecyclerView;

    public final ZTextView tvBookForLabel;

    public final ZTextView tvCartErrorMessageSubtitle;

    public final ZTextView tvCartErrorMessageTitle;

    public final ZTextView tvCartMessageSubtitle;

    public final ZTextView tvCartMessageTitle;

    public final ZTextView tvChange;

    public final View viewCartShadow;

    /**
     * Protected so the implementing subclass can read it during binding; it stays null until
     * setViewModel is called.
     */
    protected InfinityCartViewModel mViewModel;

    /**
     * Each view argument is stored unchanged; a null argument would later fail at the first use of
     * that field, not here.
     */
    protected BottomSheetInfinityCartBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout cartActionContainer, NewCartButton cartInfinity, ConstraintLayout clBooking, ConstraintLayout clErrorContainer, ConstraintLayout clMessageContainer, ZIconFontTextView ifCartErrorMessage, ZIconFontTextView ifCartMessage, LoaderErrorBinding layoutLoaderError, FailureStateBinding layoutPgFailure, RecyclerView itemsRecyclerView, ZTextView tvBookForLabel, ZTextView tvCartErrorMessageSubtitle, ZTextView tvCartErrorMessageTitle, ZTextView tvCartMessageSubtitle, ZTextView tvCartMessageTitle, ZTextView tvChange, View viewCartShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartActionContainer = cartActionContainer;
        this.cartInfinity = cartInfinity;
        this.clBooking = clBooking;
        this.clErrorContainer = clErrorContainer;
        this.clMessageContainer = clMessageContainer;
        this.ifCartErrorMessage = ifCartErrorMessage;
        this.ifCartMessage = ifCartMessage;
        this.layoutLoaderError = layoutLoaderError;
        // Registers each included binding as contained in this one, so its rebinding is driven
        // from this binding rather than on its own.
        setContainedBinding(this.layoutLoaderError);
        this.layoutPgFailure = layoutPgFailure;
        setContainedBinding(this.layoutPgFailure);
        this.itemsRecyclerView = itemsRecyclerView;
        this.tvBookForLabel = tvBookForLabel;
        this.tvCartErrorMessageSubtitle = tvCartErrorMessageSubtitle;
        this.tvCartErrorMessageTitle = tvCartErrorMessageTitle;
        this.tvCartMessageSubtitle = tvCartMessageSubtitle;
        this.tvCartMessageTitle = tvCartMessageTitle;
        this.tvChange = tvChange;
        this.viewCartShadow = viewCartShadow;
    }

    /**
     * Abstract here; the subclass stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(InfinityCartViewModel viewModel);

    /**
     * Uses the default binding component, so most callers need only the inflater, the parent and
     * whether to attach to it.
     */
    public static BottomSheetInfinityCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass their own component; the cast holds only if
     * R.layout.bottom_sheet_infinity_cart maps to this binding type.
     */
    @Deprecated
    public static BottomSheetInfinityCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((BottomSheetInfinityCartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_infinity_cart, root, attachToRoot, component));
    }
}
