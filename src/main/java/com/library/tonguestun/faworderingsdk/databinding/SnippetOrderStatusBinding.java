/*
 * Declares the nine views of the snippet_order_status layout and the inflate entry points that
 * create the concrete binding. The subclass implements setData to push a
 * SnippetOrderCounterStatusViewModel into these views. The constructor receives its view arguments
 * in a different order from the field list, so follow the assignments, not the declarations, when
 * matching views.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderstatus.SnippetOrderCounterStatusViewModel;
import com.zomato.ui.lib.animation.ZLottieAnimationView;
import com.zomato.ui.lib.atom.ZProgressBar;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class SnippetOrderStatusBinding extends ViewDataBinding {
    /**
     * Kept for the subclass's binding pass and its attach and detach callbacks.
     */
    protected SnippetOrderCounterStatusViewModel data;
    public final LinearLayout statusLayout;
    public final ZRoundedImageView statusIcon;
    public final ZTextView titleText;
    public final ZLottieAnimationView lottieView;
    public final ConstraintLayout contentLayout;
    public final ZTextView descriptionText;
    public final ZProgressBar progressBar;
    public final ZTextView subtitleText;
    public final ZTextView timeText;

    /**
     * zTextView becomes titleText, zTextView2 subtitleText, zTextView3 timeText and zTextView4
     * descriptionText. linearLayout becomes statusLayout.
     */
    protected SnippetOrderStatusBinding(Object obj, View view, int i2, ZRoundedImageView zRoundedImageView, LinearLayout linearLayout, ZTextView zTextView, ConstraintLayout constraintLayout, ZTextView zTextView2, ZProgressBar zProgressBar, ZLottieAnimationView zLottieAnimationView, ZTextView zTextView3, ZTextView zTextView4) {
        super(obj, view, i2);
        this.statusIcon = zRoundedImageView;
        this.statusLayout = linearLayout;
        this.titleText = zTextView;
        this.contentLayout = constraintLayout;
        this.subtitleText = zTextView2;
        this.progressBar = zProgressBar;
        this.lottieView = zLottieAnimationView;
        this.timeText = zTextView3;
        this.descriptionText = zTextView4;
    }

    /**
     * Uses the default binding component. z is passed through as whether to attach the inflated
     * layout to viewGroup.
     */
    public static SnippetOrderStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnippetOrderStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (SnippetOrderStatusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.snippet_order_status, viewGroup, z, obj);
    }

    public abstract void setData(SnippetOrderCounterStatusViewModel snippetOrderCounterStatusViewModel);
}
