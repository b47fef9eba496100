/*
 * Declares the binding type for the rating snippet layout, exposing its RatingView and a setter
 * for the PostScoreViewModel that drives it. The static inflate methods build an instance from
 * R.layout.layout_rating_snippet through ViewDataBinding.inflateInternal. RatingSnippetBindingImpl
 * supplies the view updates.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.PostScoreViewModel;
import com.zomato.ui.android.rating.RatingView;

public abstract class RatingSnippetBinding extends ViewDataBinding {

  // views
  public final RatingView ratingView;

  // variables
  protected PostScoreViewModel viewModel;

  // constructor
  protected RatingSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount, RatingView ratingView) {
    // Receives the view already located by the subclass and keeps it in the public final
    // ratingView field for callers.
    super(_bindingComponent, _root, _localFieldCount);

    // views
    this.ratingView = ratingView;
  }

  // inflate
  public static RatingSnippetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers pass only inflater, parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingSnippetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (RatingSnippetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_rating_snippet, root, attachToRoot, bindingComponent);
  }

  // setters
  public abstract void setViewModel(PostScoreViewModel viewModel);
}
