/*
 * Holds typed references to the confirmation screen's views (app bar, toolbar, title and subtitle
 * texts, animation view, list and container) and its confirmation view model. A subclass supplies
 * the views through the protected constructor and implements setViewModel to bind the model to
 * them.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.infinity.confirmation.viewmodels.InfinityConfirmationViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.lib.animation.ZLottieAnimationView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ConfirmationBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ZTextView title;
    public final CollapsingToolbarLayout toolbarLayout;
    public final LinearLayout container;
    public final IconFont backIcon;
    public final ZLottieAnimationView animationView;
    public final ZTextView subtitle;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    protected InfinityConfirmationViewModel mViewModel;
    /**
     * Arguments are stored by role, not in field-declaration order. The first ZTextView becomes
     * the title and the second becomes the subtitle, so swapping them would swap the texts. The
     * localFieldCount value sizes the observable slots that are available to the subclass.
     */
    protected ConfirmationBaseBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBarLayout, ZTextView zTextView, CollapsingToolbarLayout collapsingToolbarLayout, ZLottieAnimationView zLottieAnimationView, ZTextView zTextView2, RecyclerView recyclerView, LinearLayout linearLayout, IconFont iconFont, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.appBar = appBarLayout;
        this.title = zTextView;
        this.toolbarLayout = collapsingToolbarLayout;
        this.animationView = zLottieAnimationView;
        this.subtitle = zTextView2;
        this.recyclerView = recyclerView;
        this.container = linearLayout;
        this.backIcon = iconFont;
        this.toolbar = toolbar;
    }
    /**
     * Implementations store the model in mViewModel and decide which views it updates.
     */
    public abstract void setViewModel(InfinityConfirmationViewModel infinityConfirmationViewModel);
}
