/*
 * Declares the abstract binding for the full-screen video layout and exposes its views and two
 * nested layout bindings as final public fields. It holds the bound
 * FullScreenVideoPlayer0ViewModel in mViewModel. The constructor stores every view and registers
 * both nested bindings with this parent. Static inflate overloads end in
 * ViewDataBinding.inflateInternal with one layout id, and bind wraps a view that is already
 * inflated. Overloads without a component use DataBindingUtil.getDefaultComponent(). Subclasses
 * implement setViewModel.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel;
import com.zomato.ui.android.binding.VideoAllControlsBinding;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.video.toro.widget.Container;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FragmentFullScreenVideoBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ZIconFontTextView backButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ZButton ctaButton;
    @NonNull
    public final ZTextView ctaTitle;
    @NonNull
    public final NitroOverlay nitroOverlay;
    /**
     * Its type is the Container class from the toro video widget package.
     */
    @NonNull
    public final Container recyclerView;
    @NonNull
    public final ConstraintLayout stickyContainer;
    /**
     * Binding of an included layout; its own views are reached through this object, not as fields
     * of this class.
     */
    @NonNull
    public final LayoutStickyCtaBinding stickyInclude;
    /**
     * Nested binding whose type comes from the shared UI library package, not from this module's
     * databinding package.
     */
    @NonNull
    public final VideoAllControlsBinding videoSnippet;
    /**
     * getViewModel returns the model last stored by a subclass's setViewModel, or null before one
     * is set.
     */
    @Bindable
    protected FullScreenVideoPlayer0ViewModel mViewModel;

    protected FragmentFullScreenVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, ZIconFontTextView backButton, CoordinatorLayout coordinatorLayout
        , ZButton ctaButton, ZTextView ctaTitle, NitroOverlay nitroOverlay
        , Container recyclerView, ConstraintLayout stickyContainer, LayoutStickyCtaBinding stickyInclude
        , VideoAllControlsBinding videoSnippet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.coordinatorLayout = coordinatorLayout;
        this.ctaButton = ctaButton;
        this.ctaTitle = ctaTitle;
        this.nitroOverlay = nitroOverlay;
        this.recyclerView = recyclerView;
        this.stickyContainer = stickyContainer;
        this.stickyInclude = stickyInclude;
        // setContainedBinding attaches the included binding to this one so that it is rebound
        // along with the parent; each nested binding is registered right after it is assigned.
        setContainedBinding(this.stickyInclude);
        this.videoSnippet = videoSnippet;
        setContainedBinding(this.videoSnippet);
    }

    public abstract void setViewModel(@Nullable FullScreenVideoPlayer0ViewModel ViewModel);

    @Nullable
    public FullScreenVideoPlayer0ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component delegate to the deprecated ones below with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFullScreenVideoBinding>inflateInternal(inflater, R.layout.fragment_full_screen_video, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false create the view without attaching it.
        return ViewDataBinding.<FragmentFullScreenVideoBinding>inflateInternal(inflater, R.layout.fragment_full_screen_video, null, false, component);
    }
    @NonNull
    public static FragmentFullScreenVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFullScreenVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that already has this layout instead of inflating a new one.
        return (FragmentFullScreenVideoBinding)bind(component, view, R.layout.fragment_full_screen_video);
    }
}
