/*
 * Declares an abstract binding type exposing two guidelines and three shimmer child views of one
 * layout, with no variables.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.shimmer.ShimmerChildView;

public abstract class ShimmerGuidelineBinding extends ViewDataBinding {
  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final ShimmerChildView shimmerTitle;

  public final ShimmerChildView shimmerSubTitle;

  public final ShimmerChildView shimmerDescription;

  protected ShimmerGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineLeft, Guideline guidelineRight, ShimmerChildView shimmerTitle,
      ShimmerChildView shimmerSubTitle, ShimmerChildView shimmerDescription) {
    // Stores the views in the order the subclass passes them, so which inflated view lands in
    // which field depends entirely on that argument order.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.shimmerTitle = shimmerTitle;
    this.shimmerSubTitle = shimmerSubTitle;
    this.shimmerDescription = shimmerDescription;
  }
}
