/*
 * Abstract base that exposes the guideline, icon text, badge tag and title text of its layout as
 * public fields and holds the UserActionButtonViewModel that a subclass binds. A subclass passes
 * the views in constructor order and stores the model through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.UserActionButtonViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class TagTextBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ZIconFontTextView iconText;
    /**
     * Written by ResInfoBarButtonLayoutBinding.setViewModel and read there by the bindings and the
     * click handler.
     */
    protected UserActionButtonViewModel viewModel;
    @NonNull
    public final ZTag tag;
    @NonNull
    public final ZTextView text;

    protected TagTextBinding(Object bindingComponent, View view, int localFieldCount, Guideline guideline2, ZIconFontTextView zIconFontTextView, ZTag zTag, ZTextView zTextView) {
        super(bindingComponent, view, localFieldCount);
        this.guideline = guideline2;
        this.iconText = zIconFontTextView;
        this.tag = zTag;
        this.text = zTextView;
    }

    public abstract void setViewModel(@Nullable UserActionButtonViewModel userActionButtonViewModel);
}
