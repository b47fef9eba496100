/*
 * Declares the typed view holder for the sticky CTA layout. It holds four public view references
 * handed in by a subclass constructor, plus static factories that inflate the layout or attach to
 * an existing view. The factories that take a bindingComponent are deprecated, and the others pass
 * DataBindingUtil's default component to them. No variables are declared, so there is nothing to
 * set after creation.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutStickyCtaBinding extends ViewDataBinding {

    @NonNull
    public final com.zomato.ui.lib.atom.ZButton ctaButton;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView ctaSubtitle;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView ctaTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout stickyContainer;

    /**
     * _localFieldCount is the number of observable slots the concrete binding uses; the views
     * arrive already found in the inflated tree.
     */
    protected LayoutStickyCtaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zomato.ui.lib.atom.ZButton ctaButton
        , com.zomato.ui.lib.atom.ZTextView ctaSubtitle
        , com.zomato.ui.lib.atom.ZTextView ctaTitle
        , androidx.constraintlayout.widget.ConstraintLayout stickyContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaButton = ctaButton;
        this.ctaSubtitle = ctaSubtitle;
        this.ctaTitle = ctaTitle;
        this.stickyContainer = stickyContainer;
    }

    @NonNull
    public static LayoutStickyCtaBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
}
    @NonNull
    @Deprecated
    public static LayoutStickyCtaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutStickyCtaBinding) ViewDataBinding.inflateInternal(inflater, com.library.zomato.ordering.R.layout.layout_sticky_cta, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutStickyCtaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
}
    @NonNull
    @Deprecated
    public static LayoutStickyCtaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutStickyCtaBinding) ViewDataBinding.inflateInternal(inflater, com.library.zomato.ordering.R.layout.layout_sticky_cta, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutStickyCtaBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
}
    @Deprecated
    public static LayoutStickyCtaBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view is the root of layout_sticky_cta.
        return (LayoutStickyCtaBinding)bind(bindingComponent, view, com.library.zomato.ordering.R.layout.layout_sticky_cta);
    }
}
