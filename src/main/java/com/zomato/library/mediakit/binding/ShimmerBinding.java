/*
 * Holds the views of a shimmer layout: four Guideline views and fourteen ShimmerChildView views. A
 * subclass constructor passes them in, and each is exposed as a public final field. No variables,
 * listeners or dirty flags are declared, so this class only carries view references and leaves all
 * binding work to a subclass.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.shimmer.ShimmerChildView;

public abstract class ShimmerBinding extends ViewDataBinding {

    // views
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    /**
     * These fields are public and final, so callers reach each shimmer child directly and none can
     * be swapped after construction.
     */
    public final ShimmerChildView shimmerChild1;
    public final ShimmerChildView shimmerChild2;
    public final ShimmerChildView shimmerChild3;
    public final ShimmerChildView shimmerChild4;
    public final ShimmerChildView shimmerChild5;
    public final ShimmerChildView shimmerChild6;
    public final ShimmerChildView shimmerChild7;
    public final ShimmerChildView shimmerChild8;
    public final ShimmerChildView shimmerChild9;
    public final ShimmerChildView shimmerChild10;
    public final ShimmerChildView shimmerChild11;
    public final ShimmerChildView shimmerChild12;
    public final ShimmerChildView shimmerChild13;
    public final ShimmerChildView shimmerChild14;

    /**
     * Arguments must come in the declared order: four guidelines, then shimmerChild1 to
     * shimmerChild14. Since same-typed arguments swapped by mistake still compile, a wrong order
     * silently stores the wrong view in a field.
     */
    protected ShimmerBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline guideline1
            , Guideline guideline2
            , Guideline guideline3
            , Guideline guideline4
            , ShimmerChildView shimmerChild1
            , ShimmerChildView shimmerChild2
            , ShimmerChildView shimmerChild3
            , ShimmerChildView shimmerChild4
            , ShimmerChildView shimmerChild5
            , ShimmerChildView shimmerChild6
            , ShimmerChildView shimmerChild7
            , ShimmerChildView shimmerChild8
            , ShimmerChildView shimmerChild9
            , ShimmerChildView shimmerChild10
            , ShimmerChildView shimmerChild11
            , ShimmerChildView shimmerChild12
            , ShimmerChildView shimmerChild13
            , ShimmerChildView shimmerChild14
    ) {
        // localFieldCount comes from the subclass and tells the base class how many observed
        // fields to track.
        super(bindingComponent, root, localFieldCount);
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.shimmerChild1 = shimmerChild1;
        this.shimmerChild2 = shimmerChild2;
        this.shimmerChild3 = shimmerChild3;
        this.shimmerChild4 = shimmerChild4;
        this.shimmerChild5 = shimmerChild5;
        this.shimmerChild6 = shimmerChild6;
        this.shimmerChild7 = shimmerChild7;
        this.shimmerChild8 = shimmerChild8;
        this.shimmerChild9 = shimmerChild9;
        this.shimmerChild10 = shimmerChild10;
        this.shimmerChild11 = shimmerChild11;
        this.shimmerChild12 = shimmerChild12;
        this.shimmerChild13 = shimmerChild13;
        this.shimmerChild14 = shimmerChild14;
    }
}
