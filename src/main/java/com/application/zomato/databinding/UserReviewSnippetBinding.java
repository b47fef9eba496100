/*
 * Declares the binding for a layout that holds one ReviewTextSnippetForList view and a
 * ReviewViewModel variable. Subclasses supply setViewModel, and the static bindView methods attach
 * a binding to a view that has already been inflated.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewViewModel;

public abstract class UserReviewSnippetBinding extends ViewDataBinding {

  /**
   * Holds the model assigned through a subclass's setViewModel; it stays null until one is set.
   */
  protected ReviewViewModel mViewModel;

  public final ReviewTextSnippetForList snippet;

  protected UserReviewSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount, ReviewTextSnippetForList snippet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snippet = snippet;
  }

  public abstract void setViewModel(ReviewViewModel viewModel);

  @NonNull
  public static UserReviewSnippetBinding bindView(@NonNull View _view) {
    // Uses the default binding component set through DataBindingUtil.
    return bindView(_view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserReviewSnippetBinding bindView(@NonNull View _view, @Nullable Object _bindingComponent) {
    // Binds the view against the user_review_snippet layout id and casts the result to this type.
    return (UserReviewSnippetBinding)bind(_bindingComponent, _view, R.layout.user_review_snippet);
  }
}
