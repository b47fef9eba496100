/*
 * Declares the views of the snippet_order_token_status layout and the inflate entry points: title,
 * label and value texts, an icon, a token image, an animation view, a divider and the root
 * constraint layout. setData is abstract, so the concrete binding decides how a
 * SnippetOrderTokenStatusViewModel fills these views.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus.SnippetOrderTokenStatusViewModel;
import com.zomato.ui.lib.animation.ZLottieAnimationView;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class SnippetOrderTokenStatusBinding extends ViewDataBinding {
    public final ZLottieAnimationView animationView;
    public final View divider;
    public final AppCompatImageView iconImage;
    public final ZTextView labelText;
    /**
     * Kept for the concrete binding's binding pass.
     */
    protected SnippetOrderTokenStatusViewModel data;
    public final ZTextView titleText;
    public final ZRoundedImageView tokenImage;
    /**
     * Unlike the other snippet bindings here, the root layout is exposed as a public field.
     */
    public final ConstraintLayout rootLayout;
    public final ZTextView valueText;

    /**
     * zTextView becomes titleText, zTextView2 valueText and zTextView3 labelText. view2 is the
     * divider, and constraintLayout becomes rootLayout.
     */
    protected SnippetOrderTokenStatusBinding(Object obj, View view, int i2, ZTextView zTextView, AppCompatImageView appCompatImageView, ZRoundedImageView zRoundedImageView, ZLottieAnimationView zLottieAnimationView, ConstraintLayout constraintLayout, ZTextView zTextView2, ZTextView zTextView3, View view2) {
        super(obj, view, i2);
        this.titleText = zTextView;
        this.iconImage = appCompatImageView;
        this.tokenImage = zRoundedImageView;
        this.animationView = zLottieAnimationView;
        this.rootLayout = constraintLayout;
        this.valueText = zTextView2;
        this.labelText = zTextView3;
        this.divider = view2;
    }

    /**
     * Uses the default binding component. z is passed through as whether to attach the inflated
     * layout to viewGroup.
     */
    public static SnippetOrderTokenStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnippetOrderTokenStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (SnippetOrderTokenStatusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.snippet_order_token_status, viewGroup, z, obj);
    }

    public abstract void setData(SnippetOrderTokenStatusViewModel snippetOrderTokenStatusViewModel);
}
