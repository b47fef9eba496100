/*
 * Abstract data binding base that stores references to fourteen views of a tabbed loading
 * placeholder: a title shimmer, four guidelines, six line shimmers and three tab shimmers. It
 * observes nothing itself and only forwards localFieldCount to ViewDataBinding.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.shimmer.ShimmerChildView;

public abstract class ShimmerTabsBaseBinding extends ViewDataBinding {

    public final ShimmerChildView titleShimmer;

    public final Guideline extremeLeftGuideline;

    public final Guideline extremeRightGuideline;

    public final Guideline leftGuideline;

    public final Guideline rightGuideline;

    public final ShimmerChildView line1;

    public final ShimmerChildView line2;

    public final ShimmerChildView line3;

    public final ShimmerChildView line4;

    public final ShimmerChildView line5;

    public final ShimmerChildView line6;

    /**
     * Tab placeholders come last in the constructor although their binding slots, 6 to 8 in
     * ShimmerTabsBinding, come before the lines.
     */
    public final ShimmerChildView tab1;

    public final ShimmerChildView tab2;

    public final ShimmerChildView tab3;

    protected ShimmerTabsBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                     ShimmerChildView titleShimmer, Guideline extremeLeftGuideline,
                                     Guideline extremeRightGuideline, Guideline leftGuideline,
                                     Guideline rightGuideline, ShimmerChildView line1, ShimmerChildView line2,
                                     ShimmerChildView line3, ShimmerChildView line4, ShimmerChildView line5,
                                     ShimmerChildView line6, ShimmerChildView tab1, ShimmerChildView tab2,
                                     ShimmerChildView tab3) {
        super(bindingComponent, root, localFieldCount);

        this.titleShimmer = titleShimmer;
        this.extremeLeftGuideline = extremeLeftGuideline;
        this.extremeRightGuideline = extremeRightGuideline;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
    }
}
