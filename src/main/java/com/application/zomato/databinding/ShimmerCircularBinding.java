/*
 * Abstract data binding base that only stores references to fifteen views of a loading placeholder
 * layout: four circular image views, a subtitle shimmer, four guidelines and six line shimmers. It
 * keeps no view model and no dirty flags; the subclass supplies the views through the constructor.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.shimmer.ShimmerChildView;
import com.zomato.ui.lib.atom.ZCircularImageView;

/**
 * UI component based data binding for ShimmerCircular type.
 */

public abstract class ShimmerCircularBinding extends ViewDataBinding{

    public final ZCircularImageView avatar1;
    public final ZCircularImageView avatar2;
    public final ZCircularImageView avatar3;
    public final ZCircularImageView avatar4;

    public final ShimmerChildView subtitleShimmer;
    /**
     * Guidelines are passed in extreme-left, left, right, extreme-right order, which differs from
     * the order in ShimmerTabsBaseBinding, so a subclass must map its slots to this signature.
     */
    public final Guideline extremeLeftGuideline;
    public final Guideline leftGuideline;
    public final Guideline rightGuideline;
    public final Guideline extremeRightGuideline;

    public final ShimmerChildView line1;
    public final ShimmerChildView line2;
    public final ShimmerChildView line3;
    public final ShimmerChildView line4;
    public final ShimmerChildView line5;
    public final ShimmerChildView line6;

    /**
     * Forwards localFieldCount to ViewDataBinding, which sizes its table of observed fields from
     * it; each view argument is stored exactly as given.
     */
    protected ShimmerCircularBinding(Object bindingComponent, View root, int localFieldCount, ZCircularImageView avatar1,
                               ZCircularImageView avatar2, ZCircularImageView avatar3, ZCircularImageView avatar4,
                               ShimmerChildView subtitleShimmer, Guideline extremeLeftGuideline,
                               Guideline leftGuideline, Guideline rightGuideline, Guideline extremeRightGuideline,
                               ShimmerChildView line1, ShimmerChildView line2, ShimmerChildView line3,
                               ShimmerChildView line4, ShimmerChildView line5, ShimmerChildView line6) {
        super(bindingComponent, root, localFieldCount);

        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.avatar4 = avatar4;
        this.subtitleShimmer = subtitleShimmer;
        this.extremeLeftGuideline = extremeLeftGuideline;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.extremeRightGuideline = extremeRightGuideline;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
    }
}
